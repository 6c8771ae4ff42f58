/*
 * Holds one kitchen team's detail as plain state: a code and message, a list of members with an
 * avatar, a name and an int cc_chuling, and a list of team records. Each team record keeps its
 * head image as a plain string but its product and honour pictures as raw JSON text, which a
 * reader has to parse itself. Accessors store and return every value unchanged.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

/**
 * Kitchen team detail shown by KitchenTeamActivity: the members in teamIsName and the team itself
 * in chefTeamData. ct_chanpin_img and ct_rongyu_img are JSON arrays held as text, such as
 * [{"cpzs":"url"}] and [{"ryzs":"url"}].
 */
public class KitchenTeamBean {

    private int code;
    private String message;
    private List<TeamIsNameBean> teamIsName;
    /**
     * This is a list even though it describes one team, so readers must pick an element and handle
     * a null or empty list first.
     */
    private List<ChefTeamDataBean> chefTeamData;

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

    public List<TeamIsNameBean> getTeamIsName() {
        return teamIsName;
    }

    public void setTeamIsName(List<TeamIsNameBean> teamIsName) {
        this.teamIsName = teamIsName;
    }

    public List<ChefTeamDataBean> getChefTeamData() {
        return chefTeamData;
    }

    public void setChefTeamData(List<ChefTeamDataBean> chefTeamData) {
        this.chefTeamData = chefTeamData;
    }

    public static class TeamIsNameBean {

        private String head_img;
        private String name;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int cc_chuling;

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

        public int getCc_chuling() {
            return cc_chuling;
        }

        public void setCc_chuling(int cc_chuling) {
            this.cc_chuling = cc_chuling;
        }
    }

    public static class ChefTeamDataBean {

        private String ct_head_img;
        /**
         * Only the raw text is stored here; turning it into urls happens outside this class, and a
         * null or malformed value has to be handled there.
         */
        private String ct_chanpin_img;
        private String ct_rongyu_img;

        public String getCt_head_img() {
            return ct_head_img;
        }

        public void setCt_head_img(String ct_head_img) {
            this.ct_head_img = ct_head_img;
        }

        public String getCt_chanpin_img() {
            return ct_chanpin_img;
        }

        public void setCt_chanpin_img(String ct_chanpin_img) {
            this.ct_chanpin_img = ct_chanpin_img;
        }

        public String getCt_rongyu_img() {
            return ct_rongyu_img;
        }

        public void setCt_rongyu_img(String ct_rongyu_img) {
            this.ct_rongyu_img = ct_rongyu_img;
        }
    }
}
