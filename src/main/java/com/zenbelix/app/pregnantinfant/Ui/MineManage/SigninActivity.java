/*
 * Shows the user's week of daily sign-ins and lets them sign in for today. On start it asks the
 * server for the week (request 1) and lists each day with its day number and name, highlighting
 * days already signed. Pressing the sign-in button sends request 2, and both answers come back
 * through requestCurrencyView keyed by the same type numbers. The button is disabled while request
 * 2 is pending and stays disabled once today is signed, whether that is known from the list or
 * from a successful answer.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.SinginBean;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.SinginBean.FindWeekIntegralBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SigninActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Week entries shared with the adapter, whose initData reads this list directly; it is cleared
     * and refilled in place.
     */
    private List<FindWeekIntegralBean> stringList = new ArrayList<>();
    private MyRecycleAdapter<FindWeekIntegralBean> myRecycleAdapter;
    /**
     * Both initData and the request-2 answer change this button's state.
     */
    private TextView sigin_add;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        // The built-in title is hidden because hidetitle returns true, so this screen wires its
        // own back control.
        findViewById(R.id.iv_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<FindWeekIntegralBean>(context, stringList, R.layout.ry_ac_personal_signin_item, false) {
            @Override
            protected void setPositionClick(int position) {
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                FindWeekIntegralBean findWeekIntegralBean = stringList.get(position);
                String in_time = findWeekIntegralBean.getTime();
                // Only the last two characters of the server time are shown; for example, a time
                // ending in 09 shows 09.
                String substring = in_time.substring(in_time.length() - 2, in_time.length());
                holder.setText(R.id.sigin_time, substring);
                holder.setText(R.id.sigin_date, findWeekIntegralBean.getWeekname());
                if (findWeekIntegralBean.getSign() == 1) {
                    holder.setTextColor(R.id.sigin_time, getResources().getColor(R.color.appthem));
                    holder.setTextColor(R.id.sigin_date, getResources().getColor(R.color.appthem));
                    holder.setTextBackGround(R.id.sigin_time, R.drawable.btn_line_appthem_5);
                } else {
                    holder.setTextColor(R.id.sigin_time, getResources().getColor(R.color.tv_gray));
                    holder.setTextColor(R.id.sigin_date, getResources().getColor(R.color.tv_gray));
                    holder.setTextBackGround(R.id.sigin_time, R.drawable.btn_line_gray_5);
                }
                // Today's entry is recognised by the name 今天. Once it is signed, the button reads
                // 已签到 and is disabled, and binding never re-enables it.
                if (findWeekIntegralBean.getWeekname().equals("今天")) {
                    if (findWeekIntegralBean.getSign() == 1) {
                        sigin_add.setText("已签到");
                        sigin_add.setEnabled(false);
                    }
                }

            }
        };

        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        recyclerView.setAdapter(myRecycleAdapter);

        // The adapter binds no rows until request 1 fills the list, and by then this field is
        // assigned even though it is looked up after setAdapter.
        sigin_add = (TextView) findViewById(R.id.sigin_add);
        sigin_add.setOnClickListener(this);

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(1, UrlManage.personal_signin, hashMap);
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "签到";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_signin;
    }

    /**
     * Handles both answers by type: 1 fills the week list and 2 is the sign-in result. The loading
     * dialog is dismissed after any type.
     */
    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case 1:
                SinginBean singinBean = new Gson().fromJson(body, SinginBean.class);
                // The list is cleared first so repeated loads do not duplicate days; entries are
                // then copied in server order.
                stringList.clear();
                for (FindWeekIntegralBean findWeekIntegralBean : singinBean.getFindWeekIntegral()) {
                    stringList.add(findWeekIntegralBean);
                }

                myRecycleAdapter.notifyDataSetChanged();
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // On code 200, today's entry is marked signed locally instead of reloading the
                    // week. The redraw runs the 今天 rule in initData, which relabels the button.
                    if (jsonObject.getInt("code") == 200) {
                        sigin_add.setEnabled(false);
                        for (int i = 0; i < stringList.size(); i++) {
                            FindWeekIntegralBean findWeekIntegralBean = stringList.get(i);
                            if (findWeekIntegralBean.getWeekname().equals("今天")) {
                                findWeekIntegralBean.setSign(1);
                            }
                        }
                        myRecycleAdapter.setList(stringList);
                        myRecycleAdapter.notifyDataSetChanged();
                    } else {
                        // Any other code re-enables the button so the user can try again. The
                        // server's message is shown in both cases.
                        sigin_add.setEnabled(true);
                    }
                    showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sigin_add:
                LoadDialog.show(context);
                // The button is disabled before sending so that repeated taps cannot fire a second
                // request while this one is pending.
                sigin_add.setEnabled(false);
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                getP().request(2, UrlManage.personal_signin_add, hashMap);
                break;
        }
    }
}
