/*
 * Holds the user's own post list as plain state: a code and message, plus list1 rows with a post
 * id, one image string and the content text.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

/**
 * Response of user/finddongtai: the user's own posts under list1.
 */
public class ReleaseBean {

    private int code;
    private String message;
    /**
     * Null until setList1 is called; check before iterating.
     */
    private List<List1Bean> list1;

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

    public List<List1Bean> getList1() {
        return list1;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }

    public static class List1Bean {

        private int c_id;
        /**
         * One string per post; nothing here splits it into several images.
         */
        private String c_img;
        private String c_content;

        public int getC_id() {
            return c_id;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public String getC_img() {
            return c_img;
        }

        public void setC_img(String c_img) {
            this.c_img = c_img;
        }

        public String getC_content() {
            return c_content;
        }

        public void setC_content(String c_content) {
            this.c_content = c_content;
        }
    }
}
