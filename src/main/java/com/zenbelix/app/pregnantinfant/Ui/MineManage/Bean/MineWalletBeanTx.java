/*
 * Holds a code, a message, a WMoneyBean that wraps a single double w_money, and a list of
 * FindWeekIntegralBean records with acc_id, u_id, acc_money and acc_time. Reading the balance
 * takes two calls, getWMoney().getW_money(), and the first returns null until setWMoney runs.
 * These nested classes share their names with those in MineWalletBeanZc but are distinct types, so
 * an object of one can't be assigned to the other.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

public class MineWalletBeanTx {

    private int code;
    private String message;
    /**
     * Null until it is set, so calling getWMoney().getW_money() before then throws a
     * NullPointerException.
     */
    private WMoneyBean WMoney;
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

    public WMoneyBean getWMoney() {
        return WMoney;
    }

    public void setWMoney(WMoneyBean WMoney) {
        this.WMoney = WMoney;
    }

    public List<FindWeekIntegralBean> getFindWeekIntegral() {
        return findWeekIntegral;
    }

    public void setFindWeekIntegral(List<FindWeekIntegralBean> findWeekIntegral) {
        this.findWeekIntegral = findWeekIntegral;
    }

    /**
     * Wraps one double so the balance sits under its own object; w_money reads 0.0 until it is
     * set.
     */
    public static class WMoneyBean {

        private double w_money;

        public double getW_money() {
            return w_money;
        }

        public void setW_money(double w_money) {
            this.w_money = w_money;
        }
    }

    public static class FindWeekIntegralBean {

        private int acc_id;
        private int u_id;
        private String acc_time;

        public int getAcc_id() {
            return acc_id;
        }

        public void setAcc_id(int acc_id) {
            this.acc_id = acc_id;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        /**
         * Declared between accessors but part of each record; as a double, 0.0 is both the default
         * and a possible real amount.
         */
        private double acc_money;

        public double getAcc_money() {
            return acc_money;
        }

        public void setAcc_money(double acc_money) {
            this.acc_money = acc_money;
        }

        public String getAcc_time() {
            return acc_time;
        }

        public void setAcc_time(String acc_time) {
            this.acc_time = acc_time;
        }
    }
}
