/*
 * Share screen with four handlers: QQ, WeChat, WeChat Moments and Qzone. Each takes a View and
 * calls ShareUtils.shareWeb with the same Defaultcontent link, title, text and image URL and the
 * app logo; only the SHARE_MEDIA target differs. The activity implements
 * ShareUtils.resultShareUtils, and resultShare shows the text it is given as a toast and then
 * closes the screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.ShareManage.Defaultcontent;
import com.zenbelix.app.pregnantinfant.Utils.ShareManage.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class CurrencyShareActivity extends BaseActivity implements ShareUtils.resultShareUtils {
    @Override
    protected BasePresenter createP() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initview() {

    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_currency_share;
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "三方分享";
    }

    public void qq(View view) {
        ShareUtils.shareWeb(this, Defaultcontent.getShareUrl(), Defaultcontent.title,
                Defaultcontent.text, Defaultcontent.imageurl, R.mipmap.app_logo, SHARE_MEDIA.QQ);
    }

    public void weiXin(View view) {
        ShareUtils.shareWeb(this, Defaultcontent.getShareUrl(), Defaultcontent.title,
                Defaultcontent.text, Defaultcontent.imageurl, R.mipmap.app_logo, SHARE_MEDIA.WEIXIN);
    }

    public void weixinCircle(View view) {
        ShareUtils.shareWeb(this, Defaultcontent.getShareUrl(), Defaultcontent.title,
                Defaultcontent.text, Defaultcontent.imageurl, R.mipmap.app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);

    }

    public void Qzone(View view) {
        ShareUtils.shareWeb(this, Defaultcontent.getShareUrl(), Defaultcontent.title,
                Defaultcontent.text, Defaultcontent.imageurl, R.mipmap.app_logo, SHARE_MEDIA.QZONE);
    }

    @Override
    public void resultShare(String tv) {
        showToast(tv);
        finish();
    }
}
