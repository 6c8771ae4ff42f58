/*
 * Models a three-level response: the outer object holds code, message and the threegoods list,
 * each goods entry holds its own fields plus a guige list, and each spec entry holds an id, a
 * model text and a stock count. Every level is plain getters and setters with no checks, so a null
 * list at either level reaches the caller unchanged.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

/**
 * Response of home_paoapao: the group-buy goods of one shop, each with its specs.
 */
public class PaoPaoBean {

    private int code;
    private String message;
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
     * co_num is the group size and goumai the number of groups formed.
     */
    public static class ThreegoodsBean {

        private int g_id;
        private String g_title;
        private String g_img;
        private String g_brand;
        /**
         * The price is a double, so its text depends on formatting: String.valueOf(19.0) gives
         * "19.0" and String.valueOf(9.9) gives "9.9", so a fixed two-decimal look needs a
         * formatter.
         */
        private double g_price;
        private int goumai;
        /**
         * Unset counts read 0, and nothing here requires co_num to be positive, so code that
         * divides by it or sizes a member list from it must guard against 0.
         */
        private int co_num;
        private List<GuigeBean> guige;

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

        public int getCo_num() {
            return co_num;
        }

        public void setCo_num(int co_num) {
            this.co_num = co_num;
        }

        /**
         * Returns the stored list itself, not a copy; it is null when never set, so check it
         * before reading s_kucun from its items.
         */
        public List<GuigeBean> getGuige() {
            return guige;
        }

        public void setGuige(List<GuigeBean> guige) {
            this.guige = guige;
        }

        /**
         * One spec; s_kucun is its stock.
         */
        public static class GuigeBean {

            private int s_id;
            private String s_xinghao;
            private int s_kucun;

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public String getS_xinghao() {
                return s_xinghao;
            }

            public void setS_xinghao(String s_xinghao) {
                this.s_xinghao = s_xinghao;
            }

            /**
             * Stock is an int with no lower bound enforced here; a reading of 0 looks the same
             * whether the stock ran out or the field was never filled.
             */
            public int getS_kucun() {
                return s_kucun;
            }

            public void setS_kucun(int s_kucun) {
                this.s_kucun = s_kucun;
            }
        }
    }
}
