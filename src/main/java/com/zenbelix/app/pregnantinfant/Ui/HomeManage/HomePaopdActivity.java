/*
 * Lists one shop's group-buy goods in a two-column grid and lets the user pick an in-stock spec
 * before moving on to the group-order screen. initview sends request 1 with the shop id from the
 * PAOPAOID extra, and requestCurrencyView refills threegoodsBeans in place for the adapter.
 * Tapping a card opens the goods detail. Tapping a card's button stores the item in
 * threeBeanOclick, gathers its in-stock specs into xinghaoBeans and shows a choice dialog. The
 * dialog answers through backDataInfo, which depends on those two fields still holding what the
 * last button tap set.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.ShopContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.PaoPaoBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePaopdActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, UtilsManage.selectTextBack {
    @Override
    public void requestCurrencyView(int type, String body) {
        PaoPaoBean paoPaoBean = new Gson().fromJson(body, PaoPaoBean.class);
        // The list is cleared in place because the adapter was built around this same list
        // instance.
        threegoodsBeans.clear();
        for (PaoPaoBean.ThreegoodsBean threegoodsBean : paoPaoBean.getThreegoods()) {
            threegoodsBeans.add(threegoodsBean);
        }
        myRecycleAdapter.notifyDataSetChanged();

        // The dialog closes only after the grid has been refreshed.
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

    private RecyclerView recyclerView;
    private MyRecycleAdapter<PaoPaoBean.ThreegoodsBean> myRecycleAdapter;
    private List<PaoPaoBean.ThreegoodsBean> threegoodsBeans = new ArrayList<>();

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "泡泡店";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        recyclerView = findViewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<PaoPaoBean.ThreegoodsBean>(context, threegoodsBeans, R.layout.ry_ac_home_fx_ppd_item, false) {

            @Override
            protected void setPositionClick(int position) {
                PaoPaoBean.ThreegoodsBean threegoodsBean = threegoodsBeans.get(position);
                int g_id = threegoodsBean.getG_id();

                Intent intent = new Intent(context, ShopContentActivity.class);
                // The id goes out as a string, so g_id 42 becomes "42" under SHOPCONTID.
                intent.putExtra("SHOPCONTID", String.valueOf(g_id));
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                PaoPaoBean.ThreegoodsBean threegoodsBean = threegoodsBeans.get(position);
                holder.setImagePicasso(R.id.ppd_image, context, threegoodsBean.getG_img());

                holder.setText(R.id.ppd_title, threegoodsBean.getG_title());
                // The brand is shown in square brackets, so brand B reads "[B]".
                holder.setText(R.id.ppd_xilie, "[" + threegoodsBean.getG_brand() + "]");
                // The price is shown as returned, after a yuan sign, with no formatting.
                holder.setText(R.id.ppd_price, "￥" + threegoodsBean.getG_price());

                // The goumai value is shown unscaled before the 万件 suffix, so 3 reads "已拼成3万件".
                holder.setText(R.id.ppd_num, "已拼成" + threegoodsBean.getGoumai() + "万件");
                holder.setText(R.id.ppd_people, threegoodsBean.getCo_num() + " 人团");

                // A new listener is set on each bind and keeps the position it was bound with.
                holder.setOnClickListener(R.id.btn_submitpd, new View.OnClickListener() {
                    // Rebuilt on every tap, sized to the in-stock spec count.
                    private String[] strings;

                    @Override
                    public void onClick(View v) {
                        // Kept on the activity because the dialog's answer arrives later in
                        // backDataInfo, which needs this item's g_id.
                        threeBeanOclick = threegoodsBeans.get(position);
                        // only specs of the clicked item, in stock
                        xinghaoBeans.clear();
                        for (PaoPaoBean.ThreegoodsBean.GuigeBean guigeBean : threeBeanOclick.getGuige()) {
                            // Specs with stock 5, 0 and 2 leave two entries, in their original
                            // order; zero or negative stock is dropped.
                            if (guigeBean.getS_kucun() > 0) {
                                xinghaoBeans.add(guigeBean);
                            }
                        }

                        int size = xinghaoBeans.size();
                        // The names array matches xinghaoBeans index for index, so the dialog's
                        // choice maps back to a spec.
                        strings = new String[size];
                        for (int i = 0; i < size; i++) {
                            strings[i] = xinghaoBeans.get(i).getS_xinghao();
                        }

                        // With no in-stock spec the dialog is skipped and a toast is shown
                        // instead; otherwise the first name is passed as the default choice.
                        if (strings.length > 0) {
                            UtilsManage.showdialog(HomePaopdActivity.this, null, "请选择规格", strings, strings[0]);
                        } else {
                            showToast("商家未添加规格");
                        }
                    }
                });
            }
        };

        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));

        recyclerView.setHasFixedSize(false);
        //屏蔽触感感应
        recyclerView.setHapticFeedbackEnabled(false);

        recyclerView.setAdapter(myRecycleAdapter);

        HashMap<String, String> maps = new HashMap<>();
        // The shop id is passed through unchanged; if the extra is absent, getStringExtra gives
        // null and null goes into the map.
        maps.put("sh_id", getIntent().getStringExtra("PAOPAOID"));
        getP().request(1, UrlManage.home_paoapao, maps);
    }

    /**
     * Zero-based index into xinghaoBeans, taken from the dialog's index.
     */
    private int selectedIndexNum;
    private String itemTv;
    private PaoPaoBean.ThreegoodsBean threeBeanOclick;
    /**
     * Holds the in-stock specs of the last tapped item only and is rebuilt on each tap.
     */
    private List<PaoPaoBean.ThreegoodsBean.GuigeBean> xinghaoBeans = new ArrayList<>();

    @Override
    public void backDataInfo(int selectedIndex, String item) {
        // The dialog index is treated as one-based: choosing 1 maps to xinghaoBeans entry 0.
        selectedIndexNum = selectedIndex - 1;
        itemTv = item;

        // An empty item means nothing was picked, so no screen is opened.
        if (!TextUtils.isEmpty(itemTv)) {
            Intent intent = new Intent(context, SpelltoListActivity.class);
            intent.putExtra("PINDANGID", "" + threeBeanOclick.getG_id());
            // Sent empty on this path.
            intent.putExtra("PINDANGCMID", "");
            // The spec id is read through the same shifted index, so it must match the order of
            // the strings shown in the dialog.
            intent.putExtra("PINDANGGG", "" + xinghaoBeans.get(selectedIndexNum).getS_id());
            startActivity(intent);
        }
    }
}
