/*
 * Decoded from JSON under each key's own name. code and message give the status. Each entry of
 * videoClassIfication pairs a numeric id, vc_id, with its name, vc_son_name.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

/**
 * Video categories offered when publishing a video.
 */
public class ClassifyBean {

    private int code;
    private String message;
    /**
     * Null rather than empty when the response has no videoClassIfication key.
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

        /**
         * An int, so an entry without vc_id reads as 0.
         */
        private int vc_id;
        private String vc_son_name;

        public int getVc_id() {
            return vc_id;
        }

        public void setVc_id(int vc_id) {
            this.vc_id = vc_id;
        }

        public String getVc_son_name() {
            return vc_son_name;
        }

        public void setVc_son_name(String vc_son_name) {
            this.vc_son_name = vc_son_name;
        }
    }
}
