/*
 * Signs a user in either with phone and password or through one of three social platforms reached
 * via UMShareAPI. The password path sends the trimmed phone and the hashed trimmed password to
 * UrlManage.login_upload. The social path first gets a uid from the platform, then posts it to the
 * same URL under a per-platform key. Each request is tagged, but requestCurrencyView reads every
 * response the same way: a code of 200 stores the user's id, type, avatar, nickname and phone,
 * then opens HomeActivity. The loginType field carries the tapped platform from the click listener
 * to the authorization callback.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login.Bean.LoginBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MD5;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private EditText edt_phone;
    private EditText edt_password;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    /**
     * Tags for the four login routes; requestCurrencyView receives them but does not branch on
     * them.
     */
    private final int SJLOGIN = 1;
    private final int QQLOGIN = 2;
    private final int WXLOGIN = 3;
    private final int WBLOGIN = 4;

    private static final String TAG = "TAG";

    @Override
    protected void initview() {
        // Stores the string "frist" through saveFristOpenInfo each time initview runs.
        storeDataUtils.saveFristOpenInfo("frist");
        edt_phone = (EditText) findViewById(R.id.tv_edit_phone);
        edt_password = (EditText) findViewById(R.id.tv_edit_psw);
        findViewById(R.id.tv_new_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
            }
        });
        findViewById(R.id.tv_forget_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, GetPswActivity.class));
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is rejected only when shorter than 11 characters, so longer input
                // passes. The password is trimmed, must be non-empty, and only its MD5.md5 hash is
                // sent.
                String phoneNum = edt_phone.getText().toString().trim();
                if (phoneNum.length() < 11) {
                    showToast("请输入正确的手机号");
                } else {
                    String password = edt_password.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        showToast("密码不能为空");
                    } else {
                        LoadDialog.show(context);
                        HashMap<String, String> hs = new HashMap<>();
                        hs.put("l_phone", phoneNum);
                        hs.put("l_password", MD5.md5(password));
                        getP().request(SJLOGIN, UrlManage.login_upload, hs);
                    }
                }
            }
        });
        // Both stored values must be non-empty before either field is filled; a saved phone
        // without a saved password leaves both fields blank.
        String localPhone = storeDataUtils.getUserLoginPhone();
        String localPassWord = storeDataUtils.getUserLoginPassWord();
        if (!TextUtils.isEmpty(localPhone) && !TextUtils.isEmpty(localPassWord)) {
            edt_phone.setText(localPhone);
            edt_password.setText(localPassWord);
        }
        ImageView qqLogin = (ImageView) findViewById(R.id.qqLogin);
        ImageView weiXinLogin = (ImageView) findViewById(R.id.weiXinLogin);
        RelativeLayout weiBoLogin = (RelativeLayout) findViewById(R.id.weiBoLogin);
        qqLogin.setOnClickListener(qqLoginClick);
        weiXinLogin.setOnClickListener(weiXinLoginClick);
        weiBoLogin.setOnClickListener(weiBoLoginClick);
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "登录";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_login;
    }

    /**
     * Created on the main thread during construction, so the delayed re-enable runs on the UI
     * thread.
     */
    Handler handler = new Handler();

    View.OnClickListener qqLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tapped view stays disabled for 5000 ms whatever the authorization outcome, which
            // blocks repeated taps; onError and onCancel do not re-enable it themselves.
            v.setEnabled(false);
            showToast("Loading...");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 5000);
            ScaleAnimation zxAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.anim_scale_zx);
            v.startAnimation(zxAnimation);
            // loginType must be set before authorization is called, because onComplete reads it to
            // choose the request key.
            loginType = "qq";
            authorization(SHARE_MEDIA.QQ);
        }
    };
    View.OnClickListener weiXinLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            v.setEnabled(false);
            showToast("Loading...");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 5000);
            ScaleAnimation zxAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.anim_scale_zx);
            v.startAnimation(zxAnimation);
            // Same flow as qqLoginClick, with loginType "wx" and SHARE_MEDIA.WEIXIN.
            loginType = "wx";
            authorization(SHARE_MEDIA.WEIXIN);
        }
    };

    View.OnClickListener weiBoLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            v.setEnabled(false);
            showToast("Loading...");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 5000);
            ScaleAnimation zxAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.anim_scale_zx);
            v.startAnimation(zxAnimation);
            // Same flow with "wb" and SHARE_MEDIA.SINA. onComplete treats any loginType other than
            // "qq" or "wx" as this one.
            loginType = "wb";
            authorization(SHARE_MEDIA.SINA);
        }
    };

    /**
     * Asks for the platform's user info with authorization required first, then turns the uid from
     * the result map into a login request. The listener reads the loginType field when the
     * callback fires, not when this method is called.
     */
    private void authorization(SHARE_MEDIA platform) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.setShareConfig(config);
        mShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d(TAG, "onComplete 授权完成");
                // uid is the only value taken from the platform data. It is sent as qq_user,
                // wx_user or wb_user, each with its own tag but the same login URL.
                String uid = data.get("uid");
                // The loading dialog appears only after authorization completes, so a failed or
                // cancelled authorization leaves nothing to dismiss.
                LoadDialog.show(context);
                if (loginType.equals("qq")) {
                    HashMap<String, String> hs = new HashMap<>();
                    hs.put("qq_user", uid);
                    getP().request(QQLOGIN, UrlManage.login_upload, hs);
                } else if (loginType.equals("wx")) {
                    HashMap<String, String> hs = new HashMap<>();
                    hs.put("wx_user", uid);
                    getP().request(WXLOGIN, UrlManage.login_upload, hs);
                } else {
                    HashMap<String, String> hs = new HashMap<>();
                    hs.put("wb_user", uid);
                    getP().request(WBLOGIN, UrlManage.login_upload, hs);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d(TAG, "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d(TAG, "onCancel 授权取消");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the authorization started in getPlatformInfo
        // can report back to its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Written by the three social click listeners and read in onComplete; it is null until one of
     * them is tapped.
     */
    private String loginType;


    @Override
    public void requestCurrencyView(int requsetType, String body) {
        // Every login route is parsed the same way into LoginBean with Gson; requsetType is
        // ignored.
        LoginBean loginBean = new Gson().fromJson(body, LoginBean.class);
        if (loginBean.getCode() == 200) {
            int u_id = loginBean.getUser().getU_id();
            int l_type = loginBean.getUser().getL_type();
            String nickname = loginBean.getUser().getNickname();
            String head_img = loginBean.getUser().getHead_img();
            //存储登录的信息
            storeDataUtils.saveUserLoginInfo(String.valueOf(u_id), String.valueOf(l_type), head_img, nickname);
            storeDataUtils.saveUserLoginPhone(loginBean.getUser().getPhone());
            // This activity is not finished after HomeActivity is started.
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            showToast("登录失败");
        }
        // Runs for both outcomes, so the dialog from either login path is closed.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
