package com.zenbelix.app.pregnantinfant.Utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The group-order countdown: the same hours, minutes and seconds digits as SaleTimerView, set by
 * setTime, run by start and reported through setOnClose when they reach zero.
 */
public class CountDownTimerView extends SaleTimerView {

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
