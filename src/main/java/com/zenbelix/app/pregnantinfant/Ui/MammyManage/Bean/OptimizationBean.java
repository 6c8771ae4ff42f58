/*
 * Carries a status code, a message and the findSupplier list of FindSupplierBean entries. Each
 * entry holds an int su_id and the String fields name, sa_delivery_address, sa_lord_goods,
 * su_shop_img and sa_phone. The accessors store and return values as given, with no validation or
 * copying.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class OptimizationBean {

    private int code;
    private String message;
    /**
     * Null until setFindSupplier runs; a caller iterating it must treat an unset field and an
     * empty list as different cases.
     */
    private List<FindSupplierBean> findSupplier;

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

    public List<FindSupplierBean> getFindSupplier() {
        return findSupplier;
    }

    public void setFindSupplier(List<FindSupplierBean> findSupplier) {
        this.findSupplier = findSupplier;
    }

    public static class FindSupplierBean {

        private String name;
        private String sa_delivery_address;
        private String sa_lord_goods;
        private String su_shop_img;
        /**
         * su_id reads 0 when never set; sa_phone is a String, so any leading zeros in it are kept
         * exactly as given.
         */
        private int su_id;
        private String sa_phone;

        public int getSu_id() {
            return su_id;
        }

        public void setSu_id(int su_id) {
            this.su_id = su_id;
        }

        public String getSa_phone() {
            return sa_phone;
        }

        public void setSa_phone(String sa_phone) {
            this.sa_phone = sa_phone;
        }

        public String getSa_delivery_address() {
            return sa_delivery_address;
        }

        public void setSa_delivery_address(String sa_delivery_address) {
            this.sa_delivery_address = sa_delivery_address;
        }

        public String getSa_lord_goods() {
            return sa_lord_goods;
        }

        public void setSa_lord_goods(String sa_lord_goods) {
            this.sa_lord_goods = sa_lord_goods;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSu_shop_img() {
            return su_shop_img;
        }

        public void setSu_shop_img(String su_shop_img) {
            this.su_shop_img = su_shop_img;
        }
    }
}
