// Stand-in for SimpleRatingBar's BaseRatingBar (not served by any registry): a small working
// rating view, a row of stars showing the rating held (whole and half stars as ★/☆); a tap on a
// star sets the rating to it and tells the OnRatingChangeListener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int FILLED = 0xFFFFB400;

    private int numStars = 5;

    private float rating;

    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < numStars; i++) {
            final int stars = i + 1;
            TextView star = new TextView(context);
            star.setGravity(Gravity.CENTER);
            star.setTextSize(18);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(stars);
                }
            });
            addView(star);
        }
        show();
    }

    public int getNumStars() {
        return numStars;
    }

    public float getRating() {
        return rating;
    }

    /** Holds rating, kept within 0..numStars, shows it and tells the listener when it changed. */
    public void setRating(float rating) {
        float value = Math.max(0, Math.min(numStars, rating));
        if (value == this.rating) {
            return;
        }
        this.rating = value;
        show();
        if (listener != null) {
            listener.onRatingChange(this, value);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void show() {
        for (int i = 0; i < numStars; i++) {
            TextView star = (TextView) getChildAt(i);
            float part = rating - i;
            star.setText(part >= 1 ? "★" : part >= 0.5f ? "⯪" : "☆");
            star.setTextColor(part >= 0.5f ? FILLED : Color.LTGRAY);
        }
    }
}
