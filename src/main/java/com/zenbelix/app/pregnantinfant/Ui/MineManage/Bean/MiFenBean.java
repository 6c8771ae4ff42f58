/*
 * Holds a followed-users or fans list as plain state: a code and message, plus rows with a user
 * id, avatar, nickname and two int counts, fensi and guanzhu. Both lists share the one row type,
 * so nothing in a row says which list it came from.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

/**
 * Response of user/findmiyou: the followed users (path 0) or the fans (path 1) under findmiyou.
 */
public class MiFenBean {

    private int code;
    private String message;
    /**
     * Null until setFindmiyou is called; check before iterating.
     */
    private List<FindmiyouBean> findmiyou;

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

    public List<FindmiyouBean> getFindmiyou() {
        return findmiyou;
    }

    public void setFindmiyou(List<FindmiyouBean> findmiyou) {
        this.findmiyou = findmiyou;
    }

    public static class FindmiyouBean {

        /**
         * Reads 0 when never set, as do fensi and guanzhu below.
         */
        private int u_id;
        private String head_img;
        private String nickname;
        private int fensi;
        private int guanzhu;

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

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

        public int getFensi() {
            return fensi;
        }

        public void setFensi(int fensi) {
            this.fensi = fensi;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(int guanzhu) {
            this.guanzhu = guanzhu;
        }
    }
}
