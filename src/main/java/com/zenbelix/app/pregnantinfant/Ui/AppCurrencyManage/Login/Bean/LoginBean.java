/*
 * Decoded from the server's JSON under each key's own name. code and message are read in every
 * case. user stays null whenever the response carries no user object, so a reader checks code or
 * user before using it.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login.Bean;

/**
 * Response of login_upload: code 200 with the signed-in user, any other code without one.
 */
public class LoginBean {

    private int code;
    private String message;
    private UserBean user;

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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        /**
         * u_id and l_type are ints, so an absent key reads as 0, not null.
         */
        private int u_id;
        private int l_type;
        private String nickname;
        private String head_img;
        /**
         * phone, like nickname and head_img, stays null when the JSON has no such key.
         */
        private String phone;

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public int getL_type() {
            return l_type;
        }

        public void setL_type(int l_type) {
            this.l_type = l_type;
        }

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
