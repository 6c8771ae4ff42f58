/*
 * Shows one supplier's details for the id passed in the "SUPPLIERID" extra. initview sends that id
 * to the presenter as request type 1, and requestCurrencyView parses the JSON reply, fills the
 * header views and stores the phone number. The sa_phone field is shared between the reply and the
 * calling flow: the call button, callPhone and the permission callback all read it, and it stays
 * null until a reply with at least one supplier arrives. Calling goes from click to a CALL_PHONE
 * permission check, then a confirmation dialog, then an ACTION_CALL intent.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.OptimizationBeanCont;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gets its network results through the CurrencyView callbacks of the CurrencyPresenter created in
 * createP.
 */
public class FmOptimizationContActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private ImageView supplier_hdiv;
    private TextView supplier_name;
    private TextView supplier_type;
    private TextView supplier_time;
    private TextView supplier_zyxm;
    private TextView supplier_jyfw;
    private TextView supplier_add;
    private TextView supplier_phone;
    private TextView supplier_call;
    private RecyclerView recyclerView;
    private MyRecycleAdapter<String> myRecycleAdapter;
    private List<String> stringListMs = new ArrayList<>();
    /**
     * Raw contact number from the last successful reply, null until then; it is the value shown in
     * the call dialog and dialed, while supplier_phone only displays a masked copy.
     */
    private String sa_phone;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        supplier_hdiv = (ImageView) findViewById(R.id.supplier_hdiv);
        supplier_name = (TextView) findViewById(R.id.supplier_name);
        supplier_type = (TextView) findViewById(R.id.supplier_type);
        supplier_time = (TextView) findViewById(R.id.supplier_time);
        supplier_zyxm = (TextView) findViewById(R.id.supplier_zyxm);
        supplier_jyfw = (TextView) findViewById(R.id.supplier_jyfw);
        supplier_add = (TextView) findViewById(R.id.supplier_add);
        supplier_phone = (TextView) findViewById(R.id.supplier_phone);
        supplier_call = (TextView) findViewById(R.id.supplier_call);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<String>(context, stringListMs, R.layout.ry_ac_kitchen_fm_dpyxcont_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {

            }
        };
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 3, false));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        recyclerView.setHasFixedSize(true);
        recyclerView.setHapticFeedbackEnabled(true);
        recyclerView.setAdapter(myRecycleAdapter);
        // The id is passed on as read; if the extra is missing, getStringExtra gives null and that
        // null is stored under su_id.
        String supplierid = getIntent().getStringExtra("SUPPLIERID");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("su_id", supplierid);
        // Type 1 is handed back to requestCurrencyView; this screen sends only this one request,
        // so the reply handler does not branch on the type.
        getP().request(1, UrlManage.kitchen_supplierlist_content, hashMap);
        supplier_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a reply has set sa_phone, a tap only shows the failure toast and no
                // permission request is made.
                if (TextUtils.isEmpty(sa_phone)) {
                    showToast(getString(R.string.message_failed));
                }else{
                    callPhone();
                }
            }
        });
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "大牌优选详情";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_kitchen_fm_optimizationcont;
    }

    /**
     * Runs on the presenter's successful reply. Only the first supplier in getSupplierDetails is
     * shown; an empty list shows the failure toast and closes the screen. The loading dialog is
     * dismissed on both paths.
     */
    @Override
    public void requestCurrencyView(int type, String text) {
        Gson gson = new Gson();
        OptimizationBeanCont optimizationBeanCont = gson.fromJson(text, OptimizationBeanCont.class);
        if (optimizationBeanCont.getSupplierDetails().size() > 0) {
            OptimizationBeanCont.SupplierDetailsBean supplierDetailsBean = optimizationBeanCont.getSupplierDetails().get(0);
            // Picasso loads the shop image asynchronously into the header image view.
            Picasso.with(context).load(supplierDetailsBean.getSu_shop_img()).into(supplier_hdiv);
            supplier_name.setText(supplierDetailsBean.getSu_shop_name());
            supplier_type.setText(supplierDetailsBean.getSa_lord_goods());
            supplier_time.setText(supplierDetailsBean.getSa_age());
            supplier_zyxm.setText(supplierDetailsBean.getSa_lord_goods());
            supplier_jyfw.setText(supplierDetailsBean.getSu_shop_name());
            supplier_add.setText(supplierDetailsBean.getSa_area());
            // Stored before masking so that callPhone and the dialog use the full number.
            sa_phone = supplierDetailsBean.getSa_phone();
            if (!TextUtils.isEmpty(sa_phone)) {
                // Numbers of 10 characters or fewer are never written to supplier_phone, so that
                // view keeps whatever text the layout gives it.
                if (sa_phone.length() > 10) {
                    //隐藏号码中间几位
                    StringBuilder sb = new StringBuilder(sa_phone);
                    // Characters at indexes 4 to 9 are replaced by seven asterisks: for example
                    // 12345678901 becomes 1234*******1, one character longer than the input.
                    sb.replace(4, 10, "*******");
                    supplier_phone.setText(sb);
                }
            }
        } else {
            showToast(getString(R.string.message_failed));
            finish();
        }
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    /**
     * 电话拨打
     */
    public void callPhone() {
        //先检查是否已经同意拨打电话权限
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
            //还没有同意拨打电话，申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        }else{
            //已经同意拨打电话
            final MyDialog myDialog = new MyDialog(context);
            // Reached only with CALL_PHONE granted. The dialog shows the unmasked number; the yes
            // button dials it and closes the dialog, and the no button only closes it.
            myDialog.setTitle("是否拨打联系电话");
            myDialog.setMessage(sa_phone);
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                @Override
                @SuppressLint("MissingPermission")
                public void onYesClick() {
                    // ACTION_CALL places the call without a dialer step, which is why the
                    // permission check and the confirmation dialog come first; the lint
                    // suppression is needed because the permission check sits outside this
                    // callback.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sa_phone)));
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
    }

    //处理权限运行回调,授权通过后再次拨打电话
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0, the one callPhone uses, is handled. On a grant, the second pass
        // through callPhone sees the permission and opens the dialog; an empty number instead
        // shows the message_isnull toast, and a denial does nothing beyond the superclass call.
        if(requestCode==0&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
            if(TextUtils.isEmpty(sa_phone)){
                showToast(getString(R.string.message_isnull));
            }else{
                callPhone();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
