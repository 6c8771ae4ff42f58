package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.TabVpAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop page for the sh_id in the "ENTERSHOPID" extra. Its header (shop photo, name, score, follow
 * button and the navigate, share, service and call buttons) is filled and wired by
 * EnterShopFragmentOne; below it three tabs show the overview, the goods and the auctions. The
 * fragments read the shop through getShopId and report the favourite state through setSave.
 * Request codes: 1 adds the shop to the favourites, 2 removes it.
 */
public class EnterShopActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private String shopId;
    /**
     * true when the shop is among the user's favourites, so a tap on the icon removes it.
     */
    private boolean isSave;
    private ImageView iv_collect;

    public String getShopId() {
        return shopId;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        shopId = getIntent().getStringExtra("ENTERSHOPID");
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("sh_id", shopId);
                LoadDialog.show(context);
                if (isSave) {
                    getP().request(2, UrlManage.collect_delecte, hashMap);
                } else {
                    getP().request(1, UrlManage.collect_add, hashMap);
                }
            }
        });

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new EnterShopFragmentOne());
        fragmentList.add(new EnterShopFragmentTwo());
        fragmentList.add(new EnterShopFragmentThree());
        String[] tabSting = {"店铺首页", "全部商品", "店铺拍卖"};
        ViewPager viewPager = (ViewPager) findViewById(R.id.myViewPager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.mSlidingTabLayout);
        viewPager.setAdapter(new TabVpAdapter(getSupportFragmentManager(), fragmentList, tabSting));
        tabLayout.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            showToast(jsonObject.getString("message"));
            if (jsonObject.getInt("code") == 200) {
                isSave = type == 1;
                iv_collect.setImageResource(isSave ? R.mipmap.iv_sc_y : R.mipmap.iv_sc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "店铺";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_entershop;
    }
}
