/*
 * Lists the stores held by the signed-in user as a city agent. initview sets up a RecyclerView
 * over stringListMs, shows a loading dialog, and asks the presenter for the list using the user
 * id. The JSON reply is parsed with Gson into CityAgentBean, its jingji entries are appended to
 * the shared list, the adapter is told to redraw, and the dialog is closed. Each row shows an
 * image, a name, the main business, the agency time up to its first space, and an earnings label
 * in two styles.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.CityAgentBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 同城经纪人门店列表
 */
public class CityAgentActivityList extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; it is only appended to, and the adapter picks up new
     * items after notifyDataSetChanged.
     */
    private List<CityAgentBean.JingjiBean> stringListMs = new ArrayList<>();
    private MyRecycleAdapter<CityAgentBean.JingjiBean> myRecycleAdapter;

    @Override
    public void requestCurrencyView(int method, String body) {
        // Every reply is handled as the list reply whatever the method value, since request 1 is
        // the only one this screen sends.
        CityAgentBean cityAgentBean = new Gson().fromJson(body,CityAgentBean.class);
        for (CityAgentBean.JingjiBean jingjiBean : cityAgentBean.getJingji()) {
            stringListMs.add(jingjiBean);
        }
        myRecycleAdapter.notifyDataSetChanged();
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
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<CityAgentBean.JingjiBean>(context, stringListMs, R.layout.ry_ac_cityagent_list_item, false) {
            @Override
            protected void setPositionClick(final int position) {}
            @Override
            protected void initData(MyViewHolder holder, int position) {
                // Rows read straight from stringListMs, the same list the adapter was built on, so
                // position indexes match.
                CityAgentBean.JingjiBean jingjiBean = stringListMs.get(position);
                holder.setImagePicasso(R.id.collect_item_iv, context, jingjiBean.getSh_img());
                holder.setText(R.id.collect_item_title, jingjiBean.getSh_name());
                holder.setText(R.id.collect_item_content, jingjiBean.getAd_zhuying());

                // Only the text before the first space is kept, so "A B" shows "A"; a value with
                // no space is shown whole.
                String[]strings = jingjiBean.getSh_time().split(" ");
                holder.setText(R.id.collect_item_money,"代理时间：" + strings[0]);

                // For a price of 5 the text is "收益\n￥5"; the spans cover indexes 0 to 2, the two
                // characters 收益, making them gray at 20 px while the amount keeps the view's own
                // style.
                String str = "收益\n￥" + jingjiBean.getPrice();
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                AbsoluteSizeSpan size = new AbsoluteSizeSpan(20);
                ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.GRAY);
                // With EXCLUSIVE_INCLUSIVE, text inserted at the span's end would take on the
                // style, but text inserted at its start would not.
                builder.setSpan(size, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(graySpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.setText(R.id.cityagent_num,builder);
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(1,UrlManage.personal_jingjilist,hashMap);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "代理店铺";
    }

    @Override
    public
    @NonNull
    int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }
}
