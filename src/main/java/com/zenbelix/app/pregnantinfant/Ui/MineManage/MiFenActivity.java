/*
 * Shows one of two user lists and lets the user unfollow or follow the people in it. The intent
 * extra "MIFENTYPE" picks the list: "咪友" loads the followed list and offers unfollow, and any
 * other value loads fans and offers follow. settitle() stores that extra in mifentype, and
 * initview() and each row binding call equals() on it, so settitle() must run before them. Request
 * type 1 fills the list, and type 2 is a follow or unfollow. requestCurrencyView() handles both
 * replies and closes the loading dialog after each one.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.MiFenBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiFenActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    /**
     * The adapter is built over this list. A type-1 reply clears and refills it, and a successful
     * type-2 unfollow removes one entry from it.
     */
    private List<MiFenBean.FindmiyouBean> stringListMs = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyRecycleAdapter<MiFenBean.FindmiyouBean> myRecycleAdapter;
    /**
     * Index of the row whose button was tapped last. A successful type-2 reply in the "咪友" list
     * removes that row. Only one index is kept, so a second tap before the reply changes which row
     * is removed.
     */
    private int delPosition;
    /**
     * Sent as "path" in the load request: "0" for the "咪友" list and "1" for any other.
     */
    private String path;
    /**
     * The list mode and screen title, read from the intent in settitle(). It is compared against
     * the literal "咪友" wherever behaviour differs.
     */
    private String mifentype;


    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<MiFenBean.FindmiyouBean>(context, stringListMs, R.layout.ry_ac_mine_mifen_item, false) {
            @Override
            protected void setPositionClick(int position) {
                MiFenBean.FindmiyouBean findmiyouBean = stringListMs.get(position);
                findmiyouBean.getU_id();
            }

            @Override
            protected void initData(MyViewHolder holder, final int position) {
                // Each row shows the avatar, the nickname and a count line. For example, fensi 12
                // and guanzhu 3 give "粉丝:12    关注:3". The button label follows the list mode.
                final MiFenBean.FindmiyouBean findmiyouBean = stringListMs.get(position);
                holder.setImagePicasso(R.id.collect_item_iv, context, findmiyouBean.getHead_img());
                holder.setText(R.id.collect_item_title, findmiyouBean.getNickname());
                holder.setText(R.id.collect_item_money, "粉丝:" + findmiyouBean.getFensi() + "    关注:" + findmiyouBean.getGuanzhu());
                if (mifentype.equals("咪友")) {
                    holder.setText(R.id.collect_item_del, "取消关注");
                } else {
                    holder.setText(R.id.collect_item_del, "+ 关注");
                }
                holder.setOnClickListener(R.id.collect_item_del, new View.OnClickListener() {
                    // Filled on each click from the row's bean, so the request always carries the
                    // u_id of the row that was tapped.
                    int isUid;

                    @Override
                    public void onClick(View v) {
                        // Recorded before any confirmation or request, so the index is kept even
                        // if the dialog is then cancelled.
                        delPosition = position;
                        MiFenBean.FindmiyouBean findmiyouBean = stringListMs.get(position);
                        isUid = findmiyouBean.getU_id();
                        if (mifentype.equals("咪友")) {
                            // Only unfollow asks for confirmation first. The request is built
                            // inside onYesClick, so choosing "取消" sends nothing.
                            final MyDialog myDialog = new MyDialog(context);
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
                                    LoadDialog.show(context);
                                    //取消关注  /u_id/is_u_id
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    hashMap.put("u_id", storeDataUtils.getUserId());
                                    hashMap.put("is_u_id", String.valueOf(isUid));
                                    // Cancel and add both use request type 2; only a cancel
                                    // removes the row in requestCurrencyView.
                                    getP().request(2, UrlManage.gz_cancel, hashMap);
                                    myDialog.dismiss();
                                }
                            });
                            myDialog.show();
                        } else {
                            // Follow sends at once with no dialog. The loading dialog stays up
                            // until requestCurrencyView or requestCurrencyViewFailed closes it.
                            LoadDialog.show(context);
                            //关注/u_id/is_u_id
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("u_id", storeDataUtils.getUserId());
                            hashMap.put("is_u_id", String.valueOf(isUid));
                            getP().request(2, UrlManage.gz_add, hashMap);
                        }
                    }
                });

            }

        };

        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        //粉丝/u_id/path  咪友path/0 米粉path/1
        if (mifentype.equals("咪友")) {
            path = "0";
        } else {
            path = "1";
        }
        // Loads the chosen list for the current user. The reply arrives in requestCurrencyView as
        // type 1.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        hashMap.put("path", path);
        getP().request(1, UrlManage.personal_mifen, hashMap);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        mifentype = getIntent().getStringExtra("MIFENTYPE");
        return mifentype;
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
                // Clearing before adding makes a reload replace the rows instead of appending to
                // them.
                MiFenBean miFenBean = new Gson().fromJson(body, MiFenBean.class);
                stringListMs.clear();
                for (MiFenBean.FindmiyouBean bean : miFenBean.getFindmiyou()) {
                    stringListMs.add(bean);
                }
                myRecycleAdapter.notifyDataSetChanged();
                break;
            case 2:
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(body);
                    showToast(jsonObject.getString("message"));
                    // The server message is shown whatever the code. The list changes only on code
                    // 200, and only in the "咪友" list: a fan followed back is still a fan.
                    if (jsonObject.getInt("code") == 200 && mifentype.equals("咪友")) {
                        // Removes by index (remove(int)) using the position saved at tap time.
                        // This keeps the list and the screen in step without reloading.
                        stringListMs.remove(delPosition);
                        myRecycleAdapter.setList(stringListMs);
                        myRecycleAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged. The code still falls through to
                    // close the loading dialog below.
                    e.printStackTrace();
                }
                break;

        }
        // Runs for every reply type, so the spinner shown before either request is always closed
        // on success.
        LoadDialog.dismiss(context);

    }

    @Override
    public void requestCurrencyViewFailed() {
        // Network failure closes the spinner and shows a generic message. The list is left
        // unchanged.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));

    }
}
