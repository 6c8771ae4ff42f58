/*
 * Shows a bottom share sheet in which each of the four platform buttons dismisses the dialog and
 * shares one web link through ShareUtils.shareWeb, while the cancel button only dismisses it. The
 * link, title, text and image start from Defaultcontent and can be replaced with setShareContent.
 * They are read only when a button is tapped, so a replacement applies to any later tap, whether
 * it came before or after showdialog.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.ShareManage.Defaultcontent;
import com.zenbelix.app.pregnantinfant.Utils.ShareManage.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 文件描述：分享的dialog
 */

public class ShareDialog implements View.OnClickListener {
    /**
     * Set only by showdialog, so onClick relies on showdialog having run first; each call replaces
     * it with a new dialog built on a newly inflated view.
     */
    private Dialog dialog;

    private String webUrl = Defaultcontent.getShareUrl();
    private String title = Defaultcontent.title;
    private String content = Defaultcontent.text;
    private String imgUrl = Defaultcontent.imageurl;

    private Activity activitys;

    public ShareDialog(Activity act) {
        activitys = act;
    }

    public void showdialog() {
        View views = LayoutInflater.from(activitys).inflate(R.layout.dialog_share, null);
        dialog = UtilsManage.dialog(activitys, views, Gravity.BOTTOM, true);

        views.findViewById(R.id.share_qq).setOnClickListener(this);
        views.findViewById(R.id.share_wx).setOnClickListener(this);
        views.findViewById(R.id.share_pyq).setOnClickListener(this);
        views.findViewById(R.id.share_wb).setOnClickListener(this);
        views.findViewById(R.id.dialog_cencle).setOnClickListener(this);
    }

    /**
     * All four values are overwritten together, so passing null for one replaces its default with
     * null rather than keeping the default.
     */
    public void setShareContent(String webUrl, String title, String shareContent, String imgUrl) {
        this.webUrl = webUrl;
        this.title = title;
        this.content = shareContent;
        this.imgUrl = imgUrl;
    }

    @Override
    public void onClick(View v) {
        // IDs other than the five wired in showdialog fall through without any action.
        switch (v.getId()) {
            case R.id.share_qq:
                dialog.dismiss();
                shareType(SHARE_MEDIA.QQ);
                break;
            case R.id.share_wx:
                dialog.dismiss();
                shareType(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_pyq:
                dialog.dismiss();
                shareType(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_wb:
                dialog.dismiss();
                shareType(SHARE_MEDIA.SINA);
                break;
            case R.id.dialog_cencle:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Every platform gets the same current field values, plus the app logo resource passed next to
     * imgUrl.
     */
    private void shareType(SHARE_MEDIA platform) {
        ShareUtils.shareWeb(activitys, webUrl, title, content, imgUrl, R.mipmap.app_logo, platform);
    }


}
