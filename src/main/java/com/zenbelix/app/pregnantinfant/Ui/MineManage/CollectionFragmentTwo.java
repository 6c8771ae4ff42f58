/*
 * Shows the user's collected shops in a list, with the same single and batch delete flow as the
 * goods list. Request code 1 loads the rows with path "1", and requestCurrencyView handles both
 * that reply and code 2 delete replies. stringListMs holds the rows and deleteList holds one
 * checked flag per row at the same index. delPosition is a row index for a single delete and -1
 * for a batch. Deletes send sh_id, and a row tap opens the shop screen rather than a goods page.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.EnterShopActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.CollectionTwoBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionFragmentTwo extends BaseFragment<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<CollectionTwoBean.List1Bean> myRecycleAdapter;
    /**
     * Rows bound by the adapter. It is cleared and refilled in place, so the adapter's reference
     * stays valid.
     */
    private List<CollectionTwoBean.List1Bean> stringListMs = new ArrayList<>();
    /**
     * Pending single-delete row index, or -1 when there is none or the delete is a batch.
     */
    private int delPosition = -1;
    /**
     * Checked flags aligned by index with stringListMs. The list is empty until setDel or
     * setDelShow fills it.
     */
    private List<Boolean> deleteList = new ArrayList<>();
    /**
     * Checkboxes show only when this is true and deleteList is non-empty.
     */
    private boolean isShowDel;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    protected void initview() {
        // Dismissed when the code 1 reply or a failure comes back.
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<CollectionTwoBean.List1Bean>(context, stringListMs, R.layout.ry_ac_mine_collect_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Opens the shop page with the row's sh_id as the ENTERSHOPID string extra.
                final CollectionTwoBean.List1Bean list1Bean = stringListMs.get(position);
                final int sh_id = list1Bean.getSh_id();
                Intent intent = new Intent(context, EnterShopActivity.class);
                intent.putExtra("ENTERSHOPID", "" + sh_id);
                startActivity(intent);
            }

            @Override
            protected void initData(final MyViewHolder holder, final int position) {
                final CollectionTwoBean.List1Bean findMyCollectionBean = stringListMs.get(position);
                holder.setImagePicasso(R.id.collect_item_iv, context, findMyCollectionBean.getSh_img());
                holder.setText(R.id.collect_item_title, findMyCollectionBean.getSh_name());
                holder.setText(R.id.collect_item_content, findMyCollectionBean.getSh_type());
                // The money field is reused here to show the shop's score.
                holder.setText(R.id.collect_item_money, "评分: " + findMyCollectionBean.getScore());
                // The size check keeps an empty deleteList from throwing on get(position) before
                // setDel or setDelShow has run.
                if (deleteList.size() != 0 && isShowDel) {
                    holder.setVisibility(R.id.iv_check, View.VISIBLE);
                    if (deleteList.get(position)) {
                        holder.setImageResource(R.id.iv_check, R.mipmap.iv_check_y);
                    } else {
                        holder.setImageResource(R.id.iv_check, R.mipmap.iv_check_n);
                    }
                } else {
                    holder.setVisibility(R.id.iv_check, View.GONE);
                }
                // Toggles the flag and icon in place. It needs deleteList to hold an entry for
                // this position.
                holder.setOnClickListener(R.id.iv_check, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteList.get(position)) {
                            holder.setImageResource(R.id.iv_check, R.mipmap.iv_check_n);
                            deleteList.set(position, false);
                        } else {
                            holder.setImageResource(R.id.iv_check, R.mipmap.iv_check_y);
                            deleteList.set(position, true);
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final MyDialog myDialog = new MyDialog(context);
                        myDialog.setMessage("是否删除该条收藏");
                        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                myDialog.dismiss();
                            }
                        });
                        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                myDialog.dismiss();
                                LoadDialog.show(context);
                                // Recorded so the code 2 reply drops just this row.
                                delPosition = position;
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("u_id", storeDataUtils.getUserId());
                                hashMap.put("sh_id", "" + findMyCollectionBean.getSh_id());
                                getP().request(2, UrlManage.collect_delecte, hashMap);
                            }
                        });
                        myDialog.show();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        // Sends code 1 with path "1" and the user id; the reply fills the list in
        // requestCurrencyView.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        hashMap.put("path", "1");
        getP().request(1, UrlManage.personal_collect, hashMap);
    }

    @Override
    public void requestCurrencyView(int code, String response) {
        switch (code) {
            case 1:
                // Clears and refills all rows from list1; deleteList keeps its old size until
                // setDel or setDelShow runs.
                final CollectionTwoBean collectionBean = new Gson().fromJson(response, CollectionTwoBean.class);
                stringListMs.clear();
                for (CollectionTwoBean.List1Bean bean : collectionBean.getList1()) {
                    stringListMs.add(bean);
                }
                myRecycleAdapter.notifyDataSetChanged();
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The message is always shown; the list is pruned only when code is 200.
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        if (delPosition != -1) {
                            stringListMs.remove(delPosition);
                        } else {
                            // Batch path: checked rows are flagged here and then removed by the
                            // iterator below, which keeps indexes aligned with deleteList. For
                            // example, flags [true,false] on rows [X,Y] leave [Y] with both flags
                            // false.
                            for (int i = 0; i < deleteList.size(); i++) {
                                if (deleteList.get(i)) {
                                    stringListMs.get(i).setRemove(true);
                                    deleteList.set(i, false);
                                }
                            }
                            Iterator<CollectionTwoBean.List1Bean> it = stringListMs.iterator();
                            while (it.hasNext()) {
                                if (it.next().isRemove()) {
                                    it.remove();
                                }
                            }
                        }
                        ((CollectionActivity) getActivity()).resetManage();
                        // Back to -1 after a successful delete, so the next reply counts as a
                        // batch unless a single delete sets it again. The cast above needs the
                        // host to be CollectionActivity.
                        delPosition = -1;
                        myRecycleAdapter.setList(stringListMs);
                        myRecycleAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Reached after every reply, even one whose JSON fails to parse.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }


    /**
     * Marks every row checked or unchecked, matching the current row count.
     */
    public void setDel(boolean isDel) {
        deleteList.clear();
        for (int i = 0; i < stringListMs.size(); i++) {
            deleteList.add(isDel);
        }
        myRecycleAdapter.notifyDataSetChanged();
    }

    /**
     * Turns checkbox display on or off and resets every row to unchecked, resizing deleteList to
     * the current rows.
     */
    public void setDelShow(boolean isShowDel) {
        this.isShowDel = isShowDel;
        deleteList.clear();
        for (int i = 0; i < stringListMs.size(); i++) {
            deleteList.add(false);
        }
        myRecycleAdapter.notifyDataSetChanged();
    }

    /**
     * Confirms, then issues one code 2 request per checked row using its sh_id. When nothing is
     * checked, nothing is sent.
     */
    public void delete() {
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setMessage("是否删除?");
        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
                // Marks a batch delete; a single delete that failed leaves its row here.
                delPosition = -1;
                for (int i = 0; i < deleteList.size(); i++) {
                    if (deleteList.get(i)) {
                        LoadDialog.show(context);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("u_id", storeDataUtils.getUserId());
                        hashMap.put("sh_id", "" + stringListMs.get(i).getSh_id());
                        getP().request(2, UrlManage.collect_delecte, hashMap);
                    }
                }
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
