/*
 * Groups several parts in one object: int code and sp_state, a message, a single ShangpinBean, a
 * single PinglunBean, and lists of PindanBean and XinghaoBean. Each nested class is static and
 * shares no state with the outer instance or with the other nested classes. The only field name
 * and type visible in both ShangpinBean and XinghaoBean is the int g_id. Values are stored and
 * returned as given, so unset object and list fields stay null and numeric fields stay 0.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean;

import java.util.List;

public class ShopContBean {

    private int code;
    private int sp_state;
    /**
     * shangpin and pinglun are single objects, not lists. Both are null until their setters run,
     * so a chained call such as getShangpin().getG_title() on an unset bean throws
     * NullPointerException.
     */
    private ShangpinBean shangpin;
    private PinglunBean pinglun;
    private String message;
    /**
     * Both lists are null until set. Each getter returns the stored list itself, so changes made
     * through it alter this bean.
     */
    private List<PindanBean> pindan;
    private List<XinghaoBean> xinghao;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSp_state() {
        return sp_state;
    }

    public void setSp_state(int sp_state) {
        this.sp_state = sp_state;
    }

    public ShangpinBean getShangpin() {
        return shangpin;
    }

    public void setShangpin(ShangpinBean shangpin) {
        this.shangpin = shangpin;
    }

    public PinglunBean getPinglun() {
        return pinglun;
    }

    public void setPinglun(PinglunBean pinglun) {
        this.pinglun = pinglun;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PindanBean> getPindan() {
        return pindan;
    }

    public void setPindan(List<PindanBean> pindan) {
        this.pindan = pindan;
    }

    public List<XinghaoBean> getXinghao() {
        return xinghao;
    }

    public void setXinghao(List<XinghaoBean> xinghao) {
        this.xinghao = xinghao;
    }

    /**
     * Prices and yunfei are double, while youhuiquan, g_xinghao and the text fields are String.
     * Binary doubles show rounding when printed raw: 0.1 + 0.2 gives 0.30000000000000004, so
     * display code needs explicit formatting.
     */
    public static class ShangpinBean {

        private int sh_id;
        private int g_id;
        private String youhuiquan;
        private String g_title;
        private String g_img;
        private int xiaoliang;
        private double yunfei;
        private String ad_phone;
        private String ad_dizhi;
        /**
         * g_xinghao is one String on this object, while each XinghaoBean in the outer list carries
         * its own s_xinghao. This code does not tie the two together.
         */
        private String g_xinghao;
        /**
         * g_price_old and g_price are independent doubles. Nothing here derives one from the other
         * or requires either to be larger.
         */
        private double g_price_old;
        private String g_brand;
        private double g_price;

        public String getYouhuiquan() {
            return youhuiquan;
        }

        public void setYouhuiquan(String youhuiquan) {
            this.youhuiquan = youhuiquan;
        }

        public String getG_title() {
            return g_title;
        }

        public void setG_title(String g_title) {
            this.g_title = g_title;
        }

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public String getG_img() {
            return g_img;
        }

        public void setG_img(String g_img) {
            this.g_img = g_img;
        }

        public int getXiaoliang() {
            return xiaoliang;
        }

        public void setXiaoliang(int xiaoliang) {
            this.xiaoliang = xiaoliang;
        }

        public double getYunfei() {
            return yunfei;
        }

        public void setYunfei(double yunfei) {
            this.yunfei = yunfei;
        }

        public String getG_brand() {
            return g_brand;
        }

        public void setG_brand(String g_brand) {
            this.g_brand = g_brand;
        }

        public String getAd_dizhi() {
            return ad_dizhi;
        }

        public void setAd_dizhi(String ad_dizhi) {
            this.ad_dizhi = ad_dizhi;
        }

        public String getG_xinghao() {
            return g_xinghao;
        }

        public void setG_xinghao(String g_xinghao) {
            this.g_xinghao = g_xinghao;
        }

        public double getG_price_old() {
            return g_price_old;
        }

        public void setG_price_old(double g_price_old) {
            this.g_price_old = g_price_old;
        }

        public double getG_price() {
            return g_price;
        }

        public void setG_price(double g_price) {
            this.g_price = g_price;
        }

        public String getAd_phone() {
            return ad_phone;
        }

        public void setAd_phone(String ad_phone) {
            this.ad_phone = ad_phone;
        }
    }

    /**
     * The four int counts are set independently, and none is computed from the others here.
     * pingjunfen is a String, so numeric use of it requires parsing.
     */
    public static class PinglunBean {

        private int chaping;
        private int haoping;
        private String pingjunfen;
        private int zhongping;
        private int quanbu;

        public int getChaping() {
            return chaping;
        }

        public void setChaping(int chaping) {
            this.chaping = chaping;
        }

        public String getPingjunfen() {
            return pingjunfen;
        }

        public void setPingjunfen(String pingjunfen) {
            this.pingjunfen = pingjunfen;
        }

        public int getZhongping() {
            return zhongping;
        }

        public void setZhongping(int zhongping) {
            this.zhongping = zhongping;
        }

        public int getQuanbu() {
            return quanbu;
        }

        public void setQuanbu(int quanbu) {
            this.quanbu = quanbu;
        }

        public int getHaoping() {
            return haoping;
        }

        public void setHaoping(int haoping) {
            this.haoping = haoping;
        }
    }

    /**
     * sysj and jssj are held as Strings, so comparing or ordering them needs parsing by the
     * caller. syrs and zprs are independent ints with no checked relation between them.
     */
    public static class PindanBean {

        private int syrs;
        private String head_img;
        private String nickname;
        private String sysj;
        /**
         * cm_is_id is a plain int that defaults to 0 when never set, so 0 cannot be told apart
         * from a missing value here.
         */
        private int cm_is_id;
        private int zprs;
        private String jssj;

        public int getSyrs() {
            return syrs;
        }

        public void setSyrs(int syrs) {
            this.syrs = syrs;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSysj() {
            return sysj;
        }

        public void setSysj(String sysj) {
            this.sysj = sysj;
        }

        public int getCm_is_id() {
            return cm_is_id;
        }

        public void setCm_is_id(int cm_is_id) {
            this.cm_is_id = cm_is_id;
        }

        public int getZprs() {
            return zprs;
        }

        public void setZprs(int zprs) {
            this.zprs = zprs;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }
    }

    /**
     * Here s_price is a double, unlike the String s_price in ShopCartBean.ShoppingCarBean. Moving
     * a value between the two classes needs conversion such as String.valueOf or
     * Double.parseDouble.
     */
    public static class XinghaoBean {

        private int s_id;
        private int g_id;
        private String s_xinghao;
        private double s_price;
        /**
         * s_kucun is stored as given; zero or negative values are not rejected by this class.
         */
        private int s_kucun;
        private String s_xiangqing;

        public String getS_xiangqing() {
            return s_xiangqing;
        }

        public void setS_xiangqing(String s_xiangqing) {
            this.s_xiangqing = s_xiangqing;
        }

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getS_xinghao() {
            return s_xinghao;
        }

        public void setS_xinghao(String s_xinghao) {
            this.s_xinghao = s_xinghao;
        }

        public double getS_price() {
            return s_price;
        }

        public void setS_price(double s_price) {
            this.s_price = s_price;
        }

        public int getS_kucun() {
            return s_kucun;
        }

        public void setS_kucun(int s_kucun) {
            this.s_kucun = s_kucun;
        }
    }
}
