/*
 * Lets a user reset the password for a phone number. One button asks the server for a verification
 * code and starts a 60-second countdown on itself; the other validates the form and sends the
 * phone, the MD5-hashed new password and the code. Both requests go through the CurrencyPresenter
 * from createP, tagged YZCODE or FORGET. They come back to requestCurrencyView, which uses the tag
 * to decide how to read the JSON body. The countdown state in TimerOut and timer is shared with
 * onDestroy, and a successful reset opens LoginActivity and closes this screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MD5;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPswActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener {

    private Button btn_register_sub;
    private Button tv_vft_get_code;
    private EditText tv_again_pws_ed;
    private EditText tv_password_ed;
    private EditText tv_phone_num;
    private EditText tv_vft_code_ed;
    /**
     * Seconds left on the code button. It is decremented only inside the posted Runnable and set
     * back to 60 when it reaches 0, so the next countdown starts full.
     */
    private int TimerOut = 60;
    /**
     * A fresh Timer replaces this one for each countdown, because a cancelled Timer cannot
     * schedule again; onDestroy cancels whichever instance is current.
     */
    private Timer timer = new Timer();

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    /**
     * Request tags handed to the presenter and returned as requsetType, so requestCurrencyView can
     * tell the code response from the reset response.
     */
    private final int YZCODE = 1;
    private final int FORGET = 2;

    @Override
    protected void initview() {
        tv_vft_get_code = (Button) findViewById(R.id.tv_vft_get_code);
        tv_vft_get_code.setOnClickListener(this);
        tv_phone_num = (EditText) findViewById(R.id.tv_phone_num);
        tv_password_ed = (EditText) findViewById(R.id.tv_password_ed);
        tv_again_pws_ed = (EditText) findViewById(R.id.tv_again_pws_ed);
        btn_register_sub = (Button) findViewById(R.id.btn_register_sub);
        btn_register_sub.setOnClickListener(this);
        tv_vft_code_ed = (EditText) findViewById(R.id.tv_vft_code_ed);
        // The ac_regist layout is also used by RegistActivity, so the submit button is relabelled
        // here for the reset flow.
        btn_register_sub.setText("找回密码");
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return null;
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_regist;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no more ticks post text changes to this screen's button after it
        // is destroyed.
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vft_get_code://获取验证码
                if (TextUtils.isEmpty(tv_phone_num.getText().toString())) {
                    showToast("手机号码为空");
                    break;
                }
                // Disabling the button keeps a second tap from starting a parallel countdown; it
                // is re-enabled only when the count reaches 0. The countdown runs whatever the
                // code request returns.
                tv_vft_get_code.setEnabled(false);
                // Cancel any earlier timer before replacing it, then tick every 1000 ms starting
                // at once.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the Timer's own thread, so the text change is
                        // posted to the view's UI thread. s takes the value before the decrement:
                        // the first tick shows 60s, and the 61st shows 0s, resets TimerOut,
                        // cancels the timer and offers a resend.
                        tv_vft_get_code.post(new Runnable() {
                            @Override
                            public void run() {
                                int s = TimerOut--;
                                tv_vft_get_code.setText(s + "s");
                                if (s == 0) {
                                    TimerOut = 60;
                                    timer.cancel();
                                    tv_vft_get_code.setEnabled(true);
                                    tv_vft_get_code.setText("再次发送");
                                }
                            }
                        });
                    }
                }, 0, 1000);
                requestForGetGetYzm();
                break;
            case R.id.btn_register_sub:
                requestRegistSubmit();
                break;
        }
    }

    /**
     * Sends the phone as l_phone to the forget-password code endpoint. It repeats the empty check,
     * so a direct call that bypasses onClick still cannot send an empty number.
     */
    public void requestForGetGetYzm() {
        String tv_phone_nums = tv_phone_num.getText().toString();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("l_phone", tv_phone_nums);
        if (!TextUtils.isEmpty(tv_phone_nums)) {
            getP().request(YZCODE, UrlManage.forget_getcode, hashMap);
        } else {
            showToast("手机号码为空");
        }
    }

    /**
     * Checks run in order and only the first failure is shown. The phone must be exactly 11
     * characters, so a 10-character entry gets the phone toast. Then the password and the code
     * must be non-empty, and then the two password fields must match. Fields are sent untrimmed,
     * and only the password is hashed with MD5.md5.
     */
    public void requestRegistSubmit() {
        String tv_phone_nums = tv_phone_num.getText().toString();
        String tv_vft_code_eds = tv_vft_code_ed.getText().toString();
        String tv_password_eds = tv_password_ed.getText().toString();
        String tv_again_pws_eds = tv_again_pws_ed.getText().toString();
        if (TextUtils.isEmpty(tv_phone_nums) || tv_phone_nums.length() != 11) {
            showToast("请输入正确手机号");
        } else if (TextUtils.isEmpty(tv_password_eds)) {
            showToast("密码不能为空");
        } else if (TextUtils.isEmpty(tv_vft_code_eds)) {
            showToast("验证码不能为空");
        } else if (!tv_password_eds.equals(tv_again_pws_eds)) {
            showToast("两次密码不一致");
        } else {
            // The loading dialog shown here is closed in requestCurrencyView or in
            // requestCurrencyViewFailed.
            LoadDialog.show(context);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("l_phone", tv_phone_nums);
            hashMap.put("l_password", MD5.md5(tv_password_eds));
            hashMap.put("VerificationCode", tv_vft_code_eds);
            getP().request(FORGET, UrlManage.forget_submit, hashMap);
        }
    }

    @Override
    public void requestCurrencyView(int requsetType, String body) {
        // Dispatches on the tag sent with the request; here the code field is compared as the
        // string "200", not as a number.
        switch (requsetType) {
            case FORGET:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // On success the login screen is opened and this one is finished. The server
                    // message is toasted in both outcomes, but a body that fails to parse skips
                    // the toast and only prints the stack trace.
                    if (jsonObject.getString("code").equals("200")) {
                        startActivity(new Intent(context, LoginActivity.class));
                        finish();
                    }
                    showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try block, so the dialog closes even when parsing fails.
                LoadDialog.dismiss(context);
                break;
            case YZCODE:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The code request never showed the loading dialog, so nothing is dismissed on
                    // this path.
                    if (jsonObject.getString("code").equals("200")) {
                        showToast("验证码已发送，请稍后");
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void requestCurrencyViewFailed() {
        // Runs for a failure of either request type, including a code request that never showed
        // the dialog.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
