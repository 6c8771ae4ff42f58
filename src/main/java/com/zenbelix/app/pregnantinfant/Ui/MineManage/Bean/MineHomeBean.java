/*
 * Holds the "me" profile summary as plain state: a code and message, plus one information object
 * with an avatar, nickname, sex, int counts for collections, posts, fans and friends, a
 * certification flag and a balance. Every field except xiubi has a setter; xiubi is read through
 * getXiubi only.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

/**
 * Response of user/userinformation: the "me" tab's profile summary and counts under information.
 */
public class MineHomeBean {

    private int code;
    private String message;
    /**
     * Null until setInformation is called, so check it before reading any profile field.
     */
    private InformationBean information;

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

    public InformationBean getInformation() {
        return information;
    }

    public void setInformation(InformationBean information) {
        this.information = information;
    }

    public static class InformationBean {

        private String head_img;
        private String nickname;
        /**
         * "男" or "女".
         */
        private String sex;
        /**
         * These counts are primitives, so a missing value reads as 0, the same as a real zero.
         */
        private int shoucang;
        private int dongtai;
        private int fensi;
        private int miyou;
        /**
         * 0 while the user has no real-name certification.
         */
        private int shiming;
        /**
         * The user's 秀币 balance.
         */
        private int xiubi;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getShoucang() {
            return shoucang;
        }

        public void setShoucang(int shoucang) {
            this.shoucang = shoucang;
        }

        public int getDongtai() {
            return dongtai;
        }

        public void setDongtai(int dongtai) {
            this.dongtai = dongtai;
        }

        public int getFensi() {
            return fensi;
        }

        public void setFensi(int fensi) {
            this.fensi = fensi;
        }

        public int getMiyou() {
            return miyou;
        }

        public void setMiyou(int miyou) {
            this.miyou = miyou;
        }

        public int getShiming() {
            return shiming;
        }

        public void setShiming(int shiming) {
            this.shiming = shiming;
        }

        /**
         * No matching setter exists, so callers of this class can read the balance but cannot
         * change it.
         */
        public int getXiubi() {
            return xiubi;
        }
    }
}
