/*
 * Shows an hours:minutes:seconds countdown as six single-digit TextViews and ticks it down once a
 * second. setTime loads the digits, and start schedules a Timer whose task posts to a Handler. The
 * Handler's countDown decrements the digits in place, using the TextView text as its only state.
 * When every digit borrows at once, the timer stops and the onCloseActivity listener fires, so
 * setOnClose must be called before then or the call on a null listener throws.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class SaleTimerView extends LinearLayout {

    private Context context;
    private TextView tv_hour_decade;
    private TextView tv_hour_unit;
    private TextView tv_min_decade;
    private TextView tv_min_unit;
    private TextView tv_sec_decade;
    private TextView tv_sec_unit;
    /**
     * Static, so one value is shared by every instance; the handler rewrites it each tick with
     * minutes and seconds only, as mm:ss.
     */
    public static String timeTv="";

    private int hour_decade, hour_unit;
    private int min_decade, min_unit;
    private int sec_decade, sec_unit;
    private Timer timer;
    private onCloseActivity onCloseActivity;
    private getTimeTv getTimeTv;

    public SaleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_saletimer, this);
        tv_hour_decade = (TextView) layout.findViewById(R.id.tv_hour_decade);
        tv_hour_unit = (TextView) layout.findViewById(R.id.tv_hour_unit);
        tv_min_decade = (TextView) layout.findViewById(R.id.tv_min_decade);
        tv_min_unit = (TextView) layout.findViewById(R.id.tv_min_unit);
        tv_sec_decade = (TextView) layout.findViewById(R.id.tv_sec_decade);
        tv_sec_unit = (TextView) layout.findViewById(R.id.tv_sec_unit);
    }

    /**
     * Timer tasks run on a background thread; posting through this Handler moves the TextView
     * updates onto the thread that created it, which Android requires for UI changes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countDown();
            timeTv=tv_min_decade.getText().toString()+tv_min_unit.getText().toString()+":"+tv_sec_decade.getText().toString()+tv_sec_unit.getText().toString();

        }
    };

    public void start() {
        // The null check keeps a second start from scheduling a second ticking task; the initial
        // delay of 0 makes the first decrement happen at once.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be rescheduled, so clearing the field lets a later start
            // build a new one.
            timer = null;
        }
    }

    /**
     * Splits each value into tens and units, e.g. setTime(1, 25, 9) shows 0 1 : 2 5 : 0 9; each
     * argument should be 0 to 99 to fit two digits.
     */
    public void setTime(int hour, int min, int sec) {
        hour_decade = hour / 10;
        hour_unit = hour - hour_decade * 10;
        min_decade = min / 10;
        min_unit = min - min_decade * 10;
        sec_decade = sec / 10;
        sec_unit = sec - sec_decade * 10;

        tv_hour_decade.setText("" + hour_decade);
        tv_hour_unit.setText("" + hour_unit);
        tv_min_decade.setText("" + min_decade);
        tv_min_unit.setText("" + min_unit);
        tv_sec_decade.setText("" + sec_decade);
        tv_sec_unit.setText("" + sec_unit);
    }


    private void countDown() {
        // The && chain short-circuits, so a digit is decremented only when the one to its right
        // borrowed. From 00:01:00 the seconds wrap to 9 and 5, then the minute unit goes from 1 to
        // 0 and returns false, leaving 00:00:59. Only at 00:00:00 does every digit borrow, which
        // shows 59:59:59 as the timer stops.
        if (isCarry4Unit(tv_sec_unit) && isCarry4Decade(tv_sec_decade) && isCarry4Unit(tv_min_unit) && isCarry4Decade(tv_min_decade) && isCarry4Unit(tv_hour_unit) && isCarry4Decade(tv_hour_decade)) {
            stop();
            onCloseActivity.setClose();
        }
    }

    /**
     * Parses the digit and subtracts one; on going below 0 it writes 5 and returns true as a
     * borrow, so tens digits cycle from 5 down to 0.
     */
    private boolean isCarry4Decade(TextView tv) {
        int time = Integer.valueOf(tv.getText().toString());
        if (--time < 0) {
            time = 5;
            tv.setText("" + time);
            return true;
        } else {
            tv.setText("" + time);
        }
        return false;
    }

    private boolean isCarry4Unit(TextView tv) {
        int time = Integer.valueOf(tv.getText().toString());
        if (--time < 0) {
            time = 9;
            tv.setText("" + time);
            return true;
        } else {
            tv.setText("" + time);
        }
        return false;
    }

    public void setOnClose(onCloseActivity listener) {
        this.onCloseActivity = listener;
    }

    public void setGetTimeTv(SaleTimerView.getTimeTv listener) {
        this.getTimeTv = listener;
    }

    public interface onCloseActivity {
        void setClose();
    }
    public interface getTimeTv {
        String getTimeTvMu();
    }

}
