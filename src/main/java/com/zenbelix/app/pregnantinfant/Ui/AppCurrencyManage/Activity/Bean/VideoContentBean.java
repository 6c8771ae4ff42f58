/*
 * Bundles int code, collectionCount and getCount with a message and three lists: FindStepBean,
 * FindCollectionBean and FindMainMaterialBean entries. FindStepBean and FindMainMaterialBean each
 * carry an int cu_id with the same name and type as FindCollectionBean's cu_id. That field is the
 * only one the list entries share in this code. Accessors store and return values without
 * creating, copying or validating anything, so unset lists are null.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean;

import java.util.List;

public class VideoContentBean {

    private int code;
    /**
     * collectionCount is a separate int. Nothing here computes it from the findCollection list's
     * size, so the two can hold different numbers.
     */
    private int collectionCount;
    private String message;
    /**
     * Because the field is named getCount, its accessors are getGetCount and setGetCount. Renaming
     * the field to the usual pattern would also rename these methods and require changing every
     * caller.
     */
    private int getCount;
    /**
     * Each of the three lists stays null until its setter is called. Each getter hands back the
     * stored list itself rather than a copy.
     */
    private List<FindStepBean> findStep;
    private List<FindCollectionBean> findCollection;
    private List<FindMainMaterialBean> findMainMaterial;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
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

    public List<FindStepBean> getFindStep() {
        return findStep;
    }

    public void setFindStep(List<FindStepBean> findStep) {
        this.findStep = findStep;
    }

    public List<FindCollectionBean> getFindCollection() {
        return findCollection;
    }

    public void setFindCollection(List<FindCollectionBean> findCollection) {
        this.findCollection = findCollection;
    }

    public List<FindMainMaterialBean> getFindMainMaterial() {
        return findMainMaterial;
    }

    public void setFindMainMaterial(List<FindMainMaterialBean> findMainMaterial) {
        this.findMainMaterial = findMainMaterial;
    }

    /**
     * st_step is a String. If it holds digits and entries are sorted by it as text, "10" comes
     * before "2" because String.compareTo works character by character.
     */
    public static class FindStepBean {

        private String st_step;
        private String st_name;
        private int st_id;
        private int cu_id;

        public int getSt_id() {
            return st_id;
        }

        public void setSt_id(int st_id) {
            this.st_id = st_id;
        }

        public int getCu_id() {
            return cu_id;
        }

        public void setCu_id(int cu_id) {
            this.cu_id = cu_id;
        }

        public String getSt_step() {
            return st_step;
        }

        public void setSt_step(String st_step) {
            this.st_step = st_step;
        }

        public String getSt_name() {
            return st_name;
        }

        public void setSt_name(String st_name) {
            this.st_name = st_name;
        }

    }

    /**
     * Mixes int ids and counters with String fields. vc_id is a String while cu_id and u_id are
     * ints, so vc_id values must be compared with equals, not ==.
     */
    public static class FindCollectionBean {

        private int cu_id;
        private String cu_name;
        private String cu_video;
        private String cu_video_img;
        private String vc_id;
        private String cu_time;
        private String cu_add;
        /**
         * cu_jing and cu_wei are kept as Strings. Any numeric use needs parsing, and
         * Double.parseDouble throws NumberFormatException on text that is not a number.
         */
        private String cu_jing;
        private String cu_wei;
        private int u_id;
        /**
         * fabulousum, commentsum and collectionsum are plain ints set from outside; none is
         * incremented or recomputed by this class.
         */
        private int fabulousum;
        private int commentsum;
        private int collectionsum;
        private String cu_content;
        private int cu_state;
        private String cu_backmusic;
        /**
         * cu_state and cu_onlinestate are separate ints with no range defined here, so any value
         * set is kept as is.
         */
        private int cu_onlinestate;
        private String name;
        private String head_img;
        private String sign;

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

        public int getCollectionsum() {
            return collectionsum;
        }

        public void setCollectionsum(int collectionsum) {
            this.collectionsum = collectionsum;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    public static class FindMainMaterialBean {

        /**
         * mm_id and cu_id default to 0 when never set, which this class does not distinguish from
         * a real value of 0.
         */
        private int mm_id;
        private int cu_id;
        private String mm_name;
        /**
         * mm_num is a String, not a number, so it can hold any text. Numeric use requires parsing
         * by the caller.
         */
        private String mm_num;

        public int getMm_id() {
            return mm_id;
        }

        public void setMm_id(int mm_id) {
            this.mm_id = mm_id;
        }

        public int getCu_id() {
            return cu_id;
        }

        public void setCu_id(int cu_id) {
            this.cu_id = cu_id;
        }

        public String getMm_name() {
            return mm_name;
        }

        public void setMm_name(String mm_name) {
            this.mm_name = mm_name;
        }

        public String getMm_num() {
            return mm_num;
        }

        public void setMm_num(String mm_num) {
            this.mm_num = mm_num;
        }
    }
}
