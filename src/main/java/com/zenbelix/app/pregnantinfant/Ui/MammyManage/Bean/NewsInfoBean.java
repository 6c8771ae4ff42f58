/*
 * Carries a status code, a message and a list of InformationBean entries. Each entry pairs a
 * user's id, name and head string with a ch_id, ch_details text and ch_time string. The classes
 * only store and return values; no method checks or converts them.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class NewsInfoBean {

    private int code;
    private String message;
    /**
     * Null until setInformation is called; getInformation returns the very list that was set, not
     * a copy.
     */
    private List<InformationBean> information;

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

    public List<InformationBean> getInformation() {
        return information;
    }

    public void setInformation(List<InformationBean> information) {
        this.information = information;
    }

    public static class InformationBean {
        /**
         * user_id is a String while ch_id is an int, so comparing a user id with a number needs a
         * conversion on the caller's side.
         */
        private String user_id;
        private String u_name;
        private String ch_details;
        private int ch_id;
        private String ch_time;
        private String u_head;

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getCh_details() {
            return ch_details;
        }

        public void setCh_details(String ch_details) {
            this.ch_details = ch_details;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getCh_id() {
            return ch_id;
        }

        public void setCh_id(int ch_id) {
            this.ch_id = ch_id;
        }

        public String getCh_time() {
            return ch_time;
        }

        public void setCh_time(String ch_time) {
            this.ch_time = ch_time;
        }

        public String getU_head() {
            return u_head;
        }

        public void setU_head(String u_head) {
            this.u_head = u_head;
        }
    }
}
