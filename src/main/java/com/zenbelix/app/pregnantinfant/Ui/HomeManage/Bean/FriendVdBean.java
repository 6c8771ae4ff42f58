/*
 * Holds a reply made of a code, a message and one list of entries. Each entry is a flat record of
 * ids, text fields, int counters, and an author nickname and head image. There is no behaviour
 * beyond getters and setters: the list and every String are null until set, and every int is 0.
 * Unlike the shop beans, it has no single nested record, only the list.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

public class FriendVdBean {

    private int code;
    private String message;
    /**
     * Kept and returned by reference, not copied; it is null rather than empty when never set, so
     * iterate only after a null check.
     */
    private List<FindCuisineBean> findCuisine;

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

    public List<FindCuisineBean> getFindCuisine() {
        return findCuisine;
    }

    public void setFindCuisine(List<FindCuisineBean> findCuisine) {
        this.findCuisine = findCuisine;
    }

    public static class FindCuisineBean {

        private int cu_id;
        private String cu_name;
        private String cu_video;
        /**
         * vc_id is a String while cu_id and u_id are ints, so matching it against a numeric id
         * needs a conversion.
         */
        private String vc_id;
        /**
         * cu_time is raw text; sorting it as a String only gives time order when every value uses
         * one fixed-width format.
         */
        private String cu_time;
        private String cu_add;
        /**
         * cu_jing and cu_wei are Strings, so any numeric use needs parsing that copes with null or
         * empty values.
         */
        private String cu_jing;
        private String cu_wei;
        private int u_id;
        /**
         * The counters from here on start at 0 and are capped by int range at 2147483647.
         */
        private int fabulousum;
        private int commentsum;
        private int rewardsum;
        private int browsesum;
        /**
         * An int has no fractional part, so any average held here is a whole number.
         */
        private int average;
        private String nickname;
        private String head_img;

        public int getCu_id() {
            return cu_id;
        }

        public void setCu_id(int cu_id) {
            this.cu_id = cu_id;
        }

        public String getCu_name() {
            return cu_name;
        }

        public void setCu_name(String cu_name) {
            this.cu_name = cu_name;
        }

        public String getCu_video() {
            return cu_video;
        }

        public void setCu_video(String cu_video) {
            this.cu_video = cu_video;
        }

        public String getVc_id() {
            return vc_id;
        }

        public void setVc_id(String vc_id) {
            this.vc_id = vc_id;
        }

        public String getCu_time() {
            return cu_time;
        }

        public void setCu_time(String cu_time) {
            this.cu_time = cu_time;
        }

        public String getCu_add() {
            return cu_add;
        }

        public void setCu_add(String cu_add) {
            this.cu_add = cu_add;
        }

        public String getCu_jing() {
            return cu_jing;
        }

        public void setCu_jing(String cu_jing) {
            this.cu_jing = cu_jing;
        }

        public String getCu_wei() {
            return cu_wei;
        }

        public void setCu_wei(String cu_wei) {
            this.cu_wei = cu_wei;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public int getFabulousum() {
            return fabulousum;
        }

        public void setFabulousum(int fabulousum) {
            this.fabulousum = fabulousum;
        }

        public int getCommentsum() {
            return commentsum;
        }

        public void setCommentsum(int commentsum) {
            this.commentsum = commentsum;
        }

        public int getRewardsum() {
            return rewardsum;
        }

        public void setRewardsum(int rewardsum) {
            this.rewardsum = rewardsum;
        }

        public int getBrowsesum() {
            return browsesum;
        }

        public void setBrowsesum(int browsesum) {
            this.browsesum = browsesum;
        }

        public int getAverage() {
            return average;
        }

        public void setAverage(int average) {
            this.average = average;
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
    }
}
