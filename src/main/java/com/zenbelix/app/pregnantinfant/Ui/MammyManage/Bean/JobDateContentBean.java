/*
 * Holds an integer code, a message, an integer getCount and a list of job entries. The entry type
 * repeats every field of JobDataBean.FindJobDataListBean and adds an int ha_hotel_level. The two
 * entry types share no supertype, so code that takes one cannot accept the other without copying
 * field by field. Each getter returns exactly what was set, and fields read 0 or null before their
 * setter runs.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class JobDateContentBean {

    private int code;
    private String message;
    /**
     * Because the field itself is named getCount, its accessors come out as getGetCount and
     * setGetCount. Nothing here ties its value to the size of findJobData, so the two can
     * disagree; for example, getCount 20 with 10 entries in the list.
     */
    private int getCount;
    private List<FindJobDataBean> findJobData;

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

    public int getGetCount() {
        return getCount;
    }

    public void setGetCount(int getCount) {
        this.getCount = getCount;
    }

    /**
     * Hands back the stored list reference, so changes made through it alter this bean, and it is
     * null if never set.
     */
    public List<FindJobDataBean> getFindJobData() {
        return findJobData;
    }

    /**
     * Stores the given reference without copying or checking it; passing null clears the list.
     */
    public void setFindJobData(List<FindJobDataBean> findJobData) {
        this.findJobData = findJobData;
    }

    /**
     * Same fields in the same order as JobDataBean.FindJobDataListBean, followed by
     * ha_hotel_level. A field added to or renamed in one of these types is not carried over to the
     * other.
     */
    public static class FindJobDataBean {

        private int j_id;
        private String j_name;
        private String j_money;
        private String j_chuling;
        private String j_fuli;
        private String j_content;
        private String j_xueli;
        private String j_lxr;
        private String j_tel;
        private String ho_name;
        private String ho_head_img;
        private String ha_hotel_address;
        private String ha_conditions;
        private String ha_video;
        /**
         * An int, unlike the String ha_ fields above it, so it reads 0 when unset. It has no range
         * check, and an unset level cannot be told apart from an explicit 0.
         */
        private int ha_hotel_level;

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

        public int getHa_hotel_level() {
            return ha_hotel_level;
        }

        /**
         * Accepts any int, negatives included; no bounds are enforced.
         */
        public void setHa_hotel_level(int ha_hotel_level) {
            this.ha_hotel_level = ha_hotel_level;
        }
    }
}
