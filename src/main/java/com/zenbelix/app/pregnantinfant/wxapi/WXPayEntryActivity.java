/*
 * Shows the result of a WeChat payment on an order receipt screen. initview creates the WeChat API
 * object and hands it the launching intent, and onNewIntent does the same for a reused instance.
 * The SDK then calls onResp, which first binds the views through init and then writes success or
 * failure into the status text. init also fills in the date, order number and amount.
 */
package com.zenbelix.app.pregnantinfant.wxapi;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WXPayEntryActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView,IWXAPIEventHandler {

	/**
	 * Created in initview and used again by onNewIntent, so initview must run before any new
	 * intent arrives.
	 */
	private IWXAPI api;
	private TextView orderPayForStatus;
	private TextView orderPayForTime;
	private TextView orderPayForMoney;
	private TextView orderPayForNum;
	private TextView order_payfor_type;
	private Button orderPayForOver;
	
	@Override
	protected CurrencyPresenter createP() {
		return new CurrencyPresenter();
	}

	@Override
	protected void initview() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected boolean hidetitle() {
		return false;
	}

	@Override
	protected String settitle() {
		return "微信支付";
	}
	@NonNull
	@Override
	public int setxmlview() {
		return R.layout.weixin_pay_success;

	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent pointing at the newest launch before that intent is passed to
		// the SDK.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void requestCurrencyView(int type, String reString) {
		
	}

	@Override
	public void requestCurrencyViewFailed() {
		
	}
	
	/**
	 * 微信发送到第三方的请求将回调该方法
	 */
	@Override
	public void onReq(BaseReq req) {
		Toast.makeText(context, req.toString(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 发送到微信的请求的响应结果将通过该方法回调
	 */
	@Override
	public void onResp(final BaseResp resp) {
		// Views are looked up here so they are bound before the status text is set. Each response
		// reruns init and attaches a new click listener.
		init();
		// Responses of any other type leave the status text as the layout defines it.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){//支付回调返回结果
			// errCode 0 is the SDK's success code; every other code, including a user cancel,
			// shows failure.
			if (resp.errCode == 0) {
				orderPayForStatus.setText("支付成功");
			} else {
				orderPayForStatus.setText("支付失败");
			}
		}
	}

	
	public void init() {
		
		orderPayForStatus= (TextView) findViewById(R.id.order_status);
		orderPayForTime= (TextView) findViewById(R.id.order_payfor_time);
		orderPayForMoney = (TextView) findViewById(R.id.order_payfor_money);
		orderPayForNum = (TextView) findViewById(R.id.order_payfor_num);
		order_payfor_type = (TextView) findViewById(R.id.order_payfor_type);
		orderPayForOver = (Button) findViewById(R.id.orderPayForOver);
		
		order_payfor_type.setText("微信支付");
		orderPayForOver.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		// The date shown is the device's current date in year, month and day form, not a time
		// reported by the payment.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy年MM月dd日");       
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间       
		String payTime = formatter.format(curDate);  
		orderPayForTime.setText(payTime);  
		// The order number and amount are strings read from the inherited storeDataUtils.
		orderPayForNum.setText(storeDataUtils.getOrderNumber());  
		orderPayForMoney.setText(storeDataUtils.getOrderNumMoney());  
	}

}
