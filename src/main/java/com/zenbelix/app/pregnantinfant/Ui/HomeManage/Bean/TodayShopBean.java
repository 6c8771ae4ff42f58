/*
 * Holds one category's shop list: code, message and fiveshops, each shop giving id, name, picture,
 * score, ad_zhuying text, jinpai value and a nested list of photo entries, all through plain
 * getters and setters.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

/**
 * Response of home_recommend_mrhd: the shops of one category (st_dalei).
 */
public class TodayShopBean {

    private int code;
    private String message;
    private List<FiveshopsBean> fiveshops;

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
     * Returns the stored list, or null when never set; nothing here limits the list's length.
     */
    public List<FiveshopsBean> getFiveshops() {
        return fiveshops;
    }

    public void setFiveshops(List<FiveshopsBean> fiveshops) {
        this.fiveshops = fiveshops;
    }

    /**
     * score is the shop rating shown in stars; jinpai is 0 for a shop without the gold badge.
     */
    public static class FiveshopsBean {

        private int sh_id;
        private String sh_name;
        private String sh_img;
        /**
         * Kept as a float with no range check here, so any clamping to the star count happens
         * where it is shown.
         */
        private float score;
        private String ad_zhuying;
        private int jinpai;
        /**
         * Each shop carries its own photo list; an unset list is null and an empty list holds no
         * pictures, so code showing a fixed number of thumbnails must check the size first.
         */
        private List<PhotoBean> photo;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public String getSh_name() {
            return sh_name;
        }

        public void setSh_name(String sh_name) {
            this.sh_name = sh_name;
        }

        public String getSh_img() {
            return sh_img;
        }

        public void setSh_img(String sh_img) {
            this.sh_img = sh_img;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getAd_zhuying() {
            return ad_zhuying;
        }

        public void setAd_zhuying(String ad_zhuying) {
            this.ad_zhuying = ad_zhuying;
        }

        public int getJinpai() {
            return jinpai;
        }

        public void setJinpai(int jinpai) {
            this.jinpai = jinpai;
        }

        public List<PhotoBean> getPhoto() {
            return photo;
        }

        public void setPhoto(List<PhotoBean> photo) {
            this.photo = photo;
        }

        /**
         * A goods picture of the shop.
         */
        public static class PhotoBean {

            /**
             * One image string per entry; nothing here checks that it is non-null.
             */
            private String g_img;

            public String getG_img() {
                return g_img;
            }

            public void setG_img(String g_img) {
                this.g_img = g_img;
            }
        }
    }
}
