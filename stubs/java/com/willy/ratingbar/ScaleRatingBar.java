// Stand-in for SimpleRatingBar's ScaleRatingBar (not served by any registry): the rating view of
// BaseRatingBar (the real one only adds a scaling animation on change).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
