/*
 * Holds the hot chefs response: a code, a message and findHotChefList, whose entries give each
 * chef's ch_id, name, head_img, cc_chuling text, average text and cuisinesum count. Members are
 * plain getters and setters, so turning average into a number is left to the reader.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

/**
 * Response of the hot chefs list (kitchen_chefshot_list): the chefs in findHotChefList.
 */
public class ChefsHotBean {

    private int code;
    private String message;
    private List<FindHotChefListBean> findHotChefList;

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

    public List<FindHotChefListBean> getFindHotChefList() {
        return findHotChefList;
    }

    public void setFindHotChefList(List<FindHotChefListBean> findHotChefList) {
        this.findHotChefList = findHotChefList;
    }

    /**
     * average is a whole number in text, e.g. "4"; the list turns it into the star rating.
     */
    public static class FindHotChefListBean {

        private int ch_id;
        private String name;
        private String head_img;
        private String cc_chuling;
        /**
         * Being text, average must be parsed before use: Integer.parseInt("4") gives 4 and
         * Float.parseFloat("4") gives 4.0, while null or "" makes Integer.parseInt throw
         * NumberFormatException.
         */
        private String average;
        /**
         * An int, unlike average, so it needs no parsing and reads 0 when unset.
         */
        private int cuisinesum;

        public int getCh_id() {
            return ch_id;
        }

        public void setCh_id(int ch_id) {
            this.ch_id = ch_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getCc_chuling() {
            return cc_chuling;
        }

        public void setCc_chuling(String cc_chuling) {
            this.cc_chuling = cc_chuling;
        }

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public int getCuisinesum() {
            return cuisinesum;
        }

        public void setCuisinesum(int cuisinesum) {
            this.cuisinesum = cuisinesum;
        }
    }
}
