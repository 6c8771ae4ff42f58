/*
 * Holds one response that bundles five separate lists next to a code and a message: ZhiboBean,
 * CainixihuanBean, ShipinBean, LunboBean and PaimaiBean records. Each nested static class is a
 * standalone flat record with its own getters and setters. None of them refers to another or to
 * the outer instance, so each can be built on its own. Accessors pass values and list references
 * straight through without copies or checks. Any list that was never set reads back as null rather
 * than empty.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

public class RecommendBean {

    /**
     * These code and message accessors come before the field declarations. Java allows that order;
     * they read and write the fields declared just below.
     */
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
     * The status code that arrives with the payload. It is 0 until set, so an unset response looks
     * the same as one that carried 0.
     */
    private int code;
    private String message;
    /**
     * These five lists are independent. A response may fill some and leave others null, so each
     * needs its own null check.
     */
    private List<ZhiboBean> zhibo;
    private List<CainixihuanBean> cainixihuan;
    private List<ShipinBean> shipin;
    private List<LunboBean> lunbo;
    private List<PaimaiBean> paimai;

    public List<ZhiboBean> getZhibo() {
        return zhibo;
    }

    public void setZhibo(List<ZhiboBean> zhibo) {
        this.zhibo = zhibo;
    }

    public List<CainixihuanBean> getCainixihuan() {
        return cainixihuan;
    }

    public void setCainixihuan(List<CainixihuanBean> cainixihuan) {
        this.cainixihuan = cainixihuan;
    }

    public List<ShipinBean> getShipin() {
        return shipin;
    }

    public void setShipin(List<ShipinBean> shipin) {
        this.shipin = shipin;
    }

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<LunboBean> lunbo) {
        this.lunbo = lunbo;
    }

    public List<PaimaiBean> getPaimai() {
        return paimai;
    }

    public void setPaimai(List<PaimaiBean> paimai) {
        this.paimai = paimai;
    }

    /**
     * Record with an int lm_id and four Strings. live_number and lm_start_time are kept as text,
     * so any numeric or time handling must parse them first.
     */
    public static class ZhiboBean {

        private int lm_id;
        private String lm_img;
        private String live_number;
        private String lm_title;
        private String lm_start_time;

        public String getLive_number() {
            return live_number;
        }

        public void setLive_number(String live_number) {
            this.live_number = live_number;
        }

        public String getLm_title() {
            return lm_title;
        }

        public void setLm_title(String lm_title) {
            this.lm_title = lm_title;
        }

        public String getLm_start_time() {
            return lm_start_time;
        }

        public void setLm_start_time(String lm_start_time) {
            this.lm_start_time = lm_start_time;
        }

        public int getLm_id() {
            return lm_id;
        }

        public void setLm_id(int lm_id) {
            this.lm_id = lm_id;
        }

        public String getLm_img() {
            return lm_img;
        }

        public void setLm_img(String lm_img) {
            this.lm_img = lm_img;
        }
    }

    /**
     * The largest record here, with seventeen fields: six ints, two doubles and nine Strings. Each
     * accessor is a direct pass-through.
     */
    public static class CainixihuanBean {

        private int g_id;
        private String g_time;
        private String g_img;
        private String g_type;
        private int g_pindan;
        private String g_brand;
        private int g_state;
        /**
         * Both prices are doubles, so arithmetic on them carries binary rounding error. For
         * example, 0.1 + 0.2 yields 0.30000000000000004, so format sums before display.
         */
        private double g_price_old;
        private double g_price;
        /**
         * g_number is a String while g_kucun is an int, so the two cannot be used interchangeably
         * without parsing.
         */
        private String g_number;
        private int g_kucun;
        private String g_xiangqing;
        private String g_xinghao;
        private String g_test;
        private String g_title;
        private int g_kuaidi;
        /**
         * LunboBean has a field with the same name and int type, but each record keeps its own
         * copy.
         */
        private int sh_id;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public int getG_kuaidi() {
            return g_kuaidi;
        }

        public void setG_kuaidi(int g_kuaidi) {
            this.g_kuaidi = g_kuaidi;
        }

        public String getG_time() {
            return g_time;
        }

        public void setG_time(String g_time) {
            this.g_time = g_time;
        }

        public int getG_state() {
            return g_state;
        }

        public void setG_state(int g_state) {
            this.g_state = g_state;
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

        public String getG_img() {
            return g_img;
        }

        public void setG_img(String g_img) {
            this.g_img = g_img;
        }

        public String getG_type() {
            return g_type;
        }

        public void setG_type(String g_type) {
            this.g_type = g_type;
        }

        public int getG_pindan() {
            return g_pindan;
        }

        public void setG_pindan(int g_pindan) {
            this.g_pindan = g_pindan;
        }

        public String getG_brand() {
            return g_brand;
        }

        public void setG_brand(String g_brand) {
            this.g_brand = g_brand;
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

        public String getG_number() {
            return g_number;
        }

        public void setG_number(String g_number) {
            this.g_number = g_number;
        }

        public int getG_kucun() {
            return g_kucun;
        }

        public void setG_kucun(int g_kucun) {
            this.g_kucun = g_kucun;
        }

        public String getG_xiangqing() {
            return g_xiangqing;
        }

        public void setG_xiangqing(String g_xiangqing) {
            this.g_xiangqing = g_xiangqing;
        }

        public String getG_xinghao() {
            return g_xinghao;
        }

        public void setG_xinghao(String g_xinghao) {
            this.g_xinghao = g_xinghao;
        }

        public String getG_test() {
            return g_test;
        }

        public void setG_test(String g_test) {
            this.g_test = g_test;
        }
    }

    /**
     * ShipinBean holds the ints id and u_id plus four String fields. time is plain text, not a
     * parsed date.
     */
    public static class ShipinBean {

        private int id;
        private String v_url;
        private String v_name;
        private String sh_img;
        private String time;
        private int u_id;

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getV_url() {
            return v_url;
        }

        public void setV_url(String v_url) {
            this.v_url = v_url;
        }

        public String getV_name() {
            return v_name;
        }

        public void setV_name(String v_name) {
            this.v_name = v_name;
        }

        public String getSh_img() {
            return sh_img;
        }

        public void setSh_img(String sh_img) {
            this.sh_img = sh_img;
        }
    }

    /**
     * The smallest record: just an int sh_id and a String ca_img.
     */
    public static class LunboBean {

        private int sh_id;
        private String ca_img;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public String getCa_img() {
            return ca_img;
        }

        public void setCa_img(String ca_img) {
            this.ca_img = ca_img;
        }
    }

    /**
     * PaimaiBean holds an int au_id and six Strings. sh_img and sh_name share names with fields in
     * other records here, but they are separate values per record.
     */
    public static class PaimaiBean {

        private int au_id;
        private String au_img;
        private String sh_img;
        private String sh_name;
        private String au_title;
        private String au_start_time;
        private String au_miaoshu;

        public String getAu_miaoshu() {
            return au_miaoshu;
        }

        public void setAu_miaoshu(String au_miaoshu) {
            this.au_miaoshu = au_miaoshu;
        }

        public String getAu_start_time() {
            return au_start_time;
        }

        public void setAu_start_time(String au_start_time) {
            this.au_start_time = au_start_time;
        }

        public String getAu_title() {
            return au_title;
        }

        public void setAu_title(String au_title) {
            this.au_title = au_title;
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

        public int getAu_id() {
            return au_id;
        }

        public void setAu_id(int au_id) {
            this.au_id = au_id;
        }

        public String getAu_img() {
            return au_img;
        }

        public void setAu_img(String au_img) {
            this.au_img = au_img;
        }
    }
}
