/*
 * WeChat callbacks are handled entirely by the inherited UMeng WXCallbackActivity; nothing is
 * added.
 */
package com.zenbelix.app.pregnantinfant.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
