/*
 * Shows one auction item's details. initview reads the item id from the launching Intent and wires
 * the views and click handlers. Each onResume then asks the presenter for item and shop data,
 * using the stored user id and that item id. The JSON reply arrives in requestCurrencyView, which
 * parses it with Gson, fills the views, starts the countdown and refills the grid of the shop's
 * other auctions. The parsed state decides whether the join buttons open the bond payment screen
 * or the bidding screen. The loading dialog opened in initview is dismissed on both the success
 * and failure paths.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.EnterShopActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.BondActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.Bean.SaleShopContBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.SaleTimerView;
import com.zenbelix.app.pregnantinfant.Utils.ShareDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SaleShopActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    /**
     * Auction-notes list; nothing in this class adds to stringListPmsm, so this list shows no
     * rows.
     */
    private MyRecycleAdapter<String> myRecycleAdapterPmsm;
    private RecyclerView myRecyclerViewPmsm;
    private List<String> stringListPmsm = new ArrayList<>();

    /**
     * The shop's other auctions, cleared and refilled from each reply; the adapter reads it by
     * position both to bind cells and to handle clicks.
     */
    private MyRecycleAdapter<SaleShopContBean.DianpupaimaiBean> myRecycleAdapter;
    private RecyclerView recyclerView;
    private List<SaleShopContBean.DianpupaimaiBean> stringList = new ArrayList<>();
    /**
     * All of these except saleshopid are set only in requestCurrencyView, so they stay null or 0
     * until the first reply arrives, and the click handlers pass whatever they hold at that
     * moment.
     */
    private double auBaozhengPrice;
    private String au_img, au_title,saleshopid,shopid;
    private ImageView sale_shop_iv, sale_shop_shopiv;
    private TextView sale_shop_tv, sale_shop_price, sale_shop_bzj, sale_shop_bzj_jj, sale_shop_shoptv, sale_shop_shopqj, sale_shop_shoppf, sale_shop_shopqbsp, sale_shop_shopqbpp, sale_shop_shopzssp, sale_shop_cont;
    private SaleTimerView timerView;
    /**
     * Set from the reply's state: true when state is 0, which sends both join buttons to the bond
     * screen instead of the bidding screen.
     */
    private boolean isPayBond = false;
    private int state;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // The dialog stays up until requestCurrencyView or requestCurrencyViewFailed dismisses it
        // after the request made in onResume.
        LoadDialog.show(context);
        // This id is sent to the server as au_id and forwarded to the bond and bidding screens; it
        // is null if the caller put no SALESHOPID extra.
        saleshopid=getIntent().getStringExtra("SALESHOPID");
        //找控件
        sale_shop_iv = (ImageView) findViewById(R.id.sale_shop_iv);
        sale_shop_tv = (TextView) findViewById(R.id.sale_shop_tv);
        sale_shop_price = (TextView) findViewById(R.id.sale_shop_price);
        sale_shop_bzj = (TextView) findViewById(R.id.sale_shop_bzj);
        sale_shop_bzj_jj = (TextView) findViewById(R.id.sale_shop_bzj_jj);

        sale_shop_shopiv = (ImageView) findViewById(R.id.sale_shop_shopiv);
        sale_shop_shoptv = (TextView) findViewById(R.id.sale_shop_shoptv);
        sale_shop_shopqj = (TextView) findViewById(R.id.sale_shop_shopqj);
        sale_shop_shoppf = (TextView) findViewById(R.id.sale_shop_shoppf);
        sale_shop_shopqbsp = (TextView) findViewById(R.id.sale_shop_shopqbsp);
        sale_shop_shopqbpp = (TextView) findViewById(R.id.sale_shop_shopqbpp);
        sale_shop_shopzssp = (TextView) findViewById(R.id.sale_shop_shopzssp);

        sale_shop_cont = (TextView) findViewById(R.id.sale_shop_cont);

        //更多说明
        findViewById(R.id.asle_shop_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, SaleShopContActivity.class));
            }
        });

        // Both Intents are created once and shared by both buttons; putExtra overwrites the same
        // keys on every click, so each launch carries the values current at click time.
        final Intent intentBond = new Intent(context, BondActivityCont.class);
        final Intent intentSale = new Intent(context, SaleEnterActivity.class);

        //我要参拍
        findViewById(R.id.sale_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a reply with state 0 and bond 200.0 makes isPayBond true, so the bond
                // screen receives BAOZHENGJIN as the string "200.0"; any other state opens the
                // bidding screen with the item id, title and image URL.
                if (isPayBond) {
                    intentBond.putExtra("BAOZHENGJIN", "" + auBaozhengPrice);
                    intentBond.putExtra("SALESHOPID", saleshopid);
                    startActivity(intentBond);
                } else {
                    intentSale.putExtra("SALESHOPID", saleshopid);
                    intentSale.putExtra("SALEENTERTV", au_title);
                    intentSale.putExtra("SALEENTERIV", au_img);
                    startActivity(intentSale);
                }

            }
        });
        // Second entry point to the join flow, with exactly the same branch as the join button
        // above.
        findViewById(R.id.comment_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPayBond) {
                    intentBond.putExtra("BAOZHENGJIN", "" + auBaozhengPrice);
                    intentBond.putExtra("SALESHOPID", saleshopid);
                    startActivity(intentBond);
                } else {
                    intentSale.putExtra("SALESHOPID", saleshopid);
                    intentSale.putExtra("SALEENTERTV", au_title);
                    intentSale.putExtra("SALEENTERIV", au_img);
                    startActivity(intentSale);
                }

            }
        });


        //拍卖说明
        myRecyclerViewPmsm = (RecyclerView) findViewById(R.id.myRecyclerViewPmsm);
        // Rows bind nothing and clicks do nothing, so this list only takes up its layout space.
        myRecycleAdapterPmsm = new MyRecycleAdapter<String>(context, stringListPmsm, R.layout.ry_ac_sale_shop_item, false) {
            @Override
            protected void setPositionClick(int position) {
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
            }
        };
        myRecyclerViewPmsm.setLayoutManager(UtilsManage.linearLayoutManager(context, RecyclerView.VERTICAL, false));
        myRecyclerViewPmsm.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        myRecyclerViewPmsm.setAdapter(myRecycleAdapterPmsm);

        //店铺其他拍卖
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerViewDppm);
        // Tapping a cell opens a new instance of this same activity for that item's id, so each
        // hop adds another copy to the back stack.
        myRecycleAdapter = new MyRecycleAdapter<SaleShopContBean.DianpupaimaiBean>(context, stringList, R.layout.ry_ac_home_fx_cnxh_item, false) {
            @Override
            protected void setPositionClick(int position) {
                SaleShopContBean.DianpupaimaiBean dianpupaimaiBean = stringList.get(position);
                Intent intent = new Intent(context, SaleShopActivity.class);
                intent.putExtra("SALESHOPID", "" + dianpupaimaiBean.getAu_id());
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                SaleShopContBean.DianpupaimaiBean dianpupaimaiBean = stringList.get(position);
                holder.setImagePicasso(R.id.home_cnxh_iv, context, dianpupaimaiBean.getAu_img());
                holder.setText(R.id.home_cnxh_tv, dianpupaimaiBean.getAu_title());
                // The starting price is shown after a yuan sign and a space, in the number's
                // default string form.
                holder.setText(R.id.home_cnxh_pirc, "￥ " + dianpupaimaiBean.getAu_qipai_price());
            }

        };
        // Two-column grid for the shop's other auctions.
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2, false));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        recyclerView.setAdapter(myRecycleAdapter);

        //计时器
        timerView = (SaleTimerView) findViewById(R.id.timerView);
        // When SaleTimerView invokes this callback, the page shows a time-up toast and closes
        // itself.
        timerView.setOnClose(new SaleTimerView.onCloseActivity() {
            @Override
            public void setClose() {
                showToast("时间到了");
                finish();
            }
        });

        //联系商家;
        findViewById(R.id.supplier_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shopid comes from the reply's Sh_id, so before the first reply this extra is
                // null.
                Intent intent=new Intent(context,EnterShopActivity.class);
                intent.putExtra("ENTERSHOPID",shopid);
                startActivity(intent);
            }
        });

        //分享
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new share dialog is built on every tap; nothing is passed to it except this
                // activity.
                ShareDialog shareDialog=new ShareDialog(SaleShopActivity.this);
                shareDialog.showdialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initview and each return from the
        // bond or bidding screen, so the state, content and countdown are refreshed each time.
        HashMap<String,String> stringHashMap=new HashMap<>();
        stringHashMap.put("u_id",storeDataUtils.getUserId());
        stringHashMap.put("au_id",saleshopid);
        // Request type 1 is the only request here, and requestCurrencyView does not look at the
        // type.
        getP().request(1,UrlManage.saleshop_cont,stringHashMap);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "拍品详情";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_sale_shop;
    }

    @Override
    public void requestCurrencyView(int type, String result) {
        // The reply must contain Paimai_XQ, Shop_XQ, Dianpupaimai and a time value, because each
        // one is used directly below.
        SaleShopContBean saleShopContBean = new Gson().fromJson(result, SaleShopContBean.class);
        state = saleShopContBean.getState();
        // Only state 0 means the bond still has to be paid; every other value opens bidding
        // directly.
        if (state == 0) {
            isPayBond = true;
        } else {
            isPayBond = false;
        }
        SaleShopContBean.PaimaiXQBean paimaiXQBean = saleShopContBean.getPaimai_XQ();
        SaleShopContBean.ShopXQBean shopXQBean = saleShopContBean.getShop_XQ();
        au_img = paimaiXQBean.getAu_img();
        au_title = paimaiXQBean.getAu_title();
        // String concatenation turns Sh_id into text for the EnterShopActivity extra, whatever its
        // numeric type.
        shopid = "" + paimaiXQBean.getSh_id();
        auBaozhengPrice = paimaiXQBean.getAu_baozheng_price();

        Picasso.with(context).load(au_img).into(sale_shop_iv);
        Picasso.with(context).load(shopXQBean.getSh_img()).into(sale_shop_shopiv);
        sale_shop_tv.setText(au_title);//主标题
        sale_shop_price.setText("" + paimaiXQBean.getAu_qipai_price());//起拍价
        // auBaozhengPrice is a double, so a bond of 200 is displayed with a trailing ".0", as
        // 200.0.
        sale_shop_bzj.setText("保证金：￥" + auBaozhengPrice);//保证金
        sale_shop_bzj_jj.setText("加价额度：￥" + paimaiXQBean.getAu_add_price()+"/次");//保证金加价

        sale_shop_cont.setText(paimaiXQBean.getAu_xiangqing());//拍品详情

        sale_shop_shoptv.setText(shopXQBean.getSh_name());//店铺名称
        sale_shop_shopqj.setText(shopXQBean.getSh_type());//信息
        sale_shop_shoppf.setText(shopXQBean.getScore() + "分");
        sale_shop_shopqbsp.setText("" + shopXQBean.getQbsp());
        sale_shop_shopqbpp.setText("" + shopXQBean.getQbpp());
        sale_shop_shopzssp.setText("" + shopXQBean.getZssp());

        //计时器
        String s[] = paimaiXQBean.getTime().split(":");
        timerView.setTime(Integer.valueOf(s[0]), Integer.valueOf(s[1]), Integer.valueOf(s[2]));
        // Because onResume requests again, setTime and start are called again with the server's
        // fresh time after every resume.
        timerView.start();


        // Clearing first keeps repeated replies from adding duplicate cells.
        stringList.clear();
        for (SaleShopContBean.DianpupaimaiBean dianpupaimaiBean : saleShopContBean.getDianpupaimai()) {
            stringList.add(dianpupaimaiBean);

        }
        // The adapter is told the whole data set changed, because the list was rebuilt rather than
        // edited in place.
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // On failure the views keep their previous contents and the countdown is left as it was.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that requestCurrencyView started, when this page is destroyed.
        timerView.stop();
    }
}
