/*
 * Lets the user pick one of three fixed certification amounts, tick the agreement and choose
 * whether to give invoice details, then posts invoice data through CurrencyPresenter. A RadioGroup
 * listener writes the chosen amount into price and the price label. onClick reads price and
 * isChick to decide whether applying succeeds. Both invoice choices send request code 1 to
 * UrlManage.personal_jingjifap: one sends empty fields at once, the other sends the fields filled
 * in the dialog built by showDialog. The reply arrives in requestCurrencyView, which toasts the
 * server's message, or in requestCurrencyViewFailed; both dismiss the loading dialog.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证金额选择
 */
public class CityAgentActivityType extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener {
    /**
     * Agreement checkbox image; whether it has been tapped is kept in isChick.
     */
    private ImageView chick;
    /**
     * Chosen amount as text, null until a radio button is picked; both the apply button and the
     * invoice dialog read it.
     */
    private String price;
    /**
     * Becomes true when the agreement image is tapped; nothing in this class sets it back to
     * false.
     */
    private boolean isChick = false;

    /**
     * The two invoice choice images work as a pair: tapping one shows it checked and the other
     * unchecked.
     */
    private ImageView fpdy_n;
    private ImageView fpdy_y;
    // "1": 填写开票信息, "0": 不填写
    private String status = "0";

    @Override
    public void requestCurrencyView(int interfaceCode, String result) {
        try {
            // Parses the reply and shows its message field; if the body is not JSON or has no
            // message key, the exception is printed and no toast appears, but the loading dialog
            // is still dismissed below.
            JSONObject jsonObject = new JSONObject(result);
            Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        final TextView tv_price = (TextView) findViewById(R.id.tv_price);
        final RadioGroup radio = (RadioGroup) findViewById(R.id.radio);
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id rather than the checkedId argument; e.g.
                // choosing radio2 sets price to "10000" and shows it in tv_price.
                switch (radio.getCheckedRadioButtonId()) {
                    // 选择分类1
                    case R.id.radio1:
                        price = "9.9";
                        tv_price.setText(price);
                        break;
                    // 选择分类2
                    case R.id.radio2:
                        price = "10000";
                        tv_price.setText(price);
                        break;
                    case R.id.radio3:
                        price = "50000";
                        tv_price.setText(price);
                        break;
                    // Any other id leaves both price and the label unchanged.
                    default:
                        break;
                }
            }
        });
        chick = (ImageView) findViewById(R.id.chick);
        chick.setOnClickListener(this);
        findViewById(R.id.btn_apply).setOnClickListener(this);
        findViewById(R.id.dlsxx).setOnClickListener(this);
        findViewById(R.id.mzsm).setOnClickListener(this);
        fpdy_y = (ImageView) findViewById(R.id.fpdy_y);
        fpdy_n = (ImageView) findViewById(R.id.fpdy_n);
        fpdy_y.setOnClickListener(this);
        fpdy_n.setOnClickListener(this);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "认证金额";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_personal_cityagent_type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                // The checks run in order: a category first, then the agreement; e.g. picking 9.9
                // without ticking the agreement gives the agreement toast. On success it only
                // shows a toast and closes the screen; no request is sent from here.
                if (!TextUtils.isEmpty(price)) {
                    if (isChick) {
                        showToast("申请成功");
                        finish();
                    } else showToast("请勾选协议");
                } else showToast("请选择类别");
                break;
            case R.id.chick:
                // A tap only checks the agreement; tapping again keeps it checked.
                isChick = true;
                chick.setImageResource(R.mipmap.iv_check_y);
                break;
            case R.id.dlsxx:
                startActivity(new Intent(context, CityAgentActivityTypeWeb.class));
                break;
            // 不填写开票信息, 直接提交空信息
            case R.id.fpdy_n:
                status = "0";
                fpdy_y.setImageResource(R.mipmap.iv_check_n);
                fpdy_n.setImageResource(R.mipmap.iv_check_y);
                // Every invoice field, in_jiage included, is sent as an empty string, so this path
                // works even when no amount has been picked.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("in_name", "");
                hashMap.put("in_shibiehao", "");
                hashMap.put("in_dizhi", "");
                hashMap.put("in_dianhua", "");
                hashMap.put("in_zhanghao", "");
                hashMap.put("in_kaihuhang", "");
                hashMap.put("in_jiage", "");
                // The request is sent before the loading dialog is shown; both presenter callbacks
                // dismiss it.
                getP().request(1, UrlManage.personal_jingjifap, hashMap);
                LoadDialog.show(context);
                break;
            // 填写开票信息
            case R.id.fpdy_y:
                status = "1";
                fpdy_y.setImageResource(R.mipmap.iv_check_y);
                fpdy_n.setImageResource(R.mipmap.iv_check_n);
                // For this choice the request is sent only from the dialog's confirm button.
                showDialog();
                break;
            case R.id.mzsm:
                startActivity(new Intent(context, CityAgentActivityTypeWeb1.class));
                break;
        }
    }

    /**
     * 开票信息对话框
     */
    private void showDialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_cityagent_type, null);
        // UtilsManage.dialog builds a centred dialog around the inflated view; only the two
        // buttons below dismiss it from this code.
        final Dialog dialog = UtilsManage.dialog(this, inflate, Gravity.CENTER, true);
        TextView tvCeche = (TextView) inflate.findViewById(R.id.tv_ceche);
        TextView tvBack = (TextView) inflate.findViewById(R.id.tv_back_cache);
        final TextView tv_gs = (TextView) inflate.findViewById(R.id.tv_gs);
        final TextView tv_sbh = (TextView) inflate.findViewById(R.id.tv_sbh);
        final TextView tv_dz = (TextView) inflate.findViewById(R.id.tv_dz);
        final TextView tv_dh = (TextView) inflate.findViewById(R.id.tv_dh);
        final TextView tv_zh = (TextView) inflate.findViewById(R.id.tv_zh);
        final TextView tv_khh = (TextView) inflate.findViewById(R.id.tv_khh);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCeche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same keys as the empty-invoice request, but takes the values from the
                // dialog fields and takes in_jiage from price, which is null if no amount was
                // picked.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("in_name", tv_gs.getText().toString());
                hashMap.put("in_shibiehao", tv_sbh.getText().toString());
                hashMap.put("in_dizhi", tv_dz.getText().toString());
                hashMap.put("in_dianhua", tv_dh.getText().toString());
                hashMap.put("in_zhanghao", tv_zh.getText().toString());
                hashMap.put("in_kaihuhang", tv_khh.getText().toString());
                hashMap.put("in_jiage", price);
                // When UtilsManage.isNull flags the map, the dialog stays open and a toast asks
                // about the amount. Otherwise the request is sent, the dialog is closed and the
                // loading dialog is shown.
                if (UtilsManage.isNull(hashMap)) {
                    showToast("请确认支付金额是否选择");
                } else {
                    getP().request(1, UrlManage.personal_jingjifap, hashMap);
                    dialog.dismiss();
                    LoadDialog.show(context);
                }
            }
        });
    }
}
