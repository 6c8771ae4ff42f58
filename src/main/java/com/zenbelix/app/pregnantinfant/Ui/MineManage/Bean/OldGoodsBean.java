/*
 * Holds a second-hand goods list as plain state: a code and message, plus findUWuDataList rows
 * with an id, image, title, price and uw_add. Every row field except the id is text, and accessors
 * store and return each value unchanged.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

/**
 * Second-hand goods listed by SecondhandFragmentOne. uw_price is held as text, so 35 shows as
 * "¥ 35".
 */
public class OldGoodsBean {

    private int code;
    private String message;
    /**
     * Null until setFindUWuDataList is called; check before iterating.
     */
    private List<FindUWuDataListBean> findUWuDataList;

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

    public List<FindUWuDataListBean> getFindUWuDataList() {
        return findUWuDataList;
    }

    public void setFindUWuDataList(List<FindUWuDataListBean> findUWuDataList) {
        this.findUWuDataList = findUWuDataList;
    }

    public static class FindUWuDataListBean {

        /**
         * Reads 0 when never set.
         */
        private int uw_id;
        private String uw_img;
        private String uw_title;
        /**
         * Because the price is text, it needs a parse before any sort, sum or comparison.
         */
        private String uw_price;
        private String uw_add;

        public int getUw_id() {
            return uw_id;
        }

        public void setUw_id(int uw_id) {
            this.uw_id = uw_id;
        }

        public String getUw_img() {
            return uw_img;
        }

        public void setUw_img(String uw_img) {
            this.uw_img = uw_img;
        }

        public String getUw_title() {
            return uw_title;
        }

        public void setUw_title(String uw_title) {
            this.uw_title = uw_title;
        }

        public String getUw_price() {
            return uw_price;
        }

        public void setUw_price(String uw_price) {
            this.uw_price = uw_price;
        }

        public String getUw_add() {
            return uw_add;
        }

        public void setUw_add(String uw_add) {
            this.uw_add = uw_add;
        }
    }
}
