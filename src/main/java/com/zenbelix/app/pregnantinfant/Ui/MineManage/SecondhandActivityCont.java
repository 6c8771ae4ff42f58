/*
 * Shows the detail of one second-hand item, whose id arrives in the SECONDSHOPID intent extra, and
 * lets the user register interest in it. initview shows the loading dialog, binds the views and
 * sends request 1 with uw_id. The presenter answers through requestCurrencyView with the same id,
 * and that call fills the views from the reply. The add button sends request 2 with the user id
 * and the item id, and the reply's message is shown as a toast. Every reply or failure closes the
 * loading dialog, and a failure also finishes the activity.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.SecondContBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondhandActivityCont extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private TextView secondhand_cont_cart;
    private TextView secondhand_cont_cartadd;
    /**
     * Item id read once in initview and reused by both requests; it is null when the extra is
     * absent.
     */
    private String secondshopid;
    private ImageView secondhand_cont_iv;
    private TextView secondhand_cont_title;
    private TextView secondhand_cont_money;
    private ImageView secondhand_cont_head;
    private TextView secondhand_cont_name;
    private TextView secondhand_cont_time;
    private TextView secondhand_cont_address;
    private TextView secondhand_cont_content;

    @Override
    public void requestCurrencyView(int id, String body) {
        // The id is the request code passed to getP().request, so 1 is the detail load and 2 is
        // the want request from the add button.
        switch (id) {
            case 1:
                SecondContBean secondContBean = new Gson().fromJson(body, SecondContBean.class);
                // Only the first element of the returned list is displayed, so the detail reply is
                // expected to carry the item at index 0.
                SecondContBean.FindUWuDataListBean findUWuDataListBean = secondContBean.getFindUWuDataList().get(0);
                Picasso.with(context).load(findUWuDataListBean.getUw_img()).placeholder(R.mipmap.iv_placeholder_shop).into(secondhand_cont_iv);
                Picasso.with(context).load(findUWuDataListBean.getHead_img()).placeholder(R.mipmap.iv_placeholder_shop).into(secondhand_cont_head);
                secondhand_cont_title.setText(findUWuDataListBean.getUw_title());
                // The price gets a yen sign and a space in front, so a price of 25 is shown as "¥
                // 25".
                secondhand_cont_money.setText("¥ " + findUWuDataListBean.getUw_price());
                secondhand_cont_name.setText(findUWuDataListBean.getName());
                secondhand_cont_time.setText(findUWuDataListBean.getUw_time());
                secondhand_cont_address.setText(findUWuDataListBean.getUw_add());
                secondhand_cont_content.setText(findUWuDataListBean.getUw_content());
                break;
            case 2:
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    // The server's message text is shown as-is, whatever the outcome; a body that
                    // is not JSON, or that lacks message, is only logged by the catch.
                    showToast(jsonObject.getString("message"));
                    jsonObject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs after both cases, pairing with the LoadDialog.show in initview or in the add button
        // handler.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
        // Any failure closes the screen, whether it came from the detail load or from the want
        // request.
        finish();
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Shown before the detail request, so the dialog stays up until requestCurrencyView or
        // requestCurrencyViewFailed dismisses it.
        LoadDialog.show(context);
        secondshopid = getIntent().getStringExtra("SECONDSHOPID");
        secondhand_cont_iv = (ImageView) findViewById(R.id.secondhand_cont_iv);
        secondhand_cont_title = (TextView) findViewById(R.id.secondhand_cont_title);
        secondhand_cont_money = (TextView) findViewById(R.id.secondhand_cont_money);
        secondhand_cont_head = (ImageView) findViewById(R.id.secondhand_cont_head);
        secondhand_cont_name = (TextView) findViewById(R.id.secondhand_cont_name);
        secondhand_cont_time = (TextView) findViewById(R.id.secondhand_cont_time);
        secondhand_cont_address = (TextView) findViewById(R.id.secondhand_cont_address);
        secondhand_cont_content = (TextView) findViewById(R.id.secondhand_cont_content);

        secondhand_cont_cart = (TextView) findViewById(R.id.secondhand_cont_cart);
        secondhand_cont_cartadd = (TextView) findViewById(R.id.secondhand_cont_cartadd);
        secondhand_cont_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        secondhand_cont_cartadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> hashMap = new HashMap<>();
                // storeDataUtils is not declared in this class, so it comes from BaseActivity; the
                // user id and the item id together form the want request.
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("uw_id", secondshopid);
                // Shown again for request 2 because the dialog from initview was already dismissed
                // after the detail reply.
                LoadDialog.show(context);
                getP().request(2, UrlManage.personal_secondhand_want, hashMap);
            }
        });

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uw_id", secondshopid);
        // Sent last, after all views and listeners are bound, so the reply can fill them; it comes
        // back through requestCurrencyView with id 1.
        getP().request(1, UrlManage.personal_secondhand_cont, hashMap);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "好物详情";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_secondhand_cont;
    }
}
