/*
 * Holds one category's shop list as plain state: the status fields state, msg and code, plus a
 * list of shops, each with an id, a name, an image and a distance, exposed through getters and
 * setters that store values unchanged.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

/**
 * Response of the mammy circle list (mammycircle_list): the shops of one category in data,
 * with juli the distance text from the user.
 */
public class MammyCircleBean {

    private int state;
    private String msg;
    private int code;
    /**
     * Null until setData is called, and a null list differs from an empty one, so callers must
     * handle both before iterating.
     */
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * As a primitive it reads 0 when never set, so 0 cannot tell a missing id from a real one.
         */
        private int sh_id;
        private String sh_name;
        private String sh_img;
        /**
         * The distance is kept as ready-made text; nothing here computes or parses it.
         */
        private String juli;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public String getSh_name() {
            return sh_name;
        }

        public void setSh_name(String sh_name) {
            this.sh_name = sh_name;
        }

        public String getSh_img() {
            return sh_img;
        }

        public void setSh_img(String sh_img) {
            this.sh_img = sh_img;
        }

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }
    }
}
