/*
 * Holds a shop reply as plain data: a code and message, one nested shop record, and a list of item
 * records whose fields use an au_ prefix in place of the g_ prefix of the other two shop beans.
 * Each member is a bare getter or setter with no checks, so unset ints read 0 and unset references
 * read null. Unlike EnterShopOneBean, it has no top-level state.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

public class EnterShopThreeBean {

    private int code;
    private String message;
    private DianpuBean dianpu;
    /**
     * The list is kept and returned by reference, not copied, so a caller changing it changes what
     * this bean holds; it is null until set.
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
     * Has the same fields as EnterShopTwoBean.DianpuBean but is a distinct class, so moving data
     * between them means copying each field; it lacks the ad_phone and state of EnterShopOneBean's
     * version.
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

    /**
     * This item record has no g_id, g_title or g_price; its id is au_id, so code that looks items
     * up by g_id does not apply to it.
     */
    public static class ShangpinBean {

        private int au_id;
        /**
         * paimai is a String, not a number or boolean, so tests on it need equals rather than ==
         * and must allow for null.
         */
        private String paimai;
        private String au_title;
        private String au_img;
        /**
         * A double cannot hold most decimal fractions exactly, so display this price with fixed
         * formatting and avoid exact equality checks on it.
         */
        private double au_qipai_price;
        private String au_miaoshu;

        public String getAu_miaoshu() {
            return au_miaoshu;
        }

        public void setAu_miaoshu(String au_miaoshu) {
            this.au_miaoshu = au_miaoshu;
        }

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

        public String getPaimai() {
            return paimai;
        }

        public void setPaimai(String paimai) {
            this.paimai = paimai;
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
