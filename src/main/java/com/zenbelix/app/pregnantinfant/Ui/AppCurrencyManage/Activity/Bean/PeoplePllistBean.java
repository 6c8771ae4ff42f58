/*
 * Decoded from JSON field by field under the keys' own names. Each FindCommentDataBean pairs a
 * commenter's head image and name with the comment's text. getCount is an int, so a missing key
 * reads as 0 rather than null. Nothing in this class compares that total with the size of
 * findCommentData.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean;

import java.util.List;

/**
 * Response of a video's comment list: the comments in findCommentData and their total in
 * getCount (so its accessors are getGetCount and setGetCount, as in VideoContentBean).
 */
public class PeoplePllistBean {

    private int code;
    private String message;
    /**
     * The server's own total, which may count more comments than this one response carries.
     */
    private int getCount;
    /**
     * Null, not empty, when the key is absent.
     */
    private List<FindCommentDataBean> findCommentData;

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

    public int getGetCount() {
        return getCount;
    }

    public void setGetCount(int getCount) {
        this.getCount = getCount;
    }

    public List<FindCommentDataBean> getFindCommentData() {
        return findCommentData;
    }

    public void setFindCommentData(List<FindCommentDataBean> findCommentData) {
        this.findCommentData = findCommentData;
    }

    public static class FindCommentDataBean {

        private String head_img;
        private String name;
        /**
         * The comment text, kept exactly as the server sends it.
         */
        private String co_content;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCo_content() {
            return co_content;
        }

        public void setCo_content(String co_content) {
            this.co_content = co_content;
        }
    }
}
