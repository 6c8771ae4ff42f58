/*
 * Offers a coin top-up: the current balance comes from the launching intent, six fixed amounts are
 * shown in a three-column grid, and a text field takes any other amount. Choosing a preset and
 * typing an amount exclude each other. Choosing a preset clears the field, and typing unselects
 * every preset. On submit the typed amount wins over the chosen preset, and the payment screen
 * receives both the money price and the coin count.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.Mvp.Model.ShowCoinModel;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

public class ShowCoinActivity extends BaseActivity {
    private List<ShowCoinModel> showCoinModels = new ArrayList<>();
    private MyRecycleAdapter<ShowCoinModel> myRecycleAdapter;
    private RecyclerView recyclerView;
    private TextView xiubi_edt;
    /**
     * Holds the coin count of the last preset bound as selected, without the 秀币 suffix, for
     * example "2000". Unselecting presets does not clear it.
     */
    private String showCoinMoney;

    @Override
    protected BasePresenter createP() {
        return null;
    }

    @Override
    protected void initview() {
        //获取当前秀币余额
        String xiubinum = getIntent().getStringExtra("XIUBINUM");
        TextView xiubi = (TextView) findViewById(R.id.xiubi);
        xiubi.setText(xiubinum);

        // A start value of "0" marks a preset unselected and "1" marks it selected; all six begin
        // unselected.
        String[] money = {"60秀币", "2000秀币", "3000秀币", "4000秀币", "5000秀币", "6000秀币"};
        for (int i = 0; i < money.length; i++) {
            ShowCoinModel showCoinModel = new ShowCoinModel();
            showCoinModel.setMoney(money[i]);
            showCoinModel.setStart("0");
            showCoinModels.add(showCoinModel);
        }

        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ShowCoinModel>(context, showCoinModels, R.layout.ry_ac_personal_showcoin_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Clearing the field first fires the text watcher, which unselects every preset.
                // The loop below must run after it, or the new choice would be undone.
                xiubi_edt.setText("");
                for (int i = 0; i < showCoinModels.size(); i++) {
                    ShowCoinModel showCoinModel = showCoinModels.get(i);
                    if (i == position) {
                        showCoinModel.setStart("1");
                    } else {
                        showCoinModel.setStart("0");
                    }
                }
                myRecycleAdapter.setList(showCoinModels);
                myRecycleAdapter.notifyDataSetChanged();
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                ShowCoinModel showCoinModel = showCoinModels.get(position);
                holder.setText(R.id.showcoin_title, showCoinModel.getMoney());
                TextView showcoin_title = (TextView) holder.getView(R.id.showcoin_title);
                if (showCoinModel.getStart().equals("0")) {
                    showcoin_title.setBackground(getResources().getDrawable(R.drawable.btn_line_gray_5));
                    showcoin_title.setTextColor(getResources().getColor(R.color.tv_gray));
                } else {
                    showcoin_title.setBackground(getResources().getDrawable(R.drawable.btn_line_appthem_5));
                    showcoin_title.setTextColor(getResources().getColor(R.color.appthem));
                    // Binding the selected cell records its amount, for example "3000秀币" becomes
                    // "3000", so the choice is captured on redraw rather than in the click itself.
                    showCoinMoney = showCoinModel.getMoney().replace("秀币", "");
                }
            }
        };
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 3, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setHapticFeedbackEnabled(true);
        recyclerView.setAdapter(myRecycleAdapter);

        xiubi_edt = (TextView) findViewById(R.id.xiubi_edt);

        xiubi_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit unselects all presets, including the clear done by a preset click.
                for (int i = 0; i < showCoinModels.size(); i++) {
                    ShowCoinModel showCoinModel = showCoinModels.get(i);
                    showCoinModel.setStart("0");
                }
                myRecycleAdapter.setList(showCoinModels);
                myRecycleAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = xiubi_edt.getText().toString();
                // Submit needs either typed text or a recorded preset amount; otherwise it only
                // shows a toast.
                if (TextUtils.isEmpty(string) && TextUtils.isEmpty(showCoinMoney)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    if (!TextUtils.isEmpty(string)) {
                        showCoinMoney = string;
                    }
                    Log.e("TAG", showCoinMoney);
                    // Pay type "1" marks a coin top-up, as against "2" stored for cart orders.
                    storeDataUtils.saveOrderPayType("1");
                    Intent intent = new Intent(context, CurrencyPayActivity.class);
                    // The price is the coin count divided by 100: 2000 coins give "20.0" and 60
                    // give "0.6". The raw coin count goes along as ORDERPRICENUM.
                    intent.putExtra("ORDERPRICE", "" + (Double.valueOf(showCoinMoney)/100));
                    intent.putExtra("ORDERPRICENUM", "" + showCoinMoney);
                    // This screen is not finished, so going back from payment returns here.
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "秀币余额";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_showcoin;
    }
}
