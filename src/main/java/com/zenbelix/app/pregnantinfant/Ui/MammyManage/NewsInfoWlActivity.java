/*
 * Shows the signed-in user's shipment list and opens a tracking screen for a tapped entry.
 * initview builds the adapter over stringListMs and posts u_id to user/wodewuliu through the
 * presenter. requestCurrencyView refills that same list from the JSON reply and refreshes the
 * adapter, while requestCurrencyViewFailed dismisses the loading dialog and shows an error toast.
 * callPhone and onRequestPermissionsResult form a permission-then-confirm flow for dialing tel:
 * the first call asks for CALL_PHONE with request code 0, and a granted result re-enters callPhone
 * to show the confirm dialog.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.NewsInfoWlBean;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordActivityWl;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsInfoWlActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;
    /**
     * Number shown in the confirm dialog and put into the tel: URI; onRequestPermissionsResult
     * shows the empty-value toast instead of calling callPhone when it is null or empty.
     */
    private String tel;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    /**
     * Backing list shared with myRecycleAdapter; it is only cleared and refilled in place, never
     * reassigned, so the adapter keeps reading the same object.
     */
    private List<NewsInfoWlBean.WodewuliuBean> stringListMs = new ArrayList<>();

    private MyRecycleAdapter<NewsInfoWlBean.WodewuliuBean> myRecycleAdapter;

    @Override
    protected void initview() {
        recyclerView = findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<NewsInfoWlBean.WodewuliuBean>(context, stringListMs, R.layout.ry_ac_newsinfowl_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Takes the bean at the tapped position and passes three extras to
                // ReceivingRecordActivityWl: its tracking number, its O_num turned into text by +
                // "" (a numeric 3 becomes "3"), and its S_xiangqing value.
                NewsInfoWlBean.WodewuliuBean wodewuliuBean = stringListMs.get(position);
                Intent intent = new Intent(context, ReceivingRecordActivityWl.class);
                intent.putExtra("WULIUHAO", wodewuliuBean.getO_kddh_number());
                intent.putExtra("WULIUNUM", wodewuliuBean.getO_num() + "");
                intent.putExtra("WULIUIMA", wodewuliuBean.getS_xiangqing());
                startActivity(intent);
            }
            @Override
            protected void initData(MyViewHolder holder, int position) {

                NewsInfoWlBean.WodewuliuBean wodewuliuBean=stringListMs.get(position);
                // Binds one row: the S_xiangqing value is loaded as the row image through Picasso,
                // and the tracking number is shown after a fixed label.
                holder.setImagePicasso(R.id.supplier_icon, context, wodewuliuBean.getS_xiangqing());
                holder.setText(R.id.supplier_name, wodewuliuBean.getG_title());
                holder.setText(R.id.supplier_type, wodewuliuBean.getS_xinghao());
                holder.setText(R.id.supplier_content, "快递单号："+ wodewuliuBean.getO_kddh_number());
            }
        };
        // Vertical, non-reversed layout whose canScrollVertically override returns true
        // unconditionally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        // Sends the stored user id as u_id with request code 1; requestCurrencyView ignores the
        // code because this screen issues only this one request.
        getP().request(1, UrlManage.APP_URL + "user/wodewuliu", stringHashMap);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "物流列表";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int what, String result) {
        // Parses the whole reply as NewsInfoWlBean, clears the shared list and copies each
        // Wodewuliu entry in, so a repeated reply replaces rows instead of appending;
        // notifyDataSetChanged then redraws every row.
        NewsInfoWlBean newsInfoWlBean = new Gson().fromJson(result, NewsInfoWlBean.class);
        stringListMs.clear();
        for (NewsInfoWlBean.WodewuliuBean wodewuliuBean : newsInfoWlBean.getWodewuliu()) {
            stringListMs.add(wodewuliuBean);
        }
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    //去拨打电话
    public void callPhone() {
        //首先判断是否有拨打电话权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //没有拨打电话权限，就去申请拨打电话权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else {
            // Declared final because the yes and no listeners below capture it to dismiss the
            // dialog.
            final MyDialog myDialog = new MyDialog(context);
            myDialog.setTitle("是否拨打联系电话");
            myDialog.setMessage(tel);
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                // The lint suppression relies on the CALL_PHONE check made in callPhone before
                // this dialog is built.
                @SuppressLint("MissingPermission")
                @Override
                public void onYesClick() {
                    //启动系统里面拨打电话页面
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 matches the request made in callPhone; results for other codes only reach the
        // superclass call below.
        if (requestCode == 0) {
            //判断用户是否允许权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //拨打项热线电话
                if (TextUtils.isEmpty(tel)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    // Re-entering callPhone now passes the permission check and shows the confirm
                    // dialog rather than dialing directly.
                    callPhone();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
