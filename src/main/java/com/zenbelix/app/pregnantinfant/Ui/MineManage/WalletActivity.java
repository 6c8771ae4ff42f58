/*
 * Shows the wallet screen: a three-page ViewPager of income, combined and expense records, plus
 * top-up and withdrawal buttons. The balance reaches the activity through SendMessageValue, the
 * MineWalletFragmentYe callback it implements. It is stored in walletPrice, which gates the
 * withdrawal dialog. Top-up opens a dialog whose amount is forwarded to CurrencyPayActivity.
 * Withdrawal opens a dialog that posts the amount and account to the server with OkGo and closes
 * the screen when the reply code is 200.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.TabVpAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity implements MineWalletFragmentYe.CallBackValue
{

    /**
     * The titles follow the order in which initview adds the fragments: income, combined, expense.
     */
    private String[] tabSting = {"收入明细", "收支明细", "支出明细"};//导航栏
    private ArrayList<Fragment> fragmentList;//显示的Fragment
    private ViewPager viewPager;
    private String walletPrice;//余额用于提现

    /**
     * Refers to this activity and is used for inflating, toasts, the loading dialog and intents in
     * the listeners below.
     */
    private Context context = this;

    @Override
    protected BasePresenter createP()
    {
        // No presenter is supplied; the withdrawal request below is sent directly with OkGo.
        return null;
    }

    @Override
    protected void initview()
    {
        viewPager = (ViewPager) findViewById(R.id.myViewPager);
        fragmentList = new ArrayList<>();
        fragmentList.add(new MineWalletFragmentSy());//===>>收入明细
        fragmentList.add(new MineWalletFragmentYe());//===>>收支明细
        fragmentList.add(new MineWalletFragmentZc());//===>>支出明细
        TabVpAdapter tabVpAdapter = new TabVpAdapter(getSupportFragmentManager(), fragmentList, tabSting);
        viewPager.setAdapter(tabVpAdapter);
        // With three pages, a limit of 3 keeps every page created, so no fragment is destroyed
        // while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(3);
        // Index 1 is the middle page, the MineWalletFragmentYe instance.
        viewPager.setCurrentItem(1);//显示收支明细
        //----------[充值按钮添加点击事件]----------
        findViewById(R.id.wallet_cz).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showCzDialog();
            }
        });
        //----------[提现按钮添加点击事件]----------
        findViewById(R.id.wallet_tx).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // walletPrice is set only by SendMessageValue, so it is null until the balance
                // has arrived; an unknown or non-numeric balance is refused. The balance must be
                // strictly above 20, so exactly 20 is refused.
                if (walletPrice != null && walletPrice.matches("\\d+(\\.\\d+)?") && Double.valueOf(walletPrice) > 20)//余额大于20方可提现
                {
                    showTxDialog();
                }
                else showToast("大于20方可提现");
            }
        });
    }

    @Override
    protected boolean hidetitle()
    {
        return false;
    }

    @Override
    protected String settitle()
    {
        return "我的钱包";
    }

    @NonNull
    @Override
    public int setxmlview()
    {
        return R.layout.fr_personal_wallet;
    }

    /**
     * Top-up dialog. A non-empty amount dismisses the dialog, stores order pay type "0" and opens
     * CurrencyPayActivity with the amount as ORDERPRICE. It then finishes the wallet, so going
     * back from payment does not land here. An empty amount only shows a toast.
     */
    private void showCzDialog()
    {
        //具体布局文件
        View localView = LayoutInflater.from(context).inflate(R.layout.ac_personal_cz_dialog, null);
        //定义dialog
        final Dialog dialog = UtilsManage.dialog(this, localView, Gravity.CENTER, true);
        //----------[dailog视图数据]----------
        final TextView dialog_edit = (TextView) localView.findViewById(R.id.dialog_edit);
        // The dialog's widgets live in localView, so they are looked up there, not on the
        // activity.
        Button pssj_dialog_submit = (Button) localView.findViewById(R.id.pssj_dialog_submit);
        //----------[点击事件]----------
        pssj_dialog_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String string = dialog_edit.getText().toString();
                if (!TextUtils.isEmpty(string))
                {
                    dialog.dismiss();
                    storeDataUtils.saveOrderPayType("0");
                    Intent intent = new Intent(context, CurrencyPayActivity.class);
                    intent.putExtra("ORDERPRICE", string);
                    startActivity(intent);
                    finish();
                }
                else Toast.makeText(context, getString(R.string.message_isnull), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Withdrawal dialog: both the account and the amount must be non-empty before anything is
     * sent, otherwise only a toast is shown.
     */
    private void showTxDialog()
    {
        //具体布局文件
        View localView = LayoutInflater.from(context).inflate(R.layout.ac_personal_tx_dialog, null);
        //定义dialog
        final Dialog dialog = UtilsManage.dialog(this, localView, Gravity.CENTER, true);
        //----------[dailog视图数据]----------
        final TextView dialog_edit = (TextView) localView.findViewById(R.id.dialog_edit);
        final TextView dialog_edit_money = (TextView) localView.findViewById(R.id.dialog_edit_money);
        Button pssj_dialog_submit = (Button) localView.findViewById(R.id.pssj_dialog_submit);
        //----------[点击事件]----------
        pssj_dialog_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String zhanghao = dialog_edit.getText().toString();
                String money = dialog_edit_money.getText().toString();
                if (!TextUtils.isEmpty(zhanghao) && !TextUtils.isEmpty(money))
                {
                    dialog.dismiss();
                    // The loading dialog stays up until onSuccess or onError dismisses it.
                    LoadDialog.show(context);
                    PostRequest<String> post = OkGo.post(UrlManage.APP_URL + "wallet/tixianshenqing");
                    String userid = storeDataUtils.getUserId();
                    post.params("u_id", userid);//用户id
                    post.params("acc_money", money);//提现金额
                    post.params("acc_zfb_number", zhanghao);//支付宝号
                    post.execute(new StringCallback()
                    {
                        @Override
                        public void onSuccess(Response<String> response)
                        {
                            // It is dismissed before parsing, so a malformed body still clears the
                            // loading dialog; the JSONException is only printed and the screen
                            // stays open.
                            LoadDialog.dismiss(context);
                            String body = response.body();

                            try
                            {
                                JSONObject jsonObject = new JSONObject(body);
                                // The server's message is shown whatever the code, so a refusal
                                // reported with a non-200 code also reaches the user.
                                String msg = jsonObject.getString("message");
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                //提现成功则自动关闭当前页面
                                if (jsonObject.getInt("code") == 200) finish();
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response)
                        {
                            // On a request error the loading dialog is dismissed as well, followed
                            // by the generic failure toast.
                            super.onError(response);
                            LoadDialog.dismiss(context);
                            Toast.makeText(context, getString(R.string.message_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else Toast.makeText(context, getString(R.string.message_isnull), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void SendMessageValue(String strValue)
    {
        // The balance arrives as text. The withdrawal click parses it only after checking it is
        // digits with an optional decimal part, e.g. "25.5" passes and opens the dialog, while
        // "-5" or "1,000" fails the pattern and is refused.
        walletPrice = strValue;
        Log.e("TAG", "MineWalletFragmentYe.CallBackValue=======>" + walletPrice);
    }
}
