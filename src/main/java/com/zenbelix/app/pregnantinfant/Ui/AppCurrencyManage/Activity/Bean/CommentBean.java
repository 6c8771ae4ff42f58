/*
 * Holds one page of comments decoded from the server's JSON, each field under its key's own name.
 * code and message carry the server's status. Each PinglunBean carries the commenter's name and
 * head image together with the comment's time and text.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean;

import java.util.List;

/**
 * Response of comment_list for one item: the comments in pinglun, one rating filter at a time.
 */
public class CommentBean {

    private int code;
    private String message;
    /**
     * Null, not empty, when the response has no pinglun key; getPinglun() returns it as it is,
     * null included.
     */
    private List<PinglunBean> pinglun;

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

    public List<PinglunBean> getPinglun() {
        return pinglun;
    }

    public void setPinglun(List<PinglunBean> pinglun) {
        this.pinglun = pinglun;
    }

    public static class PinglunBean {

        private String head_img;
        private String nickname;
        /**
         * Kept as the text the server sends; no date parsing happens here.
         */
        private String gc_time;
        private String gc_content;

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

        public String getGc_time() {
            return gc_time;
        }

        public void setGc_time(String gc_time) {
            this.gc_time = gc_time;
        }

        public String getGc_content() {
            return gc_content;
        }

        public void setGc_content(String gc_content) {
            this.gc_content = gc_content;
        }
    }
}
