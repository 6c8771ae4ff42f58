/*
 * Describes a two-level grouping. The outer object holds a code, a message and a list of
 * FindMaterialCategoryBean groups. Each group pairs a string mc_dalei with its own list of
 * MaterialCategoryEntitiesBean entries, each carrying an int id and two strings. A reader walks
 * the outer list and then each group's inner list. Both lists are stored and returned by reference
 * and are null until set, so each level needs its own null check.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class FootMoreBean  {

    private int code;
    private String message;
    private List<FindMaterialCategoryBean> findMaterialCategory;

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

    public List<FindMaterialCategoryBean> getFindMaterialCategory() {
        return findMaterialCategory;
    }

    public void setFindMaterialCategory(List<FindMaterialCategoryBean> findMaterialCategory) {
        this.findMaterialCategory = findMaterialCategory;
    }

    public static class FindMaterialCategoryBean {

        private String mc_dalei;
        /**
         * Each group owns its inner list, so a group with an empty list and a group whose list was
         * never set differ, one being empty and the other null.
         */
        private List<MaterialCategoryEntitiesBean> materialCategoryEntities;

        public String getMc_dalei() {
            return mc_dalei;
        }

        public void setMc_dalei(String mc_dalei) {
            this.mc_dalei = mc_dalei;
        }

        public List<MaterialCategoryEntitiesBean> getMaterialCategoryEntities() {
            return materialCategoryEntities;
        }

        public void setMaterialCategoryEntities(List<MaterialCategoryEntitiesBean> materialCategoryEntities) {
            this.materialCategoryEntities = materialCategoryEntities;
        }

        /**
         * This class is nested two levels deep, so outside code names it as
         * FootMoreBean.FindMaterialCategoryBean.MaterialCategoryEntitiesBean.
         */
        public static class MaterialCategoryEntitiesBean {

            /**
             * Defaults to 0 when not set, which reads the same as an explicit 0.
             */
            private int mc_id;
            private String mc_xiaolei;
            private String mc_img;

            public int getMc_id() {
                return mc_id;
            }

            public void setMc_id(int mc_id) {
                this.mc_id = mc_id;
            }

            public String getMc_xiaolei() {
                return mc_xiaolei;
            }

            public void setMc_xiaolei(String mc_xiaolei) {
                this.mc_xiaolei = mc_xiaolei;
            }

            public String getMc_img() {
                return mc_img;
            }

            public void setMc_img(String mc_img) {
                this.mc_img = mc_img;
            }
        }
    }
}
