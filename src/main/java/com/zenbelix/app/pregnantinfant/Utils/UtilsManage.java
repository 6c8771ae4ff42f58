/*
 * Gathers static helpers used across screens for the keyboard, view measurement, random numbers,
 * asset and image encoding, dialogs and RecyclerView setup. Most of them are independent and keep
 * no state. The wheel picker is the exception: it keeps the open dialog, the chosen text and the
 * chosen index in static fields. Its click listeners read those fields, and the values carry over
 * between calls. A pick reaches the caller through the given TextView and, when the activity
 * implements selectTextBack, through backDataInfo.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * FileName:UtilsManage
 * Function:公共方法合集
 */
public class UtilsManage {

    /**
     * Shared by every showdialog call; the cancel and submit listeners dismiss whichever dialog
     * was stored here last.
     */
    private static Dialog dialog;
    /**
     * Overwritten only by a non-empty default or a wheel selection. If neither happens, submit
     * writes the value left by an earlier picker, which is null before any picker has run.
     */
    private static String sitemTv;
    /**
     * Reset at the start of each picker, then replaced by whatever selectedIndex the wheel
     * reports.
     */
    private static int index=1;

    //关闭软键盘
    public static void closeKeyBoardMethod(Context context, View view) {
        // A null view is ignored because the view's window token is what identifies the window
        // whose keyboard is hidden. HIDE_NOT_ALWAYS leaves a keyboard that was shown with
        // SHOW_FORCED open.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //TODO:view高度计算
    public static void measureWidthAndHeight(View view) {
        // UNSPECIFIED specs let the view report its natural size. The method returns nothing, so
        // read getMeasuredWidth and getMeasuredHeight afterwards.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    //TODO:一定范围的随机数合集
    public static ArrayList<Integer> numRandom(int number, int max) {
        // LinkedHashSet drops repeats and keeps draw order, so the loop runs until it holds number
        // distinct values in 0 to max-1. For example, numRandom(3, 10) could return [7, 2, 9]. The
        // loop can only finish when number does not exceed max.
        Set<Integer> set = new LinkedHashSet<Integer>();
        while (set.size() < number) {
            set.add((int) (Math.random() * max));
        }
        return new ArrayList<Integer>(set);
    }

    //TODO:将assets中的json文件读取转换为jsonobject
    public static String initJsonData(Context context, String json) {// 解析数据
        // Parses the asset and returns jsonObject.toString(), so the caller gets re-serialized
        // JSON text, not the object.
        JSONObject jsonObject = null;
        try {
            // 获取assets目录下的json文件数据
            StringBuffer sb = new StringBuffer();
            // The buffer is sized from available(), and each chunk read is decoded as UTF-8 and
            // appended until read returns -1.
            InputStream is = context.getAssets().open(json);
            //读取文件进入数组
            byte[] buf = new byte[is.available()];
            int len = -1;
            while ((len = is.read(buf)) != -1) {
                String info = new String(buf, 0, len, "utf-8");
                sb.append(info);
            }
            is.close();
            //将文件转化为jsonObject
            jsonObject = new JSONObject(sb.toString());
        } catch (Exception e) {
            // Errors are only printed. jsonObject then stays null and the return line throws
            // NullPointerException, so callers see an exception rather than a null result.
            e.printStackTrace();
        }
        //返回数据
        return jsonObject.toString();
    }

    //TODO:获取当前时间的时间戳
    public static String getTimeStamp() {
        // Seconds since the epoch as text, truncated by integer division; for example,
        // 1700000000123 ms becomes "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    //TODO:bitmap转换为base64
    public static String bitmapStreamToBaseStringImg(Bitmap planImg) {
        // Returned unchanged, as an empty string, if compression or encoding throws.
        String baseStream = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            planImg.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.close();
            byte[] buffer = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output, so the string is not a single
            // line.
            baseStream = Base64.encodeToString(buffer, 0, buffer.length,
                    Base64.DEFAULT);
        } catch (Exception e) {

        }
        return baseStream;
    }


    //TODO:dialog计算屏幕宽度
    public static Dialog dialog(Activity activity, View view, int gravity, boolean isOutSide) {
        // Content is set before the window is adjusted. The dialog is shown here, so callers
        // receive one that is already visible.
        Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isOutSide);
        dialog.getWindow().setGravity(gravity);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();// 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();// 获取对话框当前的参数值
        // Only the width is forced to the full screen width; the height keeps the window's current
        // value.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p); // 设置生效
        dialog.show();
        return dialog;
    }

    //TODO:弹出选择滚轴
    public static void showdialog(Activity activity, final TextView view, String dialog_tile, String[] items,String defaultItem) {
        // An empty or null default leaves sitemTv holding its previous value.
        if (!TextUtils.isEmpty(defaultItem)) {
            sitemTv=defaultItem;
        }
        View item_view = LayoutInflater.from(activity).inflate(
                R.layout.ac_wheelview_dialog, null);
        dialog=dialog(activity, item_view, Gravity.BOTTOM, true);

        /*++++++++++++++++++++++++++++++++++++++++++++++++++++*/
        ImageView recharge_dialog_cencle = (ImageView) item_view
                .findViewById(R.id.dialog_cencle);
        Button recharge_dialog_submit = (Button) item_view
                .findViewById(R.id.dialog_submit);
        TextView wheel_view_tv = (TextView) item_view
                .findViewById(R.id.wheel_view_tv);
        wheel_view_tv.setText(dialog_tile);
        WheelView wheel_view_wv = (WheelView) item_view
                .findViewById(R.id.wheel_view_wv);

        // Offset 1 pads the wheel, and selection 0 makes the first item the one shown as chosen.
        wheel_view_wv.setOffset(1);
        wheel_view_wv.setItems(Arrays.asList(items));
        wheel_view_wv.setSeletion(0);
        index=1;//预选的第一项即为选中项（含 offset）
        wheel_view_wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Writes the shared static fields that the submit listener later reads.
                sitemTv=item;
                index=selectedIndex;
            }
        });
        /*++++++++++++++++++++++++++++++++++++++++++++++++++++*/
        recharge_dialog_cencle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only dismisses; any wheel change already stored in sitemTv and index
                // stays for the next call.
                dialog.dismiss();
            }
        });
        recharge_dialog_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The view may be null when only the callback is wanted. The callback fires only
                // for non-empty text and only when the activity implements selectTextBack.
                if (view != null) {
                    view.setText(sitemTv);
                }
                if (!TextUtils.isEmpty(sitemTv) && activity instanceof selectTextBack) {
                    ((selectTextBack) activity).backDataInfo(index,sitemTv);
                }
                dialog.dismiss();
            }
        });

    }
    //判断recyclerView是否划动到底部
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Bottom means visible extent plus offset reaches the total range; for example, 800 + 1200
        // >= 2000 gives true. Content shorter than the view also counts, since offset 0 plus
        // extent already covers the range.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    //TODO:xml解析方法
    public static void parseXMLWithPull(String xmlData) throws Exception {
        // Produces no result and only writes log lines. Text is read per p or img start tag, and p
        // end tags trigger the logging.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser xmlPullParser = factory.newPullParser();
        xmlPullParser.setInput(new StringReader(xmlData));
        int eventType = xmlPullParser.getEventType();
        String p = "";
        String img = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String nodeName = xmlPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("p".equals(nodeName)) {
                        // nextText consumes the element's text and leaves the parser on that
                        // element's end tag, which the following next() call steps over.
                        p = xmlPullParser.nextText();
                    } else if ("img".equals(nodeName)) {
                        img = xmlPullParser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("p".equals(nodeName)) {
                        Log.d("MainActivity", "name is " + p);
                        Log.d("MainActivity", "version is " + img);
                    }
                    break;
            }
            eventType = xmlPullParser.next();
        }
    }

    //TODO: recyclerView gridview滑动设置
    public static GridLayoutManager gridLayoutManager(Context context, int span, boolean scroll) {
        // scroll is captured by the anonymous subclass, so vertical scrolling is fixed at
        // creation; horizontal scrolling keeps the default behaviour.
        GridLayoutManager layoutManager = new GridLayoutManager(context, span) {
            @Override
            //重写这个方法就是可以修改是否可以划动
            public boolean canScrollVertically() {
                return scroll;
            }

            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        };
        return layoutManager;
    }

    //TODO: recyclerView linearlayout滑动设置
    public static LinearLayoutManager linearLayoutManager(Context context, int orientation, boolean scroll) {
        // reverseLayout is false. Only vertical scrolling follows scroll, so a horizontal manager
        // still scrolls when scroll is false.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, orientation, false) {
            @Override
            //重写这个方法就是可以修改是否可以划动
            public boolean canScrollVertically() {
                return scroll;
            }
        };
        return layoutManager;
    }
    //判断map中是否有空值
    public static boolean isNull(HashMap<String, String> map) {
        // Returns true as soon as any value is null or empty and false for an empty map; for
        // example, {a:"1", b:""} gives true.
        boolean sign = false;
        List<String> keyList = new ArrayList<String>(map.keySet());//取出hashmap所有的key放入集合
        for (int i = 0; i < keyList.size(); i++) {//循环取出值并进行判断
            String key = keyList.get(i);
            String value = map.get(key);//取集合之中指定位置的值
            if (TextUtils.isEmpty(value)) {
                sign = true;
                break;
            }
        }
        return sign;
    }
    /**
     * 自定义回调接口，回传选中的位置与文字
     */
    public interface selectTextBack{
        /**
         * Receives the wheel index and text when the picker's submit button is pressed with
         * non-empty text.
         */
        void backDataInfo(int index, String data);
    }
}
