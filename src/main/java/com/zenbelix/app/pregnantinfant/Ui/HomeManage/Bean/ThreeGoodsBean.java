/*
 * Carries one category's goods response: a code, a message and the threegoods list, each entry
 * giving id, title, image, brand, price and goumai through plain getters and setters.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

/**
 * Response of home_recommend_shhh: the goods of one category (path "0", "1" or "2").
 */
public class ThreeGoodsBean {

    private int code;
    private String message;
    /**
     * The element type ThreegoodsBean differs from the outer ThreeGoodsBean only by the case of
     * one letter, and PaoPaoBean also nests a class of that exact name with extra co_num and guige
     * fields, so imports must name the outer class to get the right one.
     */
    private List<ThreegoodsBean> threegoods;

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

    public List<ThreegoodsBean> getThreegoods() {
        return threegoods;
    }

    public void setThreegoods(List<ThreegoodsBean> threegoods) {
        this.threegoods = threegoods;
    }

    /**
     * goumai is the number of buyers.
     */
    public static class ThreegoodsBean {

        private int g_id;
        private String g_title;
        private String g_img;
        private String g_brand;
        private double g_price;
        /**
         * An unset count reads 0, the same as a real count of zero buyers.
         */
        private int goumai;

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

        public int getGoumai() {
            return goumai;
        }

        public void setGoumai(int goumai) {
            this.goumai = goumai;
        }
    }
}
