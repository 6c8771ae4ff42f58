/*
 * Combines a ViewPager and a dot row in a FrameLayout, both driven by one list of URLs. initUI
 * fills the list, sets a fresh adapter and dots, and starts slideTask on a main-thread Handler.
 * slideTask advances one page and reposts itself, while the page-change listener repaints the
 * dots, so swipes and automatic moves look the same. The task is removed before each initUI and on
 * detach, so at most one loop is pending.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.zenbelix.app.pregnantinfant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: the images of initUI in a pager that moves on by itself every few seconds, with a row
 * of dots under them. A tap on an image reports its position to setOnClickListener's listener.
 * Without an exact height it is half as high as it is wide.
 */
public class SlideShowView extends FrameLayout {

    /**
     * The delay in milliseconds between automatic moves, and also the wait before the first move.
     */
    private static final long SLIDE_DELAY = 4000;

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    /**
     * Shared with the adapter; it changes only inside initUI, right before a new adapter is set.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnClickListener onClickListener;

    private final Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            // With zero or one image the task ends without reposting, so a single banner stays
            // still; with 3 images the modulo gives pages 0, 1, 2, 0.
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, SLIDE_DELAY);
            }
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Views without an id do not save their state, so the pager is given a generated one.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
        // The dots are added after the pager, so they sit on top of it, 8dp above the bottom edge.
        dotParams.bottomMargin = dp(8);
        addView(dotLayout, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /**
     * Shows these images in place of any shown before, starting again at the first, and starts
     * sliding when there is more than one.
     */
    public void initUI(Context context, List<String> urls) {
        // Removing the pending task first keeps repeated initUI calls from running two slide
        // loops.
        handler.removeCallbacks(slideTask);
        imageUrls.clear();
        imageUrls.addAll(urls);
        // A new adapter rebuilds every page, and its click positions match the new list.
        viewPager.setAdapter(new ImagePagerAdapter(context));
        dotLayout.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dotLayout.addView(dot, params);
        }
        showDot(0);
        // The task is posted even for one image; the count check then ends the loop on its first
        // run.
        handler.postDelayed(slideTask, SLIDE_DELAY);
    }

    /**
     * OnClickListener here is the nested interface, which shadows View.OnClickListener, so this is
     * an overload; the listener is read only when an image is tapped.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    private void showDot(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            // The dot at position gets the app colour and all other dots white.
            dotLayout.getChildAt(i).setBackgroundResource(i == position ? R.color.appthem : R.color.white);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds the value: 6dp at density 2.75 gives 16.5 + 0.5,
        // which is 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height that is not exact becomes exactly half the width, e.g. 1080 px wide gives 540
        // px high.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) / 2;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending move; only initUI restarts the loop, and reattaching alone does not.
        handler.removeCallbacks(slideTask);
        super.onDetachedFromWindow();
    }

    public interface OnClickListener {
        void onClickListener(int position);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private final Context context;

        ImagePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = imageUrls.get(position);
            // Empty or null entries show the placeholder without loading anything.
            if (url == null || url.isEmpty()) {
                imageView.setImageResource(R.mipmap.iv_placeholder_shop);
            } else {
                Picasso.with(context).load(url).placeholder(R.mipmap.iv_placeholder_shop).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClickListener(position);
                    }
                }
            });
            // The ImageView itself is the page key, which isViewFromObject compares by identity.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
