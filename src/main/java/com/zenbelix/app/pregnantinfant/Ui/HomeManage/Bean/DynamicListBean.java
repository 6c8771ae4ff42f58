/*
 * Holds one decoded feed response: a status code, a message and a list of post entries, each entry
 * a flat set of fields with getters and setters and no logic. Nothing here validates or derives a
 * value, so every check on code, on a null list or on the image string is left to the code that
 * reads the bean.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

/**
 * Response of the dynamic feeds (home_dynaic_dt and home_dynaic_gz): one entry per post, with
 * the author, the comma-separated image list and the viewer's follow and like states.
 */
public class DynamicListBean {

    /**
     * Left unset, code stays 0 and message and data stay null, so a caller must test data for null
     * before iterating it.
     */
    private int code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        // Returns the stored list itself, not a copy, so a change made through it, such as
        // flipping one entry's like state, shows up in this bean.
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * gz_state and dz_state are 0 when the viewer has not followed the author or liked the post.
     */
    public static class DataBean {

        private int c_id;
        private int u_id;
        private String nickname;
        private String head_img;
        private String c_time;
        private String c_content;
        /**
         * Splitting on commas with String.split gives the image URLs: "a.jpg,b.jpg" yields two
         * entries, while an empty string yields one empty entry and a null value throws, so both
         * cases need a check first.
         */
        private String c_img;
        private int gz_state;
        private int dz_state;
        /**
         * dz_num and pl_num are plain counts with no link to dz_state, so changing the like state
         * through its setter leaves dz_num as it was; a caller that toggles a like must adjust
         * both.
         */
        private int dz_num;
        private int pl_num;

        public int getC_id() {
            return c_id;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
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

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public String getC_content() {
            return c_content;
        }

        public void setC_content(String c_content) {
            this.c_content = c_content;
        }

        public String getC_img() {
            return c_img;
        }

        public void setC_img(String c_img) {
            this.c_img = c_img;
        }

        public int getGz_state() {
            return gz_state;
        }

        public void setGz_state(int gz_state) {
            this.gz_state = gz_state;
        }

        public int getDz_state() {
            return dz_state;
        }

        public void setDz_state(int dz_state) {
            this.dz_state = dz_state;
        }

        public int getDz_num() {
            return dz_num;
        }

        public void setDz_num(int dz_num) {
            this.dz_num = dz_num;
        }

        public int getPl_num() {
            return pl_num;
        }

        public void setPl_num(int pl_num) {
            this.pl_num = pl_num;
        }
    }
}
