package com.zenbelix.app.pregnantinfant.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenbelix.app.pregnantinfant.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of ingredients (name and amount) added with "+" and removed with "-" inside a container.
 * Only the last row offers "+", and a new row is added only when that row is filled in.
 */
public class DynamicAdditionUtils implements View.OnClickListener {

    private Context context;
    private LinearLayout addHotelNameView;

    public void setAddHotelNameView(Context context, LinearLayout addHotelNameView) {
        this.context = context;
        this.addHotelNameView = addHotelNameView;
    }

    /**
     * With an empty container the first row is added and view is not read, so null is accepted.
     * Otherwise view is the tapped button, and only its "add" tag adds a row.
     */
    public void addViewItem(View view) {
        if (addHotelNameView.getChildCount() == 0) {
            View hotelEvaluateView = View.inflate(context, R.layout.fr_home_add_yl_item, null);
            Button btn_add = (Button) hotelEvaluateView.findViewById(R.id.btn_addHotel);
            btn_add.setText("+");
            btn_add.setTag("add");
            btn_add.setOnClickListener(this);
            addHotelNameView.addView(hotelEvaluateView);
        } else if ("add".equals(view.getTag())) {
            View childAt = addHotelNameView.getChildAt(addHotelNameView.getChildCount() - 1);
            EditText hotelName = (EditText) childAt.findViewById(R.id.ed_hotelName);
            EditText hotelEvaluate = (EditText) childAt.findViewById(R.id.ed_hotelEvaluate);
            if ((!TextUtils.isEmpty(hotelName.getText().toString())) && (!TextUtils.isEmpty(hotelEvaluate.getText().toString()))) {
                addHotelNameView.addView(View.inflate(context, R.layout.fr_home_add_yl_item, null));
                sortHotelViewItem();
            } else {
                Toast.makeText(context, context.getString(R.string.message_isnull), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Gives every row "-", which removes that row, then gives "+" back to the last row.
     */
    private void sortHotelViewItem() {
        for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            final View childAt = addHotelNameView.getChildAt(i);
            Button btn_remove = (Button) childAt.findViewById(R.id.btn_addHotel);
            btn_remove.setText("-");
            btn_remove.setTag("remove");
            btn_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addHotelNameView.removeView(childAt);
                    sortHotelViewItem();
                }
            });
            if (i == addHotelNameView.getChildCount() - 1) {
                btn_remove.setText("+");
                btn_remove.setTag("add");
                btn_remove.setOnClickListener(this);
            }
        }
    }

    /**
     * The rows as a JSON array of {"mm_name","mm_num"} objects in display order, "[]" when there
     * are none.
     */
    public String printData() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            View childAt = addHotelNameView.getChildAt(i);
            EditText hotelName = (EditText) childAt.findViewById(R.id.ed_hotelName);
            EditText hotelEvaluate = (EditText) childAt.findViewById(R.id.ed_hotelEvaluate);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mm_name", hotelName.getText().toString());
                jsonObject.put("mm_num", hotelEvaluate.getText().toString());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    @Override
    public void onClick(View v) {
        addViewItem(v);
    }
}
