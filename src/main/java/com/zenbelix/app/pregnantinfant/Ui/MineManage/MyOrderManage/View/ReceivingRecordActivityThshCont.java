/*
 * Shows the details of one refund or after-sales order, whose order number arrives in the
 * "THSHDDH" extra. Request type 1 loads the details, and case 1 fills the text views and image
 * from the first record in the reply. The button asks for confirmation in a MyDialog; confirming
 * sends request type 2 for the same order, and case 2 shows the server's message. A loading dialog
 * is shown before each request and closed after any response.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.Model.ReceivingRecordThshBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivingRecordActivityThshCont extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    /**
     * These views are found in initview and filled only when the type 1 response arrives.
     */
    private TextView sqtk_time,sqtk_title,sqtk_gg,sqtk_price,sqtk_tkyy,sqtk_tkje,sqtk_ddbh,sqtk_name,sqtk_phone;
    private ImageView sqtk_iv;
    private Button sqtk_btn;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        // Declared final so that the confirm listener can capture it. The same number is sent
        // under the key "o_ddh_id" for the details request and under "me_ddh_id" for the platform
        // request.
        final String thshddh=getIntent().getStringExtra("THSHDDH");

        sqtk_time=(TextView)findViewById(R.id.sqtk_time);
        sqtk_iv=(ImageView) findViewById(R.id.sqtk_iv);
        sqtk_title=(TextView)findViewById(R.id.sqtk_title);
        sqtk_gg=(TextView)findViewById(R.id.sqtk_gg);
        sqtk_price=(TextView)findViewById(R.id.sqtk_price);
        sqtk_tkyy=(TextView)findViewById(R.id.sqtk_tkyy);
        sqtk_tkje=(TextView)findViewById(R.id.sqtk_tkje);
        sqtk_ddbh=(TextView)findViewById(R.id.sqtk_ddbh);
        sqtk_name=(TextView)findViewById(R.id.sqtk_name);
        sqtk_phone=(TextView)findViewById(R.id.sqtk_phone);
        sqtk_btn=(Button)findViewById(R.id.sqtk_btn);
        // The button only needs the order number, so it works even before the details have loaded.
        sqtk_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请平台介入请求接口
                final MyDialog myDialog=new MyDialog(context);
                myDialog.setMessage("是否确定平台介入");
                myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        // Cancelling only closes the dialog and sends no request.
                        myDialog.dismiss();
                    }
                });
                myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The confirmation dialog closes before the loading dialog opens. The
                        // reply to request 2 is handled by case 2 below.
                        myDialog.dismiss();
                        LoadDialog.show(context);

                        //申请平台接口
                        HashMap<String,String> json=new HashMap<>();
                        json.put("me_ddh_id",thshddh);
                        getP().request(2,UrlManage.personal_myorder_ptjr,json);
                    }
                });
                myDialog.show();
            }
        });

        //获取申请退货信息接口接口
        HashMap<String,String> json=new HashMap<>();
        json.put("o_ddh_id",thshddh);
        // The type code 1 sent here is what routes the reply to case 1 of requestCurrencyView.
        getP().request(1,UrlManage.personal_myorder_thshxq,json);

    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "退款/售后";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.activity_receivingrecord_thshcont;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type){
            case 1:
                Gson gson = new Gson();
                ReceivingRecordThshBean receivingRecordThshBean = gson.fromJson(body, ReceivingRecordThshBean.class);
                // Only the first record in the returned list is shown on this screen.
                ReceivingRecordThshBean.FindmyorderBean findmyorderBean=receivingRecordThshBean.getFindmyorder().get(0);

                // Picasso loads the image asynchronously, so the text fields below are filled
                // without waiting for it.
                Picasso.with(context)
                        .load(findmyorderBean.getS_xiangqing())
                        .into(sqtk_iv);
                sqtk_time.setText(findmyorderBean.getO_thsj());
                sqtk_title.setText(findmyorderBean.getG_title());
                sqtk_gg.setText("规格："+findmyorderBean.getS_xinghao());
                sqtk_price.setText("¥"+findmyorderBean.getS_price());
                sqtk_tkyy.setText(findmyorderBean.getO_thly());
                // The refund amount shown is the order's total, e.g. 2 × 99 shows "198.0元".
                sqtk_tkje.setText(findmyorderBean.getS_price()*findmyorderBean.getO_num()+"元");
                sqtk_ddbh.setText(findmyorderBean.getO_ddh_id());
                sqtk_name.setText(findmyorderBean.getO_shr_name());
                sqtk_phone.setText(findmyorderBean.getO_shr_tel());
                break;
            case 2:
                try {
                    JSONObject jsonObject =new JSONObject(body);
                    // The toast text is the server's "message" field. If the body is not valid
                    // JSON or has no such field, the JSONException is only printed and no toast
                    // appears.
                    showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }



        // This runs after either case and for any other type value, so the loading dialog always
        // closes once a reply arrives.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // A failed request shows the generic failure toast and leaves every view as it was.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
