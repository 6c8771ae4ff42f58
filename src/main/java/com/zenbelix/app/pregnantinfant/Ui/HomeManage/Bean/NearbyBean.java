/*
 * Holds a nested response as plain mutable data: an int code and a String message at the top, then
 * a list of JuliCuiSineBean groups, each with a title and a list of NameBean records. Getters
 * return the stored value or list reference as is, and setters replace it without checks. Fields
 * never set keep Java defaults: null for strings and lists, and 0 for ints. Readers must therefore
 * null-check both list levels before iterating.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

public class NearbyBean {

    private int code;
    private String message;
    /**
     * The name keeps its leading capital. A mapper that binds by field name, such as the Gson call
     * used elsewhere in this document, needs the incoming key spelled exactly the same, so
     * renaming this field changes what fills it.
     */
    private List<JuliCuiSineBean> JuliCuiSine;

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

    public List<JuliCuiSineBean> getJuliCuiSine() {
        return JuliCuiSine;
    }

    public void setJuliCuiSine(List<JuliCuiSineBean> JuliCuiSine) {
        this.JuliCuiSine = JuliCuiSine;
    }

    /**
     * One group: a title plus the list of records shown under it. Both stay null until set, so an
     * unset group reads back as having no title and no list, not an empty one.
     */
    public static class JuliCuiSineBean {

        private String title;
        private List<NameBean> name;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<NameBean> getName() {
            return name;
        }

        public void setName(List<NameBean> name) {
            this.name = name;
        }

        /**
         * Flat record of one item, mixing int and String fields. vc_id is a String while cu_id and
         * u_id are ints, so comparing vc_id with the int ids needs a conversion first.
         */
        public static class NameBean {

            private int cu_id;
            private String cu_name;
            private String cu_video;
            private String vc_id;
            private String cu_time;
            private String cu_add;
            private String cu_jing;
            private String cu_wei;
            /**
             * u_id, browsesum and average are ints and read 0 when never set. That default cannot
             * be told apart from a real 0.
             */
            private int u_id;
            private int browsesum;
            private int average;
            private String vc_name;
            private String vc_son_name;

            public int getCu_id() {
                return cu_id;
            }

            public void setCu_id(int cu_id) {
                this.cu_id = cu_id;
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

            public String getCu_jing() {
                return cu_jing;
            }

            public void setCu_jing(String cu_jing) {
                this.cu_jing = cu_jing;
            }

            public String getCu_wei() {
                return cu_wei;
            }

            public void setCu_wei(String cu_wei) {
                this.cu_wei = cu_wei;
            }

            public int getU_id() {
                return u_id;
            }

            public void setU_id(int u_id) {
                this.u_id = u_id;
            }

            public int getBrowsesum() {
                return browsesum;
            }

            public void setBrowsesum(int browsesum) {
                this.browsesum = browsesum;
            }

            public int getAverage() {
                return average;
            }

            public void setAverage(int average) {
                this.average = average;
            }

            public String getVc_name() {
                return vc_name;
            }

            public void setVc_name(String vc_name) {
                this.vc_name = vc_name;
            }

            public String getVc_son_name() {
                return vc_son_name;
            }

            public void setVc_son_name(String vc_son_name) {
                this.vc_son_name = vc_son_name;
            }
        }
    }
}
