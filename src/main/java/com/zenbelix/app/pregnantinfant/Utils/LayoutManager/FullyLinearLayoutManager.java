package com.zenbelix.app.pregnantinfant.Utils.LayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for lists that sit inside a scrolling page with wrap_content
 * height: it measures every row, so the list is as tall as all its rows together.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
