/*
 * Holds a code, a message, an int path and a list1 of List1Bean entries. Each entry mixes four
 * ints (daoqi, sh_id, sh_type, u_id) with four strings (sh_time, sh_name, sh_img, ad_zhuying). Its
 * sh_ fields overlap those of JingjiBean in CityAgentBean, yet the two are unrelated classes, so
 * an entry of one can't be passed where the other is expected. Getters and setters only hold
 * values.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

public class ShopListBean {

    private int code;
    private String message;
    /**
     * An int defaulting to 0, with no range or meaning enforced here; its accessors come before
     * those of code and message.
     */
    private int path;
    /**
     * Null until setList1 runs, and the getter hands back this same list, so edits made through it
     * change the bean.
     */
    private List<List1Bean> list1;

    public int getPath() {
        return path;
    }

    public void setPath(int path) {
        this.path = path;
    }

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

    public List<List1Bean> getList1() {
        return list1;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }


    public static class List1Bean {
        /**
         * daoqi and sh_type are ints with no range check, so any int, including a negative one, is
         * accepted and stored as given.
         */
        private int daoqi;
        private int sh_id;
        private int sh_type;
        private String sh_time;
        private int u_id;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public int getSh_type() {
            return sh_type;
        }

        public void setSh_type(int sh_type) {
            this.sh_type = sh_type;
        }

        public String getSh_time() {
            return sh_time;
        }

        public void setSh_time(String sh_time) {
            this.sh_time = sh_time;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public int getDaoqi() {
            return daoqi;
        }

        public void setDaoqi(int daoqi) {
            this.daoqi = daoqi;
        }

        /**
         * Strings declared after the int accessors but part of the same entry, each null until its
         * setter runs.
         */
        private String sh_name;
        private String sh_img;
        private String ad_zhuying;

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

        public String getAd_zhuying() {
            return ad_zhuying;
        }

        public void setAd_zhuying(String ad_zhuying) {
            this.ad_zhuying = ad_zhuying;
        }
    }
}
