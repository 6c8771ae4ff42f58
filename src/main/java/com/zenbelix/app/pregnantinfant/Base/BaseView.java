/*
 * Declares the single view callback for showing a text message.
 */
package com.zenbelix.app.pregnantinfant.Base;

public interface BaseView {
    void showToast(String message);
}
