/*
 * Holds an auction's bid record as plain state: the start price, increment and highest price as
 * doubles, the remaining time as text, and a list of bids. Each bid carries its price as text, so
 * comparing a bid with the doubles above needs a parse first.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage.Bean;

import java.util.List;

/**
 * 拍卖出价记录：起拍价、加价幅度、当前最高价、剩余时间，以及按出价先后排列的出价列表（最后一条为最新出价）。
 */
public class SaleEnterBean {

    private double au_qipai_price;
    private double au_add_price;
    private double max_parice;
    /**
     * The remaining time stays as the text it was given; nothing here counts it down.
     */
    private String sysj;
    /**
     * Null until setList is called; check before iterating or reading the last entry.
     */
    private List<ListBean> list;

    public double getAu_qipai_price() {
        return au_qipai_price;
    }

    public void setAu_qipai_price(double au_qipai_price) {
        this.au_qipai_price = au_qipai_price;
    }

    public double getAu_add_price() {
        return au_add_price;
    }

    public void setAu_add_price(double au_add_price) {
        this.au_add_price = au_add_price;
    }

    public double getMax_parice() {
        return max_parice;
    }

    public void setMax_parice(double max_parice) {
        this.max_parice = max_parice;
    }

    public String getSysj() {
        return sysj;
    }

    public void setSysj(String sysj) {
        this.sysj = sysj;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条出价：出价人头像、昵称与出价金额
     */
    public static class ListBean {

        private String head_img;
        private String nickname;
        private String ar_price;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAr_price() {
            return ar_price;
        }

        public void setAr_price(String ar_price) {
            this.ar_price = ar_price;
        }
    }
}
