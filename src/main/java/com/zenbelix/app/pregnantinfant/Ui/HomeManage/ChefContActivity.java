/*
 * Screen that shows one followed person, taken from the intent extra "PEOPLEID", with a button
 * that cancels the follow after a confirmation dialog. The grid below is filled with six empty
 * placeholder rows, and its adapter binds nothing into them. Confirming sends one request of type
 * GZCANCEL through the presenter with the current user id and the followed person's id. That
 * request's response, or a failure, arrives in the two CurrencyView callbacks, which close the
 * loading dialog opened just before the request.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChefContActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener {
    private RecyclerView myRecyclerView;
    private MyRecycleAdapter<String> myRecycleAdapter;
    private List<String> stringListJx = new ArrayList<>();
    /**
     * Request type passed to the presenter and matched again in requestCurrencyView, so both
     * places must use the same value.
     */
    private final int GZCANCEL = 100;
    private String peopleid;//关注人的id

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case GZCANCEL:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.getInt("code") == 200) {
                        // On code 200 the screen closes. The toast on the next line still shows
                        // the server message, and it also shows for other codes.
                        finish();
                    }
                    showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Stays null when the extra is missing, and is then sent as-is in the cancel request.
        peopleid = getIntent().getStringExtra("PEOPLEID");

        findViewById(R.id.chefs_gz).setOnClickListener(this);

        // Six empty strings make the grid show six cells. Nothing is drawn into them because
        // initData is empty.
        for (int i = 0; i < 6; i++) {
            stringListJx.add("");
        }

        myRecyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<String>(context, stringListJx, R.layout.ry_ac_chef_yh_item, false) {
            @Override
            protected void setPositionClick(int position) {
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
            }
        };
        // Two columns, so the six placeholders form three rows.
        myRecyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2, false));
        myRecyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        myRecyclerView.setHasFixedSize(false);
        myRecyclerView.setHapticFeedbackEnabled(false);
        myRecyclerView.setAdapter(myRecycleAdapter);
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "厨师详情";
    }

    @Override
    public
    @NonNull
    int setxmlview() {
        return R.layout.ac_home_gz_yh;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chefs_gz://取消关注

                // The request runs only from the confirm button. The cancel button just closes the
                // dialog.
                final MyDialog myDialog = new MyDialog(context);
                myDialog.setMessage("是否取消关注");
                myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                    }
                });
                myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("u_id", storeDataUtils.getUserId());
                        hashMap.put("is_u_id", peopleid);
                        // The confirmation dialog is closed and the loading dialog shown before
                        // the request. One of the two callbacks above closes it again.
                        myDialog.dismiss();
                        LoadDialog.show(context);
                        getP().request(GZCANCEL, UrlManage.gz_cancel, hashMap);
                    }
                });
                myDialog.show();
                break;
        }
    }

}
