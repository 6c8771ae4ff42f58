/*
 * Holds the main business category list as plain state: a code and message, plus zhuying rows that
 * each carry one string, st_xiaolei.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

/**
 * Main business categories (主营类目) listed by AgreementTwoActivityMl; each row shows and returns
 * its st_xiaolei.
 */
public class ZyTypeMlBean {

    private int code;
    private String message;
    /**
     * Null until setZhuying is called; check before iterating.
     */
    private List<ZhuyingBean> zhuying;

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

    public List<ZhuyingBean> getZhuying() {
        return zhuying;
    }

    public void setZhuying(List<ZhuyingBean> zhuying) {
        this.zhuying = zhuying;
    }

    public static class ZhuyingBean {

        private String st_xiaolei;

        public String getSt_xiaolei() {
            return st_xiaolei;
        }

        public void setSt_xiaolei(String st_xiaolei) {
            this.st_xiaolei = st_xiaolei;
        }
    }
}
