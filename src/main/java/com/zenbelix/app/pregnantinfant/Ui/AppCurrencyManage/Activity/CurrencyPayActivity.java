/*
 * Payment screen that creates a pay record on the server, lets the user choose Alipay or WeChat,
 * and starts payment through that SDK. initview shows today's date and the price from extra
 * ORDERPRICE, saves the price and order number, and posts to payother_create; the bi_id in the
 * reply is stored. The pay button posts price and bi_id to the Alipay or the WeChat order
 * endpoint, depending on isZfb. PayTask runs the Alipay order string on a background thread, and
 * mHandler receives the result, shows a toast and closes the screen. The WeChat reply is copied
 * into a PayReq and sent through IWXAPI.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.PayWxOrderBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.PayManage.PayResult;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyPayActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private TextView orderPayForTime, orderPayForMoney;
    private ImageView payfor_type_zfb, payfor_type_wx;
    private Button orderPayForOver;
    private IWXAPI msgApi;
    /**
     * One request object, created in initWeiXinPay and refilled by sendPayRequest for each WeChat
     * payment.
     */
    private PayReq req;
    private String orderPayType;
    private String orderprice;
    /**
     * Starts true, so Alipay is used until the WeChat option is tapped.
     */
    private boolean isZfb = true;
    /**
     * Stays 0 until the payother_create reply has been parsed. A tap on pay before then sends 0.
     */
    private int bi_id;

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_currency_pay;
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    protected boolean hidetitle() {
        return false;
    }

    protected String settitle() {
        return "支付订单";
    }

    @Override
    protected void initview() {
        // Runs first so req and msgApi exist before any pay button click.
        initWeiXinPay();
        orderPayForTime = (TextView) findViewById(R.id.order_payfor_time);
        orderPayForMoney = (TextView) findViewById(R.id.order_payfor_money);
        payfor_type_zfb = (ImageView) findViewById(R.id.payfor_type_zfb);
        payfor_type_wx = (ImageView) findViewById(R.id.payfor_type_wx);
        orderPayForOver = (Button) findViewById(R.id.orderPayForOver);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String payTime = formatter.format(curDate);
        orderPayForTime.setText(payTime);
        payfor_type_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isZfb = true;
                setImage(payfor_type_zfb);
            }
        });
        payfor_type_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isZfb = false;
                setImage(payfor_type_wx);
            }
        });
        orderPayForOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the order endpoint from the last tapped option.
                if (isZfb) {
                    requestAlipayOrderData();
                } else {
                    requestPayWxOrderData();
                }
            }
        });
        // The stored order type decides bi_thing. "1" gives "0" when the price text is exactly
        // "99", else "1". "2" uses extra ORDERNUMID and "4" uses extra XUEFEISHOPID. Any other
        // type sends the price itself. The price and the order number are also saved to storage.
        orderPayType = storeDataUtils.getOrderPayType();
        orderprice = getIntent().getStringExtra("ORDERPRICE");
        orderPayForMoney.setText(orderprice);
        storeDataUtils.saveOrderNumMoney(orderprice);
        storeDataUtils.saveOrderNumber(getIntent().getStringExtra("ORDERNUMID"));

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        // Both the stored order type and ORDERPRICE must be non-null, or these equals calls throw.
        if (orderPayType.equals("1")) {
            if (orderprice.equals("99")) {
                hashMap.put("bi_thing", "0");
            } else {
                hashMap.put("bi_thing", "1");
            }
        } else if (orderPayType.equals("2")) {
            String ordernumid = getIntent().getStringExtra("ORDERNUMID");
            hashMap.put("bi_thing", ordernumid);
        } else if (orderPayType.equals("4")) {
            String xuefeishopid = getIntent().getStringExtra("XUEFEISHOPID");
            hashMap.put("bi_thing", xuefeishopid);
        } else {
            hashMap.put("bi_thing", orderprice);
        }
        // The order type is sent unchanged alongside bi_thing.
        hashMap.put("bi_type", orderPayType);
        // The reply reaches requestCurrencyView, which reads bi_id from it and ignores the type
        // code.
        getP().request(1, UrlManage.payother_create, hashMap);
    }

    /**
     * Sets both icons to unchecked, then checks the tapped one, so exactly one option shows as
     * selected.
     */
    private void setImage(ImageView image) {
        payfor_type_zfb.setImageResource(R.mipmap.iv_check_n);
        payfor_type_wx.setImageResource(R.mipmap.iv_check_n);
        image.setImageResource(R.mipmap.iv_check_y);
    }

    /**
     * On success the dialog is dismissed, the body is parsed into PayWxOrderBean, and
     * sendPayRequest is called with it.
     */
    private void requestPayWxOrderData() {
        LoadDialog.show(context);
        OkGo.<String>post(UrlManage.APP_URL + "pay/WXput_forward")
                .params("price", orderprice)
                .params("bi_id", bi_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoadDialog.dismiss(context);
                        String body = response.body();
                        PayWxOrderBean payWxOrderBean = new Gson().fromJson(body, PayWxOrderBean.class);
                        sendPayRequest(payWxOrderBean);
                    }
                });
        // The toast appears as soon as the request is queued, before any reply.
        showToast("获取订单中...");
    }


    public void initWeiXinPay() {
        req = new PayReq();
        // 注册的包名对应的appid
        msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Copies each signed field of the server's reply into req. packageValue comes from
     * getPackageX. sendReq then hands the request to the WeChat app.
     */
    public void sendPayRequest(PayWxOrderBean payWxOrderBean) {
        req.appId = payWxOrderBean.getAppid();
        req.partnerId = payWxOrderBean.getPartnerid();
        req.prepayId = payWxOrderBean.getPrepayid();
        req.nonceStr = payWxOrderBean.getNoncestr();
        req.timeStamp = payWxOrderBean.getTimestamp();
        req.packageValue = payWxOrderBean.getPackageX();
        req.sign = payWxOrderBean.getSign();
        msgApi.sendReq(req);
    }

    /**
     * A Handler built without a Looper is bound to the thread that creates it, so the pay thread's
     * message is handled on the activity's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the map returned by payV2 on the pay thread.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
                finish();
            } else {
                showToast("支付失败");
                finish();
            }
        }
    };

    /**
     * Sends the same price and bi_id as the WeChat path. The reply body is used directly as the
     * Alipay order string.
     */
    private void requestAlipayOrderData() {
        LoadDialog.show(context);
        OkGo.<String>post(UrlManage.APP_URL + "pay/alipayorder")
                .params("price", orderprice)
                .params("bi_id", bi_id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(final Response<String> response) {
                        LoadDialog.dismiss(context);
                        final String body = response.body();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(CurrencyPayActivity.this);
                                Map<String, String> result = alipay.payV2(body, true);
                                Message msg = new Message();
                                // The handler does not check what; every message it receives is
                                // read as a pay result.
                                msg.what = 1;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });

    }

    @Override
    public void requestCurrencyView(int type, String body) {
        // If the body is not JSON or lacks an int bi_id, the stack trace is printed and bi_id
        // keeps its earlier value, which starts at 0.
        try {
            JSONObject jsonObject = new JSONObject(body);
            bi_id = jsonObject.getInt("bi_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestCurrencyViewFailed() {
        // Only a toast is shown; the screen stays open and bi_id is unchanged.
        showToast(getString(R.string.message_failed));
    }
}
