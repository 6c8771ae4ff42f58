/*
 * Builds a discovery page from one request: a banner of images, a vertical news list, a horizontal
 * row of supplier shop images and four shortcut buttons. initview sets up both lists over empty
 * backing lists, wires the buttons and the banner, shows the loading dialog and sends a single
 * request. requestCurrencyView parses the response and fills the banner, the news list and the
 * supplier list in that order, then hides the dialog. Tapping a news row opens a web screen with
 * that item's HTML, and tapping a supplier opens that shop's detail screen by su_id. Three of the
 * buttons open their own list screens.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.FindMoreBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.SlideShowView;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

//发现更多界面
public class FindMoreActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener {

    private ImageView findmore_iv1;
    private ImageView findmore_iv2;
    private ImageView findmore_iv3;

    private RecyclerView recyclerView;
    /**
     * News items, read by the adapter, its row binder and its click handler, which all index it by
     * adapter position.
     */
    private List<FindMoreBean.ZixunBean> stringListMs = new ArrayList<>();
    private MyRecycleAdapter<FindMoreBean.ZixunBean> myRecycleAdapter;

    private RecyclerView myRecyclerView_dp;
    /**
     * Supplier items for the horizontal row, filled from the same response as the news list.
     */
    private List<FindMoreBean.SupplierListBean> stringListDp = new ArrayList<>();
    private MyRecycleAdapter<FindMoreBean.SupplierListBean> myRecycleAdapterDp;
    private List<FindMoreBean.SupplierListBean> supplierList;

    private SlideShowView banner;
    private List<FindMoreBean.LunboBean> bannerBeanList;
    /**
     * Image URLs only, in the same order as bannerBeanList, because the banner is initialised from
     * a list of strings.
     */
    private List<String> headerImgUrls;

    @Override
    protected String settitle() {
        return "更多发现";
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);

        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<FindMoreBean.ZixunBean>(context, stringListMs, R.layout.ry_ac_kitchen_fm_item, false) {

            @Override
            protected void setPositionClick(int position) {

                FindMoreBean.ZixunBean zixunBean = stringListMs.get(position);

                // Passes the item's raw HTML and a fixed page title as extras instead of a URL.
                Intent intent = new Intent(context, KitchenContWeb.class);
                intent.putExtra("KITCHENWEB", zixunBean.getDf_html());
                intent.putExtra("SETTINGWEB", "资讯论坛");
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {

                FindMoreBean.ZixunBean zixunBean = stringListMs.get(position);
                holder.setImagePicasso(R.id.zixun_iv, context, zixunBean.getDf_img());
                holder.setText(R.id.zixun_tv, zixunBean.getDf_tittle());
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Returns false for every call, so the news list never scrolls vertically by
                // itself.
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        myRecyclerView_dp = (RecyclerView) findViewById(R.id.myRecyclerView_dp);

        // Follows the same pattern as the news adapter but over stringListDp, and it binds only
        // the shop image, with no text.
        myRecycleAdapterDp = new MyRecycleAdapter<FindMoreBean.SupplierListBean>(context, stringListDp, R.layout.ry_ac_kitchen_fm_dp_item, false) {

            @Override
            protected void setPositionClick(int position) {
                FindMoreBean.SupplierListBean supplierListBean = stringListDp.get(position);
                // Clicks go through jumpFindSupplier, so the int id is turned into a string extra
                // in one place.
                jumpFindSupplier(supplierListBean.getSu_id());
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {

                FindMoreBean.SupplierListBean supplierListBean = stringListDp.get(position);
                holder.setImagePicasso(R.id.findmore_iv, context, supplierListBean.getSu_shop_img());
            }
        };

        // The horizontal layout manager comes from a helper instead of the inline subclass used
        // for the news list.
        myRecyclerView_dp.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        myRecyclerView_dp.addItemDecoration(new DividerGridItemDecoration(context, 1, 12, Color.WHITE));
        myRecyclerView_dp.setHasFixedSize(false);
        myRecyclerView_dp.setHapticFeedbackEnabled(false);
        myRecyclerView_dp.setAdapter(myRecycleAdapterDp);


        // The activity is the listener for all four buttons, and onClick routes by view id.
        findViewById(R.id.findmore_recruit).setOnClickListener(this);
        findViewById(R.id.findmore_bidding).setOnClickListener(this);
        findViewById(R.id.findmore_optimization).setOnClickListener(this);
        findViewById(R.id.findmore_chushi).setOnClickListener(this);

        bannerBeanList = new ArrayList<>();
        headerImgUrls = new ArrayList<>();

        banner = (SlideShowView) findViewById(R.id.banner);
        banner.setOnClickListener(new SlideShowView.OnClickListener() {
            @Override
            public void onClickListener(int position) {
            }
        });
        // Unlike the other screens here, this request carries no parameter map.
        getP().request(1, UrlManage.kitchen_findmore);
    }

    /**
     * 跳转至供应商店铺详情
     */
    private void jumpFindSupplier(int shopId) {
        Intent intent = new Intent(context, FmOptimizationContActivity.class);
        // The id is sent as a string; for example, shopId 42 becomes "42".
        intent.putExtra("SUPPLIERID", shopId + "");
        startActivity(intent);
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_kitchen_findmore;
    }

    @Override
    public void onClick(View view) {
        // findmore_optimization (优选) has no screen of its own and falls to default.
        switch (view.getId()) {
            case R.id.findmore_recruit://招聘广告
                startActivity(new Intent(context, FmRecruitActivity.class));
                break;
            case R.id.findmore_bidding://招标
                startActivity(new Intent(context, FmBiddingListActivity.class));
                break;
            case R.id.findmore_chushi://厨师
                startActivity(new Intent(context, ChefsListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        Gson gson = new Gson();
        // Parsed once; the three sections below read different arrays from the same bean.
        FindMoreBean findMoreBean = gson.fromJson(body, FindMoreBean.class);

        for (FindMoreBean.LunboBean s : findMoreBean.getLunbo()) {
            bannerBeanList.add(s);
            headerImgUrls.add(s.getB_img_url());
        }
        // Initialised after the loop, so the banner receives the complete URL list in one call.
        banner.initUI(this, headerImgUrls);

        for (FindMoreBean.ZixunBean s : findMoreBean.getZixun()) {
            stringListMs.add(s);
        }
        // Refreshes the news rows only after every item from this response has been added.
        myRecycleAdapter.notifyDataSetChanged();

        for (FindMoreBean.SupplierListBean s : findMoreBean.getSupplierList()) {
            stringListDp.add(s);
        }
        // The supplier row needs its own notify because it uses a separate adapter and backing
        // list.
        myRecycleAdapterDp.notifyDataSetChanged();
        // The dialog is hidden only after all three sections are populated.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        // Unlike the bid detail screen, a failure here leaves the screen open and only shows a
        // toast.
        showToast(getString(R.string.message_failed));
    }
}
