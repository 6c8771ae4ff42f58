/*
 * Has the same outer shape as MineWalletBeanTx: a code, a message, a WMoneyBean wrapping a double
 * w_money, and a findWeekIntegral list. Its FindWeekIntegralBean records carry u_id, bi_id,
 * bi_time, an int bi_thing and two doubles, bi_zhichu and bi_money. MineWalletBean's record class
 * of the same name holds bi_thing as a String, so moving values between the two needs a
 * conversion. Accessors store and return values unchanged.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

public class MineWalletBeanZc {

    private int code;
    private String message;
    /**
     * Null until setWMoney runs, so reading the balance needs a null check on this object first.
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

        private int u_id;
        private int bi_id;
        private String bi_time;
        /**
         * An int here, defaulting to 0, so an absent value and a real 0 look the same.
         */
        private int bi_thing;
        /**
         * No code links bi_zhichu and bi_money, and neither is computed from the other: setting
         * bi_money to 50.0 leaves bi_zhichu at whatever value it already held.
         */
        private double bi_zhichu;

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public int getBi_id() {
            return bi_id;
        }

        public void setBi_id(int bi_id) {
            this.bi_id = bi_id;
        }

        public String getBi_time() {
            return bi_time;
        }

        public void setBi_time(String bi_time) {
            this.bi_time = bi_time;
        }

        public int getBi_thing() {
            return bi_thing;
        }

        public void setBi_thing(int bi_thing) {
            this.bi_thing = bi_thing;
        }

        public double getBi_zhichu() {
            return bi_zhichu;
        }

        public void setBi_zhichu(double bi_zhichu) {
            this.bi_zhichu = bi_zhichu;
        }

        /**
         * Declared after the other accessors but part of the same record; it reads 0.0 until
         * setBi_money runs.
         */
        private double bi_money;

        public double getBi_money() {
            return bi_money;
        }

        public void setBi_money(double bi_money) {
            this.bi_money = bi_money;
        }
    }
}
