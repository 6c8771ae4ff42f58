/*
 * Shows a vertical list built from 15 empty-string entries, using the ry_ac_recruit_list_item row
 * layout. It makes no network request and creates no presenter, and its adapter subclass binds no
 * data and handles no row taps.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw BaseActivity type, so createP returns the base presenter type, which is null
 * here.
 */
public class FmRecruitListActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private MyRecycleAdapter<String> myRecycleAdapter;
    private List<String> stringListMs = new ArrayList<>();

    @Override
    protected BasePresenter createP() {
        return null;
    }

    @Override
    protected void initview() {
        recyclerView = (RecyclerView)findViewById(R.id.myRecyclerView);
        //占位条目
        for(int i=0;i<15;i++){
            stringListMs.add("");

        }
        // The adapter is given the 15 placeholder entries added above.
        myRecycleAdapter = new MyRecycleAdapter<String>(context, stringListMs, R.layout.ry_ac_recruit_list_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {

            }
        };
        // The orientation is vertical and not reversed. canScrollVertically is forced to true, so
        // the list always allows vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        // The divider arguments match those of FmRecruitActivity's list, so rows on both screens
        // are spaced the same way.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "岗位申请列表";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }
}
