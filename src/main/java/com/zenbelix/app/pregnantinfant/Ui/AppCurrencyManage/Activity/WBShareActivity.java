package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * description：新浪微博需求，必须实现接收微博请求的Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
