/*
 * Shows one kitchen team's details in three horizontal lists: members, product certificate images
 * and honor certificate images. When the screen is set up, it shows the loading dialog and picks
 * the team id from the "KITCHENTEAMID" extra, falling back to the stored user id. It then builds
 * the three adapters and sends request type 1 with that id as "u_id". requestCurrencyView parses
 * the reply, refills the lists, loads the header image from the first chef-team entry and closes
 * the dialog. The plus icon in the title bar opens KitchenTeamActivityCreate.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.KitchenTeamBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.厨房页面-团队
 * -----------------
 */

/**
 * 厨房人员团队【详情】
 */
public class KitchenTeamActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    //[1] 团队人员
    private RecyclerView myRecyclerViewTdcy;
    /**
     * The adapter is built on stringListTdcy, and initData reads the same field by position, so
     * the list must be changed in place, never reassigned.
     */
    private MyRecycleAdapter<KitchenTeamBean.TeamIsNameBean> myRecycleAdapterTdcy;
    private List<KitchenTeamBean.TeamIsNameBean> stringListTdcy = new ArrayList<>();
    //[2] 产品证书
    private RecyclerView myRecyclerViewCpzs;
    private MyRecycleAdapter<String> myRecycleAdapterCpzs;
    /**
     * Each reply appends to this list without clearing it first; the honor list below is filled
     * the same way.
     */
    private List<String> stringListCpzs = new ArrayList<>();
    //[3] 荣誉证书
    private RecyclerView myRecyclerViewRyzs;
    private MyRecycleAdapter<String> myRecycleAdapterRyzs;
    private List<String> stringListRyzs = new ArrayList<>();

    /**
     * Filled by Picasso from ct_head_img of the first chef-team entry.
     */
    private ImageView team_iv;

    /**
     * Sent as "u_id". It comes from the intent extra, or from the stored user id when the extra is
     * missing or empty.
     */
    private String kitchenteamid;

    @Override
    public void requestCurrencyView(int type, String body) {
        // The type argument is not checked, because this screen only ever sends request type 1.
        KitchenTeamBean kitchenTeamBean = new Gson().fromJson(body, KitchenTeamBean.class);
        {
            //[1]团队成员
            List<KitchenTeamBean.TeamIsNameBean> teamIsName = kitchenTeamBean.getTeamIsName();
            // Clearing first means a repeated reply replaces the members instead of adding
            // duplicates.
            stringListTdcy.clear();
            for (KitchenTeamBean.TeamIsNameBean teamIsNameBean : teamIsName) {
                stringListTdcy.add(teamIsNameBean);
            }
            myRecycleAdapterTdcy.notifyDataSetChanged();
        }
        {
            //[2]产品证书
            List<KitchenTeamBean.ChefTeamDataBean> chefTeamData = kitchenTeamBean.getChefTeamData();
            // Only index 0 is used, so with two entries the second is ignored. An empty list
            // leaves the header image and both certificate lists untouched.
            if (chefTeamData.size() > 0) {
                KitchenTeamBean.ChefTeamDataBean chefTeamDataBean = chefTeamData.get(0);
                Picasso.with(context).load(chefTeamDataBean.getCt_head_img()).into(team_iv);
                String ct_chanpin_img = chefTeamDataBean.getCt_chanpin_img();
                String ct_rongyu_img = chefTeamDataBean.getCt_rongyu_img();
                try {
                    //产品证书
                    JSONArray jsonArray = new JSONArray(ct_chanpin_img);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String cpzs = jsonObject.getString("cpzs");
                        stringListCpzs.add(cpzs);
                    }
                    //荣誉证书
                    JSONArray jsonArrayRy = new JSONArray(ct_rongyu_img);
                    for (int i = 0; i < jsonArrayRy.length(); i++) {
                        JSONObject jsonObject = jsonArrayRy.getJSONObject(i);
                        String ryzs = jsonObject.getString("ryzs");
                        stringListRyzs.add(ryzs);
                    }
                    myRecycleAdapterCpzs.notifyDataSetChanged();
                    myRecycleAdapterRyzs.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The dialog shown in initview closes here once the reply has been handled.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // The failure path must also close the loading dialog, or it would stay on screen.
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
        initRight();
        // A missing or empty extra means the signed-in user's own team is shown.
        kitchenteamid = getIntent().getStringExtra("KITCHENTEAMID");
        if (TextUtils.isEmpty(kitchenteamid)) {
            kitchenteamid = storeDataUtils.getUserId();
        }
        team_iv = (ImageView) findViewById(R.id.team_iv);

        //[1] 团队成员
        myRecyclerViewTdcy = (RecyclerView) findViewById(R.id.myRecyclerView_tdcy);
        // Each member cell shows head_img, name and years as a cook; cc_chuling 5 renders as
        // "厨龄5年".
        myRecycleAdapterTdcy = new MyRecycleAdapter<KitchenTeamBean.TeamIsNameBean>(context, stringListTdcy, R.layout.ry_ac_kitchen_team_cy_item_iv, false) {

            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                KitchenTeamBean.TeamIsNameBean teamIsNameBean = stringListTdcy.get(position);
                holder.setImagePicasso(R.id.team_cs_iv, context, teamIsNameBean.getHead_img());
                holder.setText(R.id.team_cs_name, teamIsNameBean.getName());
                holder.setText(R.id.team_cs_cl, "厨龄" + teamIsNameBean.getCc_chuling() + "年");
            }
        };
        myRecyclerViewTdcy.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        myRecyclerViewTdcy.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        myRecyclerViewTdcy.setHasFixedSize(true);
        myRecyclerViewTdcy.setHapticFeedbackEnabled(true);
        myRecyclerViewTdcy.setAdapter(myRecycleAdapterTdcy);

        //[2] 产品证书
        myRecyclerViewCpzs = (RecyclerView) findViewById(R.id.myRecyclerView_cpzs);
        myRecycleAdapterCpzs = new MyRecycleAdapter<String>(context, stringListCpzs, R.layout.ry_ac_kitchen_jx_item, false) {

            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                holder.setImagePicasso(R.id.jx_item_iv, context, stringListCpzs.get(position));
            }
        };
        myRecyclerViewCpzs.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        myRecyclerViewCpzs.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        myRecyclerViewCpzs.setHasFixedSize(true);
        myRecyclerViewCpzs.setHapticFeedbackEnabled(true);
        myRecyclerViewCpzs.setAdapter(myRecycleAdapterCpzs);

        //[3] 荣誉证书
        myRecyclerViewRyzs = (RecyclerView) findViewById(R.id.myRecyclerView_ryzs);
        myRecycleAdapterRyzs = new MyRecycleAdapter<String>(context, stringListRyzs, R.layout.ry_ac_kitchen_jx_item, false) {

            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                holder.setImagePicasso(R.id.jx_item_iv, context, stringListRyzs.get(position));
            }
        };
        myRecyclerViewRyzs.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        myRecyclerViewRyzs.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        myRecyclerViewRyzs.setHasFixedSize(true);
        myRecyclerViewRyzs.setHapticFeedbackEnabled(true);
        myRecyclerViewRyzs.setAdapter(myRecycleAdapterRyzs);
        // The request is sent only after all three adapters exist, so requestCurrencyView finds
        // them set.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", kitchenteamid);
        getP().request(1, UrlManage.kitchen_teamlist, hashMap);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "厨房团队";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_kitchenteam;
    }


    /**
     * Makes the title bar's right icon visible as a plus button that opens the team creation
     * screen.
     */
    private void initRight() {
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setPadding(5, 5, 5, 5);
        iv_right.setImageResource(R.mipmap.iv_add_jiahao);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, KitchenTeamActivityCreate.class));
            }
        });
    }
}
