/*
 * Describes the second-hand item detail response, decoded from JSON with each field under its
 * key's own name. code and message carry the server's status. The single item arrives wrapped in a
 * list, so a reader takes entry 0 and must handle an absent or empty list. FindUWuDataListBean
 * joins the item's own uw_ fields with the poster's name and head_img.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean;

import java.util.List;

/**
 * Detail of one second-hand item, read by SecondhandActivityCont from the first entry of
 * findUWuDataList: the item and the name and head image of the user who posted it. uw_price is
 * held as text, so 35 shows as "¥ 35".
 */
public class SecondContBean {

    private int code;
    private String message;
    /**
     * Null when the response has no findUWuDataList key; an empty JSON array gives an empty list.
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
         * Every field of an item is a String, uw_time included, so no date or number parsing
         * happens in this class.
         */
        private String uw_img;
        private String head_img;
        private String uw_title;
        /**
         * Kept as received text; nothing here parses, compares or totals it, so any formatting is
         * left to the screen that shows it.
         */
        private String uw_price;
        private String name;
        private String uw_time;
        private String uw_add;
        private String uw_content;

        public String getUw_img() {
            return uw_img;
        }

        public void setUw_img(String uw_img) {
            this.uw_img = uw_img;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUw_time() {
            return uw_time;
        }

        public void setUw_time(String uw_time) {
            this.uw_time = uw_time;
        }

        public String getUw_add() {
            return uw_add;
        }

        public void setUw_add(String uw_add) {
            this.uw_add = uw_add;
        }

        public String getUw_content() {
            return uw_content;
        }

        public void setUw_content(String uw_content) {
            this.uw_content = uw_content;
        }
    }
}
