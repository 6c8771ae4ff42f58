/*
 * Shows a grid of placeholder cells for one ingredient category. initview fills the list with
 * twenty "abc" strings and binds them to an adapter whose bind and click hooks are empty. The
 * category name arrives in the arguments under "SSHICAI", set by DaquanActivity when it creates
 * one fragment per tab. requestCurrencyView has an empty body, and the failure callback only shows
 * a toast.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.support.v7.widget.RecyclerView;

import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 大全列表页面
 */

public class DaquanListFragment extends BaseFragment<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<String> myRecycleAdapter;
    private List<String> stringList = new ArrayList<>();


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
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);

        // Twenty entries give twenty cells; their text is never read because initData binds
        // nothing.
        for (int i = 0; i < 20; i++) {
            stringList.add("abc");
        }

        myRecycleAdapter = new MyRecycleAdapter<String>(context, stringList, R.layout.ry_ac_kitchen_daquan_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {

            }
        };

        // The grid comes from UtilsManage.gridLayoutManager called with 3 and true.
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 3, true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        HashMap<String, String> hashMap = new HashMap<>();
        // Requires arguments holding "SSHICAI"; if the fragment is created without setArguments,
        // getArguments() returns null and this line throws a NullPointerException.
        hashMap.put("mc_dalei", getArguments().getString("SSHICAI"));
    }

    @Override
    public void requestCurrencyView(int requestCode, String object) {

    }

    @Override
    public void requestCurrencyViewFailed() {
        // Only a toast; unlike the activities, nothing closes here, so the tab stays in its pager.
        showToast(getString(R.string.message_failed));
    }
}
