/*
 * Lists the current user's own posts and lets the user delete them. initview builds the adapter
 * over stringListMs, then requests personal_mycommit with request code 1. requestCurrencyView
 * routes replies by code: 1 replaces the list from ReleaseBean's list1, and 2 handles a delete
 * reply. On code 2, row delPosition is removed when the reply's code is 200. delPosition is the
 * state that links a delete tap to its later reply. Tapping a row opens DynamicContActivity with
 * the post's c_id.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.DynamicContActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.ReleaseBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<ReleaseBean.List1Bean> myRecycleAdapter;
    /**
     * Backing list shared with the adapter: it is rebuilt in place on a code 1 reply and shrunk by
     * one on a successful code 2 reply.
     */
    private List<ReleaseBean.List1Bean> stringListMs = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Row index from the most recent delete tap; the code 2 reply removes whatever index it holds
     * when that reply arrives.
     */
    private int delPosition;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ReleaseBean.List1Bean>(context, stringListMs, R.layout.ry_ac_mine_release_item, false) {
            @Override
            protected void setPositionClick(int position) {
                ReleaseBean.List1Bean dataBean = stringListMs.get(position);
                // The numeric id is sent as a string under the DYNAMICID extra.
                int c_id = dataBean.getC_id();
                Intent intent = new Intent(context, DynamicContActivity.class);
                intent.putExtra("DYNAMICID", String.valueOf(c_id));
                startActivity(intent);
            }

            @Override
            protected void initData(@NonNull MyViewHolder holder, final int position) {
                final ReleaseBean.List1Bean list1Bean = stringListMs.get(position);
                holder.setImagePicasso(R.id.release_item_iv, context, list1Bean.getC_img());
                holder.setText(R.id.release_item_title, list1Bean.getC_content());
                holder.setText(R.id.release_item_content, list1Bean.getC_content());
                holder.setOnClickListener(R.id.release_item_look, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shown as the confirm dialog opens. Cancel dismisses it; after a confirm
                        // it is closed by either reply callback.
                        LoadDialog.show(context);
                        delPosition = position;
                        final MyDialog myDialog = new MyDialog(context);
                        myDialog.setMessage("是否删除动态");
                        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {

                            @Override
                            public void onNoClick() {
                                myDialog.dismiss();
                                LoadDialog.dismiss(context);

                            }
                        });
                        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {

                            @Override
                            public void onYesClick() {
                                myDialog.dismiss();
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("u_id", storeDataUtils.getUserId());
                                // The id comes from the bean captured at bind time, while the row
                                // to remove later comes from delPosition.
                                hashMap.put("c_id", list1Bean.getC_id() + "");
                                // Request code 2 sends the reply to case 2 of requestCurrencyView.
                                getP().request(2, UrlManage.personal_mycommit_del, hashMap);
                            }
                        });
                        myDialog.show();


                    }
                });

            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, OrientationHelper.VERTICAL, true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        // Sent after setAdapter, so the code 1 reply can call notifyDataSetChanged on an attached
        // adapter.
        getP().request(1, UrlManage.personal_mycommit, hashMap);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "我的发布";
    }

    @NonNull

    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case 1:
                ReleaseBean releaseBean = new Gson().fromJson(body, ReleaseBean.class);
                // Cleared first so a repeated code 1 reply replaces the rows instead of appending
                // to them.
                this.stringListMs.clear();
                for (ReleaseBean.List1Bean bean : releaseBean.getList1()) {
                    stringListMs.add(bean);
                }
                myRecycleAdapter.notifyDataSetChanged();

                break;
            case 2:
                try {

                    JSONObject jsonObject = new JSONObject(body);

                    // The server message is shown whether the delete succeeded or not.
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        // Example: with 5 rows and delPosition 2, the list drops to 4, and the row
                        // that was at index 3 moves to index 2.
                        stringListMs.remove(delPosition);
                        // Hands the adapter the same list again, then redraws every row.
                        myRecycleAdapter.setList(stringListMs);
                        myRecycleAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Runs for every type, including default, after the switch.
        LoadDialog.dismiss(context);

    }

    @Override
    public void requestCurrencyViewFailed() {
        // Also closes the dialog left open after a delete was confirmed.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
