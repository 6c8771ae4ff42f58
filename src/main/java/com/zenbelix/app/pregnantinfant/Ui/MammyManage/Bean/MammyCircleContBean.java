/*
 * Holds one response made of two status ints (state and code), a message string, a single DataBean
 * record and a list of FujinBean records, each read and written through plain accessors with no
 * checks. Nothing is computed or validated here: every getter returns exactly what its setter last
 * stored. A fresh instance has both ints at 0 and the message, record and list at null. The two
 * nested record types share six fields with the same names and types, and DataBean carries three
 * more.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class MammyCircleContBean {

    /**
     * Kept apart from code; both ints start at 0, so an unset value and a received 0 read the
     * same.
     */
    private int state;
    private String msg;
    private int code;
    /**
     * Null until setData is called, so a caller chaining getData().getSh_name() must check for
     * null first.
     */
    private DataBean data;
    /**
     * Stored and returned by reference: setFujin keeps the caller's list and getFujin hands that
     * same object back, so a change made through either one shows in both.
     */
    private List<FujinBean> fujin;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<FujinBean> getFujin() {
        return fujin;
    }

    public void setFujin(List<FujinBean> fujin) {
        this.fujin = fujin;
    }

    /**
     * Static nested type, so it can be created without an outer instance; it has the six fields of
     * FujinBean plus sh_photo1, ad_jing and ad_wei.
     */
    public static class DataBean {

        private int sh_id;
        private String dizhi;
        private String sh_name;
        private String ad_phone;
        private String ad_zhuying;
        private String sh_photo;
        private String sh_photo1;
        /**
         * ad_jing and ad_wei are plain Strings, so any numeric use needs parsing by the caller;
         * Double.parseDouble, for example, throws on null or non-numeric text.
         */
        private String ad_jing;
        private String ad_wei;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public String getDizhi() {
            return dizhi;
        }

        public void setDizhi(String dizhi) {
            this.dizhi = dizhi;
        }

        public String getSh_name() {
            return sh_name;
        }

        public void setSh_name(String sh_name) {
            this.sh_name = sh_name;
        }

        public String getAd_phone() {
            return ad_phone;
        }

        public void setAd_phone(String ad_phone) {
            this.ad_phone = ad_phone;
        }

        public String getAd_zhuying() {
            return ad_zhuying;
        }

        public void setAd_zhuying(String ad_zhuying) {
            this.ad_zhuying = ad_zhuying;
        }

        public String getSh_photo() {
            return sh_photo;
        }

        public void setSh_photo(String sh_photo) {
            this.sh_photo = sh_photo;
        }

        public String getSh_photo1() {
            return sh_photo1;
        }

        public void setSh_photo1(String sh_photo1) {
            this.sh_photo1 = sh_photo1;
        }

        public String getAd_jing() {
            return ad_jing;
        }

        public void setAd_jing(String ad_jing) {
            this.ad_jing = ad_jing;
        }

        public String getAd_wei() {
            return ad_wei;
        }

        public void setAd_wei(String ad_wei) {
            this.ad_wei = ad_wei;
        }
    }

    /**
     * Has the same six fields as DataBean, with the same names and types, but is a separate class,
     * so a FujinBean cannot be passed where a DataBean is expected.
     */
    public static class FujinBean {

        private int sh_id;
        private String dizhi;
        private String sh_name;
        private String ad_phone;
        private String ad_zhuying;
        private String sh_photo;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public String getDizhi() {
            return dizhi;
        }

        public void setDizhi(String dizhi) {
            this.dizhi = dizhi;
        }

        public String getSh_name() {
            return sh_name;
        }

        public void setSh_name(String sh_name) {
            this.sh_name = sh_name;
        }

        public String getAd_phone() {
            return ad_phone;
        }

        public void setAd_phone(String ad_phone) {
            this.ad_phone = ad_phone;
        }

        public String getAd_zhuying() {
            return ad_zhuying;
        }

        public void setAd_zhuying(String ad_zhuying) {
            this.ad_zhuying = ad_zhuying;
        }

        public String getSh_photo() {
            return sh_photo;
        }

        public void setSh_photo(String sh_photo) {
            this.sh_photo = sh_photo;
        }
    }
}
