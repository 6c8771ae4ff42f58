/*
 * Shows the user's saved items in two tabs, goods and shops, each backed by its own fragment in a
 * ViewPager linked to a SlidingTabLayout. A manage button switches both fragments into edit mode
 * and reveals a bottom bar. The bar's select-all and delete actions go only to the fragment of the
 * current tab. The manage label and isChooseDelAll hold the edit state, which manageView and
 * resetManage return to the idle state. The loading dialog shown in initview is dismissed by
 * either presenter callback.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.TabVpAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;

import java.util.ArrayList;

/**
 * 我的收藏
 */

public class CollectionActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private ImageView iv_checkall;
    private TextView tv_delete, tv_manage;
    private TextView sale_title;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private RelativeLayout rl_delete;
    /**
     * Fragment order matches the tab titles, index 0 goods and index 1 shops; deleAll and setCheck
     * depend on this to map the current tab to a fragment.
     */
    private ArrayList<Fragment> fragmentList;
    private TabVpAdapter tabVpAdapter;
    private ArrayList<String> stringListMs;
    private String[] tabSting;
    private CollectionFragmentOne fragmentOne;
    private CollectionFragmentTwo fragmentTwo;

    /**
     * Whether select-all is on; setCheck flips it, and leaving edit mode resets it to false.
     */
    private boolean isChooseDelAll;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // The dialog is shown before any request is made here, and it stays until one of the
        // presenter callbacks dismisses it.
        LoadDialog.show(context);
        stringListMs = new ArrayList<>();
        fragmentList = new ArrayList<>();
        sale_title = (TextView) findViewById(R.id.sale_title);
        sale_title.setText("我的收藏");
        tv_manage = (TextView) findViewById(R.id.tv_manage);
        viewPager = (ViewPager) findViewById(R.id.myViewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.mSlidingTabLayout);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        iv_checkall = (ImageView) findViewById(R.id.iv_checkall);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        stringListMs.add("商品");
        stringListMs.add("店铺");
        // Copies the titles into the array that TabVpAdapter takes; the two titles give a
        // two-element array.
        tabSting = new String[stringListMs.size()];
        for (int i = 0; i < stringListMs.size(); i++) {
            tabSting[i] = stringListMs.get(i);
        }
        fragmentOne = new CollectionFragmentOne();
        fragmentTwo = new CollectionFragmentTwo();
        fragmentList.add(fragmentOne);
        fragmentList.add(fragmentTwo);
        tabVpAdapter = new TabVpAdapter(getSupportFragmentManager(), fragmentList, tabSting);
        viewPager.setAdapter(tabVpAdapter);
        tabLayout.setViewPager(viewPager);
        // The label text of this button doubles as the edit-mode flag that manageView reads.
        tv_manage.setVisibility(View.VISIBLE);
        tv_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageView();
            }
        });
        iv_checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleAll();
            }
        });

    }

    /**
     * 删除
     */
    private void deleAll() {
        // Tab 0 deletes in the goods fragment; any other tab index goes to the shops fragment.
        if (tabLayout.getCurrentTab() == 0) fragmentOne.delete();
        else fragmentTwo.delete();
    }

    /**
     * 选择全部
     */
    public void setCheck() {
        // Applies the new state to the current tab's fragment only, then flips the flag. E.g.
        // starting from false, a tap on tab 1 checks the icon and calls fragmentTwo.setDel(true).
        // Switching tabs does not reset the flag, so the next tap on another tab sends false.
        if (!isChooseDelAll) {
            iv_checkall.setImageResource(R.mipmap.iv_check_y);
            if (tabLayout.getCurrentTab() == 0) fragmentOne.setDel(true);
            else fragmentTwo.setDel(true);
        } else {
            iv_checkall.setImageResource(R.mipmap.iv_check_n);
            if (tabLayout.getCurrentTab() == 0) fragmentOne.setDel(false);
            else fragmentTwo.setDel(false);
        }
        isChooseDelAll = !isChooseDelAll;
    }

    /**
     * 管理
     */
    public void manageView() {
        // The label is compared exactly: "管理" turns edit mode on in both fragments, and any other
        // text turns it off and resets select-all.
        if (tv_manage.getText().toString().equals("管理")) {
            tv_manage.setText("完成");
            rl_delete.setVisibility(View.VISIBLE);
            fragmentOne.setDelShow(true);
            fragmentTwo.setDelShow(true);
        } else {
            tv_manage.setText("管理");
            fragmentOne.setDelShow(false);
            fragmentTwo.setDelShow(false);
            iv_checkall.setImageResource(R.mipmap.iv_check_n);
            isChooseDelAll = false;
            // INVISIBLE hides the delete bar but keeps its space in the layout.
            rl_delete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 重置管理状态
     */
    public void resetManage() {
        // Does the same steps as leaving edit mode in manageView, but without the label check, so
        // it always ends in the idle state.
        tv_manage.setText("管理");
        fragmentOne.setDelShow(false);
        fragmentTwo.setDelShow(false);
        iv_checkall.setImageResource(R.mipmap.iv_check_n);
        isChooseDelAll = false;
        rl_delete.setVisibility(View.INVISIBLE);
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "我的收藏";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_sale;
    }

    @Override
    public void requestCurrencyView(int interfaceCode, String result) {
        // Only dismisses the loading dialog; the reply body is not read.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
