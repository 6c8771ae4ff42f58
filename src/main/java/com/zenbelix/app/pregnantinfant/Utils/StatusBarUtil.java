/*
 * Gives an activity a colored status bar on top of a transparent system bar. It makes the window
 * draw under the status bar, pushes the first content child down by the bar's height, and fills
 * that gap with a plain view of the chosen color. When the activity has text inputs, it also
 * switches the window to resize for the keyboard and wraps the activity's root view in a
 * ScrollView so fields stay reachable.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.R;

/**
 * 文件描述：设置状态栏颜色的相关工具类
 */
public class StatusBarUtil {

    /**
     * Uses the default gray and no keyboard handling.
     */
    public static void SetStatusBarColor(BaseActivity activity) {
        SetStatusBarColor(activity, null, false);
    }

    /**
     * @param activity
     * @param color    状态栏的颜色
     * @param hasEdt   activity里面是否有输入框
     */
    public static void SetStatusBarColor(BaseActivity activity, Integer color, boolean hasEdt) {
        // Runs first so that content spans the status bar area, which the padding and color view
        // below then cover.
        setTransparentForWindow(activity);
        ViewGroup mContentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View mChildView = mContentView.getChildAt(0);
        //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 使其不为系统 View 预留空间.
        mChildView.setFitsSystemWindows(true);
        View statusBarView = new View(activity);
        // Both null and 0 fall back to R.color.tv_gray; since 0 is also Color.TRANSPARENT, a
        // transparent bar cannot be requested here.
        int colorbg = color == null || color == 0 ? activity.getResources().getColor(R.color.tv_gray) : color;
        statusBarView.setBackgroundColor(colorbg);

        // Adds to the existing top padding instead of replacing it, so calling this twice on one
        // activity adds the height twice and appends a second color view.
        mChildView.setPadding(mChildView.getPaddingLeft(), mChildView.getPaddingTop() + getStatusBarHeight(activity),
                mChildView.getPaddingRight(), mChildView.getPaddingBottom());

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(lp);
        // The strip has exactly the status bar height and is appended as the content view's last
        // child.
        mContentView.addView(statusBarView);

        //是否有输入框
        if (hasEdt) {
            //键盘弹出时调整布局大小，并把根布局放入ScrollView中
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            View rootview = activity.getrootview();
            ((ViewGroup) mChildView).removeView(rootview);
            // The new ScrollView matches its parent in both directions and takes the root view's
            // place inside the first content child.
            if (rootview != null) {
                ScrollView scrollView = new ScrollView(activity);
                scrollView.addView(rootview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((ViewGroup) mChildView).addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own status_bar_height dimension by name; the value returned is in
        // pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * Activity状态栏透明化
     */
    private static void setTransparentForWindow(Activity activity) {
        // Below KITKAT neither branch runs, so the window is left as it is while the padding and
        // color view are still added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);// 修改状态栏颜色，SDK>=21方可使用
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
