/*
 * Declares an empty class with no fields or methods beyond those inherited from Object.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

public class BidListBean {
}
