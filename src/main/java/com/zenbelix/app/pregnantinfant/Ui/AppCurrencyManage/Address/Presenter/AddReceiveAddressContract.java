/*
 * Declares presenter calls to add or edit a receiving address, each given a user id string.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Presenter;

public interface AddReceiveAddressContract {
    void addReceiveAddress(String uid);
    void editReceiveAddress(String uid);
}
