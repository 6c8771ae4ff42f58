package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View.ManageReceivingActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeFragment;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.MineHomeBean;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordActivityThsh;
import com.zenbelix.app.pregnantinfant.Utils.CodeManageUtils;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.zenbelix.app.pregnantinfant.Utils.WheelView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the signed-in user's profile page and routes taps on its entries to other screens or to
 * server checks. Every request goes through CurrencyPresenter with a type tag, and
 * requestCurrencyView switches on that tag. Type 1 loads the profile and is sent in onResume and
 * after a successful return from a child screen. Type 2 asks where the certification entry should
 * lead, and type 3 asks the same for the broker entry. The profile response fills shiming and
 * xiubi, which later taps read. The service-call entry needs the CALL_PHONE runtime permission
 * before its confirmation dialog appears.
 */
public class MineFragment extends BaseFragment<CurrencyPresenter> implements CurrencyView, View.OnClickListener {

    private TextView personal_name;
    private CircleImageView personal_head;
    private ImageView personal_sex;
    private TextView collect_num;
    private TextView miyou_num;
    private TextView fans_num;
    private TextView dynamic_num;
    /**
     * Real-name flag from the last profile response. It starts at 0, so until a profile arrives
     * with a nonzero value, the two gated entries only show the prompt toast.
     */
    private int shiming;
    private int supplierCount;
    /**
     * Show-coin balance from the last profile response, passed as a string to ShowCoinActivity.
     */
    private int xiubi;



    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.fr_personal;
    }

    @Override
    protected void initview() {
        // The loading dialog opened here is dismissed only when a request callback arrives, such
        // as the one for the profile request sent from onResume.
        LoadDialog.show(context);
        personal_name = (TextView) findviewById(R.id.personal_name);
        personal_head = (CircleImageView) findviewById(R.id.personal_head);
        personal_sex = (ImageView) findviewById(R.id.personal_sex);
        miyou_num = (TextView) findviewById(R.id.miyou_num);
        collect_num = (TextView) findviewById(R.id.collect_num);
        personal_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each entry below shares this fragment's onClick, which dispatches on the view id.
        findviewById(R.id.personal_setting).setOnClickListener(this);
        findviewById(R.id.personal_grxx_ly).setOnClickListener(this);
        findviewById(R.id.personal_signin).setOnClickListener(this);
        findviewById(R.id.personal_collect_ly).setOnClickListener(this);
        findviewById(R.id.personal_showcoin_ly).setOnClickListener(this);
        findviewById(R.id.personal_miyou_ly).setOnClickListener(this);
        findviewById(R.id.personal_fensi_ly).setOnClickListener(this);
        findviewById(R.id.personal_wdrz_ly).setOnClickListener(this);
        findviewById(R.id.personal_release_ly).setOnClickListener(this);
        findviewById(R.id.personal_jingji_ly).setOnClickListener(this);
        findviewById(R.id.personal_startlive_ly).setOnClickListener(this);
        findviewById(R.id.personal_wallet_ly).setOnClickListener(this);
        findviewById(R.id.personal_address_ly).setOnClickListener(this);
        findviewById(R.id.personal_course_ly).setOnClickListener(this);
        findviewById(R.id.personal_follow_ly).setOnClickListener(this);
        findviewById(R.id.order_all).setOnClickListener(this);
        findviewById(R.id.personal_dfk_ly).setOnClickListener(this);
        findviewById(R.id.personal_dfh_ly).setOnClickListener(this);
        findviewById(R.id.personal_dsh_ly).setOnClickListener(this);
        findviewById(R.id.personal_dpj_ly).setOnClickListener(this);
        findviewById(R.id.personal_thsh_ly).setOnClickListener(this);
        findviewById(R.id.personal_xiubi_ly).setOnClickListener(this);
        findviewById(R.id.personal_vip_ly).setOnClickListener(this);
        findviewById(R.id.personal_kitchenteam_ly).setOnClickListener(this);
        findviewById(R.id.personal_secondhand_ly).setOnClickListener(this);
        findviewById(R.id.personal_cchefc_ly).setOnClickListener(this);
        findviewById(R.id.personal_ghs_ly).setOnClickListener(this);

        collect_num = (TextView) findviewById(R.id.collect_num);
        miyou_num = (TextView) findviewById(R.id.miyou_num);
        fans_num = (TextView) findviewById(R.id.fans_num);
        dynamic_num = (TextView) findviewById(R.id.dynamic_num);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts and flags after the user returns from any
        // screen opened from here.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(1, UrlManage.personal_home, hashMap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_setting:
                Intent intent = new Intent(context, MineActivitySetting.class);
                startActivity(intent);
                break;
            case R.id.personal_grxx_ly:
                // This is the only entry started for a result, with request code 100; a RESULT_OK
                // return triggers a profile reload in onActivityResult.
                startActivityForResult(new Intent(context, MineActivityMe .class), 100);
                break;
            case R.id.personal_signin:
                //签到
                startActivity(new Intent(context, SigninActivity.class));
                break;

            case R.id.personal_collect_ly:
                //我的收藏
                startActivity(new Intent(context, CollectionActivity.class));
                break;
            case R.id.personal_showcoin_ly:
                //秀币余额
                startActivity(new Intent(context, ReleaseActivity.class));
                break;
            case R.id.personal_miyou_ly:
                //我的好友
                jumpMiFen("咪友");
                break;
            case R.id.personal_fensi_ly:
                //我的粉丝
                jumpMiFen("粉丝");
                break;
            case R.id.personal_wdrz_ly:
                //我的认证
                startActivity(new Intent(context, CertificationActivity.class));

                break;
            case R.id.personal_release_ly:
                //我的发布
                startActivity(new Intent(context, BondActivity.class));
                break;
            case R.id.personal_jingji_ly:
                //经纪人担保
                if (shiming == 0){
                    showToast("请先进行实名认证");
                }else{
                    LoadDialog.show(context);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("u_id", storeDataUtils.getUserId());
                    getP().request(3,UrlManage.personal_jingjibz, hashMap);
                }
                break;
            case R.id.personal_startlive_ly:
                //我的直播
                startActivity(new Intent(context, NewsInfoActivity.class));
                break;
            case R.id.personal_wallet_ly:
                // 我的钱包
                startActivity(new Intent(context, WalletActivity.class));
                break;
            case R.id.personal_address_ly:
                //我的收货地址
                startActivity(new Intent(context, ManageReceivingActivity.class));
                break;
            case R.id.personal_course_ly:
                //客服电话
                callPhone();
                break;
            case R.id.personal_follow_ly:
                // 认证


                if (shiming == 0){
                    showToast("请先进行实名认证");
                }else{
                    LoadDialog.show(context);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("u_id", storeDataUtils.getUserId());
                    hashMap.put("ad_jing", HomeFragment.longitude + "");
                    hashMap.put("ad_wei", HomeFragment.latitude + "");
                    getP().request(2,UrlManage.personal_renzheng, hashMap);
                }
                break;

            case R.id.order_all:
                // 全部订单
                jumpOrder(0);
                break;
            case R.id.personal_dfk_ly:
                // 待付款
                jumpOrder(1);
                break;
            case R.id.personal_dfh_ly:
                // 待发货
                jumpOrder(2);
                break;
            case R.id.personal_dsh_ly:
                // 待收货
                jumpOrder(3);
                break;
            case R.id.personal_dpj_ly:
                // 待评价
                jumpOrder(4);
                break;
            case R.id.personal_thsh_ly:
                //退货售后
                startActivity(new Intent(context, ReceivingRecordActivityThsh.class));
                break;
            case R.id.personal_xiubi_ly:
                //秀币余额
                Intent xiubiIntent = new Intent(context, ShowCoinActivity.class);
                // The balance is sent as a string: a profile xiubi of 120 becomes the extra "120",
                // and it is "0" if no profile has loaded yet.
                xiubiIntent.putExtra("XIUBINUM", xiubi + "");
                startActivity(xiubiIntent);
                break;
            case R.id.personal_vip_ly:
                //会员中心
                startActivity(new Intent(context, VipCenterActivity.class));
                break;
            case R.id.personal_kitchenteam_ly:
                //厨师团队
                startActivity(new Intent(context, KitchenTeamActivity.class));
                break;
            case R.id.personal_secondhand_ly:
                //二手交易
                startActivity(new Intent(context, SecondhandActivity.class));
                break;
            case R.id.personal_cchefc_ly:
                //厨师认证
                startActivity(new Intent(context, CchefcTheActivity.class));
                break;
            case R.id.personal_ghs_ly:
                //供货商入驻
                startActivity(new Intent(context, AgreementAgaGhsaActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Any child screen started for a result that returns RESULT_OK triggers the same profile
        // reload, because the request code is not checked.
        if(resultCode==Activity.RESULT_OK){
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("u_id", storeDataUtils.getUserId());
            getP().request(1, UrlManage.personal_home, hashMap);
        }
    }
    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case 1:
                // Type 1 maps the profile body onto MineHomeBean with Gson, and its information
                // section fills the header views and the four counters.
                Log.e("ss", "bodybody=" + body);
                Gson gsons = new Gson();
                MineHomeBean mineHomeBean = gsons.fromJson(body, MineHomeBean.class);
                MineHomeBean.InformationBean findUserDataBean = mineHomeBean.getInformation();
                Picasso.with(context).load(findUserDataBean.getHead_img()).placeholder(R.mipmap.iv_placeholder_shop).into(personal_head);
                personal_name.setText(findUserDataBean.getNickname());
                // Only an exact match with this literal selects the first icon; any other value
                // shows the second one.
                if (findUserDataBean.getSex().equals("男")) {
                    personal_sex.setImageResource(R.mipmap.iv_sex_b);
                } else {
                    personal_sex.setImageResource(R.mipmap.iv_sex_g);
                }
                collect_num.setText(findUserDataBean.getShoucang() + "");
                dynamic_num.setText(findUserDataBean.getDongtai() + "");
                fans_num.setText(findUserDataBean.getFensi() + "");
                miyou_num.setText(findUserDataBean.getMiyou() + "");
                // These two fields are the values that the gated entries and the show-coin entry
                // read later.
                shiming=findUserDataBean.getShiming();
                xiubi=findUserDataBean.getXiubi();
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The path value selects the next screen. A path outside 0 to 7 does nothing,
                    // and the loading dialog is still dismissed after the outer switch.
                    switch (jsonObject.getInt("path")) {
                        case 0:
                            //跳转实名认证
                            startActivity(new Intent(context,AgreementActivity.class));
                            break;

                        case 1:
                            //跳转车位权益实名制认证
                            startActivity(new Intent(context, AgreementOneActivity.class));
                            break;

                        case 2:
                            //跳转城区类实名制认证
                            startActivity(new Intent(context, AgreementTwoActivity.class));
                            break;
                        case 3:
                            //跳转国家级实名制认证
                            startActivity(new Intent(context, AgreementThreeActivity.class));
                            break;

                        case 4:
                            //城区类品牌酒店
                            storeDataUtils.saveOrderPayType("1");
                            Intent intents = new Intent(context, CurrencyPayActivity.class);
                            intents.putExtra("ORDERPRICE","500");
                            startActivity(intents);
                            break;
                        case 5:
                            //非首个店铺可发布店铺冲榜
                            showToast(jsonObject.getString("message"));
                            break;
                        case 6:
                            //非首个店铺跳转可发布店铺冲榜
                            showToast(jsonObject.getString("message"));
                            startActivity(new Intent(context,AgreementActivity.class));
                            break;
                        case 7:
                            //首个店铺可发布店铺冲榜
                            Intent intent = new Intent(context, AgreementShopActivityList.class);
                            // Path 7 forwards the whole response body, so the next screen can read
                            // its own data from it.
                            intent.putExtra("BODY",body);
                            startActivity(intent);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The message value is read and dropped. A body without message throws
                    // JSONException here, so no screen opens for it.
                    jsonObject.getString("message");
                    switch (jsonObject.getInt("path")) {
                        case 0:
                            //跳转申请市级合伙人
                            startActivity(new Intent(context, CityAgentActivity.class));
                            break;

                        case 1:
                            //跳转民政抚养类申请市级合伙人
                            Intent intent = new Intent(context, CityAgentActivityType.class);
                            startActivity(intent);
                            break;

                        case 2:
                            //跳转市级合伙人申请结果
                            Intent cityAgentOverIntent = new Intent(context,CityAgentActivityOver.class);
                            cityAgentOverIntent.putExtra("BODY",body);
                            startActivity(cityAgentOverIntent);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        // This runs after every type, including when parsing in types 2 and 3 fails and the
        // exception is caught.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // A failed request of any type closes the loading dialog and shows the generic failure
        // toast; shiming and xiubi keep their previous values.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }


    private void jumpMiFen(String mifentitle) {
        Intent intent = new Intent(context, MiFenActivity.class);
        // The title string passed here selects which list MiFenActivity shows.
        intent.putExtra("MIFENTYPE", mifentitle);
        startActivity(intent);
    }

    private void jumpOrder(int order) {
        Intent intent = new Intent(context, ReceivingRecordActivity.class);
        intent.putExtra("ORDERTYPE", order);
        startActivity(intent);
    }

    /**
     * 拨打客服电话
     */
    public void callPhone() {
        // Without CALL_PHONE, only the permission request runs, with request code 0.
        // onRequestPermissionsResult calls back into this method once the permission is granted,
        // and that second call shows the dialog.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else {
            MyDialog myDialog = new MyDialog(context);
            myDialog.setTitle("是否拨打客服电话");
            myDialog.setMessage(CodeManageUtils.servicephone);
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                @Override
                @SuppressLint("MissingPermission")
                public void onYesClick() {
                    // ACTION_CALL dials directly, which is why the permission must already be
                    // held. The number dialled is the same CodeManageUtils.servicephone shown in
                    // the dialog message.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + CodeManageUtils.servicephone)));
                    myDialog.dismiss();
                }
            });
            myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    myDialog.dismiss();
                }
            });
            myDialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // An empty grantResults array counts as a denial and shows the toast, just as a
            // refusal does.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                showToast("未获取到权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Holds the wheel item currently chosen in showdialog; it is reset to the first item each time
     * the dialog opens.
     */
    String sitemTv;
    public void showdialog() {
        // Each option joins a shop type and its displayed price in one string; the submit handler
        // recovers the price from the prefix.
        final String[] tabSting = new String[]{"旗舰店   ￥：99", "普通店   ￥：9.9"};
        if (!TextUtils.isEmpty(tabSting[0])) {
            sitemTv = tabSting[0];
        }
        View localView = LayoutInflater.from(getActivity()).inflate(R.layout.ac_wheelview_dialog, null);
        final Dialog dialog = UtilsManage.dialog(getActivity(), localView, Gravity.BOTTOM, true);
        ImageView recharge_dialog_cencle = (ImageView) localView.findViewById(R.id.dialog_cencle);
        Button recharge_dialog_submit = (Button) localView.findViewById(R.id.dialog_submit);
        TextView wheel_view_tv = (TextView) localView.findViewById(R.id.wheel_view_tv);
        wheel_view_tv.setText("选择认证类别");
        WheelView wheel_view_wv = (WheelView) localView.findViewById(R.id.wheel_view_wv);
        wheel_view_wv.setOffset(1);
        wheel_view_wv.setItems(Arrays.asList(tabSting));
        wheel_view_wv.setSeletion(0);
        wheel_view_wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The listener overwrites the preselected first item whenever the wheel settles on
                // another one.
                sitemTv = item;
            }
        });
        recharge_dialog_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        recharge_dialog_submit.setOnClickListener(new View.OnClickListener() {
            String shopRzPrice;
            @Override
            public void onClick(View v) {
                // 选项文本带有价格后缀，按店铺类型前缀判断
                if (sitemTv.startsWith("旗舰店")){
                    shopRzPrice="99";
                }else{
                    shopRzPrice="9.9";
                }
                // Pay type "1" is stored before the payment screen opens, as in the path 4 branch,
                // and the dialog closes only after the screen has been started.
                storeDataUtils.saveOrderPayType("1");
                Intent intent = new Intent(context,CurrencyPayActivity.class);
                intent.putExtra("ORDERPRICE",shopRzPrice);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }
}
