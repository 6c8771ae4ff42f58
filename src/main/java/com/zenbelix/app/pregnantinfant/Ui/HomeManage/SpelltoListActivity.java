/*
 * Runs a group-order screen that either joins a group first or loads an existing one, then shows
 * members, a member count and a countdown. initview reads the goods id, group id and spec from the
 * intent, builds the adapter, and sends request 2 (join) when no group id came in, else request 1
 * (details). The presenter answers through requestCurrencyView with the same id. Reply 1 refills
 * the shared arrayList and starts the countdown; reply 2 keeps the returned group id and then asks
 * for details. The countdown ending closes the screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.SpellListBean;
import com.zenbelix.app.pregnantinfant.Utils.CountDownTimerView;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpelltoListActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    /**
     * Shared by the reply handler and the adapter: requestCurrencyView refills this same object in
     * place, and the adapter reads it by position, so it must never be replaced with a new list.
     */
    private ArrayList<SpellListBean.PindanBean> arrayList = new ArrayList<>();
    private MyRecycleAdapter<SpellListBean.PindanBean> myRecycleAdapter;
    private TextView spell_num, spell_shi, spell_fen, spell_miao;
    private String pindangid, pindangcmid, pindanggg;
    private CountDownTimerView timerView;
    private RecyclerView recyclerView;

    /**
     * The three parts parsed from getShijian(), in the order they appear.
     */
    private int shi, fen, miao;


    @Override
    public void requestCurrencyView(int requestID, String body) {
        switch (requestID) {

            case 1:

                SpellListBean spellListBean = new Gson().fromJson(body, SpellListBean.class);

                // getShijian() must hold three colon-separated integers; with fewer parts split[2]
                // throws, and non-numeric parts throw NumberFormatException. "01:05:09" becomes 1,
                // 5 and 9, shown without leading zeros.
                String[] split = spellListBean.getShijian().split(":");

                shi = Integer.valueOf(split[0]);
                fen = Integer.valueOf(split[1]);
                miao = Integer.valueOf(split[2]);

                spell_num.setText(String.valueOf(spellListBean.getRenshu()));
                spell_shi.setText(String.valueOf(shi));
                spell_fen.setText(String.valueOf(fen));
                spell_miao.setText(String.valueOf(miao));

                timerView.setTime(shi, fen, miao);
                timerView.start();


                int co_num = spellListBean.getCo_num();

                // Cleared first so a repeated details reply replaces the rows instead of appending
                // duplicates.
                arrayList.clear();

                for (SpellListBean.PindanBean pb : spellListBean.getPindan()) {
                    arrayList.add(pb);
                }

                int size = arrayList.size();

                // pad with empty slots up to the group size
                if (size < co_num) {
                    // With co_num 3 and two members, one blank PindanBean is added to give three
                    // slots; if members already reach co_num, nothing is added or trimmed.
                    for (int i = 0; i < (co_num - size); i++) {
                        arrayList.add(new SpellListBean.PindanBean());
                    }
                }
                myRecycleAdapter.notifyDataSetChanged();
                break;
            case 2:
                try {
                    JSONObject object = new JSONObject(body);

                    // When the screen opened without a group id, the id returned by the join call
                    // is kept so the details request that follows can send it; a failed join's
                    // reply may carry none, which gives 0.
                    if (TextUtils.isEmpty(pindangcmid)) {
                        pindangcmid = object.optInt("cm_is_id") + "";
                    }

                    // getInt throws when code is absent, skipping both branches; the exception is
                    // only printed.
                    int code = object.getInt("code");

                    if (code == 200) {
                        requestPindanCont();
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached with an empty id only when the body failed to parse before the id was
                // stored; details are then still requested with that empty id.
                if (TextUtils.isEmpty(pindangcmid)) {
                    requestPindanCont();
                }

                break;
        }
        // Runs after every reply, so after a join the dialog closes while the following details
        // request may still be pending.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);

        pindangid = getIntent().getStringExtra("PINDANGID");    //商品id
        pindangcmid = getIntent().getStringExtra("PINDANGCMID");    //商品拼团id
        pindanggg = getIntent().getStringExtra("PINDANGGG");    //拼团规格

        spell_num = findViewById(R.id.spell_num);
        spell_shi = findViewById(R.id.spell_shi);
        spell_fen = findViewById(R.id.spell_fen);
        spell_miao = findViewById(R.id.spell_miao);

        recyclerView = findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<SpellListBean.PindanBean>(context, arrayList, R.layout.ry_ac_home_gztop_item, false) {
            @Override
            protected void initData(MyViewHolder myViewHolder, int position) {

                // Padding slots are bare PindanBean objects, so head_img is null there and no
                // image load is tried.
                SpellListBean.PindanBean spdt = arrayList.get(position);

                String head_img = spdt.getHead_img();

                if (!TextUtils.isEmpty(head_img))
                    myViewHolder.setImagePicasso(R.id.home_gz_top_iv, context, head_img);

                CircleImageView imageView = (CircleImageView) myViewHolder.getView(R.id.home_gz_top_iv);

                // Position 0 holds the first server entry, or a blank slot when the list was
                // empty; it gets the red ring and the nickname, and every other slot gets grey
                // with the text hidden.
                if (position == 0)
                    imageView.setBackgroundResource(R.drawable.bg_spell_red);
                else
                    imageView.setBackgroundResource(R.drawable.bg_spell_gray);

                if (position == 0) {
                    myViewHolder.setVisibility(R.id.home_gz_top_tv, View.VISIBLE);
                    myViewHolder.setText(R.id.home_gz_top_tv, spdt.getNickname());
                } else
                    myViewHolder.setVisibility(R.id.home_gz_top_tv, View.GONE);
            }

            // Tapping a filled slot does nothing; a join goes through request 2, whose successful
            // reply refreshes the details.
            @Override
            protected void setPositionClick(int position) {
                SpellListBean.PindanBean spdt = arrayList.get(position);

                String head_img = spdt.getHead_img();

                // an empty slot joins the group
                if (TextUtils.isEmpty(head_img))
                    requestPindanContAdd();
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        recyclerView.setAdapter(myRecycleAdapter);

        timerView = findViewById(R.id.timerView);
        // Registered before any request, although the timer only starts once a details reply
        // arrives.
        timerView.setOnClose(new CountDownTimerView.onCloseActivity() {
            @Override
            public void setClose() {
                showToast("时间到了");
                finish();
            }
        });

        // Without a group id the join comes first, and its reply supplies the id used for the
        // details request.
        if (TextUtils.isEmpty(pindangcmid))
            requestPindanContAdd();
        else
            requestPindanCont();

    }

    private void requestPindanCont() {

        HashMap<String, String> stringHashMap = new HashMap<>();

        stringHashMap.put("g_id", pindangid);
        stringHashMap.put("cm_is_id", pindangcmid);

        getP().request(1, UrlManage.home_insertcollagec, stringHashMap);
    }

    /**
     * Sends goods id, user id, group id and spec; the group id and the others from the intent may
     * be null if the extra was absent.
     */
    private void requestPindanContAdd() {

        HashMap<String, String> stringHashMap = new HashMap<>();

        stringHashMap.put("g_id", pindangid);
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        stringHashMap.put("cm_is_id", pindangcmid);
        stringHashMap.put("s_id", pindanggg);

        getP().request(2, UrlManage.home_insertcollage, stringHashMap);
    }


    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "发起拼单";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_home_spell_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerView.stop();
    }
}
