/*
 * Carries a code, a message and a list of FindHotelSellListBean rows. Each row is an int hs_id
 * plus four strings: hs_img, hs_title, hs_add and hs_tel. Every member is a plain field whose
 * getter and setter pass the value through unchanged, so nothing here validates or formats data.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

public class ErshouFandianBean {

    private int code;
    private String message;
    /**
     * Null until setFindHotelSellList runs, and the getter returns the field as it is, so code
     * that iterates it must check for null first.
     */
    private List<FindHotelSellListBean> findHotelSellList;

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

    public List<FindHotelSellListBean> getFindHotelSellList() {
        return findHotelSellList;
    }

    public void setFindHotelSellList(List<FindHotelSellListBean> findHotelSellList) {
        this.findHotelSellList = findHotelSellList;
    }

    public static class FindHotelSellListBean {

        /**
         * Reads 0 until setHs_id is called, the same as an id that really is 0.
         */
        private int hs_id;
        private String hs_img;
        private String hs_title;
        private String hs_add;
        /**
         * Kept as a String, so leading zeros and symbols such as a plus sign survive, where an int
         * would drop them.
         */
        private String hs_tel;

        public int getHs_id() {
            return hs_id;
        }

        public void setHs_id(int hs_id) {
            this.hs_id = hs_id;
        }

        public String getHs_img() {
            return hs_img;
        }

        public void setHs_img(String hs_img) {
            this.hs_img = hs_img;
        }

        public String getHs_title() {
            return hs_title;
        }

        public void setHs_title(String hs_title) {
            this.hs_title = hs_title;
        }

        public String getHs_add() {
            return hs_add;
        }

        public void setHs_add(String hs_add) {
            this.hs_add = hs_add;
        }

        public String getHs_tel() {
            return hs_tel;
        }

        public void setHs_tel(String hs_tel) {
            this.hs_tel = hs_tel;
        }
    }
}
