/*
 * Carries a status code, a message and a list of entries, each holding an id, title, image,
 * description text, start and end time strings and two int counters. Only getters and setters
 * exist, so nothing is validated or parsed, and fields stay 0 or null until a setter or a
 * deserializer fills them.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage.Bean;

import java.util.List;

public class SaleRpzBean {

    private int code;
    private String message;
    /**
     * Null until setRepai runs; getRepai returns this same list reference, so changes made through
     * it show up here.
     */
    private List<RepaiBean> repai;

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

    public List<RepaiBean> getRepai() {
        return repai;
    }

    public void setRepai(List<RepaiBean> repai) {
        this.repai = repai;
    }

    /**
     * Static, so entries can be created without an enclosing SaleRpzBean instance, which lets them
     * stand alone as list elements.
     */
    public static class RepaiBean {

        /**
         * Start and end times are kept as raw strings; any date parsing or comparison must happen
         * in the caller.
         */
        private String au_end_time;
        private int au_id;
        private String au_img;
        private String au_miaoshu;
        private String au_start_time;
        private String au_title;
        private int au_liulan;
        private int paimai;

        public String getAu_miaoshu() {
            return au_miaoshu;
        }

        public void setAu_miaoshu(String au_miaoshu) {
            this.au_miaoshu = au_miaoshu;
        }

        public String getAu_start_time() {
            return au_start_time;
        }

        public void setAu_start_time(String au_start_time) {
            this.au_start_time = au_start_time;
        }

        public String getAu_title() {
            return au_title;
        }

        public void setAu_title(String au_title) {
            this.au_title = au_title;
        }

        public int getAu_id() {
            return au_id;
        }

        public void setAu_id(int au_id) {
            this.au_id = au_id;
        }

        public String getAu_img() {
            return au_img;
        }

        public void setAu_img(String au_img) {
            this.au_img = au_img;
        }

        public String getAu_end_time() {
            return au_end_time;
        }

        public void setAu_end_time(String au_end_time) {
            this.au_end_time = au_end_time;
        }

        public int getPaimai() {
            return paimai;
        }

        public void setPaimai(int paimai) {
            this.paimai = paimai;
        }

        public int getAu_liulan() {
            return au_liulan;
        }

        public void setAu_liulan(int au_liulan) {
            this.au_liulan = au_liulan;
        }
    }
}
