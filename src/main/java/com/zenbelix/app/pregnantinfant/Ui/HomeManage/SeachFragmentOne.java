/*
 * Lists the shops from a search result, which arrives as a JSON string in the fragment's "DATA"
 * argument, one row per shop in a vertical RecyclerView. initview parses the JSON with Gson and
 * copies its list1 entries into the list the adapter reads. Each row then shows the shop image,
 * name, rating, main-business text, a badge when jinpai is non-zero, up to three product photos,
 * and a button that opens EnterShopActivity. No request is sent from this fragment, so the
 * CurrencyView callbacks only close the loading dialog and, on failure, show a toast.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.SeachOneBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class SeachFragmentOne extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;
    private MyRecycleAdapter<SeachOneBean.List1Bean> myRecycleAdapter;
    /**
     * The adapter is handed this same list instance, so its rows are whatever initview copies in
     * here.
     */
    private List<SeachOneBean.List1Bean> fiveshopsBeans = new ArrayList<>();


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
        // The dialog covers only the parsing and wiring below and is closed at the end of
        // initview.
        LoadDialog.show(context);
        // The caller must put the search JSON under the "DATA" key; each entry of its list1 array
        // becomes one row.
        String data = getArguments().getString("DATA");
        SeachOneBean seachOneBean = new Gson().fromJson(data, SeachOneBean.class);
        // Cleared first so that running initview again does not append the same shops a second
        // time.
        fiveshopsBeans.clear();
        for (SeachOneBean.List1Bean bean : seachOneBean.getList1()) {
            fiveshopsBeans.add(bean);
        }
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<SeachOneBean.List1Bean>(context, fiveshopsBeans, R.layout.ry_ac_home_fx_mrhd_item, false) {
            @Override
            protected void setPositionClick(int position) {
            }

            @Override
            protected void initData(final MyViewHolder holder, final int position) {
                final SeachOneBean.List1Bean fiveshopsBean = fiveshopsBeans.get(position);
                final List<SeachOneBean.List1Bean.PhotoBean> photo = fiveshopsBean.getPhoto();
                holder.setImagePicasso(R.id.mrhd_hd, context, fiveshopsBean.getSh_img());
                holder.setText(R.id.mrhd_name, fiveshopsBean.getSh_name());
                ScaleRatingBar mrhd_sb = (ScaleRatingBar) holder.getView(R.id.mrhd_sb);
                mrhd_sb.setRating(fiveshopsBean.getScore());
                holder.setText(R.id.mrhd_type1, fiveshopsBean.getAd_zhuying());
                // A jinpai of 0 hides the mrhd_type2 badge; any other value shows it.
                if (fiveshopsBean.getJinpai() == 0) {
                    holder.setVisibile(R.id.mrhd_type2, false);
                } else {
                    holder.setVisibile(R.id.mrhd_type2, true);
                }
                // A reused row still shows the last shop's photos, so all three slots are
                // emptied before this shop's are loaded.
                for (int id : new int[]{R.id.mrhd_iv1, R.id.mrhd_iv2, R.id.mrhd_iv3}) {
                    ImageView slot = holder.getView(id);
                    Picasso.with(context).cancelRequest(slot);
                    slot.setImageDrawable(null);
                }
                // Photos fill the slots by index: 0 goes to mrhd_iv1, 1 to mrhd_iv2 and 2 to
                // mrhd_iv3. A shop with two photos leaves mrhd_iv3 empty from the clearing above,
                // and a fourth or later photo matches no case and is not shown.
                if (photo.size() > 0) {
                    for (int i = 0; i < photo.size(); i++) {
                        SeachOneBean.List1Bean.PhotoBean photoBean = photo.get(i);
                        switch (i) {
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
                // The click looks the shop up again by the position captured at bind time and
                // passes its numeric sh_id as a string, so an id of 42 is sent as "42" under the
                // "ENTERSHOPID" extra.
                holder.setOnClickListener(R.id.btn_entershop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SeachOneBean.List1Bean fiveshopsBean = fiveshopsBeans.get(position);
                        int sh_id = fiveshopsBean.getSh_id();
                        Intent intent = new Intent(context, EnterShopActivity.class);
                        intent.putExtra("ENTERSHOPID", "" + sh_id);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        LoadDialog.dismiss(context);
    }

    /**
     * Because this fragment sends no request of its own, any response only closes the loading
     * dialog.
     */
    @Override
    public void requestCurrencyView(int type, String body) {
        LoadDialog.dismiss(context);
    }

    /**
     * A failed request closes the dialog and shows the generic message_failed text.
     */
    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }


}
