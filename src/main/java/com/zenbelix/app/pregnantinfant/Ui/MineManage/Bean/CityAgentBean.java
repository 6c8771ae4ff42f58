/*
 * Holds a status code, a message and a list of JingjiBean entries. Each entry carries an int id, a
 * time string, a double price and three more strings. Values only move through plain getters and
 * setters, which neither check nor transform anything, so no call order is required.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

public class CityAgentBean {

    /**
     * Reads 0 until setCode runs, because an int field defaults to zero, so an unset code looks
     * the same as a real 0.
     */
    private int code;
    private String message;
    /**
     * Stays null until setJingji is called, and getJingji returns this same list reference, so a
     * caller that changes the list changes the bean's contents.
     */
    private List<JingjiBean> jingji;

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

    public List<JingjiBean> getJingji() {
        return jingji;
    }

    public void setJingji(List<JingjiBean> jingji) {
        this.jingji = jingji;
    }

    public static class JingjiBean {

        private int sh_id;
        private String sh_time;
        /**
         * Held as a double, so an amount such as 0.1 + 0.2 comes out as 0.30000000000000004 rather
         * than exactly 0.3; round it before showing it.
         */
        private double price;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public String getSh_time() {
            return sh_time;
        }

        public void setSh_time(String sh_time) {
            this.sh_time = sh_time;
        }

        /**
         * These strings are declared after the first accessors but belong to the same entry, and
         * each stays null until its setter runs.
         */
        private String sh_name;
        private String sh_img;
        private String ad_zhuying;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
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

        public String getAd_zhuying() {
            return ad_zhuying;
        }

        public void setAd_zhuying(String ad_zhuying) {
            this.ad_zhuying = ad_zhuying;
        }
    }
}
