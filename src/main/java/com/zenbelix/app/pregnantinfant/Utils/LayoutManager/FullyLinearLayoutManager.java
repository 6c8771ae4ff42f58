package com.zenbelix.app.pregnantinfant.Utils.LayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for lists with wrap_content height, such as a list inside a
 * scrolling page: the list is measured from its rows (RecyclerView's auto-measure), so it is as
 * tall as the rows it holds.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
