/*
 * Shows one product's detail page and lets the user pick a model, add it to the cart, buy it, join
 * an open group-buy, favorite it, share it, call the seller, or open the shop and comment lists.
 * initview binds the views and both list adapters, then sends request 1 with the product id from
 * the SHOPCONTID extra. Every server reply comes back through requestCurrencyView, keyed by the
 * method number that was passed to getP().request. Request 1's reply fills the page and sends
 * request 2 for the comment preview, while taps in onClick send requests 3 to 5 or open other
 * screens. Fields such as xinghaoBeans, strings, g_price, shopid, ad_phone and shopImage are
 * assigned only in the request 1 reply, so any action that reads them needs that reply to have
 * arrived first.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.CommentBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.ShopContBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.EnterShopActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.SpelltoListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.ShopCartOrderPayActivity;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.ShareDialog;
import com.zenbelix.app.pregnantinfant.Utils.SlideShowView;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  商品详情
 */
public class ShopContentActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView,View.OnClickListener, UtilsManage.selectTextBack {

    private TextView shopcont_spec,shopcont_title,shopcont_price,shopcont_oldprice,shopcont_yf,shopcont_xl,shopcont_dz,shopcont_pf,shopcont_qb,shopcont_hp;
    private TextView shopcont_zp,shopcont_cp,tv_card,shopcont_addcart,shopcont_payment,pdrs;
    private ImageView shopcont_shopicon,shopcont_serveicon,shopcont_collect,iv_share;
    /**
     * sId holds the s_id of the model matched from the spec text; it is a field, so it keeps its
     * last value between taps.
     */
    private String ad_phone,shopImage,specTv,sId;
    private RecyclerView myRecyclerViewPd,myRecyclerViewPl;
    private MyRecycleAdapter<ShopContBean.PindanBean> myRecycleAdapterPd;
    private MyRecycleAdapter<CommentBean.PinglunBean> myRecycleAdapterPl;
    private List<ShopContBean.PindanBean> stringListPd = new ArrayList<>();
    private List<CommentBean.PinglunBean> stringListPl = new ArrayList<>();
    private double g_price;
    private LinearLayout shopcont_type;
    private int shopid;
    /**
     * Holds only the in-stock models from the request 1 reply, in server order; it stays null
     * until that reply arrives.
     */
    private ArrayList<ShopContBean.XinghaoBean> xinghaoBeans;
    /**
     * shopcontid is the product id from the intent and is sent as g_id in every request;
     * commentType is the comment filter code, starting at "3" (all).
     */
    private String shopcontid,commentType = "3";
    private String[] strings;
    /**
     * Banner image URLs: product images first, then each model's detail image.
     */
    private List<String> headerImgUrls = new ArrayList<>();
    private SlideShowView banner;
    /**
     * True means the next tap on the favorite icon sends collect_add (request 4); false means it
     * sends collect_delecte (request 5).
     */
    private boolean isCollect = false;

