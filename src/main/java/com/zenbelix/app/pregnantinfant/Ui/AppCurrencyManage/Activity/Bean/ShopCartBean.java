/*
 * Carries a code, a paynumber string, a message and a list of ShoppingCarBean rows. Each row has
 * int state, quantity and ids plus string fields, including the price. Both classes implement
 * Serializable, so a whole instance can be written with Java serialization as long as the list
 * object held in ShoppingCar is serializable too. Accessors only store and return values.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and previously serialized instances then fail
 * to deserialize with InvalidClassException.
 */
public class ShopCartBean implements Serializable {

    private int code;
    private String paynumber;
    private String message;
    /**
     * The field name starts with a capital letter, unlike its siblings. Anything that reads fields
     * by name sees ShoppingCar, while the accessor pair is getShoppingCar and setShoppingCar.
     */
    private List<ShoppingCarBean> ShoppingCar;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPaynumber() {
        return paynumber;
    }

    public void setPaynumber(String paynumber) {
        this.paynumber = paynumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ShoppingCarBean> getShoppingCar() {
        return ShoppingCar;
    }

    public void setShoppingCar(List<ShoppingCarBean> ShoppingCar) {
        this.ShoppingCar = ShoppingCar;
    }

    /**
     * This class must stay Serializable, because the outer bean holds a list of these. Serializing
     * the outer bean throws NotSerializableException when it reaches an element whose class does
     * not implement the interface.
     */
    public static class ShoppingCarBean  implements Serializable {

        private int sc_state;
        /**
         * sc_num is stored as given, with no lower bound, so zero or negative values pass through
         * unchanged.
         */
        private int sc_num;
        private String s_xinghao;
        private String s_xiangqing;

        public String getS_xiangqing() {
            return s_xiangqing;
        }

        public void setS_xiangqing(String s_xiangqing) {
            this.s_xiangqing = s_xiangqing;
        }

        private String g_title;
        private int sc_id;
        private int g_id;
        /**
         * s_price is a String here, so any arithmetic needs parsing first. No numeric check is
         * made when it is set, and Double.parseDouble on non-numeric text throws
         * NumberFormatException.
         */
        private String s_price;

        public String getG_title() {
            return g_title;
        }

        public void setG_title(String g_title) {
            this.g_title = g_title;
        }

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getS_xinghao() {
            return s_xinghao;
        }

        public void setS_xinghao(String s_xinghao) {
            this.s_xinghao = s_xinghao;
        }

        public String getS_price() {
            return s_price;
        }

        public void setS_price(String s_price) {
            this.s_price = s_price;
        }

        public int getSc_state() {
            return sc_state;
        }

        public void setSc_state(int sc_state) {
            this.sc_state = sc_state;
        }

        public int getSc_id() {
            return sc_id;
        }

        public void setSc_id(int sc_id) {
            this.sc_id = sc_id;
        }

        public int getSc_num() {
            return sc_num;
        }

        public void setSc_num(int sc_num) {
            this.sc_num = sc_num;
        }
    }
}
