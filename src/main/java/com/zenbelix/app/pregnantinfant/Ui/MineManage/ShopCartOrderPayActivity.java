/*
 * Builds the order-confirmation screen, which turns either a whole shopping cart or a single
 * product into an order and hands it to payment. The mode depends on the SHOPCONTSIV extra. With
 * an image, the screen shows that one item and the price passed in. Without one, it asks the
 * server for the cart (request 1) and shows only the chosen lines and their total. The user picks
 * a delivery address in a separate screen whose result fills the contact fields, then submits
 * (request 2), and a successful answer opens the payment screen and closes this one.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.ShopCartBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View.SelectReceivingActivity;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartOrderPayActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    /**
     * Read from the launching intent and sent unchanged as g_id when the order is submitted, in
     * either mode.
     */
    private String shopcontgid;//*商品id：
    private String shopcontsid;//*商品规格id：
    /**
     * When non-empty it selects single-item mode and becomes the only image shown in the list.
     */
    private String shopcontsiv;//商品图片
    /**
     * Starts as the intent price, is replaced in cart mode by the server's paynumber, and is both
     * shown on screen and passed on to payment.
     */
    private String orderprice;//订单价格
    private RecyclerView myRecyclerView;
    /**
     * The adapter's initData reads this field directly, so the list is cleared and refilled in
     * place rather than replaced by a new list.
     */
    private List<ShopCartBean.ShoppingCarBean> listBeans = new ArrayList<>();
    private MyRecycleAdapter<ShopCartBean.ShoppingCarBean> myRecycleAdapter;
    private TextView cart_pay_price;
    private TextView cart_pay_money;
    private TextView cart_pay_type;
    private TextView tv_money_reduce;
    private TextView shopcart_pay_phone;
    private TextView shopcart_pay_name;
    private TextView shopcart_pay_address;

    /**
     * Handles both server answers by request type: 1 is the cart listing and 2 is the order
     * submission. The loading dialog is dismissed after any type, including unknown ones.
     */
    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case 1:
                ShopCartBean shopCartBean = new Gson().fromJson(body, ShopCartBean.class);
                listBeans.clear();
                JSONArray jsonArray = new JSONArray();
                for (ShopCartBean.ShoppingCarBean bean : shopCartBean.getShoppingCar()) {
                    // Only lines with sc_state 1 are kept, so unchosen cart lines stay out of this
                    // order view. If none are chosen, the list ends empty but the total is still
                    // shown.
                    if (bean.getSc_state() == 1) {
                        listBeans.add(bean);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // put returns the same object, so jasn and jsonObject are one object
                            // holding this line's sc_id as a string.
                            JSONObject jasn = jsonObject.put("jasn", "" + bean.getSc_id());
                            jsonArray.put(jasn);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("URL",jsonArray.toString());
                }
                myRecycleAdapter.notifyDataSetChanged();
                // The server's total replaces the intent price; for example, a paynumber of 59.90
                // shows as ￥59.90 in both price fields and is what payment later receives.
                orderprice = shopCartBean.getPaynumber();
                cart_pay_price.setText("￥" + orderprice);
                cart_pay_money.setText("￥" + orderprice);
                break;
            case 2:
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    // Only code 200 moves on to payment. Any other code, or a body that fails to
                    // parse, leaves the user on this screen; the latter with the failure message.
                    if (jsonObject.getInt("code") == 200) {
                        // Stores pay type "2" for this cart-order flow, as against "1" stored by
                        // the coin top-up screen, before payment opens.
                        storeDataUtils.saveOrderPayType("2");
                        Intent intent = new Intent(context, CurrencyPayActivity.class);
                        // orderprice comes from this screen's own intent, or in cart mode from the
                        // chosen lines' sum that the cart answer gives.
                        intent.putExtra("ORDERPRICE", orderprice);
                        intent.putExtra("ORDERNUMID", jsonObject.getString("o_ddh_id"));
                        startActivity(intent);
                        // finish removes this screen, so going back from payment skips the already
                        // submitted order form.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.message_failed));
                }
                break;
            default:
                break;
        }
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Loading shows before any request, and only requestCurrencyView or
        // requestCurrencyViewFailed dismisses it.
        LoadDialog.show(context);
        //获取上一界面传递过来的参数
        shopcontgid = getIntent().getStringExtra("SHOPCONTGID");//商品id：
        shopcontsid = getIntent().getStringExtra("SHOPCONTSID");//商品规格id：
        shopcontsiv = getIntent().getStringExtra("SHOPCONTSIV");
        orderprice = getIntent().getStringExtra("ORDERPRICE");


        myRecyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        // The adapter binds only each line's s_xiangqing image into the horizontal strip, and taps
        // on a line do nothing.
        myRecycleAdapter = new MyRecycleAdapter<ShopCartBean.ShoppingCarBean>(context, listBeans, R.layout.rc_ac_shopcart_pay_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                ShopCartBean.ShoppingCarBean shoppingCarBean = listBeans.get(position);
                holder.setImagePicasso(R.id.cart_pay_iv, context, shoppingCarBean.getS_xiangqing());
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);     //此处设置布局到RecyclerView
        myRecyclerView.addItemDecoration(new DividerGridItemDecoration(context,
                1, 24, Color.WHITE));
        myRecyclerView.setAdapter(myRecycleAdapter);


        cart_pay_price = (TextView) findViewById(R.id.cart_pay_price);
        cart_pay_money = (TextView) findViewById(R.id.cart_pay_money);

        cart_pay_type = (TextView) findViewById(R.id.cart_pay_type);
        tv_money_reduce = (TextView) findViewById(R.id.tv_money_reduce);
        //支付方式选择
        cart_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //选中后地址回调
        findViewById(R.id.shopcart_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0x190 is the request code that onActivityResult matches to read the chosen
                // address back.
                startActivityForResult(new Intent(context, SelectReceivingActivity.class), 0x190);
            }
        });

        shopcart_pay_name = (TextView) findViewById(R.id.shopcart_pay_name);
        shopcart_pay_phone = (TextView) findViewById(R.id.shopcart_pay_phone);
        shopcart_pay_address = (TextView) findViewById(R.id.shopcart_pay_address);
        //支付
        findViewById(R.id.cart_pay_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this code only the address result fills the phone text, so an empty phone
                // means no address was picked; name and address are not checked separately.
                if (TextUtils.isEmpty(shopcart_pay_phone.getText().toString())) {
                    showToast("信息不完整");
                } else {
                    LoadDialog.show(context);
                    // The order request carries user id, product id and spec id; the shown price
                    // and address are not sent from here.
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("u_id", storeDataUtils.getUserId());
                    hashMap.put("g_id", shopcontgid);//*商品id：
                    hashMap.put("s_id", shopcontsid);//*商品规格id：
                    getP().request(2, UrlManage.personal_shopcart_payment,
                            hashMap);
                }
            }
        });

        // With no image extra the screen is in cart mode, and the list and total come from request
        // 1. Otherwise the single item is built locally from the intent extras and no request is
        // made.
        if (TextUtils.isEmpty(shopcontsiv)) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("u_id", storeDataUtils.getUserId());
            getP().request(1, UrlManage.personal_shopcart, hashMap);
        }else{
            // For a single item, both price fields show the intent price and the reduction is
            // fixed at ￥0.00.
            cart_pay_price.setText("￥"+orderprice);
            cart_pay_money.setText("￥"+orderprice);
            tv_money_reduce.setText("￥0.00");
            // A bare bean with only the image set is enough, since the adapter binds nothing else.
            ShopCartBean.ShoppingCarBean shoppingCarBean = new ShopCartBean.ShoppingCarBean();
            shoppingCarBean.setS_xiangqing(shopcontsiv);
            listBeans.add(shoppingCarBean);
            myRecycleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "确认订单";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_cart_pay;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker returns without a result, and the address already shown is
        // then kept.
        if (requestCode == 0x190) {
            if (data != null) {
                // The picker's FIXINFO bundle carries name, phone and address text, and the phone
                // set here is what submit checks.
                Bundle fixinfo = data.getBundleExtra("FIXINFO");
                shopcart_pay_name.setText(fixinfo.getString("ADDRESSNAME"));
                shopcart_pay_phone.setText(fixinfo.getString("ADDRESSPHONE"));
                shopcart_pay_address.setText(fixinfo.getString("ADDRESSCONTENT"));
            }
        }
    }
}
