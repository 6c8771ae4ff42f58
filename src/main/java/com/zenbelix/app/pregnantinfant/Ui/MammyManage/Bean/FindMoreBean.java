/*
 * Bundles three unrelated lists under one code and message. LunboBean rows hold a single image URL
 * string, ZixunBean rows have an int id and three strings, and SupplierListBean rows have an int
 * id and five strings. Each list is set and read on its own through its getter and setter, stored
 * by reference and null until set. Nothing here relates entries across the lists or checks their
 * contents.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class FindMoreBean  {

    private int code;
    private String message;
    /**
     * This list is null until set. Each entry wraps only b_img_url and carries no id of its own.
     */
    private List<LunboBean> lunbo;
    private List<ZixunBean> zixun;
    /**
     * The field name SupplierList is capitalised, and it is accessed through getSupplierList and
     * setSupplierList.
     */
    private List<SupplierListBean> SupplierList;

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

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<LunboBean> lunbo) {
        this.lunbo = lunbo;
    }

    public List<ZixunBean> getZixun() {
        return zixun;
    }

    public void setZixun(List<ZixunBean> zixun) {
        this.zixun = zixun;
    }

    public List<SupplierListBean> getSupplierList() {
        return SupplierList;
    }

    public void setSupplierList(List<SupplierListBean> SupplierList) {
        this.SupplierList = SupplierList;
    }

    /**
     * This single-field row type holds the URL as a plain String, with no check that it is well
     * formed.
     */
    public static class LunboBean {

        private String b_img_url;

        public String getB_img_url() {
            return b_img_url;
        }

        public void setB_img_url(String b_img_url) {
            this.b_img_url = b_img_url;
        }
    }

    public static class ZixunBean {

        private int df_id;
        private String df_img;
        /**
         * The field is spelled df_tittle, and its accessors getDf_tittle and setDf_tittle use the
         * same spelling.
         */
        private String df_tittle;
        /**
         * Held as a raw String with no escaping or parsing here, so consumers receive the text
         * exactly as it was set.
         */
        private String df_html;

        public String getDf_html() {
            return df_html;
        }

        public void setDf_html(String df_html) {
            this.df_html = df_html;
        }

        public int getDf_id() {
            return df_id;
        }

        public void setDf_id(int df_id) {
            this.df_id = df_id;
        }

        public String getDf_img() {
            return df_img;
        }

        public void setDf_img(String df_img) {
            this.df_img = df_img;
        }

        public String getDf_tittle() {
            return df_tittle;
        }

        public void setDf_tittle(String df_tittle) {
            this.df_tittle = df_tittle;
        }
    }

    public static class SupplierListBean {

        /**
         * This is the only int field in the supplier row. The other five are Strings that default
         * to null when not set.
         */
        private int su_id;
        private String sa_phone;
        private String sa_delivery_address;
        private String sa_lord_goods;
        private String name;
        private String su_shop_img;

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
