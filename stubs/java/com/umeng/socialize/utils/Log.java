// Stand-in for Umeng's share/sign-in SDK (not served by any registry): its log, written to
// Android's.
package com.umeng.socialize.utils;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
