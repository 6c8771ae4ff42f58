/*
 * Carries a status code, a message and a list of InformationBean entries. Each entry holds two
 * sets of user fields, one with user_ prefixes and one with is_user_ prefixes, alongside ch_id,
 * ch_details and ch_time. This InformationBean shares its simple name with the one nested in
 * NewsInfoBean but is a different class with different fields, so code using both must qualify
 * each by its outer class.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class ServicerTalkBean {

    private int code;
    private String message;
    /**
     * Null until setInformation is called; the getter returns the stored list reference, not a
     * copy.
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
         * user_id and is_user_id are Strings while ch_id is an int. Comparing the two user ids
         * needs equals rather than ==, since == compares String references.
         */
        private String user_head;
        private String ch_details;
        private String user_id;
        private int ch_id;
        private String ch_time;
        private String user_name;
        /**
         * The is_user_ trio mirrors the user_ trio field for field, and each field is set on its
         * own, so nothing here keeps the two sets consistent.
         */
        private String is_user_id;
        private String is_user_head;
        private String is_user_name;

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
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

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getIs_user_id() {
            return is_user_id;
        }

        public void setIs_user_id(String is_user_id) {
            this.is_user_id = is_user_id;
        }

        public String getIs_user_head() {
            return is_user_head;
        }

        public void setIs_user_head(String is_user_head) {
            this.is_user_head = is_user_head;
        }

        public String getIs_user_name() {
            return is_user_name;
        }

        public void setIs_user_name(String is_user_name) {
            this.is_user_name = is_user_name;
        }
    }
}
