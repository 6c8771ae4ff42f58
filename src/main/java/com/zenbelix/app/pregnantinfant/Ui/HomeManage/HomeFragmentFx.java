/*
 * Builds a home screen from one recommendation request. initview looks up the views, routes taps
 * to onClick, sets up a two-column grid of recommended goods, shows a loading dialog and sends
 * request code 1 to the home recommendation URL. The JSON reply arrives in requestCurrencyView,
 * which Gson parses into RecommendBean and spreads over the banner, the grid, up to four live
 * slots and up to three auction slots before dismissing the dialog. requestCurrencyViewFailed
 * dismisses the dialog and shows a toast instead. onClick turns each tap into an activity launch,
 * and the live and auction taps read ids from the shipinBeans and paimai lists that only the reply
 * assigns.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.LiveSeeActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.ShopContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.RecommendBean;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleShopActivity;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.SlideShowView;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentFx extends BaseFragment<CurrencyPresenter> implements CurrencyView, View.OnClickListener {
    private SlideShowView banner;
    /**
     * Banner image URLs, appended in the same order as bannerBeanList, so index i of both lists
     * describes the same carousel entry.
     */
    private List<String> headerImgUrls;
    private RecyclerView recyclerView;
    private MyRecycleAdapter<RecommendBean.CainixihuanBean> myRecycleAdapter;
    /**
     * Created with the fragment so it already exists when initview hands it to the adapter; the
     * adapter callbacks below read items from this field by position, so it is the list the grid
     * shows.
     */
    private List<RecommendBean.CainixihuanBean> cainixihuanBeans = new ArrayList<>();
    /**
     * Parsed carousel entries from the reply, kept in step with headerImgUrls.
     */
    private List<RecommendBean.LunboBean> bannerBeanList;

    /**
     * Four live slots: element i of shipinBeans fills the container, image and title whose suffix
     * is i + 1.
     */
    private RelativeLayout home_fx_live1, home_fx_live2, home_fx_live3, home_fx_live4;
    private ImageView home_fx_liveiv1, home_fx_liveiv2, home_fx_liveiv3, home_fx_liveiv4;
    private TextView home_fx_livetv1, home_fx_livetv2, home_fx_livetv3, home_fx_livetv4;

    private ImageView home_fx_paimaiimage1;
    private ImageView home_fx_paimaiiv1, home_fx_paimaiiv2, home_fx_paimaiiv3;
    private TextView home_fx_paimainame1, home_fx_paimaitv1;//名称
    private TextView home_fx_paimaitime1, home_fx_paimaitime2, home_fx_paimaitime3;//开始时间
    private RelativeLayout home_fx_paimai1, home_fx_paimai2, home_fx_paimai3;

    /**
     * Auction entries from the reply; slot N shows element N - 1, and onClick reads au_id from the
     * same index.
     */
    private List<RecommendBean.PaimaiBean> paimai;
    /**
     * Live entries from the reply; onClick reads element 0 to 3 for the four live containers.
     */
    private List<RecommendBean.ShipinBean> shipinBeans;

    @Override
    protected CurrencyPresenter createP() {
        // Presenter for this fragment; its results come back through the CurrencyView callbacks
        // implemented below.
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        // Layout resource that holds every id looked up in initview.
        return R.layout.fr_home_fx;
    }

    @Override
    protected void initview() {
        // Shown before the request goes out; both requestCurrencyView and
        // requestCurrencyViewFailed dismiss it.
        LoadDialog.show(context);
        // Fresh lists that requestCurrencyView fills, so they must exist before the request is
        // sent at the end of this method.
        bannerBeanList = new ArrayList<>();
        headerImgUrls = new ArrayList<>();
        banner = (SlideShowView) findviewById(R.id.banner);
        banner.setOnClickListener(new SlideShowView.OnClickListener() {
            @Override
            public void onClickListener(int position) {

            }
        });

        //直播
        home_fx_live1 = (RelativeLayout) findviewById(R.id.home_fx_live1);
        home_fx_live2 = (RelativeLayout) findviewById(R.id.home_fx_live2);
        home_fx_live3 = (RelativeLayout) findviewById(R.id.home_fx_live3);
        home_fx_live4 = (RelativeLayout) findviewById(R.id.home_fx_live4);
        //直播
        home_fx_liveiv1 = (ImageView) findviewById(R.id.home_fx_liveiv1);
        home_fx_liveiv2 = (ImageView) findviewById(R.id.home_fx_liveiv2);
        home_fx_liveiv3 = (ImageView) findviewById(R.id.home_fx_liveiv3);
        home_fx_liveiv4 = (ImageView) findviewById(R.id.home_fx_liveiv4);

        //直播
        home_fx_livetv1 = (TextView) findviewById(R.id.home_fx_livetv1);
        home_fx_livetv2 = (TextView) findviewById(R.id.home_fx_livetv2);
        home_fx_livetv3 = (TextView) findviewById(R.id.home_fx_livetv3);
        home_fx_livetv4 = (TextView) findviewById(R.id.home_fx_livetv4);
        home_fx_paimaiimage1 = (ImageView) findviewById(R.id.home_fx_paimaiimage1);
        home_fx_paimaiiv1 = (ImageView) findviewById(R.id.home_fx_paimaiiv1);
        home_fx_paimaiiv2 = (ImageView) findviewById(R.id.home_fx_paimaiiv2);
        home_fx_paimaiiv3 = (ImageView) findviewById(R.id.home_fx_paimaiiv3);

        //商店名
        home_fx_paimainame1 = (TextView) findviewById(R.id.home_fx_paimainame1);
        //商品介绍
        home_fx_paimaitv1 = (TextView) findviewById(R.id.home_fx_paimaitv1);
        //开始时间
        home_fx_paimaitime1 = (TextView) findviewById(R.id.home_fx_paimaitime1);
        home_fx_paimaitime2 = (TextView) findviewById(R.id.home_fx_paimaitime2);
        home_fx_paimaitime3 = (TextView) findviewById(R.id.home_fx_paimaitime3);

        home_fx_paimai1 = (RelativeLayout) findviewById(R.id.home_fx_paimai1);
        home_fx_paimai2 = (RelativeLayout) findviewById(R.id.home_fx_paimai2);
        home_fx_paimai3 = (RelativeLayout) findviewById(R.id.home_fx_paimai3);

        // Live and auction containers all share this fragment as listener; onClick tells them
        // apart by view id.
        home_fx_live1.setOnClickListener(this);
        home_fx_live2.setOnClickListener(this);
        home_fx_live3.setOnClickListener(this);
        home_fx_live4.setOnClickListener(this);

        home_fx_paimai1.setOnClickListener(this);
        home_fx_paimai2.setOnClickListener(this);
        home_fx_paimai3.setOnClickListener(this);


        // Category entries; onClick maps each id to a fixed type string and one of two list
        // activities.
        findviewById(R.id.home_fx_yetz).setOnClickListener(this);
        findviewById(R.id.home_fx_yemyl).setOnClickListener(this);
        findviewById(R.id.home_fx_myhp).setOnClickListener(this);
        findviewById(R.id.home_fx_qtl).setOnClickListener(this);
        findviewById(R.id.home_fx_qcf).setOnClickListener(this);
        findviewById(R.id.home_fx_kal).setOnClickListener(this);
        findviewById(R.id.home_fx_xxk).setOnClickListener(this);
        findviewById(R.id.home_fx_ppd).setOnClickListener(this);

        findviewById(R.id.home_fx_live_more).setOnClickListener(this);
        findviewById(R.id.home_fx_paimai_more).setOnClickListener(this);
        //猜你喜欢
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        // Item layout for each grid cell; setPositionClick and initData both index
        // cainixihuanBeans with the adapter position.
        myRecycleAdapter = new MyRecycleAdapter<RecommendBean.CainixihuanBean>(context, cainixihuanBeans, R.layout.ry_ac_home_fx_cnxh_item, false) {
            @Override
            protected void setPositionClick(int position) {

                // The tapped goods item supplies g_id, sent as a String extra under SHOPCONTID to
                // the goods detail screen.
                RecommendBean.CainixihuanBean cainixihuanBean = cainixihuanBeans.get(position);
                int g_id = cainixihuanBean.getG_id();
                Intent intent = new Intent(HomeFragmentFx.this.context, ShopContentActivity.class);
                intent.putExtra("SHOPCONTID", String.valueOf(g_id));
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                RecommendBean.CainixihuanBean cainixihuanBean = cainixihuanBeans.get(position);
                // Binds image, detail text and price; the price is prefixed with the yuan sign and
                // a space, so a price of 59 is shown as "￥ 59".
                holder.setImagePicasso(R.id.home_cnxh_iv, HomeFragmentFx.this.context, cainixihuanBean.getG_img());
                holder.setText(R.id.home_cnxh_tv, cainixihuanBean.getG_xiangqing());
                holder.setText(R.id.home_cnxh_pirc, "￥ " + cainixihuanBean.getG_price());
            }
        };

        // Two columns, the same count given to the divider decoration on the next line.
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2, false));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));

        recyclerView.setHasFixedSize(true);
        recyclerView.setHapticFeedbackEnabled(true);
        recyclerView.setAdapter(myRecycleAdapter);

        // requestCurrencyView does not look at the request code, so whatever reply comes back is
        // parsed as a RecommendBean.
        getP().request(1, UrlManage.home_recommend);

    }

    @Override
    public void onClick(View v) {
        // Each case resolves one view id; ids not listed fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.home_fx_yetz:
                //婴儿套装
                JumpHomeListAcShhh("婴儿套装");
                break;
            case R.id.home_fx_yemyl:
                //婴儿满月礼
                JumpHomeListAcShhh("婴儿满月礼");
                break;
            case R.id.home_fx_myhp:
                //母婴护品
                JumpHomeListAcShhh("母婴护品");
                break;
            case R.id.home_fx_ppd:
                //泡泡店
                JumpHomeListAcMrhd("泡泡店");
                break;
            case R.id.home_fx_qtl:
                //趣童乐
                JumpHomeListAcMrhd("趣童乐");
                break;
            case R.id.home_fx_qcf:
                //七彩范
                JumpHomeListAcMrhd("七彩范");
                break;
            case R.id.home_fx_kal:
                //卡爱龙
                JumpHomeListAcMrhd("卡爱龙");
                break;
            case R.id.home_fx_xxk:
                //西西卡
                JumpHomeListAcMrhd("西西卡");
                break;
            case R.id.home_fx_live1:
                // The index is fixed per container: live1 reads element 0, up to live4 reading
                // element 3 of shipinBeans.
                JumpShopLive(shipinBeans.get(0).getId());
                break;
            case R.id.home_fx_live2:
                JumpShopLive(shipinBeans.get(1).getId());
                break;
            case R.id.home_fx_live3:
                JumpShopLive(shipinBeans.get(2).getId());
                break;
            case R.id.home_fx_live4:
                JumpShopLive(shipinBeans.get(3).getId());
                break;
            case R.id.home_fx_paimai1:
                // Concatenating with "" turns the au_id into a String, so an au_id of 7 is passed
                // as "7".
                JumpShopSale("" + paimai.get(0).getAu_id());
                break;
            case R.id.home_fx_paimai2:
                JumpShopSale("" + paimai.get(1).getAu_id());
                break;
            case R.id.home_fx_paimai3:
                JumpShopSale("" + paimai.get(2).getAu_id());
                break;
            case R.id.home_fx_live_more:
                // The two "more" entries open the full lists with no extras.
                startActivity(new Intent(context, HomeLiveListActivity.class));
                break;
            case R.id.home_fx_paimai_more:
                startActivity(new Intent(context, HomeSaleListActivity.class));
                break;

        }
    }

    /**
     * Puts the type under HOMETYPE, the same key JumpHomeListAcMrhd uses; only the target activity
     * differs.
     */
    private void JumpHomeListAcShhh(String HometypeShhh) {
        Intent intent = new Intent(context, HomeListActivityShhh.class);
        intent.putExtra("HOMETYPE", HometypeShhh);
        startActivity(intent);
    }

    private void JumpHomeListAcMrhd(String HometypeMrhd) {
        Intent intent = new Intent(context, HomeListActivityMrhd.class);
        intent.putExtra("HOMETYPE", HometypeMrhd);
        startActivity(intent);
    }

    /**
     * The int id becomes a String extra under LIVEID, so id 15 is sent as "15".
     */
    private void JumpShopLive(int id) {
        Intent intent = new Intent(context, LiveSeeActivity.class);
        intent.putExtra("LIVEID", "" + id);
        startActivity(intent);
    }

    /**
     * Passes the id unchanged under SALESHOPID to the auction shop screen.
     */
    private void JumpShopSale(String id) {
        Intent intent = new Intent(context, SaleShopActivity.class);
        intent.putExtra("SALESHOPID", id);
        startActivity(intent);
    }

    @Override
    public void requestCurrencyView(int requestCode, String json) {
        // Every reply goes through this one parse; the banner, grid, live and auction sections
        // below all read from the same RecommendBean.
        RecommendBean recommendBean = new Gson().fromJson(json, RecommendBean.class);
        // Appends each carousel entry and its image URL together, keeping both lists the same
        // length and order.
        for (RecommendBean.LunboBean recommendBeanLun : recommendBean.getLunbo()) {
            bannerBeanList.add(recommendBeanLun);
            headerImgUrls.add(recommendBeanLun.getCa_img());
        }
        // Called once after the loop, so the banner receives the complete URL list.
        banner.initUI(context, headerImgUrls);
        //猜你喜欢
        for (RecommendBean.CainixihuanBean recommendBeanCainixihuan : recommendBean.getCainixihuan()) {
            cainixihuanBeans.add(recommendBeanCainixihuan);
        }
        myRecycleAdapter.notifyDataSetChanged();
        //直播
        shipinBeans = recommendBean.getShipin();
        // The switch has cases only for indices 0 to 3, so entries past the fourth are skipped.
        // Slots with no entry are left as they were: with two entries, live1 and live2 are filled
        // and made visible, and live3 and live4 are untouched.
        int size = shipinBeans.size();
        String lm_img, lm_title;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                lm_img = shipinBeans.get(i).getSh_img();
                lm_title = shipinBeans.get(i).getV_name();
                switch (i) {
                    case 0:
                        Picasso.with(context).load(lm_img).into(home_fx_liveiv1);
                        home_fx_livetv1.setText(lm_title);
                        home_fx_live1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        Picasso.with(context).load(lm_img).into(home_fx_liveiv2);
                        home_fx_livetv2.setText(lm_title);
                        home_fx_live2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        Picasso.with(context).load(lm_img).into(home_fx_liveiv3);
                        home_fx_livetv3.setText(lm_title);
                        home_fx_live3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        Picasso.with(context).load(lm_img).into(home_fx_liveiv4);
                        home_fx_livetv4.setText(lm_title);
                        home_fx_live4.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        //拍卖
        paimai = recommendBean.getPaimai();
        RecommendBean.PaimaiBean paimaiBean;
        int paimaiSize = paimai.size();
        if (paimaiSize > 0) {
            for (int i = 0; i < paimaiSize; i++) {
                paimaiBean = paimai.get(i);
                switch (i) {
                    case 0:
                        Picasso.with(context).load(paimaiBean.getSh_img()).into(home_fx_paimaiimage1);
                        Picasso.with(context).load(paimaiBean.getAu_img()).into(home_fx_paimaiiv1);
                        home_fx_paimainame1.setText(paimaiBean.getSh_name());
                        home_fx_paimaitime1.setText(paimaiBean.getAu_start_time());
                        home_fx_paimaitv1.setText(paimaiBean.getAu_title());
                        home_fx_paimai1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        Picasso.with(context).load(paimaiBean.getAu_img()).into(home_fx_paimaiiv2);
                        home_fx_paimaitime2.setText(paimaiBean.getAu_start_time());
                        home_fx_paimai2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        Picasso.with(context).load(paimaiBean.getAu_img()).into(home_fx_paimaiiv3);
                        home_fx_paimaitime3.setText(paimaiBean.getAu_start_time());
                        home_fx_paimai3.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Dismissed only after every section is bound, so the dialog covers the whole update.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // Dismissed first so the loading dialog does not stay up once the request has failed.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
