/*
 * Holds the collected-shops list as plain state: a code and message, plus list1 rows of shops with
 * an id, image, name, type and score. It mirrors the goods collection, with the same list1 key and
 * the same client-only remove flag, but the row fields differ, so the two row types cannot be
 * swapped.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

/**
 * Response of user/findshoucang with path 1: the collected shops under list1.
 */
public class CollectionTwoBean {

    private int code;
    private String message;
    private List<List1Bean> list1;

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

        private int sh_id;
        private String sh_img;
        private String sh_name;
        private String sh_type;
        /**
         * The score is kept as text, so ranking or averaging shops by it needs a parse first.
         */
        private String score;
        /**
         * Local mark for a batch delete; the server never sends it.
         */
        private boolean remove;

        public int getSh_id() {
            return sh_id;
        }

        public void setSh_id(int sh_id) {
            this.sh_id = sh_id;
        }

        public String getSh_img() {
            return sh_img;
        }

        public void setSh_img(String sh_img) {
            this.sh_img = sh_img;
        }

        public String getSh_name() {
            return sh_name;
        }

        public void setSh_name(String sh_name) {
            this.sh_name = sh_name;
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

        /**
         * False by default, so each newly built row starts unmarked; the flag is per row, and
         * setRemove touches no other row.
         */
        public boolean isRemove() {
            return remove;
        }

        public void setRemove(boolean remove) {
            this.remove = remove;
        }
    }
}
