/*
 * Shows the member-center screen. The back button closes it, and the open-membership button starts
 * VipCenterOpenActivity. The user's stored avatar URL and VIP state from storeDataUtils decide the
 * header images. A CurrencyPresenter is created, but nothing here sends a request, so only the
 * failure callback does any work.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.squareup.picasso.Picasso;

public class VipCenterActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView
{

    @Override
    protected CurrencyPresenter createP()
    {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview()
    {
        //----------[获取返回按键，点击关闭Activity]----------
        findViewById(R.id.iv_backs).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        //----------[开通会员点击操作]----------
        findViewById(R.id.open_member).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(context, VipCenterOpenActivity.class));
            }
        });
        //----------[显示用户头像，并根据用户是否是VIP更换VIPicon]----------
        ImageView vip_head = (ImageView) findViewById(R.id.vip_head);
        ImageView vip_icon = (ImageView) findViewById(R.id.vip_icon);
        String userHeaderImgUrl = storeDataUtils.getUserHeaderImgUrl();
        // Picasso is only asked to load when a URL is stored; with an empty or null URL the
        // layout's own image stays in place.
        if (!TextUtils.isEmpty(userHeaderImgUrl)) Picasso.with(context).load(userHeaderImgUrl).into(vip_head);
        // A true VIP state shows iv_vip_icon; any false result shows iv_vip_icong.
        if (storeDataUtils.getUserValidStateVip()) vip_icon.setImageResource(R.mipmap.iv_vip_icon);
        else vip_icon.setImageResource(R.mipmap.iv_vip_icong);
    }

    @Override
    protected boolean hidetitle()
    {
        return true;
    }

    @Override
    protected String settitle()
    {
        return "会员中心";
    }

    @Override
    public void requestCurrencyView(int requesId, String response)
    {
    }

    @Override
    public void requestCurrencyViewFailed()
    {
        // The loading dialog is dismissed before the toast so a failed request does not leave it
        // on screen.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @NonNull
    @Override
    public int setxmlview()
    {
        return R.layout.fr_personal_vip;
    }
}
