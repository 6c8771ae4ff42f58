/*
 * Carries a status code, a message and the SupplierDetails list of SupplierDetailsBean entries.
 * Each entry holds the int ids sa_id and u_id, an int sa_state, and String fields for phone, area,
 * goods, age, goods image, shop name and shop image. The nested type repeats sa_phone,
 * sa_lord_goods and su_shop_img from FindSupplierBean in OptimizationBean, but the two classes are
 * unrelated types.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class OptimizationBeanCont {

    private int code;
    private String message;
    /**
     * Unlike the other fields, this name begins with a capital letter. JavaBeans naming turns the
     * accessors getSupplierDetails and setSupplierDetails into the property supplierDetails, so
     * anything matching by field name sees SupplierDetails while anything matching by accessor
     * sees supplierDetails.
     */
    private List<SupplierDetailsBean> SupplierDetails;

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

    public List<SupplierDetailsBean> getSupplierDetails() {
        return SupplierDetails;
    }

    public void setSupplierDetails(List<SupplierDetailsBean> SupplierDetails) {
        this.SupplierDetails = SupplierDetails;
    }

    public static class SupplierDetailsBean {

        private int sa_id;
        private int u_id;
        private String sa_phone;
        private String sa_area;
        private String sa_lord_goods;
        /**
         * sa_age is a String rather than a number, so any arithmetic on it needs parsing by the
         * caller.
         */
        private String sa_age;
        private String sa_lord_goods_img;
        /**
         * sa_state reads 0 until set, the same as an explicit 0.
         */
        private int sa_state;
        private String su_shop_name;
        private String su_shop_img;

        public int getSa_id() {
            return sa_id;
        }

        public void setSa_id(int sa_id) {
            this.sa_id = sa_id;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public String getSa_phone() {
            return sa_phone;
        }

        public void setSa_phone(String sa_phone) {
            this.sa_phone = sa_phone;
        }

        public String getSa_area() {
            return sa_area;
        }

        public void setSa_area(String sa_area) {
            this.sa_area = sa_area;
        }

        public String getSa_lord_goods() {
            return sa_lord_goods;
        }

        public void setSa_lord_goods(String sa_lord_goods) {
            this.sa_lord_goods = sa_lord_goods;
        }

        public String getSa_age() {
            return sa_age;
        }

        public void setSa_age(String sa_age) {
            this.sa_age = sa_age;
        }

        public String getSa_lord_goods_img() {
            return sa_lord_goods_img;
        }

        public void setSa_lord_goods_img(String sa_lord_goods_img) {
            this.sa_lord_goods_img = sa_lord_goods_img;
        }

        public int getSa_state() {
            return sa_state;
        }

        public void setSa_state(int sa_state) {
            this.sa_state = sa_state;
        }

        public String getSu_shop_name() {
            return su_shop_name;
        }

        public void setSu_shop_name(String su_shop_name) {
            this.su_shop_name = su_shop_name;
        }

        public String getSu_shop_img() {
            return su_shop_img;
        }

        public void setSu_shop_img(String su_shop_img) {
            this.su_shop_img = su_shop_img;
        }
    }
}
