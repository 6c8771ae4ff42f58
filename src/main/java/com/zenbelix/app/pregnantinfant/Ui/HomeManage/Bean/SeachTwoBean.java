/*
 * Holds the goods search result: a code, a message and list1 of goods entries with id, title,
 * image, brand and price, through plain getters and setters.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

/**
 * Response of home_search with path "0": the goods whose title matches.
 */
public class SeachTwoBean {

    private int code;
    private String message;
    private List<List1Bean> list1;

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

    public List<List1Bean> getList1() {
        return list1;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }

    /**
     * Shares its simple name List1Bean with the nested class in SeachOneBean, so files using both
     * must qualify each by its outer class. Unlike ThreeGoodsBean's entries, it has no goumai
     * count.
     */
    public static class List1Bean {

        private int g_id;
        private String g_title;
        private String g_img;
        private String g_brand;
        /**
         * A double with no rounding here, so formatting for display is up to the reader.
         */
        private double g_price;

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getG_title() {
            return g_title;
        }

        public void setG_title(String g_title) {
            this.g_title = g_title;
        }

        public String getG_img() {
            return g_img;
        }

        public void setG_img(String g_img) {
            this.g_img = g_img;
        }

        public String getG_brand() {
            return g_brand;
        }

        public void setG_brand(String g_brand) {
            this.g_brand = g_brand;
        }

        public double getG_price() {
            return g_price;
        }

        public void setG_price(double g_price) {
            this.g_price = g_price;
        }
    }
}
