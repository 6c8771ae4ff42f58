/*
 * Holds a response of the same shape as ReceivingRecordModel, with a code, a message and a list of
 * rows, but with its own row type. Its FindmyorderBean is a separate class from
 * ReceivingRecordModel.FindmyorderBean, so a list of these rows cannot be handed to
 * ReceivingRecordAdapter. Every member is a plain getter or setter with no logic.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.Model;

import java.util.List;

//  收货的历史记录实体类
public class ReceivingRecordThshBean {
    private int code;
    private String message;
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
     * Unlike the other row type, it has no sh_name, sh_img, u_id or zongjia and adds o_thsj,
     * o_thly, o_shr_tel and o_shr_name; unset numbers stay 0 and unset strings stay null.
     */
    public static class FindmyorderBean {

        private String o_thsj;
        private String g_title;
        private String o_kddh_number;
        private String s_xinghao;
        /**
         * Unit price per item; there is no total field here, so a total must be computed from it
         * and o_num.
         */
        private double s_price;
        /**
         * A plain int with no range check; nothing in this class ties it to the 0–7 values the
         * adapter uses for the other row type.
         */
        private int state;
        private String o_thly;
        private String o_shr_tel;
        private String o_shr_name;
        private String o_ddh_id;
        private String s_xiangqing;
        /**
         * Defaults to 0 when never set, which makes any price × quantity total 0.
         */
        private int o_num;

        public String getS_xiangqing() {
            return s_xiangqing;
        }

        public void setS_xiangqing(String s_xiangqing) {
            this.s_xiangqing = s_xiangqing;
        }

        public String getO_thsj() {
            return o_thsj;
        }

        public void setO_thsj(String o_thsj) {
            this.o_thsj = o_thsj;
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

        public String getO_shr_tel() {
            return o_shr_tel;
        }

        public void setO_shr_tel(String o_shr_tel) {
            this.o_shr_tel = o_shr_tel;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getO_thly() {
            return o_thly;
        }

        public void setO_thly(String o_thly) {
            this.o_thly = o_thly;
        }

        public String getO_shr_name() {
            return o_shr_name;
        }

        public void setO_shr_name(String o_shr_name) {
            this.o_shr_name = o_shr_name;
        }

        public int getO_num() {
            return o_num;
        }

        public void setO_num(int o_num) {
            this.o_num = o_num;
        }
    }
}
