/*
 * Holds an integer code, a message and a list of job entries, each entry a flat group of fields
 * read and written only through getters and setters. No method checks, converts or derives
 * anything, so every value comes back exactly as it was set. Until a setter runs, an int field
 * reads 0 and a String or List field reads null.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class JobDataBean {

    private int code;
    private String message;
    /**
     * Stays null until setFindJobDataList is called, so a caller has to tell a missing list apart
     * from an empty one.
     */
    private List<FindJobDataListBean> findJobDataList;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object.
     */
    public List<FindJobDataListBean> getFindJobDataList() {
        return findJobDataList;
    }

    /**
     * Keeps the caller's reference as given, with no null check or copy; later changes the caller
     * makes to that list show through here.
     */
    public void setFindJobDataList(List<FindJobDataListBean> findJobDataList) {
        this.findJobDataList = findJobDataList;
    }

    /**
     * Static nested type, so entries can be built without an enclosing JobDataBean. Every field
     * except j_id is a String, so any numeric content stays text and is never parsed here.
     */
    public static class FindJobDataListBean {

        /**
         * Reads 0 when never set, which cannot be told apart from an id that really is 0.
         */
        private int j_id;
        private String j_name;
        /**
         * Text rather than a number, so no arithmetic, rounding or format check is ever applied to
         * it in this class.
         */
        private String j_money;
        private String j_chuling;
        private String j_fuli;
        private String j_content;
        private String j_xueli;
        private String j_lxr;
        private String j_tel;
        /**
         * The ho_ and ha_ fields sit in the same entry as the j_ fields, so one entry carries both
         * groups and nothing here links them to any other object.
         */
        private String ho_name;
        private String ho_head_img;
        private String ha_hotel_address;
        private String ha_conditions;
        private String ha_video;

        public int getJ_id() {
            return j_id;
        }

        public void setJ_id(int j_id) {
            this.j_id = j_id;
        }

        public String getJ_name() {
            return j_name;
        }

        public void setJ_name(String j_name) {
            this.j_name = j_name;
        }

        public String getJ_money() {
            return j_money;
        }

        public void setJ_money(String j_money) {
            this.j_money = j_money;
        }

        public String getJ_chuling() {
            return j_chuling;
        }

        public void setJ_chuling(String j_chuling) {
            this.j_chuling = j_chuling;
        }

        public String getJ_fuli() {
            return j_fuli;
        }

        public void setJ_fuli(String j_fuli) {
            this.j_fuli = j_fuli;
        }

        public String getJ_content() {
            return j_content;
        }

        public void setJ_content(String j_content) {
            this.j_content = j_content;
        }

        public String getJ_xueli() {
            return j_xueli;
        }

        public void setJ_xueli(String j_xueli) {
            this.j_xueli = j_xueli;
        }

        public String getJ_lxr() {
            return j_lxr;
        }

        public void setJ_lxr(String j_lxr) {
            this.j_lxr = j_lxr;
        }

        public String getJ_tel() {
            return j_tel;
        }

        public void setJ_tel(String j_tel) {
            this.j_tel = j_tel;
        }

        public String getHo_name() {
            return ho_name;
        }

        public void setHo_name(String ho_name) {
            this.ho_name = ho_name;
        }

        public String getHo_head_img() {
            return ho_head_img;
        }

        public void setHo_head_img(String ho_head_img) {
            this.ho_head_img = ho_head_img;
        }

        public String getHa_hotel_address() {
            return ha_hotel_address;
        }

        public void setHa_hotel_address(String ha_hotel_address) {
            this.ha_hotel_address = ha_hotel_address;
        }

        public String getHa_conditions() {
            return ha_conditions;
        }

        public void setHa_conditions(String ha_conditions) {
            this.ha_conditions = ha_conditions;
        }

        public String getHa_video() {
            return ha_video;
        }

        public void setHa_video(String ha_video) {
            this.ha_video = ha_video;
        }
    }
}
