/*
 * Holds a code, a message and a list of EditdataBean entries. Each entry keeps ids, detail, phone
 * and name as plain values. Getters return exactly what the matching setter last stored, with no
 * conversion or checks. Fields never set keep Java defaults: 0 for int, null for String and List.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean;

import java.util.List;

public class AddressListBean {

    private int code;
    private String message;
    /**
     * Stays null until setEditdata is called, since nothing here creates an empty list, so callers
     * that iterate must check for null first.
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the returned
     * reference changes this bean's own data.
     */
    public List<EditdataBean> getEditdata() {
        return editdata;
    }

    public void setEditdata(List<EditdataBean> editdata) {
        this.editdata = editdata;
    }

    /**
     * The class is static, so an entry can be created and filled without an enclosing
     * AddressListBean instance.
     */
    public static class EditdataBean {

        private int add_id;
        private int u_id;
        private String add_detail;
        /**
         * add_attribute is a bare int with no range check; zero, negative or any other value set
         * is returned unchanged.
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