    @Override
    public void requestCurrencyView(int method, String resultJson) {
        // The method number matches the first argument of the getP().request call that produced
        // this reply.
        switch (method){
            case 1:
                // The comment request goes out before the product JSON is parsed, using the
                // current commentType ("3" unless a comment tab was already tapped).
                HashMap<String,String> stringHashMap = new HashMap<>();
                stringHashMap.put("g_id",shopcontid);
                stringHashMap.put("path",commentType);
                getP().request(2, UrlManage.comment_list,stringHashMap);
                ShopContBean shopContBean = new Gson().fromJson(resultJson,ShopContBean.class);
                ShopContBean.ShangpinBean shangpinBean = shopContBean.getShangpin();
                // Builds the bracketed title, e.g. brand "A" and title "B" give "【A】B".
                shopcont_title.setText("【"+shangpinBean.getG_brand()+"】"+shangpinBean.getG_title());
                
                shopcont_price.setText("￥ "+shangpinBean.getG_price());
                shopcont_oldprice.setText("原价："+shangpinBean.getG_price_old());
                shopcont_yf.setText("运费："+shangpinBean.getYunfei());
                shopcont_xl.setText("销量："+shangpinBean.getXiaoliang());
                shopcont_dz.setText(shangpinBean.getAd_dizhi());
                tv_card.setText(shangpinBean.getYouhuiquan());
                // The raw price is kept as a number so the buy-now tap can pass it to the order
                // screen.
                g_price = shangpinBean.getG_price();
                shopid = shangpinBean.getSh_id();
                ad_phone = shangpinBean.getAd_phone();
                ShopContBean.PinglunBean pinglunBean = shopContBean.getPinglun();
                shopcont_pf.setText("好评分  "+pinglunBean.getPingjunfen()+"分");
                shopcont_qb.setText("全部("+pinglunBean.getQuanbu()+")");
                shopcont_hp.setText("好评("+pinglunBean.getHaoping()+")");
                shopcont_zp.setText("中评("+pinglunBean.getZhongping()+")");
                shopcont_cp.setText("差评("+pinglunBean.getChaping()+")");

                // The group-buy section is shown only when the reply lists at least one open
                // group-buy.
                if(shopContBean.getPindan().size() > 0){
                    shopcont_type.setVisibility(View.VISIBLE);
                } else {
                    shopcont_type.setVisibility(View.GONE);
                }

                //中划线
                String shopoldprice = shopcont_oldprice.getText().toString();
                // The text starts with the 3-character prefix "原价：", so the span from index 3
                // strikes only the value; e.g. "原价：99.0" (length 7) gets chars 3–7 struck. Texts
                // of 4 or fewer chars are left plain.
                if(shopoldprice.length() > 4) {
                    SpannableString spannableString = new SpannableString(shopoldprice);
                    StrikethroughSpan span = new StrikethroughSpan();
                    spannableString.setSpan(span, 3, shopoldprice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    shopcont_oldprice.setText(spannableString);
                }

                // g_img may be a comma-separated list; each piece becomes a banner image, and an
                // empty value adds nothing and leaves shopImage unset.
                String shopconttext = shangpinBean.getG_img();
                if(shopconttext.length() > 0){
                    if(shopconttext.indexOf(",") != -1){
                        String[] shopcontstring =  shopconttext.split(",");
                        for(int j = 0; j < shopcontstring.length ; j++){
                            headerImgUrls.add(shopcontstring[j]);
                            if(j == 0){
                                // In both branches shopImage receives the whole g_img value, not a
                                // single split piece.
                                shopImage = shopconttext;
                            }
                        }
                    }else{
                        headerImgUrls.add(shopconttext);
                        shopImage = shopconttext;
                    }
                }

                // A model with s_kucun 0 is left out of xinghaoBeans, but its s_xiangqing image is
                // still added to the banner if non-empty; e.g. stock 0 and 5 keep one model and up
                // to two images.
                xinghaoBeans = new ArrayList<>();
                for(ShopContBean.XinghaoBean xinghaoBean : shopContBean.getXinghao()){
                    if(xinghaoBean.getS_kucun() > 0)xinghaoBeans.add(xinghaoBean);
                    if(xinghaoBean.getS_xiangqing().length() > 0) headerImgUrls.add(xinghaoBean.getS_xiangqing());
                }

                // strings keeps the same order as xinghaoBeans. strings[0], the first in-stock
                // model, is the default in the spec dialog; its s_id is sent when joining a
                // group-buy.
                int size = xinghaoBeans.size();
                strings = new String[size];
                for(int i = 0; i<size; i++){
                    strings[i] = xinghaoBeans.get(i).getS_xinghao();
                }

                // The banner is built only after both image loops, so product images come before
                // model detail images.
                banner.initUI(context,headerImgUrls);

                stringListPd.clear();
                // PdNum sums getZprs over all listed group-buys; e.g. entries with 2 and 3 show
                // "5人在拼单，可直接参与".
                int PdNum = 0;
                for(ShopContBean.PindanBean pindanBean : shopContBean.getPindan()){
                    stringListPd.add(pindanBean);
                    PdNum += pindanBean.getZprs();
                }
                myRecycleAdapterPd.notifyDataSetChanged();
                pdrs.setText(PdNum+"人在拼单，可直接参与");

                // sp_state 0 shows the iv_sc icon and arms the add-favorite request; any other
                // value shows iv_sc_y and arms the remove request.
                if (shopContBean.getSp_state() == 0){
                    shopcont_collect.setImageDrawable(getResources().getDrawable(R.mipmap.iv_sc));
                    isCollect = true;
                } else {
                    shopcont_collect.setImageDrawable(getResources().getDrawable(R.mipmap.iv_sc_y));
                    isCollect = false;
                }
                break;
            case 2:
                // The comment list is replaced, not appended, on each reply.
                stringListPl.clear();
                CommentBean commentBean = new Gson().fromJson(resultJson,CommentBean.class);
                for(CommentBean.PinglunBean commentItem : commentBean.getPinglun()){
                    stringListPl.add(commentItem);
                }
                myRecycleAdapterPl.notifyDataSetChanged();
                LoadDialog.dismiss(context);
                break;
            // Add-to-cart reply: only the server message is shown; a JSONException is printed and
            // no toast appears.
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String message = jsonObject.getString("message");
                    showToast(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Add-favorite reply: the icon flips to iv_sc_y and the next tap removes. If parsing
            // fails, neither the icon nor the flag changes.
            case 4:
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String message = jsonObject.getString("message");
                    showToast(message);
                    shopcont_collect.setImageDrawable(getResources().getDrawable(R.mipmap.iv_sc_y));
                    isCollect = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Remove-favorite reply: the icon flips back to iv_sc and the next tap adds again.
            case 5:
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String message = jsonObject.getString("message");
                    showToast(message);
                    shopcont_collect.setImageDrawable(getResources().getDrawable(R.mipmap.iv_sc));
                    isCollect = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs after every case, so after case 1 the loading dialog closes even though the comment
        // request has already been sent; case 2's own dismiss is repeated here.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "商品详情";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_currency_shopcont_copy;
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Shown before request 1 and closed by either requestCurrencyView or
        // requestCurrencyViewFailed.
        LoadDialog.show(context);
        // If the extra is missing, shopcontid is null and is still sent as g_id.
        shopcontid = getIntent().getStringExtra("SHOPCONTID");

        shopcont_type = (LinearLayout) findViewById(R.id.shopcont_type);
        shopcont_spec = (TextView) findViewById(R.id.shopcont_spec);
        shopcont_oldprice = (TextView) findViewById(R.id.shopcont_oldprice);
        shopcont_title = (TextView) findViewById(R.id.shopcont_title);
        shopcont_price = (TextView) findViewById(R.id.shopcont_price);
        shopcont_yf = (TextView) findViewById(R.id.shopcont_yf);
        shopcont_xl = (TextView) findViewById(R.id.shopcont_xl);
        shopcont_dz = (TextView) findViewById(R.id.shopcont_dz);
        shopcont_pf = (TextView) findViewById(R.id.shopcont_pf);
        shopcont_qb = (TextView) findViewById(R.id.shopcont_qb);
        shopcont_hp = (TextView) findViewById(R.id.shopcont_hp);
        shopcont_zp = (TextView) findViewById(R.id.shopcont_zp);
        shopcont_cp = (TextView) findViewById(R.id.shopcont_cp);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_card = (TextView) findViewById(R.id.tv_card);

        shopcont_shopicon = (ImageView) findViewById(R.id.shopcont_shopicon);
        shopcont_serveicon = (ImageView) findViewById(R.id.shopcont_serveicon);
        shopcont_addcart = (TextView) findViewById(R.id.shopcont_addcart);
        shopcont_payment = (TextView) findViewById(R.id.shopcont_payment);
        shopcont_collect = (ImageView) findViewById(R.id.shopcont_collect);
        pdrs = (TextView) findViewById(R.id.pdrs);

        banner = (SlideShowView) findViewById(R.id.banner);
        // Taps on banner images do nothing on this screen.
        banner.setOnClickListener(new SlideShowView.OnClickListener() {
            @Override
            public void onClickListener(int position) {

            }
        });  //设置图片点击事件

        myRecyclerViewPd = (RecyclerView) findViewById(R.id.myRecyclerViewPd);
        // The adapter is given stringListPd itself, so case 1 fills that same list and
        // notifyDataSetChanged shows the new rows.
        myRecycleAdapterPd = new MyRecycleAdapter<ShopContBean.PindanBean>(context,stringListPd,R.layout.ry_ac_shop_contpd_item,false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder itemHolder, final int position) {
                ShopContBean.PindanBean pindanBean = stringListPd.get(position);

                itemHolder.setImagePicasso(R.id.shopcont_pdhd,context,pindanBean.getHead_img());
                itemHolder.setText(R.id.shopcont_pdname,pindanBean.getNickname());

                // Row labels wrap the server values, e.g. getSyrs 2 gives "还差2人拼成".
                itemHolder.setText(R.id.shopcont_pdnum,"还差"+pindanBean.getSyrs()+"人拼成");
                itemHolder.setText(R.id.shopcont_pdtime,pindanBean.getJssj()+"结束");
                itemHolder.setOnClickListener(R.id.btn_submitpd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read again by the bound position when the button is tapped.
                        ShopContBean.PindanBean pindanBean = stringListPd.get(position);
                        // strings is null until the request 1 reply arrives and empty when no
                        // model has stock, so both cases block joining.
                        if(strings == null || strings.length == 0){
                            showToast("商家未添加规格");
                        } else {
                            Intent intent = new Intent(context,SpelltoListActivity.class);
                            intent.putExtra("PINDANGID",shopcontid);
                            intent.putExtra("PINDANGCMID",pindanBean.getCm_is_id()+"");
                            // Joining a group-buy always sends the first in-stock model's s_id,
                            // not the spec currently shown in shopcont_spec.
                            intent.putExtra("PINDANGGG",""+xinghaoBeans.get(0).getS_id());
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        myRecyclerViewPd.setLayoutManager(UtilsManage.linearLayoutManager(context, RecyclerView.VERTICAL,false));
        myRecyclerViewPd.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        myRecyclerViewPd.setHasFixedSize(false);
        myRecyclerViewPd.setHapticFeedbackEnabled(false);
        myRecyclerViewPd.setAdapter(myRecycleAdapterPd);

        myRecyclerViewPl = (RecyclerView) findViewById(R.id.myRecyclerViewPl);
        // Same pattern as the group-buy list: the adapter reads stringListPl, which case 2 clears
        // and refills.
        myRecycleAdapterPl = new MyRecycleAdapter<CommentBean.PinglunBean>(context,stringListPl,R.layout.ry_ac_shop_contpl_item,false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder itemHolder, final int position) {
                CommentBean.PinglunBean pinglunBean = stringListPl.get(position);

                itemHolder.setImagePicasso(R.id.comment_hd,context,pinglunBean.getHead_img());
                itemHolder.setText(R.id.comment_name,pinglunBean.getNickname());
                itemHolder.setText(R.id.comment_time,pinglunBean.getGc_time());
                itemHolder.setText(R.id.comment_cont,pinglunBean.getGc_content());
            }
        };
        myRecyclerViewPl.setLayoutManager(UtilsManage.linearLayoutManager(context, RecyclerView.VERTICAL,false));
        myRecyclerViewPl.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        myRecyclerViewPl.setHasFixedSize(false);
        myRecyclerViewPl.setHapticFeedbackEnabled(false);
        myRecyclerViewPl.setAdapter(myRecycleAdapterPl);

        // Sent last so both adapters already exist when case 1 and case 2 call
        // notifyDataSetChanged; this is the only place request 1 is sent.
        HashMap<String,String> stringHashMap = new HashMap<>();
        stringHashMap.put("u_id",storeDataUtils.getUserId());
        stringHashMap.put("g_id",shopcontid);
        getP().request(1,UrlManage.shop_cont_sp,stringHashMap);  //  初始化中间数据

        findViewById(R.id.iv_backs).setOnClickListener(this);
        shopcont_spec.setOnClickListener(this);
        shopcont_shopicon.setOnClickListener(this);
        shopcont_serveicon.setOnClickListener(this);
        shopcont_addcart.setOnClickListener(this);
        shopcont_payment.setOnClickListener(this);
        shopcont_qb.setOnClickListener(this);
        shopcont_hp.setOnClickListener(this);
        shopcont_zp.setOnClickListener(this);
        shopcont_cp.setOnClickListener(this);
        shopcont_collect.setOnClickListener(this);

        iv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The chosen model is read from the spec TextView's text on every tap, before the switch.
        specTv = shopcont_spec.getText().toString();
        switch (v.getId()){
            case R.id.shopcont_addcart:
                // Adding to the cart needs some spec text; the text is then matched by model name
                // below.
                if(TextUtils.isEmpty(specTv)){
                    showToast("请选择商品规格");
                } else {
                    LoadDialog.show(context);
                    // When several models share a name, the last match wins; when none matches,
                    // sId keeps its previous value, which is null on the first use.
                    for(int i =0; i< xinghaoBeans.size(); i++){
                        ShopContBean.XinghaoBean xinghaoBean = xinghaoBeans.get(i);
                        if(specTv.equals(xinghaoBean.getS_xinghao())){
                            sId = String.valueOf(xinghaoBean.getS_id());
                        }
                    }
                    HashMap<String, String> stringHashMap1 = new HashMap<>();
                    stringHashMap1.put("u_id",storeDataUtils.getUserId());
                    stringHashMap1.put("g_id",shopcontid);
                    stringHashMap1.put("s_id",sId);
                    // When UtilsManage.isNull reports true for the parameter map, the dialog is
                    // closed and request 3 is not sent.
                    if(UtilsManage.isNull(stringHashMap1)){
                        LoadDialog.dismiss(context);
                        showToast(getString(R.string.message_isnull));
                    } else {
                        getP().request(3,UrlManage.personal_shopcart_add,stringHashMap1);
                    }
                }
                break;
            case R.id.shopcont_payment:
                // Buy-now uses the same spec check and name matching as add-to-cart but opens the
                // order screen instead of sending a request.
                if(TextUtils.isEmpty(specTv)){
                    showToast("请选择商品规格");
                } else {
                    LoadDialog.show(context);
                    for(int i =0; i< xinghaoBeans.size(); i++){
                        ShopContBean.XinghaoBean xinghaoBean = xinghaoBeans.get(i);
                        if(specTv.equals(xinghaoBean.getS_xinghao())){
                            sId = String.valueOf(xinghaoBean.getS_id());
                        }
                    }
                    Intent inten = new Intent(context,ShopCartOrderPayActivity.class);
                    // The unit price is passed as text, e.g. g_price 59.0 becomes "59.0".
                    inten.putExtra("ORDERPRICE",""+g_price);
                    inten.putExtra("SHOPCONTGID",shopcontid);
                    inten.putExtra("SHOPCONTSID",sId);
                    // shopImage is the full g_img value assigned in case 1, or null if that value
                    // was empty.
                    inten.putExtra("SHOPCONTSIV",shopImage);
                    startActivity(inten);
                }
                break;
            case R.id.shopcont_spec:
                // The spec dialog writes its choice into shopcont_spec and opens with strings[0],
                // the first in-stock model, preselected.
                if(strings != null && strings.length > 0)
                    UtilsManage.showdialog(this,shopcont_spec,"请选择规格",strings,strings[0]);
                else
                    showToast("商家未添加规格");
                break;
            case R.id.iv_backs:
                finish();
                break;
            case R.id.shopcont_shopicon:
                Intent intent = new Intent(context,EnterShopActivity.class);
                intent.putExtra("ENTERSHOPID",shopid+"");
                startActivity(intent);
                break;
            case R.id.shopcont_serveicon:
                // The service phone comes from the request 1 reply; it is empty or null until that
                // reply arrives.
                if(TextUtils.isEmpty(ad_phone)){
                    showToast("商家未添加客服电话");
                } else {
                    callPhone();
                }
                break;
            case R.id.shopcont_qb:
                // Comment tabs map to filter codes: all "3", good "0", medium "1", bad "2". The
                // code is stored in the field before opening the list.
                commentType = "3";
                jumopCommentActivity();
                break;
            case R.id.shopcont_hp:
                commentType = "0";
                jumopCommentActivity();
                break;
            case R.id.shopcont_zp:
                commentType = "1";
                jumopCommentActivity();
                break;
            case R.id.shopcont_cp:
                commentType = "2";
                jumopCommentActivity();
                break;
            case R.id.shopcont_collect: //  收藏 -----------
                LoadDialog.show(context);
                // The branch chosen depends on isCollect, which only the request 1, 4 and 5
                // replies change; the icon updates only once a reply is parsed.
                if (isCollect){
                    HashMap<String, String> params = new HashMap<>();
                    params.put("u_id",storeDataUtils.getUserId());
                    params.put("g_id",shopcontid);
                    getP().request(4,UrlManage.collect_add,params);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("u_id",storeDataUtils.getUserId());
                    params.put("g_id",shopcontid);
                    getP().request(5,UrlManage.collect_delecte,params);
                }
                break;
            case R.id.iv_share: //  分享-----------
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.showdialog();
                break;
        }
    }

    /**
     * service 拨打电话
     */
    public void callPhone(){
        // Without CALL_PHONE the system permission prompt is shown with request code 0, and the
        // call dialog is not shown on this pass.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 申请CALL_PHONE权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else{
            final MyDialog myDialog = new MyDialog(context);
            myDialog.setTitle("是否拨打客服电话");
            myDialog.setMessage(ad_phone);
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                // Lint cannot see that the permission was checked before this dialog was built, so
                // the warning is suppressed here.
                @SuppressLint("MissingPermission")
                @Override
                public void onYesClick() {
                    // ACTION_CALL dials immediately, with no dialer confirmation; the confirmation
                    // dialog itself is the user's only chance to cancel.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 matches the CALL_PHONE request in callPhone; on a grant, callPhone runs again and
        // this time reaches the confirmation dialog.
        if (requestCode == 0) {
            // grantResults can be empty when the prompt is dismissed, so the length check comes
            // before indexing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                showToast("未获取到权限");
            }
        }
        // Called for every request code so that BaseActivity and fragments still receive the
        // result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 跳转评论列表界面
    private void jumopCommentActivity(){
        // The comment screen gets the product id and the filter code set by the tapped tab.
        Intent intent = new Intent(context, CommentAllActivity.class);
        intent.putExtra("COMMENTID",shopcontid);
        intent.putExtra("COMMENTTYPE",commentType);
        startActivity(intent);
    }

    @Override
    public void backDataInfo(int selectedIndex, String item) {

    }
}
