/*
 * Carries one detailed auction record, one shop record and a list of short auction records,
 * together with a code, a state and a message. The three nested types are plain data holders with
 * getters and setters and no logic, and the outer fields are null or 0 until set. PaimaiXQBean and
 * ShopXQBean each carry an sh_id, but nothing here ties the two values together. DianpupaimaiBean
 * repeats four of PaimaiXQBean's fields (id, title, image, au_qipai_price) in a shorter form.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage.Bean;

import java.util.List;

public class SaleShopContBean {

    private PaimaiXQBean paimai_XQ;
    private int code;
    private ShopXQBean shop_XQ;
    /**
     * A separate int from code; both default to 0, so a missing value cannot be told apart from a
     * value of 0.
     */
    private int state;
    private String message;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<DianpupaimaiBean> dianpupaimai;

    public PaimaiXQBean getPaimai_XQ() {
        return paimai_XQ;
    }

    public void setPaimai_XQ(PaimaiXQBean paimai_XQ) {
        this.paimai_XQ = paimai_XQ;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ShopXQBean getShop_XQ() {
        return shop_XQ;
    }

    public void setShop_XQ(ShopXQBean shop_XQ) {
        this.shop_XQ = shop_XQ;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DianpupaimaiBean> getDianpupaimai() {
        return dianpupaimai;
    }

    public void setDianpupaimai(List<DianpupaimaiBean> dianpupaimai) {
        this.dianpupaimai = dianpupaimai;
    }

    /**
     * Full record for a single auction item; amounts are doubles and the time is an unparsed
     * string.
     */
    public static class PaimaiXQBean {

        private int au_id;
        private int sh_id;
        private String au_title;
        private String au_xiangqing;
        /**
         * Money values are binary doubles, so sums can carry rounding error, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; round or use BigDecimal before showing totals.
         */
        private double au_qipai_price;
        private String au_img;
        private double au_add_price;
        private double au_baozheng_price;
        /**
         * Kept as a plain string with no format enforced here; callers that count down or compare
         * must parse it themselves.
         */
        private String time;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public double getAu_add_price() {
            return au_add_price;
        }

        public void setAu_add_price(double au_add_price) {
            this.au_add_price = au_add_price;
        }

        public String getAu_title() {
            return au_title;
        }

        public void setAu_title(String au_title) {
            this.au_title = au_title;
        }

        public String getAu_xiangqing() {
            return au_xiangqing;
        }

        public void setAu_xiangqing(String au_xiangqing) {
            this.au_xiangqing = au_xiangqing;
        }

        public double getAu_qipai_price() {
            return au_qipai_price;
        }

        public void setAu_qipai_price(double au_qipai_price) {
            this.au_qipai_price = au_qipai_price;
        }

        public String getAu_img() {
            return au_img;
        }

        public void setAu_img(String au_img) {
            this.au_img = au_img;
        }

        public int getAu_id() {
            return au_id;
        }

        public void setAu_id(int au_id) {
            this.au_id = au_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public double getAu_baozheng_price() {
            return au_baozheng_price;
        }

        public void setAu_baozheng_price(double au_baozheng_price) {
            this.au_baozheng_price = au_baozheng_price;
        }
    }

    /**
     * Shop record; score is a String while zssp, qbsp and qbpp are ints, so arithmetic on score
     * needs parsing first.
     */
    public static class ShopXQBean {

        private int sh_id;
        private int u_id;
        private String sh_name;
        private String sh_type;
        /**
         * A String rather than a number, so it holds whatever text the source supplied; parse it
         * before comparing scores.
         */
        private String score;
        private String sh_img;
        private int zssp;
        private int qbsp;
        private int qbpp;
        /**
         * sh_photo and sh_img are distinct fields; neither getter falls back to the other when one
         * is null.
         */
        private String sh_photo;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public String getSh_type() {
            return sh_type;
        }

        public void setSh_type(String sh_type) {
            this.sh_type = sh_type;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public int getQbpp() {
            return qbpp;
        }

        public void setQbpp(int qbpp) {
            this.qbpp = qbpp;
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

        public int getQbsp() {
            return qbsp;
        }

        public void setQbsp(int qbsp) {
            this.qbsp = qbsp;
        }

        public String getSh_photo() {
            return sh_photo;
        }

        public void setSh_photo(String sh_photo) {
            this.sh_photo = sh_photo;
        }

        public int getZssp() {
            return zssp;
        }

        public void setZssp(int zssp) {
            this.zssp = zssp;
        }
    }

    /**
     * Lighter entry for the dianpupaimai list: it has only id, title, image and au_qipai_price,
     * with no shop id or time.
     */
    public static class DianpupaimaiBean {

        private String au_title;
        /**
         * Same double type as PaimaiXQBean.au_qipai_price, so values can be copied across without
         * conversion.
         */
        private double au_qipai_price;
        private String au_img;
        private int au_id;

        public String getAu_title() {
            return au_title;
        }

        public void setAu_title(String au_title) {
            this.au_title = au_title;
        }

        public double getAu_qipai_price() {
            return au_qipai_price;
        }

        public void setAu_qipai_price(double au_qipai_price) {
            this.au_qipai_price = au_qipai_price;
        }

        public String getAu_img() {
            return au_img;
        }

        public void setAu_img(String au_img) {
            this.au_img = au_img;
        }

        public int getAu_id() {
            return au_id;
        }

        public void setAu_id(int au_id) {
            this.au_id = au_id;
        }
    }
}
