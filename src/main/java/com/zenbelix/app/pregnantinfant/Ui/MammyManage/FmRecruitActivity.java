/*
 * Lists job postings. initview shows the loading dialog and sends request type 1 with no
 * parameters, and requestCurrencyView parses the reply into JobDataBean and appends each posting
 * to stringListMs, which the adapter reads by position. Tapping a row opens FmRecruitActivityCont
 * with that posting's id, and the title bar's right image opens FmRecruitListActivity.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.JobDataBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

public class FmRecruitActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<JobDataBean.FindJobDataListBean> myRecycleAdapter;
    /**
     * Shared by the adapter's binding and click code, which both index it by row position, so each
     * change to it must be followed by notifyDataSetChanged.
     */
    private List<JobDataBean.FindJobDataListBean> stringListMs = new ArrayList<>();

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // The loading dialog stays up until one of the two presenter callbacks dismisses it.
        LoadDialog.show(context);
        initRight();
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<JobDataBean.FindJobDataListBean>(context, stringListMs, R.layout.ry_ac_recruit_item, false) {
            @Override
            protected void setPositionClick(int position) {
                //跳转到具体详情界面
                JobDataBean.FindJobDataListBean findJobDataListBean = stringListMs.get(position);
                Intent intent = new Intent(context, FmRecruitActivityCont.class);
                // Concatenating with an empty string makes the id a String, because the detail
                // screen reads RECRUIT with getStringExtra, which returns null for an extra of
                // another type.
                intent.putExtra("RECRUIT", "" + findJobDataListBean.getJ_id());
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                JobDataBean.FindJobDataListBean findJobDataListBean = stringListMs.get(position);
                holder.setImagePicasso(R.id.recruit_item_iv, context, findJobDataListBean.getHo_head_img());
                holder.setText(R.id.recruit_item_title, findJobDataListBean.getJ_name());
                holder.setText(R.id.recruit_item_money, findJobDataListBean.getJ_money());
                holder.setText(R.id.recruit_item_address, findJobDataListBean.getHa_hotel_address());
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, RecyclerView.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        getP().request(1, UrlManage.kitchen_joblist);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "厨师招聘";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    /**
     * Wires the right-side title image to open FmRecruitListActivity; no data is passed with that
     * intent.
     */
    private void initRight() {
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, FmRecruitListActivity.class));
            }
        });
    }

    /**
     * Postings are appended without clearing the list first, so a second successful reply would
     * add its items after the existing ones. The loading dialog is dismissed only after the
     * adapter has been notified.
     */
    @Override
    public void requestCurrencyView(int type, String text) {
        Gson gson = new Gson();
        JobDataBean jobDataBean = gson.fromJson(text, JobDataBean.class);
        for (JobDataBean.FindJobDataListBean bean : jobDataBean.getFindJobDataList()) {
            stringListMs.add(bean);
        }
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    /**
     * On failure the list keeps whatever it already holds and the screen stays open.
     */
    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
