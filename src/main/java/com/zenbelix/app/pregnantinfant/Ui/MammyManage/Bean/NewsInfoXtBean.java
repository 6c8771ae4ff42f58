/*
 * Holds the system-message list as plain state: a code and message, plus a list of messages, each
 * with a title, image, body and time, all strings stored and returned unchanged by their
 * accessors.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

/**
 * Response of user/xiaoxizhongxin: the system messages in xiaoxi.
 */
public class NewsInfoXtBean {

    private int code;
    private String message;
    /**
     * Null until setXiaoxi is called; iterate only after a null check.
     */
    private List<XiaoxiBean> xiaoxi;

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

    public List<XiaoxiBean> getXiaoxi() {
        return xiaoxi;
    }

    public void setXiaoxi(List<XiaoxiBean> xiaoxi) {
        this.xiaoxi = xiaoxi;
    }

    public static class XiaoxiBean {

        private String sm_title;
        private String sm_img;
        private String sm_content;
        /**
         * The time stays as the text it was given; no parsing or formatting happens here.
         */
        private String sm_time;

        public String getSm_title() {
            return sm_title;
        }

        public void setSm_title(String sm_title) {
            this.sm_title = sm_title;
        }

        public String getSm_img() {
            return sm_img;
        }

        public void setSm_img(String sm_img) {
            this.sm_img = sm_img;
        }

        public String getSm_content() {
            return sm_content;
        }

        public void setSm_content(String sm_content) {
            this.sm_content = sm_content;
        }

        public String getSm_time() {
            return sm_time;
        }

        public void setSm_time(String sm_time) {
            this.sm_time = sm_time;
        }
    }
}
