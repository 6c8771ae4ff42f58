/*
 * Shows the user's saved addresses so one can be picked. Tapping a row first asks the server to
 * make it the default. Only after a code 200 reply does the screen return that address to its
 * caller, in a Bundle under "FIXINFO" with result code 27, and close. A title-bar action opens
 * ManageReceivingActivity and the add button opens the blank form; the list is fetched again in
 * onResume when either returns.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Adapter.SelectReceivingAdapter;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Model.ReceivingAddressModel;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Model.ReceivingAddressModel.EditdataBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectReceivingActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener {

    private Button mAddNewReceiving;
    private RecyclerView mSelectReceivingRecycler;
    private List<EditdataBean> mAddressModels;
    private SelectReceivingAdapter selectAddressAdapter;
    /**
     * Index of the row to return. Each load sets it from the list's default row, and a tap
     * overwrites it with the tapped row.
     */
    private int defaultPosition;

    @Override
    public void onResume() {
        super.onResume();

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        // A type 1 list request; besides refilling the rows, its reply recomputes defaultPosition.
        getP().request(1,UrlManage.APP_URL + "user/findAddressOrderByUid", stringHashMap);
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {

        // Dismissed in requestCurrencyView or requestCurrencyViewFailed once the first reply comes
        // back.
        LoadDialog.show(this);
        initTopLayout();
        mAddressModels = new ArrayList<>();
        mAddNewReceiving = (Button) findViewById(R.id.select_receiving_add_new_receiving);
        mSelectReceivingRecycler = (RecyclerView) findViewById(R.id.select_receiving_recycler);
        mSelectReceivingRecycler.setLayoutManager(new LinearLayoutManager(this));
        selectAddressAdapter = new SelectReceivingAdapter(this, mAddressModels);
        mSelectReceivingRecycler.setAdapter(selectAddressAdapter);
        mSelectReceivingRecycler.setItemAnimator(new DefaultItemAnimator());
        selectAddressAdapter.setOnItemClickListener(new SelectReceivingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking a row also makes it the user's default on the server before it is
                // returned.
                setUserDefaultReceiveAddressToSql(position);
            }
        });

        mAddNewReceiving.setOnClickListener(this);

    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "选择收货地址";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.receiving_select;
    }


    @Override
    public void onClick(View v) {
        // The add button opens the form for a new address; onResume lists it on return.
        AddNewReceivingActivity.isEdit = false;
        startActivity(new Intent(context, AddNewReceivingActivity.class));
    }

    /**
     * 将该收货地址设置为默认收货地址
     */
    public void setUserDefaultReceiveAddressToSql(int position) {
        LoadDialog.show(context);
        this.defaultPosition = position;
        // The index is saved before the request so the type 2 reply can look up the same row.
        EditdataBean addressBean = mAddressModels.get(position);
        HashMap<String, String> commonHashMap = new HashMap<>();
        commonHashMap.put("add_id", "" + addressBean.getAdd_id());
        commonHashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(2,UrlManage.APP_URL + "user/updateAddressAttributeIsOneByUId", commonHashMap);
    }

    @Override
    public void requestCurrencyView(int type,String body) {
        switch (type) {
            case 1://用户地址列表
                Gson gson = new Gson();
                ReceivingAddressModel addressListBean = gson.fromJson(body, ReceivingAddressModel.class);
                mAddressModels.clear();
                // Starts at -1 and is raised before each check, so the first row is index 0. If
                // several rows have attribute 1 the last one wins, and if none has it,
                // defaultPosition keeps its earlier value.
                int position = -1;
                for (EditdataBean addressBean : addressListBean.getEditdata()) {
                    mAddressModels.add(addressBean);
                    position++;
                    if (addressBean.getAdd_attribute() == 1) {
                        defaultPosition = position;
                    }
                }
                selectAddressAdapter.notifyDataSetChanged();
                break;
            case 2://设置默认地址
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getInt("code") == 200) {
                        // The address is returned only after the server confirms the new default
                        // with code 200. Region and detail are joined with no separator.
                        EditdataBean addressBean = mAddressModels.get(defaultPosition);
                        Bundle bundle = new Bundle();
                        // The numeric id is turned into a string so every value in the Bundle is a
                        // String.
                        bundle.putString("ADDRESSID", "" + addressBean.getAdd_id());
                        bundle.putString("ADDRESSNAME", addressBean.getAdd_name());
                        bundle.putString("ADDRESSPHONE", addressBean.getAdd_phone());
                        bundle.putString("ADDRESSCONTENT", addressBean.getAdd_city() + addressBean.getAdd_detail());
                        Intent intent = new Intent();
                        intent.putExtra("FIXINFO", bundle);
                        // On any code other than 200 nothing is returned and the screen stays open
                        // showing the server message.
                        setResult(27, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        // Runs after both reply types, including when the type 2 body fails to parse.
        LoadDialog.dismiss(this);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // Failure only closes the loading dialog; no message is shown and the list stays as
        // loaded.
        LoadDialog.dismiss(this);
    }

    /**
     * 初始化右上角标题栏
     */
    private void initTopLayout() {
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("管理");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning from the manage screen triggers onResume, so edits, deletions and
                // default changes made there show in this list.
                startActivity(new Intent(context, ManageReceivingActivity.class));
            }
        });
    }

}
