/*
 * Lists the current user's saved addresses and lets the user edit, delete or mark one as the
 * default. The list is fetched in onResume, so it reloads on first show and again on return from
 * the add or edit form. Each action goes through the presenter with a request type: 1 for the
 * list, 2 for the default and 3 for delete. requestCurrencyView switches on that same type, and
 * the row index is kept in a field between sending a request and handling its reply. Editing and
 * adding pass their mode to AddNewReceivingActivity through its static fields.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Adapter.ManageReceivingAdapter;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Model.ReceivingAddressModel;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Model.ReceivingAddressModel.EditdataBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageReceivingActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private Button mAddNewreceiving;
    private RecyclerView mManageRecycler;
    private ManageReceivingAdapter receiveAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing, filling or removing from it
     * and then calling notifyDataSetChanged updates the rows without a new adapter.
     */
    private List<EditdataBean> mAddressModels;
    //记录删除选中的位置
    private int delectPosition;
    //改变默认收货地址选中的位置
    private int defaultPosition;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }


    @Override
    protected void initview() {

        // Shown here and dismissed in requestCurrencyView once the list reply requested in
        // onResume arrives.
        LoadDialog.show(this);

        mAddressModels = new ArrayList<>();
        mAddNewreceiving = (Button) findViewById(R.id.manage_receiving_add_new_receiving);
        mManageRecycler = (RecyclerView) findViewById(R.id.manage_receiving_recycler);
        mManageRecycler.setLayoutManager(new LinearLayoutManager(this));
        receiveAdapter = new ManageReceivingAdapter(this, mAddressModels);
        mManageRecycler.setAdapter(receiveAdapter);
        /**
         * 使用默认的item动画
         */
        mManageRecycler.setItemAnimator(new DefaultItemAnimator());
        receiveAdapter.setOnClickListener(new ManageReceivingAdapter.OnClickListener() {
            @Override
            public void editUserAddress(int position) {//编辑地址
                Intent intent = new Intent(ManageReceivingActivity.this, AddNewReceivingActivity.class);
                // Both static fields are set before startActivity because the form reads them in
                // its initview and title. The row object itself is passed, so the form updates the
                // record with its add_id.
                AddNewReceivingActivity.addressBean = mAddressModels.get(position);
                AddNewReceivingActivity.isEdit = true;
                startActivity(intent);
            }

            @Override
            public void deleteUserAddress(int position) {//删除地址
                // Deletion asks for confirmation first. Only the yes button sends the request, and
                // both buttons close the dialog.
                MyDialog myDialog = new MyDialog(context);
                myDialog.setTitle("删除提示");
                myDialog.setMessage("是否删除该条地址信息");
                myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onYesClick() {
                        deleteUserReceiveAddressFromSql(position);
                        myDialog.dismiss();
                    }
                });
                myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
            }

            @Override
            public void setUserDefaultAddress(int position) {//设置默认地址
                // Changing the default has no confirmation; the request is sent at once.
                setUserDefaultReceiveAddressToSql(position);
            }
        });
        mAddNewreceiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddNewReceivingActivity.class);
                // Clearing the flag makes the form open blank with the add title. addressBean is
                // left as it is but is not read in add mode.
                AddNewReceivingActivity.isEdit = false;
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "管理收货地址";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.receiving_manage;
    }

    /**
     * 将地址id和用户id交给后台，删除对应的收货地址
     */
    public void deleteUserReceiveAddressFromSql(int position) {
        LoadDialog.show(context);
        // Stored so the type 3 reply removes the same row. A second delete sent before the first
        // reply arrives would overwrite it.
        this.delectPosition=position;
        EditdataBean addressBean = mAddressModels.get(position);
        HashMap<String, String> commonHashMap = new HashMap<>();
        commonHashMap.put("add_id", "" + addressBean.getAdd_id());
        commonHashMap.put("u_id", storeDataUtils.getUserId());
        // The delete request carries both the address id and the user id.
        getP().request(3, UrlManage.APP_URL + "user/deleteAddressByUId", commonHashMap);
    }

    /**
     * 将该收货地址设置为默认收货地址
     */
    public void setUserDefaultReceiveAddressToSql(int position) {
        LoadDialog.show(context);
        this.defaultPosition=position;
        EditdataBean addressBean = mAddressModels.get(position);
        HashMap<String, String> commonHashMap = new HashMap<>();
        commonHashMap.put("add_id", "" + addressBean.getAdd_id());
        commonHashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(2, UrlManage.APP_URL + "user/updateAddressAttributeIsOneByUId", commonHashMap);
    }

    @Override
    public void onResume() {
        super.onResume();

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        // Runs on every resume, so rows changed in the form appear on return with no extra call.
        getP().request(1,UrlManage.APP_URL + "user/findAddressOrderByUid", stringHashMap);
    }

    @Override
    public void requestCurrencyView(int type,String body) {
        switch (type){
            case 1://用户地址列表
                Gson gson = new Gson();
                // The whole list is replaced by the server's editdata on each load, so no rows
                // from an earlier load remain.
                ReceivingAddressModel addressListBean = gson.fromJson(body, ReceivingAddressModel.class);
                mAddressModels.clear();
                for (EditdataBean addressBean : addressListBean.getEditdata()) {
                    mAddressModels.add(addressBean);
                }
                receiveAdapter.notifyDataSetChanged();
                break;
            case 2://设置默认地址
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getInt("code") == 200) {
                        // The server is not queried again. Instead, the local rows are updated so
                        // only the chosen row is the default: with three rows and defaultPosition
                        // 2, the attributes become 0, 0, 1.
                        for (int i = 0; i <mAddressModels.size() ; i++){
                            EditdataBean userAddress=mAddressModels.get(i);
                            if (defaultPosition==i){
                                userAddress.setAdd_attribute(1);
                            }else {
                                userAddress.setAdd_attribute(0);
                            }
                        }
                        receiveAdapter.setList(mAddressModels);
                        receiveAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3://删除地址
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getInt("code") == 200) {
                        // The row is removed locally only after code 200. On any other code the
                        // list is unchanged and only the server message is shown.
                        mAddressModels.remove(delectPosition);
                        receiveAdapter.setList(mAddressModels);
                        receiveAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Closes the loading dialog after each of the three reply types, including when a type 2
        // or 3 body fails to parse.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        // On failure the current rows are kept and a generic failure message is shown.
        showToast(getString(R.string.message_failed));
    }
}
