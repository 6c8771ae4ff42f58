/*
 * Holds a receiving-address response: a status code, a message and the editdata list of addresses.
 * Each address is an EditdataBean with plain getters and setters and no validation. Both address
 * adapters read these beans and treat add_attribute 1 as the default address and 0 as not default.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Model;

import java.util.List;

public class ReceivingAddressModel {

    private int code;
    private String message;
    /**
     * Stays null until set. The adapters call size() on the list they are given, so one taken from
     * here must be non-null.
     */
    private List<EditdataBean> editdata;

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

    public List<EditdataBean> getEditdata() {
        return editdata;
    }

    public void setEditdata(List<EditdataBean> editdata) {
        this.editdata = editdata;
    }

    public static class EditdataBean {

        private int add_id;
        private int u_id;
        /**
         * The manage list shows add_city immediately followed by add_detail, while the select list
         * shows add_detail alone.
         */
        private String add_city;
        private String add_detail;
        /**
         * The adapters show the checked icon for 1 and the unchecked one for 0. Any other value
         * matches neither branch, so no icon is set.
         */
        private int add_attribute;
        private String add_phone;
        private String add_name;

        public int getAdd_id() {
            return add_id;
        }

        public void setAdd_id(int add_id) {
            this.add_id = add_id;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public String getAdd_city() {
            return add_city;
        }

        public void setAdd_city(String add_city) {
            this.add_city = add_city;
        }

        public String getAdd_detail() {
            return add_detail;
        }

        public void setAdd_detail(String add_detail) {
            this.add_detail = add_detail;
        }

        public int getAdd_attribute() {
            return add_attribute;
        }

        public void setAdd_attribute(int add_attribute) {
            this.add_attribute = add_attribute;
        }

        public String getAdd_phone() {
            return add_phone;
        }

        public void setAdd_phone(String add_phone) {
            this.add_phone = add_phone;
        }

        public String getAdd_name() {
            return add_name;
        }

        public void setAdd_name(String add_name) {
            this.add_name = add_name;
        }
    }
}
