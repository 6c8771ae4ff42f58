/*
 * Carries a music list response as code, message and musicList, whose entries pair an id and a
 * name with mu_content, through plain getters and setters.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

/**
 * Music list for a video; mu_content is the music URL.
 */
public class MusicBean {

    private int code;
    private String message;
    private List<MusicListBean> musicList;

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
     * Returns the held list, or null if it was never set, so an empty list and a missing one are
     * different values here.
     */
    public List<MusicListBean> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<MusicListBean> musicList) {
        this.musicList = musicList;
    }

    public static class MusicListBean {

        private int mu_id;
        private String mu_name;
        private String mu_content;

        public int getMu_id() {
            return mu_id;
        }

        public void setMu_id(int mu_id) {
            this.mu_id = mu_id;
        }

        public String getMu_name() {
            return mu_name;
        }

        public void setMu_name(String mu_name) {
            this.mu_name = mu_name;
        }

        /**
         * Returned exactly as stored, with no check that it is a well-formed URL, so a player fed
         * this value must handle a null or bad string.
         */
        public String getMu_content() {
            return mu_content;
        }

        public void setMu_content(String mu_content) {
            this.mu_content = mu_content;
        }
    }
}
