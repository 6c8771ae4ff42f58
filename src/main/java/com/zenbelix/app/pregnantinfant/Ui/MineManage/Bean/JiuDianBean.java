/*
 * Wraps a code, a message and a findHotelData list of FindHotelDataBean entries. Each entry has an
 * int ho_id and six strings. ho_id and ho_name carry a ho_ prefix while the other five fields use
 * ha_, and every accessor name follows its field exactly. Getters and setters only store and
 * return values.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

public class JiuDianBean {

    private int code;
    private String message;
    /**
     * Null until setFindHotelData is called; the getter hands back this same reference, not a
     * copy.
     */
    private List<FindHotelDataBean> findHotelData;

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

    public List<FindHotelDataBean> getFindHotelData() {
        return findHotelData;
    }

    public void setFindHotelData(List<FindHotelDataBean> findHotelData) {
        this.findHotelData = findHotelData;
    }

    public static class FindHotelDataBean {

        /**
         * ho_id is the only numeric field of the entry, and it reads 0 until setHo_id runs.
         */
        private int ho_id;

        public int getHo_id() {
            return ho_id;
        }

        public void setHo_id(int ho_id) {
            this.ho_id = ho_id;
        }

        /**
         * Declared after ho_id's accessors but still part of each entry; all six strings start as
         * null.
         */
        private String ha_hotel_address;
        private String ha_conditions;
        private String ha_hotel_img;
        /**
         * Kept as text, not as a number, so sorting entries by it compares strings: "10" sorts
         * before "9".
         */
        private String ha_hotel_level;
        private String ho_name;
        private String ha_phone;

        public String getHa_phone() {
            return ha_phone;
        }

        public void setHa_phone(String ha_phone) {
            this.ha_phone = ha_phone;
        }

        public String getHa_hotel_address() {
            return ha_hotel_address;
        }

        public void setHa_hotel_address(String ha_hotel_address) {
            this.ha_hotel_address = ha_hotel_address;
        }

        public String getHa_conditions() {
            return ha_conditions;
        }

        public void setHa_conditions(String ha_conditions) {
            this.ha_conditions = ha_conditions;
        }

        public String getHa_hotel_img() {
            return ha_hotel_img;
        }

        public void setHa_hotel_img(String ha_hotel_img) {
            this.ha_hotel_img = ha_hotel_img;
        }

        public String getHa_hotel_level() {
            return ha_hotel_level;
        }

        public void setHa_hotel_level(String ha_hotel_level) {
            this.ha_hotel_level = ha_hotel_level;
        }

        public String getHo_name() {
            return ho_name;
        }

        public void setHo_name(String ho_name) {
            this.ho_name = ho_name;
        }
    }
}
