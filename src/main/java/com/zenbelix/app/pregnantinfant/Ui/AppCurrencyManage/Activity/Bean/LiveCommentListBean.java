/*
 * Carries a live room's comments decoded from JSON, each field named after its key. code and
 * message report the call's status. Each ShipinBean is one comment: the writer's nickname and the
 * text.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean;

import java.util.List;

/**
 * Response of the live room's comment list: who wrote each comment and what it says, in shipin.
 */
public class LiveCommentListBean {

    private int code;
    private String message;
    /**
     * Null when the response has no shipin key; the getter returns it as is and never makes an
     * empty list.
     */
    private List<ShipinBean> shipin;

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

    public List<ShipinBean> getShipin() {
        return shipin;
    }

    public void setShipin(List<ShipinBean> shipin) {
        this.shipin = shipin;
    }

    public static class ShipinBean {

        private String nickname;
        private String cc_content;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCc_content() {
            return cc_content;
        }

        public void setCc_content(String cc_content) {
            this.cc_content = cc_content;
        }
    }
}
