// Stand-in for Umeng's share/sign-in SDK (not served by any registry): the screen that Weibo
// answers a share to. No Weibo app is on this host, so nothing answers and it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
