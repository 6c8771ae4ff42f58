/*
 * Carries a status code, a message and a list of entries, each holding auction fields plus two int
 * flags, bz_state and state. Only getters and setters exist; nothing is parsed or checked, and
 * unset ints read as 0.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage.Bean;

import java.util.List;

public class SaleYzzBean {

    private int code;
    private String message;
    /**
     * Null until setYuzhan is called; the getter returns the stored list itself.
     */
    private List<YuzhanBean> yuzhan;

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

    public List<YuzhanBean> getYuzhan() {
        return yuzhan;
    }

    public void setYuzhan(List<YuzhanBean> yuzhan) {
        this.yuzhan = yuzhan;
    }

    public static class YuzhanBean {

        /**
         * A String here, whereas PaimaiXQBean in SaleShopContBean stores au_baozheng_price as a
         * double; moving a value between them needs Double.parseDouble and handling of null or
         * non-numeric text.
         */
        private String au_baozheng_price;
        /**
         * End and start times are raw strings; ordering them or counting down needs parsing by the
         * caller.
         */
        private String au_end_time;
        private int au_id;
        private String au_img;
        private String au_miaoshu;
        private String au_start_time;
        private String au_title;
        /**
         * bz_state and state are independent ints; both default to 0, so a caller cannot tell an
         * unset flag from a 0.
         */
        private int bz_state;
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getBz_state() {
            return bz_state;
        }

        public void setBz_state(int bz_state) {
            this.bz_state = bz_state;
        }

        public String getAu_baozheng_price() {
            return au_baozheng_price;
        }

        public void setAu_baozheng_price(String au_baozheng_price) {
            this.au_baozheng_price = au_baozheng_price;
        }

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
    }
}
