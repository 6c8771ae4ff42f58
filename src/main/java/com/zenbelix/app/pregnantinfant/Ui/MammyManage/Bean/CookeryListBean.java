/*
 * Wraps a status code and message around one list of FindAllCuisineBean rows. Each row is a flat
 * record of int ids, counters and states, plus string text, media and name fields. The outer
 * object and its rows are plain holders: setters store values and references as given, and getters
 * return them unchanged, so the list a caller reads is the same instance that was set. Fields that
 * are never set keep their defaults, 0 for ints and null for strings and the list.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class CookeryListBean  {

    private int code;
    private String message;
    /**
     * This list is null until setFindAllCuisine runs, so an empty list and a missing list are
     * different states for callers.
     */
    private List<FindAllCuisineBean> findAllCuisine;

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

    public List<FindAllCuisineBean> getFindAllCuisine() {
        return findAllCuisine;
    }

    public void setFindAllCuisine(List<FindAllCuisineBean> findAllCuisine) {
        this.findAllCuisine = findAllCuisine;
    }

    /**
     * Despite sharing a simple name with ChefsHotContBean.FindAllCuisineBean, this class is
     * distinct. It adds counters, names, content and two int state fields, so imports must pick
     * the right one.
     */
    public static class FindAllCuisineBean {

        private int cu_id;
        private String cu_name;
        private String cu_video;
        private String cu_video_img;
        /**
         * vc_id is a String while cu_id and u_id are ints, so mixing it with the numeric ids needs
         * explicit conversion.
         */
        private String vc_id;
        private String cu_time;
        private String cu_add;
        /**
         * cu_jing and cu_wei are held as Strings with no parsing or range check. Any numeric use
         * must parse them and cope with null.
         */
        private String cu_jing;
        private String cu_wei;
        private int u_id;
        private int fabulousum;
        private int browsesum;
        /**
         * average is an int here but a String in ChefsHotContBean.ChefDataDitilsBean.
         */
        private int average;
        private String nickname;
        private String head_img;
        private String cu_content;
        private String vc_name;
        private String vc_son_name;
        /**
         * cu_state and cu_onlinestate are bare ints with no constants or checks in this class. An
         * unset row reads 0 for both, which callers cannot tell apart from an explicit 0.
         */
        private int cu_state;
        private int cu_onlinestate;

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

        public String getCu_video_img() {
            return cu_video_img;
        }

        public void setCu_video_img(String cu_video_img) {
            this.cu_video_img = cu_video_img;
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

        public int getBrowsesum() {
            return browsesum;
        }

        public void setBrowsesum(int browsesum) {
            this.browsesum = browsesum;
        }

        public int getAverage() {
            return average;
        }

        /**
         * Stores the value as given, with no bounds enforced.
         */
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

        public String getCu_content() {
            return cu_content;
        }

        public void setCu_content(String cu_content) {
            this.cu_content = cu_content;
        }

        public String getVc_name() {
            return vc_name;
        }

        public void setVc_name(String vc_name) {
            this.vc_name = vc_name;
        }

        public String getVc_son_name() {
            return vc_son_name;
        }

        public void setVc_son_name(String vc_son_name) {
            this.vc_son_name = vc_son_name;
        }

        public int getCu_state() {
            return cu_state;
        }

        public void setCu_state(int cu_state) {
            this.cu_state = cu_state;
        }

        public int getCu_onlinestate() {
            return cu_onlinestate;
        }

        /**
         * Any int is accepted and stored, because no allowed set of states is defined here.
         */
        public void setCu_onlinestate(int cu_onlinestate) {
            this.cu_onlinestate = cu_onlinestate;
        }
    }
}
