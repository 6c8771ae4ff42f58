/*
 * Builds the settings screen. It offers logout behind a confirmation, links to the about and help
 * pages, a cache size label with a confirmed clear action, and the app version name. It uses no
 * presenter and makes no requests of its own. Each row's behaviour is wired as a click listener in
 * initview().
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login.LoginActivity;
import com.zenbelix.app.pregnantinfant.Utils.ClearDateUtil;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;

/*
设置
 */
public class MineActivitySetting extends BaseActivity {
    @Override
    protected BasePresenter createP() {
        // There is no presenter, so no getP() call is possible on this screen.
        return null;
    }

    @Override
    protected void initview() {

        findViewById(R.id.app_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyDialog myDialog = new MyDialog(context);
                myDialog.setMessage(getString(R.string.message_appout));
                myDialog.setNoOnclickListener(getString(R.string.message_no), new MyDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        //取消
                        myDialog.dismiss();
                    }
                });
                myDialog.setYesOnclickListener(getString(R.string.message_yes), new MyDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        myDialog.dismiss();
                        // Clears the stored login, then opens the login screen.
                        storeDataUtils.logoutUser();
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                });
                myDialog.show();
            }
        });

        //关于我们
        findViewById(R.id.setting_me_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineActivitySettingWeb.class);
                // The extra tells MineActivitySettingWeb which page to show.
                intent.putExtra("SETTINGWEB", "关于我们");
                startActivity(intent);
            }
        });
        //意见帮助
        findViewById(R.id.setting_help_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineActivitySettingYj.class);
                startActivity(intent);
            }
        });
        final TextView setting_hc_tv = (TextView) findViewById(R.id.setting_hc_tv);
        // If the size lookup throws, the exception is only logged and the label keeps its layout
        // text.
        try {
            String totalCacheSize = ClearDateUtil.getTotalCacheSize(context);
            setting_hc_tv.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //缓存
        findViewById(R.id.setting_hc_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyDialog myDialog = new MyDialog(context);
                myDialog.setMessage("是否清除缓存");
                myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        //取消
                        myDialog.dismiss();
                    }
                });
                myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        //清空缓存
                        ClearDateUtil.clearAllCache(context);
                        showToast("清除成功");
                        // The label is set to "0K" directly rather than measuring the cache again.
                        setting_hc_tv.setText("0K");
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
            }
        });
        TextView viscode = (TextView) findViewById(R.id.viscode);
        // The version name is prefixed with "V", so "1.2.0" shows as "V1.2.0". If the lookup
        // failed, packageName() returns null and the label reads "Vnull".
        viscode.setText("V" + packageName());

    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "我的设置";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_gz_setting;
    }

    //返回versioncode
    public int packageCode() {
        // Returns 0 when the package lookup fails.
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    //返回versionName
    public String packageName() {
        // Looks up this app's own package. The result stays null if the lookup throws
        // NameNotFoundException.
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

}
