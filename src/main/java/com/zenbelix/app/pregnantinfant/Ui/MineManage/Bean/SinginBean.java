/*
 * Holds a code, a message and a findWeekIntegral list of FindWeekIntegralBean entries, each with a
 * time string, a weekname string and an int sign. Accessors only store and return values, with no
 * checks or conversions.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

public class SinginBean {

    private int code;
    private String message;
    /**
     * Null until setFindWeekIntegral runs, and the getter returns the same reference rather than a
     * copy.
     */
    private List<FindWeekIntegralBean> findWeekIntegral;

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

    public List<FindWeekIntegralBean> getFindWeekIntegral() {
        return findWeekIntegral;
    }

    public void setFindWeekIntegral(List<FindWeekIntegralBean> findWeekIntegral) {
        this.findWeekIntegral = findWeekIntegral;
    }

    public static class FindWeekIntegralBean {

        private String time;
        private String weekname;
        /**
         * A plain int with no range check, defaulting to 0, so an entry whose sign was never set
         * reads the same as one set to 0.
         */
        private int sign;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getWeekname() {
            return weekname;
        }

        public void setWeekname(String weekname) {
            this.weekname = weekname;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }
    }
}
