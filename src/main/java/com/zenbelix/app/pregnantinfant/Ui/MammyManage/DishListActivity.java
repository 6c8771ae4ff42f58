/*
 * Shows a vertical list of dishes for one category, chosen by the title string passed in the
 * intent. settitle reads the DISHPOSITION extra into dishposition. initview then maps that string
 * to a state code, shows the loading dialog and requests the list. requestCurrencyView replaces
 * the list contents with the parsed response and hides the dialog. Tapping a row opens the video
 * screen for that dish's cu_id. Because initview reads dishposition, it needs settitle to have
 * stored it first.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.DishListBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//人气菜肴，你的选择集合
public class DishListActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    /**
     * Intent extra that is both the screen title and the selector for the state code sent with the
     * request.
     */
    private String dishposition;
    /**
     * Backing list shared by the adapter, its row binder and its click handler, which all index it
     * by adapter position, so it must change only together with a notifyDataSetChanged call.
     */
    private List<DishListBean.FindBeautifulBean> stringListMs = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyRecycleAdapter<DishListBean.FindBeautifulBean> myRecycleAdapter;

    @Override
    protected String settitle() {
        // Stored as well as returned, because initview later compares it against the category
        // names.
        dishposition = getIntent().getStringExtra("DISHPOSITION");
        return dishposition;
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<DishListBean.FindBeautifulBean>(context, stringListMs, R.layout.ry_ac_dish_list_item, false) {

            @Override
            protected void setPositionClick(int position) {

                // The position comes from the adapter, so it indexes the same list the rows were
                // bound from; the numeric id travels as a string extra.
                DishListBean.FindBeautifulBean findBeautifulBean = stringListMs.get(position);
                int cu_id = findBeautifulBean.getCu_id();
                Intent intent = new Intent(context, VideoContentActivity.class);
                intent.putExtra("MENUID", String.valueOf(cu_id));
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {

                DishListBean.FindBeautifulBean findBeautifulBean = stringListMs.get(position);

                holder.setImagePicasso(R.id.dish_list_iv, context, findBeautifulBean.getCu_video_img());

                holder.setImagePicasso(R.id.dish_list_head, context, findBeautifulBean.getHead_img());

                holder.setText(R.id.dish_list_title, findBeautifulBean.getCu_name());
                holder.setText(R.id.dish_list_name, findBeautifulBean.getNickname());
                holder.setText(R.id.dish_list_content, findBeautifulBean.getCu_content());
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        HashMap<String, String> hashMap = new HashMap<>();

        // dishposition must be non-null here, or equals throws. Example: a title of 你的选择 sends
        // state "1", and any title other than the two named categories sends "2".
        if (dishposition.equals("人气菜肴")) {
            hashMap.put("state", 0 + "");// 0人气菜肴，1你的选择,2其他
        } else if (dishposition.equals("你的选择")) {
            hashMap.put("state", 1 + "");// 0人气菜肴，1你的选择,2其他
        } else {
            hashMap.put("state", 2 + "");// 0人气菜肴，1你的选择,2其他
        }
        getP().request(1, UrlManage.kitchen_popular, hashMap);
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        // Cleared before refilling, so a second response replaces the rows instead of appending to
        // them.
        stringListMs.clear();
        Gson gson = new Gson();
        DishListBean dishListBean = gson.fromJson(body, DishListBean.class);


        for (DishListBean.FindBeautifulBean s : dishListBean.getFindBeautiful()) {
            stringListMs.add(s);
        }
        // The adapter was built over stringListMs itself, so changing that list and notifying is
        // enough to redraw.
        myRecycleAdapter.notifyDataSetChanged();

        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // Dismissed on failure too, so the dialog shown in initview does not stay up.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
