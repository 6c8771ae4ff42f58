/*
 * Plain data holder for a response made of a status code, a message and a list of nested entries,
 * each holding three strings. Every getter and setter reads or writes its field directly, with no
 * checks or copies, so a list passed to setXiaolei is the same list that getXiaolei later returns.
 */
package com.zenbelix.app.pregnantinfant.Ui.ClassifyManage.Bean;

import java.util.List;

public class ClassifyListBean {

    private int code;
    private String message;
    private List<XiaoleiBean> xiaolei;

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

    public List<XiaoleiBean> getXiaolei() {
        return xiaolei;
    }

    public void setXiaolei(List<XiaoleiBean> xiaolei) {
        this.xiaolei = xiaolei;
    }

    /**
     * Nested entry type for the list. Its three string fields are independent, and any of them
     * stays null until its setter is called.
     */
    public static class XiaoleiBean {

        private String gt_img;
        private String gt_dalei;
        private String gt_xiaolei;

        public String getGt_img() {
            return gt_img;
        }

        public void setGt_img(String gt_img) {
            this.gt_img = gt_img;
        }

        public String getGt_dalei() {
            return gt_dalei;
        }

        public void setGt_dalei(String gt_dalei) {
            this.gt_dalei = gt_dalei;
        }

        public String getGt_xiaolei() {
            return gt_xiaolei;
        }

        public void setGt_xiaolei(String gt_xiaolei) {
            this.gt_xiaolei = gt_xiaolei;
        }
    }
}
