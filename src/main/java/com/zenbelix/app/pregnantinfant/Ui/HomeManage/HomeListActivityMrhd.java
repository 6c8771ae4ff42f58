/*
 * Lists shops for the category named in the HOMETYPE extra. settitle stores that name in hometype,
 * and initview sends it as st_dalei in request type 1. The fiveshops in the response replace the
 * list. Each row shows the shop image, name, rating, main line of business, a badge for gold-medal
 * shops, up to three photos, and an enter button. The button opens HomePaopdActivity for the "泡泡店"
 * category and EnterShopActivity for every other category.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.TodayShopBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeListActivityMrhd extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;
    private MyRecycleAdapter<TodayShopBean.FiveshopsBean> myRecycleAdapter;
    private List<TodayShopBean.FiveshopsBean> fiveshopsBeans = new ArrayList<>();
    /**
     * Set only in settitle. initview and the enter button both read it, so settitle must have run
     * before either of them.
     */
    private String hometype;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<TodayShopBean.FiveshopsBean>(context, fiveshopsBeans, R.layout.ry_ac_home_fx_mrhd_item,false) {
            // Tapping the row itself does nothing; only the enter button navigates.
            @Override
            protected void setPositionClick(final int position) {
            }

            @Override
            protected void initData(MyViewHolder holder, final int position) {
                final TodayShopBean.FiveshopsBean fiveshopsBean = fiveshopsBeans.get(position);
                List<TodayShopBean.FiveshopsBean.PhotoBean> photo = fiveshopsBean.getPhoto();

                holder.setImagePicasso(R.id.mrhd_hd, context, fiveshopsBean.getSh_img());
                holder.setText(R.id.mrhd_name, fiveshopsBean.getSh_name());

                ScaleRatingBar mrhd_sb = (ScaleRatingBar) holder.getView(R.id.mrhd_sb);
                // The score is passed straight to the rating bar without scaling.
                mrhd_sb.setRating(fiveshopsBean.getScore());
                holder.setText(R.id.mrhd_type1, fiveshopsBean.getAd_zhuying());
                // A jinpai of zero hides the badge; any other value shows it.
                if (fiveshopsBean.getJinpai() == 0) {//不是金牌商家
                    holder.setVisibile(R.id.mrhd_type2,false);
                } else {
                    holder.setVisibile(R.id.mrhd_type2,true);
                }
                // A reused row still shows the last shop's photos, so all three slots are
                // emptied before this shop's are loaded.
                for (int id : new int[]{R.id.mrhd_iv1, R.id.mrhd_iv2, R.id.mrhd_iv3}) {
                    ImageView slot = holder.getView(id);
                    Picasso.with(context).cancelRequest(slot);
                    slot.setImageDrawable(null);
                }
                // Photos fill the three slots in order. With five photos, indexes 3 and 4 match no
                // case and are dropped; with one photo, the other two slots stay empty from the
                // clearing loop above.
                if (photo.size() > 0) {
                    for (int j = 0; j < photo.size(); j++) {
                        TodayShopBean.FiveshopsBean.PhotoBean photoBean = photo.get(j);
                        switch (j) {
                            case 0:
                                holder.setImagePicasso(R.id.mrhd_iv1, context, photoBean.getG_img());
                                break;
                            case 1:
                                holder.setImagePicasso(R.id.mrhd_iv2, context, photoBean.getG_img());
                                break;
                            case 2:
                                holder.setImagePicasso(R.id.mrhd_iv3, context, photoBean.getG_img());
                                break;
                        }
                    }
                }
                holder.setOnClickListener(R.id.btn_entershop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the shop again by the position captured at bind time, then passes
                        // sh_id as a string under the extra key for the chosen screen.
                        TodayShopBean.FiveshopsBean fiveshopsBean = fiveshopsBeans.get(position);
                        int sh_id = fiveshopsBean.getSh_id();
                        // Calling equals on hometype needs the HOMETYPE extra to be present.
                        if (hometype.equals("泡泡店")) {
                            Intent intent = new Intent(context, HomePaopdActivity.class);
                            intent.putExtra("PAOPAOID", ""+sh_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, EnterShopActivity.class);
                            intent.putExtra("ENTERSHOPID", ""+sh_id);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, OrientationHelper.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        HashMap<String, String> stringHashMap = new HashMap<>();
        // The category name itself is the filter sent to the server.
        stringHashMap.put("st_dalei", hometype);
        getP().request(1, UrlManage.home_recommend_mrhd, stringHashMap);
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        // The response is parsed as a shop list whatever its type; this screen sends only request
        // type 1.
        TodayShopBean todayShopBean = new Gson().fromJson(body, TodayShopBean.class);
        fiveshopsBeans.clear();
        for (TodayShopBean.FiveshopsBean bean : todayShopBean.getFiveshops()) {
            fiveshopsBeans.add(bean);
        }
        myRecycleAdapter.notifyDataSetChanged();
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
        // Reads the extra and uses it both as the screen title and as the category stored for
        // later requests.
        hometype = getIntent().getStringExtra("HOMETYPE");
        return hometype;
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }
}
