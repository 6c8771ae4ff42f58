/*
 * Builds a UMWeb link card with title, description and thumbnail and sends it to one platform
 * through a Umeng ShareAction. Success, failure and cancel each become a fixed text, which reaches
 * the Activity only when it implements resultShareUtils; other Activities share without feedback.
 */
package com.zenbelix.app.pregnantinfant.Utils.ShareManage;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link to one platform. A screen that implements resultShareUtils is told the
 * outcome as a short text.
 */
public class ShareUtils {

    public interface resultShareUtils {
        void resultShare(String tv);
    }

    /**
     * The thumbnail is imageurl, or the app image imageID when imageurl is empty.
     */
    public static void shareWeb(final Activity activity, String webUrl, String title, String description,
                                String imageurl, int imageID, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        // TextUtils.isEmpty is also true for null, so a null imageurl falls back to the local
        // image as well.
        if (TextUtils.isEmpty(imageurl)) {
            web.setThumb(new UMImage(activity, imageID));
        } else {
            web.setThumb(new UMImage(activity, imageurl));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // Nothing is reported when sharing starts, only how it ends.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        result(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        result(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        result(activity, "分享取消");
                    }
                })
                .share();
    }

    private static void result(Activity activity, String tv) {
        // The Activity passed to shareWeb receives the text; an Activity that does not implement
        // the interface is skipped.
        if (activity instanceof resultShareUtils) {
            ((resultShareUtils) activity).resultShare(tv);
        }
    }
}
