package com.zenbelix.app.pregnantinfant.Mvp.Model;

/**
 * One coin preset of the top-up and reward grids: its label (e.g. "60秀币") and its selection
 * state, "0" unselected or "1" selected.
 */
public class ShowCoinModel {

    private String money;
    private String start;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
