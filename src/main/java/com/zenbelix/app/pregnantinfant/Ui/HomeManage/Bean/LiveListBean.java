/*
 * Carries the video list response as a code, a message and the shipin list, whose entries each
 * hold an id, a name and a picture, with getters and setters only.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

/**
 * Response of home_opeanvd_list: every video, shown as a grid.
 */
public class LiveListBean {

    private int code;
    private String message;
    private List<ShipinBean> shipin;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ShipinBean> getShipin() {
        return shipin;
    }

    public void setShipin(List<ShipinBean> shipin) {
        this.shipin = shipin;
    }

    /**
     * A separate type from LiveSeeBean's ShipinBean despite the same simple name: this one has id
     * and no time or v_url, so code importing both must qualify each by its outer class.
     */
    public static class ShipinBean {

        private int id;
        private String v_name;
        private String sh_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getV_name() {
            return v_name;
        }

        public void setV_name(String v_name) {
            this.v_name = v_name;
        }

        public String getSh_img() {
            return sh_img;
        }

        public void setSh_img(String sh_img) {
            this.sh_img = sh_img;
        }
    }
}
