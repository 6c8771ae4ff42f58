/*
 * Collects a receiver's name, phone, region and street detail, then sends them to the server. It
 * either updates an existing address or adds a new one for the current user. The mode comes from
 * the static isEdit flag, and in edit mode the form is prefilled from the static addressBean, so
 * callers must set both before starting this screen. The region is chosen from a three-level
 * picker whose lists come from AddressUtils. The server's message is shown as a toast, and the
 * screen closes only when the reply code is 200.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Model.ReceivingAddressModel.EditdataBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Utils.AddressUtils;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewReceivingActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener {


    private RelativeLayout mReceivingProvinceLayout;
    private TextView mReceivingProvince;
    private EditText mReceivingName;
    private EditText mReceivingPhoenNumber;
    private EditText mReceivingDetailsInfo;
    private Button mReceivingSave;

    /**
     * Static so the screen that starts this one can set it before launch. It is read in initview
     * and settitle and never reset here, so each caller must assign it before every start.
     */
    public static boolean isEdit = false;
    /**
     * The address being edited; it is only read when isEdit is true, where its add_id selects the
     * server record to update.
     */
    public static EditdataBean addressBean;
    private TextView mReceivingProvinceShow;
    //省
    private ArrayList<String> itemOneList;
    //省下边所包含的市
    private ArrayList<ArrayList<String>> itemTwoList;
    //省下边所包含的市其下对应包含的区
    private ArrayList<ArrayList<ArrayList<String>>> itemthreeList;


    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        mReceivingName = (EditText) findViewById(R.id.receiving_name);
        mReceivingPhoenNumber = (EditText) findViewById(R.id.receiving_phone_number);
        mReceivingProvinceLayout = (RelativeLayout) findViewById(R.id.receiving_province_city_district_layout);
        mReceivingProvince = (TextView) findViewById(R.id.receiving_province_city_district);
        mReceivingProvinceShow = (TextView) findViewById(R.id.receiving_province_city_district_show);
        mReceivingDetailsInfo = (EditText) findViewById(R.id.receiving_details_info);
        mReceivingSave = (Button) findViewById(R.id.add_new_receiving_save);
        mReceivingProvinceLayout.setOnClickListener(this);
        mReceivingSave.setOnClickListener(this);

        // The form is prefilled before the picker lists load, which works because those lists are
        // read only when the picker opens.
        if (isEdit) {
            initEidtView();
        }
       /**
        * 用于显示已经初始化过的省市区地址数据
        */
        AddressUtils addressUtils = new AddressUtils(this);
        // The three lists are parallel by index: itemTwoList.get(i) holds the cities of
        // itemOneList.get(i), and itemthreeList.get(i).get(j) holds the districts of that city.
        itemOneList = addressUtils.getItemOneList();
        itemTwoList = addressUtils.getItemTwoList();
        itemthreeList = addressUtils.getItemthreeList();
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        // Reads isEdit, so the flag must already be set when the title is built.
        return isEdit ? getString(R.string.edit_old_receiving) : getString(R.string.add_new_receiving);
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.receiving_add_new;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receiving_province_city_district_layout://选择收货地址省市区
                // A new picker is built on every tap, and its listener turns the three selected
                // indices back into names through the same nested lists given to setPicker.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String districtName_itemOne = itemOneList.get(options1);
                        String districtName_itemTwo = itemTwoList.get(options1).get(option2);
                        String districtName_itemThre = itemthreeList.get(options1).get(option2).get(options3);
                        // The three names are joined with no separator, so picks "A", "B" and "C"
                        // give "ABC". This joined text is sent as add_city and is what
                        // checkUserAddressInfoIsEmpty tests.
                        mReceivingProvince.setText(districtName_itemOne + districtName_itemTwo + districtName_itemThre);
                    }
                }).build();
                pvOptions.setPicker(itemOneList, itemTwoList, itemthreeList);
                pvOptions.show();
                break;
            case R.id.add_new_receiving_save://保存收货地址信息
                // Continues only when all four inputs have text; otherwise a toast reports
                // incomplete information and nothing is sent.
                if (checkUserAddressInfoIsEmpty()) {
                    EditdataBean addressModel = new EditdataBean();
                    addressModel.setU_id(Integer.valueOf(storeDataUtils.getUserId()));
                    addressModel.setAdd_name(mReceivingName.getText().toString());
                    addressModel.setAdd_phone(mReceivingPhoenNumber.getText().toString());
                    addressModel.setAdd_city(mReceivingProvince.getText().toString());
                    addressModel.setAdd_detail(mReceivingDetailsInfo.getText().toString());
                    if (isEdit) {//编辑
                        HashMap<String, String> stringHashMap = new HashMap<>();
                        // The update is keyed by the edited address's add_id and sends no u_id;
                        // the insert path below sends u_id instead.
                        stringHashMap.put("add_id", "" + addressBean.getAdd_id());
                        stringHashMap.put("add_name", mReceivingName.getText().toString());
                        stringHashMap.put("add_phone", mReceivingPhoenNumber.getText().toString());
                        stringHashMap.put("add_city", mReceivingProvince.getText().toString());
                        stringHashMap.put("add_detail", mReceivingDetailsInfo.getText().toString());
                        getP().request(1, UrlManage.APP_URL + "user/updateAddressDetailByAddId", stringHashMap);
                    } else {//添加新的
                        HashMap<String, String> stringHashMap = new HashMap<>();
                        stringHashMap.put("u_id", storeDataUtils.getUserId());
                        stringHashMap.put("add_name", mReceivingName.getText().toString());
                        stringHashMap.put("add_phone", mReceivingPhoenNumber.getText().toString());
                        stringHashMap.put("add_city", mReceivingProvince.getText().toString());
                        stringHashMap.put("add_detail", mReceivingDetailsInfo.getText().toString());
                        getP().request(1, UrlManage.APP_URL + "user/insertAddressDatailAndUId", stringHashMap);
                    }

                } else {
                    showToast("信息填写不完整!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查 收货人、收货人手机号、收货地址等信息是否填写完整
     */
    public boolean checkUserAddressInfoIsEmpty() {
        // Returns true only when every field is non-empty. TextUtils.isEmpty treats null and
        // zero-length text as empty, so text made only of spaces passes.
        return !TextUtils.isEmpty(mReceivingName.getText().toString()) && !TextUtils.isEmpty(mReceivingPhoenNumber.getText().toString()) && !TextUtils.isEmpty(mReceivingProvince.getText().toString()) && !TextUtils.isEmpty(mReceivingDetailsInfo.getText().toString());
    }

    public void initEidtView() {
        // Copies the stored address into the inputs; add_city already holds the joined region
        // text, so it goes straight into the region view.
        mReceivingName.setText(addressBean.getAdd_name());
        mReceivingPhoenNumber.setText(addressBean.getAdd_phone());
        mReceivingProvince.setText(addressBean.getAdd_city());
        mReceivingDetailsInfo.setText(addressBean.getAdd_detail());
    }


    @Override
    public void requestCurrencyView(int type, String body) {

        try {
            JSONObject jsonObject = new JSONObject(body);
            showToast(jsonObject.getString("message"));
            // Any other code leaves the form open with its values so the user can retry. A body
            // that is not JSON, or that lacks message or code, is only logged.
            if (jsonObject.getInt("code") == 200) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Placed after the try so the loading dialog is dismissed whether or not the reply parsed.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // A failed request keeps the form open and shows a generic failure message.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));

    }
}
