// Stand-in for Umeng's share/sign-in SDK (not served by any registry): an image to share, given
// by url or by app resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
