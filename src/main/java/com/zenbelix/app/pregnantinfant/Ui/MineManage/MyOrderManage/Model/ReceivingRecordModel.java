/*
 * Holds one order-list response: a status code, a message and the order rows that
 * ReceivingRecordAdapter displays. Each FindmyorderBean row is a plain holder with one field per
 * value, getters and setters, and no logic, so unset numbers stay 0 and unset strings stay null.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.Model;

import java.util.List;

//  收货的历史记录实体类
public class ReceivingRecordModel {
    private int code;
    private String message;
    /**
     * May be null if never set; the adapter needs a non-null list, so callers must check it before
     * constructing one.
     */
    private List<FindmyorderBean> findmyorder;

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

    public List<FindmyorderBean> getFindmyorder() {
        return findmyorder;
    }

    public void setFindmyorder(List<FindmyorderBean> findmyorder) {
        this.findmyorder = findmyorder;
    }

    /**
     * Static nested, so it can be created without an enclosing response. The adapter reads
     * sh_name, sh_img, s_xiangqing, g_title, s_xinghao, s_price, o_num, state and u_id from it.
     */
    public static class FindmyorderBean {
        private int g_id;
        private int o_num;
        private String sh_img;
        private String o_ddh_id;
        private String sh_name;
        private String g_title;
        /**
         * Drives the adapter's card: each of 0–7 maps to a status text and button layout, e.g. 2
         * shows 查看物流 and 确认收货; other values set no status text.
         */
        private int state;
        private String o_kddh_number;
        private String s_xinghao;
        /**
         * Unit price; the adapter multiplies it by o_num for the shown total.
         */
        private double s_price;
        private int u_id;
        private String s_xiangqing;
        /**
         * Not read by the adapter, which computes its own total from s_price and o_num, so the two
         * may disagree.
         */
        private double zongjia;

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public double getZongjia() {
            return zongjia;
        }

        public void setZongjia(double zongjia) {
            this.zongjia = zongjia;
        }

        public String getSh_name() {
            return sh_name;
        }

        public void setSh_name(String sh_name) {
            this.sh_name = sh_name;
        }

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getSh_img() {
            return sh_img;
        }

        public void setSh_img(String sh_img) {
            this.sh_img = sh_img;
        }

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
