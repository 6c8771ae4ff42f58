/*
 * Holds the editable profile as plain state: a code and message, plus one finduserinformation
 * object with an avatar, nickname, sex, signature and age, each stored and returned unchanged by
 * its accessors.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

/**
 * Response of user/finduserinformation: the editable profile under finduserinformation.
 */
public class PersonalInfoBean {

    private int code;
    private String message;
    /**
     * Null until setFinduserinformation is called, so check it before filling any edit field.
     */
    private FinduserinformationBean finduserinformation;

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

    public FinduserinformationBean getFinduserinformation() {
        return finduserinformation;
    }

    public void setFinduserinformation(FinduserinformationBean finduserinformation) {
        this.finduserinformation = finduserinformation;
    }

    public static class FinduserinformationBean {

        private String head_img;
        private String nickname;
        /**
         * Free text; nothing here limits it to a fixed set of values.
         */
        private String sex;
        private String sign;
        /**
         * A primitive int, so an age that was never set reads 0; no range check is made.
         */
        private int age;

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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
