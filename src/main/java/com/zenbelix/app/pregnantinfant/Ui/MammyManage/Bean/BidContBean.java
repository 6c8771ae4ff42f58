/*
 * Holds a status code, a message, an int count and a list of nested BidDataDetailsBean rows, each
 * with two int ids, an int counter and a set of string fields. Values go in and out through paired
 * getters and setters with no validation or derived values, so every field keeps its Java default
 * (0 for ints, null for strings and the list) until its setter runs. The list and its rows are
 * stored by reference, so the code that fills them and the code that reads them share the same
 * instances.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class BidContBean  {

    /**
     * Stays 0 if never set, so an unset code reads the same as an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Because the field itself is named getCount, its accessors carry a doubled prefix,
     * getGetCount and setGetCount. Nothing ties this count to the size of BidDataDetails, since
     * the two are set separately and may differ.
     */
    private int getCount;
    /**
     * The capitalised field name is kept as is. It is null until setBidDataDetails runs, so code
     * that iterates it needs a null check.
     */
    private List<BidDataDetailsBean> BidDataDetails;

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
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<BidDataDetailsBean> getBidDataDetails() {
        return BidDataDetails;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits to that list are
     * visible through getBidDataDetails.
     */
    public void setBidDataDetails(List<BidDataDetailsBean> BidDataDetails) {
        this.BidDataDetails = BidDataDetails;
    }

    /**
     * This is a static nested row type, so instances can be created without an enclosing
     * BidContBean.
     */
    public static class BidDataDetailsBean {

        private int b_id;
        private int ho_id;
        private String b_content;
        /**
         * This value and b_num are kept as Strings, not numbers. Any arithmetic on them needs
         * parsing first and must handle null or non-numeric text.
         */
        private String b_money;
        private String b_num;
        private String b_zlbz;
        private String b_zzyq;
        private String b_lxr;
        private String b_tel;
        private String ha_hotel_address;
        private String ho_name;
        /**
         * This int counter defaults to 0 when never set.
         */
        private int encount;

        public int getB_id() {
            return b_id;
        }

        public void setB_id(int b_id) {
            this.b_id = b_id;
        }

        public int getHo_id() {
            return ho_id;
        }

        public void setHo_id(int ho_id) {
            this.ho_id = ho_id;
        }

        public String getB_content() {
            return b_content;
        }

        public void setB_content(String b_content) {
            this.b_content = b_content;
        }

        public String getB_money() {
            return b_money;
        }

        public void setB_money(String b_money) {
            this.b_money = b_money;
        }

        public String getB_num() {
            return b_num;
        }

        public void setB_num(String b_num) {
            this.b_num = b_num;
        }

        public String getB_zlbz() {
            return b_zlbz;
        }

        public void setB_zlbz(String b_zlbz) {
            this.b_zlbz = b_zlbz;
        }

        public String getB_zzyq() {
            return b_zzyq;
        }

        public void setB_zzyq(String b_zzyq) {
            this.b_zzyq = b_zzyq;
        }

        public String getB_lxr() {
            return b_lxr;
        }

        public void setB_lxr(String b_lxr) {
            this.b_lxr = b_lxr;
        }

        public String getB_tel() {
            return b_tel;
        }

        public void setB_tel(String b_tel) {
            this.b_tel = b_tel;
        }

        public String getHa_hotel_address() {
            return ha_hotel_address;
        }

        public void setHa_hotel_address(String ha_hotel_address) {
            this.ha_hotel_address = ha_hotel_address;
        }

        public String getHo_name() {
            return ho_name;
        }

        public void setHo_name(String ho_name) {
            this.ho_name = ho_name;
        }

        public int getEncount() {
            return encount;
        }

        public void setEncount(int encount) {
            this.encount = encount;
        }
    }
}
