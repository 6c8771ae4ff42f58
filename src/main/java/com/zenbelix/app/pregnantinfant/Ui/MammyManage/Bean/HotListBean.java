/*
 * Holds a recipe-ranking response as plain state: a code and message beside a list of entries,
 * each carrying three text fields, all read and written only through getters and setters with no
 * checks or conversions.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

/**
 * Response of the hot recipes ranking: one row per entry of videoClassIfication.
 */
public class HotListBean {

    private int code;
    private String message;
    /**
     * Nothing here creates the list, so it stays null until setVideoClassIfication is called;
     * readers must check for null before iterating.
     */
    private List<VideoClassIficationBean> videoClassIfication;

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

    public List<VideoClassIficationBean> getVideoClassIfication() {
        return videoClassIfication;
    }

    public void setVideoClassIfication(List<VideoClassIficationBean> videoClassIfication) {
        this.videoClassIfication = videoClassIfication;
    }

    public static class VideoClassIficationBean {

        private String vc_name;
        private String vc_son_name;
        /**
         * Kept as text, so sorting entries by this value or doing arithmetic on it needs a parse
         * first.
         */
        private String vc_number;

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

        public String getVc_number() {
            return vc_number;
        }

        public void setVc_number(String vc_number) {
            this.vc_number = vc_number;
        }
    }
}
