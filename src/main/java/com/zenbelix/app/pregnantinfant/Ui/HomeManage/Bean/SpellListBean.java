package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

/**
 * Response of home_insertcollagec for one group order: the time left as "h:m:s" in shijian, the
 * group size co_num and the members who joined.
 */
public class SpellListBean {

    private int code;
    private String message;
    private String shijian;
    private int renshu;
    private int co_num;
    private List<PindanBean> pindan;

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

    public String getShijian() {
        return shijian;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }

    public int getRenshu() {
        return renshu;
    }

    public void setRenshu(int renshu) {
        this.renshu = renshu;
    }

    public int getCo_num() {
        return co_num;
    }

    public void setCo_num(int co_num) {
        this.co_num = co_num;
    }

    public List<PindanBean> getPindan() {
        return pindan;
    }

    public void setPindan(List<PindanBean> pindan) {
        this.pindan = pindan;
    }

    /**
     * A joined member. The list screen pads empty instances up to co_num.
     */
    public static class PindanBean {

        private String nickname;
        private String head_img;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }
    }
}
