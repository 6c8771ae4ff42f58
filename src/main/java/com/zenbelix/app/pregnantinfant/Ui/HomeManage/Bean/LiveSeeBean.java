/*
 * Holds the single-video response as a code, a message and one nested entry, all read-only.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

/**
 * Response of home_opeanvd: one video with its shop's picture, its name, upload time and url.
 */
public class LiveSeeBean {

    /**
     * No setters or constructor exist, so code outside the class sets no field through its
     * methods; an instance made with new keeps 0 and nulls, and getShipin returns null until
     * something fills it.
     */
    private int code;
    private String message;
    private ShipinBean shipin;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ShipinBean getShipin() {
        return shipin;
    }

    public static class ShipinBean {

        private String time;
        private String sh_img;
        private String v_name;
        private String v_url;

        public String getTime() {
            return time;
        }

        public String getSh_img() {
            return sh_img;
        }

        public String getV_name() {
            return v_name;
        }

        public String getV_url() {
            return v_url;
        }
    }
}
