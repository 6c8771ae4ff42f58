/*
 * Carries a status code, a message and a list of FindBeautifulBean rows through plain getters and
 * setters with no logic between them. Each row has the same fields as
 * CookeryListBean.FindAllCuisineBean except vc_name and vc_son_name, and adds collectionsum and
 * cu_backmusic. The two row types therefore overlap but are separate classes, and a row of one
 * cannot be passed where the other is expected. The list is kept and returned by reference, and
 * unset fields stay at 0 or null.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class DishListBean  {

    private int code;
    private String message;
    /**
     * This list is null until setFindBeautiful is called, so callers iterating it need a null
     * check.
     */
    private List<FindBeautifulBean> findBeautiful;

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

    /**
     * Returns the held list itself, so adding or removing entries through it changes this object's
     * contents.
     */
    public List<FindBeautifulBean> getFindBeautiful() {
        return findBeautiful;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setFindBeautiful(List<FindBeautifulBean> findBeautiful) {
        this.findBeautiful = findBeautiful;
    }

    public static class FindBeautifulBean {

        private int cu_id;
        private String cu_name;
        private String cu_video;
        private String cu_video_img;
        /**
         * vc_id is a String among otherwise int ids, so matching it against a number requires
         * conversion.
         */
        private String vc_id;
        private String cu_time;
        private String cu_add;
        private String cu_jing;
        private String cu_wei;
        private int u_id;
        private int fabulousum;
        private int browsesum;
        /**
         * average is an int here, unlike the String average in ChefsHotContBean's chef rows.
         */
        private int average;
        private String nickname;
        private String head_img;
        /**
         * This int counter does not exist in CookeryListBean's row type, and it defaults to 0 when
         * not set.
         */
        private int collectionsum;
        /**
         * The state fields are raw ints and this class defines no allowed values, so any value
         * that is set gets stored.
         */
        private int cu_state;
        private int cu_onlinestate;
        /**
         * Held as a String with no format check, and null when not set.
         */
        private String cu_backmusic;
        private String cu_content;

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

        public int getCollectionsum() {
            return collectionsum;
        }

        public void setCollectionsum(int collectionsum) {
            this.collectionsum = collectionsum;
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

        public void setCu_onlinestate(int cu_onlinestate) {
            this.cu_onlinestate = cu_onlinestate;
        }

        public String getCu_backmusic() {
            return cu_backmusic;
        }

        public void setCu_backmusic(String cu_backmusic) {
            this.cu_backmusic = cu_backmusic;
        }

        public String getCu_content() {
            return cu_content;
        }

        /**
         * Stores the text unchanged, with no length or content limit applied.
         */
        public void setCu_content(String cu_content) {
            this.cu_content = cu_content;
        }
    }
}
