/*
 * Holds a parcel-tracking answer as plain state: an int ret and one data object with the carrier,
 * waybill number, phone and a list of trace entries, each a description and a time as text.
 * Accessors store and return values unchanged.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.Model;

import java.util.List;

/**
 * Tracking answer read by ReceivingRecordActivityWl: ret 200 when found, and in data the carrier
 * (com), the waybill number, the carrier's phone and the trace entries (desc and time).
 */
public class ReceivingRecordWlBean {

    /**
     * A primitive, so it reads 0 when never set.
     */
    private int ret;
    /**
     * Null until setData is called; check ret and test for null before reading the carrier or
     * traces.
     */
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String com;
        private String number;
        private String tel;
        /**
         * Null until setTraces is called; entries keep the order they were given, since nothing
         * here sorts them.
         */
        private List<TracesBean> traces;

        public String getCom() {
            return com;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public List<TracesBean> getTraces() {
            return traces;
        }

        public void setTraces(List<TracesBean> traces) {
            this.traces = traces;
        }

        public static class TracesBean {

            private String desc;
            /**
             * Kept as text and never parsed, so ordering entries by time would need a parse.
             */
            private String time;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
