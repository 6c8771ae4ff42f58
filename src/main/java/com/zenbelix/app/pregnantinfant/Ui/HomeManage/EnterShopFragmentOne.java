/*
 * Shows a shop's header and its first three products inside EnterShopActivity, which supplies the
 * shop id and owns the header views this fragment fills. initview wires the header controls and
 * sends request type 1. requestCurrencyView fills the product list and header from the Gson-parsed
 * reply, and stores the owner's id, phone, coordinates and name for the click handlers. The follow
 * label's text is the follow state: a tap sends type 2 to follow, or type 3 after confirmation to
 * unfollow, and their replies switch the label. Until the type 1 reply arrives, the stored fields
 * hold null or zero.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.ShopContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.EnterShopOneBean;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.ServicerTalkActivity;
import com.zenbelix.app.pregnantinfant.Utils.JumpMapAppUtils;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.ShareDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterShopFragmentOne extends BaseFragment<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<EnterShopOneBean.ShangpinBean> myRecycleAdapter;
    /**
     * Products shown, at most three, refilled from each type 1 reply.
     */
    private List<EnterShopOneBean.ShangpinBean> stringList = new ArrayList<>();
    private ImageView entershop_iv;
    private CircleImageView entershop_hd;
    private TextView entershop_name;
    private TextView entershop_fsgz;
    private TextView entershop_pf;
    private TextView chefs_gz;
    /**
     * Shop owner's user id from the reply; sent as is_u_id for follow and unfollow and passed to
     * the chat screen.
     */
    private int isUid;
    private ImageView iv_collect;
    /**
     * Phone, coordinates and name from the last type 1 reply, read later by the phone, navigation
     * and chat buttons.
     */
    private String ad_phone;
    private String ad_jing;
    private String ad_wei;
    private String sh_name;
    /**
     * Shop part of the last type 1 reply.
     */
    EnterShopOneBean.DianpuBean dianpu;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.ac_recycler_only_ly;
    }

    /**
     * Header views are bound first because the reply handler writes into them.
     */
    @Override
    protected void initview() {
        //顶部信息
        initTopView();
        //加载商品信息
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<EnterShopOneBean.ShangpinBean>(context, stringList, R.layout.ry_ac_entershop_one_item, false) {

            // Opens the product detail screen, passing the product's g_id as the string extra
            // SHOPCONTID.
            @Override
            protected void setPositionClick(int position) {
                EnterShopOneBean.ShangpinBean shangpinBean = stringList.get(position);
                int g_id = shangpinBean.getG_id();
                Intent intent = new Intent(context, ShopContentActivity.class);
                intent.putExtra("SHOPCONTID", String.valueOf(g_id));
                startActivity(intent);
            }

            // The price text is built as the currency sign, the price and a unit suffix.
            @Override
            protected void initData(MyViewHolder holder, int position) {
                EnterShopOneBean.ShangpinBean shangpinBean = stringList.get(position);
                holder.setImagePicasso(R.id.entershop_one_iv, context, shangpinBean.getG_img());
                holder.setText(R.id.entershop_one_title, shangpinBean.getG_title());
                holder.setText(R.id.entershop_one_sc, shangpinBean.getShoucang() + "");
                holder.setText(R.id.entershop_one_pl, shangpinBean.getPingjia() + "");
                holder.setText(R.id.entershop_one_price, "￥" + shangpinBean.getG_price() + " 元");
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setHapticFeedbackEnabled(true);
        recyclerView.setAdapter(myRecycleAdapter);
        //请求网络
        String shopId = ((EnterShopActivity) getActivity()).getShopId();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("sh_id", shopId);
        stringHashMap.put("path", "0");
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(1, UrlManage.shop_cont_dp, stringHashMap);
    }

    @Override
    public void requestCurrencyView(int type, String result) {
        // Dispatches on the type given to getP().request: 1 loads the shop, 2 follows, 3
        // unfollows. The loading dialog is dismissed after each, including type 1, which showed
        // none.
        switch (type) {
            case 1:
                //加载详细数据
                EnterShopOneBean enterShopOneBean = new Gson().fromJson(result, EnterShopOneBean.class);
                stringList.clear();
                // Only the first three products are kept, though the loop still walks the rest; a
                // reply with five products fills positions 0 to 2.
                for (EnterShopOneBean.ShangpinBean bean : enterShopOneBean.getShangpin()) {
                    if (stringList.size() < 3) {
                        stringList.add(bean);
                    }
                }
                myRecycleAdapter.notifyDataSetChanged();
                //加载信息
                dianpu = enterShopOneBean.getDianpu();
                Picasso.with(context).load(dianpu.getSh_photo()).into(entershop_iv);
                Picasso.with(context).load(dianpu.getSh_img()).into(entershop_hd);
                entershop_name.setText(dianpu.getSh_name());
                entershop_pf.setText(dianpu.getScore() + "分");
                entershop_fsgz.setText(dianpu.getFensi() + "  粉丝       TA关注  " + dianpu.getGuanzhu());
                // state 1 marks the shop as collected: the host is told through setSave and the
                // collect icon switches to its other image.
                if (enterShopOneBean.getState() == 1) {
                    //收藏
                    ((EnterShopActivity) getActivity()).setSave(true);
                    iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.iv_sc_y));
                } else {
                    ((EnterShopActivity) getActivity()).setSave(false);
                    iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.iv_sc));
                }
                // sfgz 0 means not followed; the label text set here is what the follow click
                // handler compares.
                if (dianpu.getSfgz() == 0) {
                    chefs_gz.setText("未关注");
                } else {
                    chefs_gz.setText("已关注");
                }
                isUid = dianpu.getU_id();
                ad_phone = dianpu.getAd_phone();
                ad_jing = dianpu.getAd_jing();
                ad_wei = dianpu.getAd_wei();
                sh_name = dianpu.getSh_name();
                break;
            case 2:
                // Follow and unfollow replies show the server message and change the label only on
                // code 200, so a rejected request leaves the label, and thus the state, as it was.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        chefs_gz.setText("已关注");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        chefs_gz.setText("未关注");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        LoadDialog.dismiss(context);
    }

    /**
     * Any failed request closes the loading dialog and shows the generic failure text.
     */
    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    /**
     * The header views live in the host activity's layout, so they are found through getActivity()
     * and not through the fragment's own view.
     */
    private void initTopView() {
        entershop_iv = getActivity().findViewById(R.id.entershop_iv);
        entershop_hd = getActivity().findViewById(R.id.entershop_hd);
        entershop_name = getActivity().findViewById(R.id.entershop_name);
        entershop_fsgz = getActivity().findViewById(R.id.entershop_fsgz);
        entershop_pf = getActivity().findViewById(R.id.entershop_pf);
        chefs_gz = getActivity().findViewById(R.id.chefs_gz);
        iv_collect = getActivity().findViewById(R.id.iv_collect);
        chefs_gz.setOnClickListener(new View.OnClickListener() {
            private MyDialog myDialog;

            @Override
            public void onClick(View v) {
                // The label text decides which request goes out; it only changes after a
                // successful reply, so repeated taps before then repeat the same request.
                if (chefs_gz.getText().toString().equals("未关注")) {
                    //添加
                    HashMap<String, String> stringHashMap = new HashMap<>();
                    stringHashMap.put("u_id", storeDataUtils.getUserId());
                    stringHashMap.put("is_u_id", String.valueOf(isUid));
                    LoadDialog.show(context);
                    getP().request(2, UrlManage.gz_add, stringHashMap);
                } else {
                    //取消
                    myDialog = new MyDialog(context);
                    myDialog.setMessage("是否取消关注");
                    myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            myDialog.dismiss();
                        }
                    });
                    myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("u_id", storeDataUtils.getUserId());
                            hashMap.put("is_u_id", String.valueOf(isUid));
                            LoadDialog.show(context);
                            getP().request(3, UrlManage.gz_cancel, hashMap);
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
            }
        });
        getActivity().findViewById(R.id.personal_dh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpMapAppUtils jumpMapAppUtils = new JumpMapAppUtils(getActivity());
                // Passes the stored name and the two coordinate fields in the order sh_name,
                // ad_wei, ad_jing.
                jumpMapAppUtils.setUpGaodeAppByMine(sh_name, ad_wei, ad_jing);
            }
        });
        getActivity().findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new share dialog is built on each tap, and no shop data is handed to it here.
                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.showdialog();
            }
        });
        getActivity().findViewById(R.id.shopkf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer-service chat with the shop name and owner id as extras.
                Intent intent = new Intent(context, ServicerTalkActivity.class);
                intent.putExtra("TALKNAME", sh_name);
                intent.putExtra("TALKISID", String.valueOf(isUid));
                startActivity(intent);
            }
        });
        getActivity().findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null phone only shows a toast.
                if (TextUtils.isEmpty(ad_phone)) {
                    showToast("商家未添加客服电话");
                } else {
                    callPhone();
                }
            }
        });
    }

    /**
     * Without CALL_PHONE permission this only requests it, with request code 0, and shows no
     * dialog. With the permission granted, it asks for confirmation before calling ad_phone.
     */
    public void callPhone() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else {
            final MyDialog myDialog = new MyDialog(context);
            myDialog.setTitle("是否拨打客服电话");
            myDialog.setMessage(ad_phone);
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onYesClick() {
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why the permission is checked first.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ad_phone)));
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
}
