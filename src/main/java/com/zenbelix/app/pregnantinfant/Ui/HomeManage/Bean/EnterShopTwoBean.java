/*
 * Holds a shop reply as plain data: a code and message, one nested shop record, and a list of item
 * records keyed by g_id. All members are getters and setters with no logic or checks; ints default
 * to 0 and references to null until set. The item record differs from EnterShopOneBean's: it has
 * g_brand and goumai where that one has pingjia and shoucang.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

public class EnterShopTwoBean {

    private int code;
    private String message;
    private DianpuBean dianpu;
    /**
     * Kept by reference, so the list a caller passes in and the one getShangpin returns are the
     * same object; it is null until set.
     */
    private List<ShangpinBean> shangpin;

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

    public DianpuBean getDianpu() {
        return dianpu;
    }

    public void setDianpu(DianpuBean dianpu) {
        this.dianpu = dianpu;
    }

    public List<ShangpinBean> getShangpin() {
        return shangpin;
    }

    public void setShangpin(List<ShangpinBean> shangpin) {
        this.shangpin = shangpin;
    }

    /**
     * Field for field the same as EnterShopThreeBean.DianpuBean, yet a separate class, so neither
     * can be assigned to the other; it lacks ad_phone and state.
     */
    public static class DianpuBean {

        private int u_id;
        private String sh_name;
        private String sh_img;
        private String sh_type;
        private String sh_photo;

        private String ad_wei;
        private String ad_jing;
        private int fensi;
        private int guanzhu;
        /**
         * score is held as text while fensi, guanzhu and sfgz are ints, so arithmetic on it needs
         * parsing that handles null.
         */
        private String score;
        private int sfgz;
        private int sh_id;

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

        public String getSh_name() {
            return sh_name;
        }

        public void setSh_name(String sh_name) {
            this.sh_name = sh_name;
        }

        public String getAd_jing() {
            return ad_jing;
        }

        public void setAd_jing(String ad_jing) {
            this.ad_jing = ad_jing;
        }

        public int getFensi() {
            return fensi;
        }

        public void setFensi(int fensi) {
            this.fensi = fensi;
        }

        public String getSh_img() {
            return sh_img;
        }

        public void setSh_img(String sh_img) {
            this.sh_img = sh_img;
        }

        public String getAd_wei() {
            return ad_wei;
        }

        public void setAd_wei(String ad_wei) {
            this.ad_wei = ad_wei;
        }

        public String getSh_photo() {
            return sh_photo;
        }

        public void setSh_photo(String sh_photo) {
            this.sh_photo = sh_photo;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(int guanzhu) {
            this.guanzhu = guanzhu;
        }

        public int getSfgz() {
            return sfgz;
        }

        public void setSfgz(int sfgz) {
            this.sfgz = sfgz;
        }
    }

    public static class ShangpinBean {

        private String g_title;
        private int g_id;
        /**
         * Stored as a double, so decimal prices are approximate in binary and totals should be
         * rounded or formatted before display.
         */
        private double g_price;
        private String g_img;
        /**
         * g_brand appears only in this item record among the three shop beans.
         */
        private String g_brand;
        /**
         * An unset goumai reads 0, the same as a real 0, so the two cannot be told apart here.
         */
        private int goumai;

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

        public String getG_brand() {
            return g_brand;
        }

        public void setG_brand(String g_brand) {
            this.g_brand = g_brand;
        }

        public double getG_price() {
            return g_price;
        }

        public void setG_price(double g_price) {
            this.g_price = g_price;
        }

        public int getGoumai() {
            return goumai;
        }

        public void setGoumai(int goumai) {
            this.goumai = goumai;
        }
    }
}
