/*
 * Holds a code, a message, a WMoney value stored as a String, and a list of FindWeekIntegralBean
 * records with five string fields each. MineWalletBeanTx and MineWalletBeanZc instead hold WMoney
 * as a nested object wrapping a double, so the same field name has different shapes across the
 * three classes. Accessors only pass values through.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

public class MineWalletBean {

    private int code;
    private String message;
    /**
     * Starts with a capital letter, and its accessors are getWMoney and setWMoney. Because it is a
     * String, any arithmetic needs parsing first: Double.parseDouble("12.50") gives 12.5, while
     * null or non-numeric text throws.
     */
    private String WMoney;
    private List<FindWeekIntegralBean> findWeekIntegral;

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

    public String getWMoney() {
        return WMoney;
    }

    public void setWMoney(String WMoney) {
        this.WMoney = WMoney;
    }

    public List<FindWeekIntegralBean> getFindWeekIntegral() {
        return findWeekIntegral;
    }

    public void setFindWeekIntegral(List<FindWeekIntegralBean> findWeekIntegral) {
        this.findWeekIntegral = findWeekIntegral;
    }

    public static class FindWeekIntegralBean {

        /**
         * All five fields are Strings, including type1 and type2, so any numeric or date meaning
         * has to be parsed by the caller; each field is null until set.
         */
        private String type2;
        private String bi_time;
        private String bi_thing;
        private String type1;
        private String bi_yue;

        public String getType2() {
            return type2;
        }

        public void setType2(String type2) {
            this.type2 = type2;
        }

        public String getBi_time() {
            return bi_time;
        }

        public void setBi_time(String bi_time) {
            this.bi_time = bi_time;
        }

        public String getBi_thing() {
            return bi_thing;
        }

        public void setBi_thing(String bi_thing) {
            this.bi_thing = bi_thing;
        }

        public String getType1() {
            return type1;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getBi_yue() {
            return bi_yue;
        }

        public void setBi_yue(String bi_yue) {
            this.bi_yue = bi_yue;
        }
    }
}
