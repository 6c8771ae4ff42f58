/*
 * Holds a code, a message, fabulousCount and getCount, plus a list of FirstCuiSineBean entries.
 * Each entry has fields much like VideoContentBean.FindCollectionBean, but with rewardsum,
 * browsesum, average and nickname instead of collectionsum, name and sign. The two are unrelated
 * types, so moving data between them means copying field by field. Accessors store and return
 * values with no checks.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean;

import java.util.List;

public class VideoInfoBean {

    private int code;
    private String message;
    private int fabulousCount;
    /**
     * Because the field is named getCount, its accessors are getGetCount and setGetCount rather
     * than getCount.
     */
    private int getCount;
    /**
     * The field name is capitalised, so code reading fields by name sees FirstCuiSine, while the
     * accessors are getFirstCuiSine and setFirstCuiSine. The list is null until set, and the
     * getter returns the stored reference.
     */
    private List<FirstCuiSineBean> FirstCuiSine;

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

    public int getFabulousCount() {
        return fabulousCount;
    }

    public void setFabulousCount(int fabulousCount) {
        this.fabulousCount = fabulousCount;
    }

    public int getGetCount() {
        return getCount;
    }

    public void setGetCount(int getCount) {
        this.getCount = getCount;
    }

    public List<FirstCuiSineBean> getFirstCuiSine() {
        return FirstCuiSine;
    }

    public void setFirstCuiSine(List<FirstCuiSineBean> FirstCuiSine) {
        this.FirstCuiSine = FirstCuiSine;
    }

    /**
     * The class is static, so entries can be built independently of a VideoInfoBean, and they
     * share no state with it.
     */
    public static class FirstCuiSineBean {

        private String cu_video;
        private int u_id;
        /**
         * vc_id is a String while cu_id and u_id are ints, so vc_id needs equals for comparison.
         */
        private String vc_id;
        private String cu_time;
        private int commentsum;
        private int rewardsum;
        private int fabulousum;
        private String cu_wei;
        private String cu_jing;
        private String cu_add;
        private String cu_name;
        private int cu_id;
        private String cu_video_img;
        /**
         * average is an int, so a fractional value must be rounded or truncated before setAverage.
         * For example, a cast gives (int) 4.7 == 4, while Math.round(4.7) gives 5.
         */
        private int average;
        private String nickname;
        private String head_img;
        private String cu_content;
        private int cu_state;
        private String cu_backmusic;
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

        /**
         * browsesum is declared after its accessors, which Java allows since field order in a
         * class body does not affect method access. Like the other int fields, it is 0 until
         * setBrowsesum runs.
         */
        private int browsesum;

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

        public String getCu_content() {
            return cu_content;
        }

        public void setCu_content(String cu_content) {
            this.cu_content = cu_content;
        }

        public int getCu_state() {
            return cu_state;
        }

        public void setCu_state(int cu_state) {
            this.cu_state = cu_state;
        }

        public String getCu_backmusic() {
            return cu_backmusic;
        }

        public void setCu_backmusic(String cu_backmusic) {
            this.cu_backmusic = cu_backmusic;
        }

        public int getCu_onlinestate() {
            return cu_onlinestate;
        }

        public void setCu_onlinestate(int cu_onlinestate) {
            this.cu_onlinestate = cu_onlinestate;
        }
    }
}
