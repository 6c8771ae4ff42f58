/*
 * Holds the VIP plan list as plain state: a code and message, plus rows with a month count, the
 * current and original prices, and a client-only state flag a screen can use to mark the chosen
 * plan.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

/**
 * Response of PCwallet/PCvipjiage: the VIP plans under data.
 */
public class VipTimeBean {

    private int code;
    private String message;
    /**
     * Null until setData is called; check before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Months of VIP the plan buys.
         */
        private int sy_num;
        /**
         * Current price and original price, as text.
         */
        private String sy_xian;
        /**
         * Both prices are text, so they need a parse before any comparison, such as working out a
         * discount.
         */
        private String sy_yuan;
        /**
         * Local selection mark; the server never sends it.
         */
        private boolean state;

        public int getSy_num() {
            return sy_num;
        }

        public void setSy_num(int sy_num) {
            this.sy_num = sy_num;
        }

        public String getSy_xian() {
            return sy_xian;
        }

        public void setSy_xian(String sy_xian) {
            this.sy_xian = sy_xian;
        }

        public String getSy_yuan() {
            return sy_yuan;
        }

        public void setSy_yuan(String sy_yuan) {
            this.sy_yuan = sy_yuan;
        }

        /**
         * False by default, so no plan starts selected. setState changes only this row, so keeping
         * a single selection means clearing the other rows.
         */
        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
