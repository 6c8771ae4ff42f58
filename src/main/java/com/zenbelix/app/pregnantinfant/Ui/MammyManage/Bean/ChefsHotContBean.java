/*
 * Groups two independent lists under one status code and message. One list holds
 * ChefDataDitilsBean rows with int ids and counters plus string details, and the other holds
 * FindAllCuisineBean rows with two int ids and string media and time fields. The two lists are set
 * and read separately. Both row types carry a u_id, but no method here matches a cuisine row to a
 * chef row. Fields start at their Java defaults and change through their setters where one exists,
 * and the lists are stored and returned by reference.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class ChefsHotContBean {

    private int code;
    private String message;
    /**
     * The list field is spelled ChefDataDitils with a capital C, and its accessors are
     * getChefDataDitils and setChefDataDitils. It is null until set.
     */
    private List<ChefDataDitilsBean> ChefDataDitils;
    /**
     * The element type is the FindAllCuisineBean nested below, not
     * CookeryListBean.FindAllCuisineBean, which shares the simple name. The two have different
     * fields and cannot be assigned to each other.
     */
    private List<FindAllCuisineBean> findAllCuisine;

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
     * Returns the stored list reference directly, so callers share it with this object.
     */
    public List<ChefDataDitilsBean> getChefDataDitils() {
        return ChefDataDitils;
    }

    public void setChefDataDitils(List<ChefDataDitilsBean> ChefDataDitils) {
        this.ChefDataDitils = ChefDataDitils;
    }

    public List<FindAllCuisineBean> getFindAllCuisine() {
        return findAllCuisine;
    }

    public void setFindAllCuisine(List<FindAllCuisineBean> findAllCuisine) {
        this.findAllCuisine = findAllCuisine;
    }

    /**
     * In a chef row, ids and counters are ints defaulting to 0, and the remaining values are
     * Strings defaulting to null.
     */
    public static class ChefDataDitilsBean {

        private int u_id;
        private String cc_ryzs;
        private String cc_chuling;
        private String cc_experience;
        private String cc_hotel_name;
        private int ch_id;
        private String name;
        private String head_img;
        private String ha_hotel_address;
        /**
         * There is no setter for phone among the methods here. The getter at the end of the class
         * returns whatever is in the field, which is null by default.
         */
        private String phone;
        /**
         * average is a String here, whereas CookeryListBean and DishListBean hold average as an
         * int, so code that reads both must convert between them.
         */
        private String average;
        /**
         * The four int sums default to 0, so a row that never had them set reads as zero counts
         * rather than as missing.
         */
        private int cuisinesum;
        private int fabulousum;
        private int browsesum;
        private int arysum;

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public String getCc_ryzs() {
            return cc_ryzs;
        }

        public void setCc_ryzs(String cc_ryzs) {
            this.cc_ryzs = cc_ryzs;
        }

        public String getCc_chuling() {
            return cc_chuling;
        }

        public void setCc_chuling(String cc_chuling) {
            this.cc_chuling = cc_chuling;
        }

        public String getCc_experience() {
            return cc_experience;
        }

        public void setCc_experience(String cc_experience) {
            this.cc_experience = cc_experience;
        }

        public String getCc_hotel_name() {
            return cc_hotel_name;
        }

        public void setCc_hotel_name(String cc_hotel_name) {
            this.cc_hotel_name = cc_hotel_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public int getCh_id() {
            return ch_id;
        }

        public void setCh_id(int ch_id) {
            this.ch_id = ch_id;
        }

        public String getHa_hotel_address() {
            return ha_hotel_address;
        }

        public void setHa_hotel_address(String ha_hotel_address) {
            this.ha_hotel_address = ha_hotel_address;
        }

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public int getCuisinesum() {
            return cuisinesum;
        }

        public void setCuisinesum(int cuisinesum) {
            this.cuisinesum = cuisinesum;
        }

        public int getFabulousum() {
            return fabulousum;
        }

        public void setFabulousum(int fabulousum) {
            this.fabulousum = fabulousum;
        }

        public int getBrowsesum() {
            return browsesum;
        }

        public void setBrowsesum(int browsesum) {
            this.browsesum = browsesum;
        }

        public int getArysum() {
            return arysum;
        }

        public void setArysum(int arysum) {
            this.arysum = arysum;
        }

        /**
         * This accessor is read-only, because the class declares no matching setPhone.
         */
        public String getPhone() {
            return phone;
        }
    }

    /**
     * This cuisine row has fewer fields than the same-named class in CookeryListBean. Its
     * instances are created independently of any ChefDataDitilsBean.
     */
    public static class FindAllCuisineBean {

        private int cu_id;
        private int u_id;
        private String cu_name;
        private String cu_video;
        /**
         * vc_id is a String while cu_id and u_id are ints, so comparing it with a numeric id needs
         * explicit conversion.
         */
        private String vc_id;
        private String cu_time;
        private String cu_add;
        private String cu_video_img;

        /**
         * This u_id shares its name and int type with ChefDataDitilsBean.u_id, but no method here
         * matches the two lists on it.
         */
        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public String getCu_name() {
            return cu_name;
        }

        public void setCu_name(String cu_name) {
            this.cu_name = cu_name;
        }

        public String getCu_video() {
            return cu_video;
        }

        public void setCu_video(String cu_video) {
            this.cu_video = cu_video;
        }

        public String getVc_id() {
            return vc_id;
        }

        public void setVc_id(String vc_id) {
            this.vc_id = vc_id;
        }

        public String getCu_time() {
            return cu_time;
        }

        public void setCu_time(String cu_time) {
            this.cu_time = cu_time;
        }

        public String getCu_add() {
            return cu_add;
        }

        public void setCu_add(String cu_add) {
            this.cu_add = cu_add;
        }

        public int getCu_id() {
            return cu_id;
        }

        public void setCu_id(int cu_id) {
            this.cu_id = cu_id;
        }

        public String getCu_video_img() {
            return cu_video_img;
        }

        public void setCu_video_img(String cu_video_img) {
            this.cu_video_img = cu_video_img;
        }
    }
}
