/*
 * Carries a status code, a message and the wodewuliu list of WodewuliuBean rows. Each row holds
 * text fields g_title, o_ddh_id, o_kddh_number, s_xinghao and s_xiangqing, plus a double s_price,
 * an int o_num and an int state. Values are only stored and handed back; no totals or checks are
 * computed here.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class NewsInfoWlBean {

    private int code;
    private String message;
    /**
     * Null until set, and the getter returns the stored list itself, so edits through it change
     * this bean's contents.
     */
    private List<WodewuliuBean> wodewuliu;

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

    public List<WodewuliuBean> getWodewuliu() {
        return wodewuliu;
    }

    public void setWodewuliu(List<WodewuliuBean> wodewuliu) {
        this.wodewuliu = wodewuliu;
    }

    public static class WodewuliuBean {

        private String g_title;
        private String o_ddh_id;
        private String o_kddh_number;
        /**
         * A double holds decimal prices only approximately: adding 0.1 three times gives
         * 0.30000000000000004, so showing a sum or a product with o_num may need rounding.
         */
        private double s_price;
        private String s_xinghao;
        private String s_xiangqing;
        private int o_num;
        /**
         * Reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int state;

        public String getS_xiangqing() {
            return s_xiangqing;
        }

        public void setS_xiangqing(String s_xiangqing) {
            this.s_xiangqing = s_xiangqing;
        }

        public String getG_title() {
            return g_title;
        }

        public void setG_title(String g_title) {
            this.g_title = g_title;
        }

        public String getS_xinghao() {
            return s_xinghao;
        }

        public void setS_xinghao(String s_xinghao) {
            this.s_xinghao = s_xinghao;
        }

        public double getS_price() {
            return s_price;
        }

        public void setS_price(double s_price) {
            this.s_price = s_price;
        }

        public String getO_ddh_id() {
            return o_ddh_id;
        }

        public void setO_ddh_id(String o_ddh_id) {
            this.o_ddh_id = o_ddh_id;
        }

        public String getO_kddh_number() {
            return o_kddh_number;
        }

        public void setO_kddh_number(String o_kddh_number) {
            this.o_kddh_number = o_kddh_number;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getO_num() {
            return o_num;
        }

        public void setO_num(int o_num) {
            this.o_num = o_num;
        }
    }
}
