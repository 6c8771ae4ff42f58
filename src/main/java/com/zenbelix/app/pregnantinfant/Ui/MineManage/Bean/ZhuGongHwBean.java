/*
 * Holds the main supplied goods list as plain state: a code and message, plus findMaterial rows
 * that each carry one string, mc_dalei.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean;

import java.util.List;

/**
 * Main supplied goods (主供货物) listed by AgreementAgaGhsbActivityMc; each row shows and returns
 * its mc_dalei.
 */
public class ZhuGongHwBean {

    private int code;
    private String message;
    /**
     * Null until setFindMaterial is called; check before iterating.
     */
    private List<FindMaterialBean> findMaterial;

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

    public List<FindMaterialBean> getFindMaterial() {
        return findMaterial;
    }

    public void setFindMaterial(List<FindMaterialBean> findMaterial) {
        this.findMaterial = findMaterial;
    }

    public static class FindMaterialBean {

        private String mc_dalei;

        public String getMc_dalei() {
            return mc_dalei;
        }

        public void setMc_dalei(String mc_dalei) {
            this.mc_dalei = mc_dalei;
        }
    }
}
