/*
 * Gathers contact and company text fields plus two photos, and uploads each photo as soon as it is
 * picked. Everything is then submitted through three requests sent one after another. Request 1
 * carries the shop name, image and photos received as extras, request 2 carries ad_zhuying and
 * ad_dizhi, and request 3 carries the form map hashMap3. Each answer in requestCurrencyView sends
 * the next request. Only a code 200 answer to request 3 sets payType and opens
 * CurrencyPayActivity; after that, the next button goes straight to payment without sending
 * anything again.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.PermissionUtils;
import com.zenbelix.app.pregnantinfant.Utils.PhotoUtils;
import com.zenbelix.app.pregnantinfant.Utils.UploadFile;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class AgreementThreeActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView,
        UploadFile.UploadSuccessCallBack {
    /**
     * Same object as this, typed as Activity for PermissionUtils.
     */
    private Activity activity = this;

    private TextView rz_zl_phone, rz_zl_name, rz_zl_iccard
            , rz_zl_jdname, rz_zl_jgdm, rz_zl_address;
    private ImageView rz_zl_yyzz, rz_zl_zzzp;
    /**
     * ad_zhuying, ad_dizhi and the three sh_ fields come from intent extras in initview and are
     * sent as received in requests 1 and 2.
     */
    private String ad_zhuying;
    private String ad_dizhi;
    private String sh_name;
    int index;
    private String sh_img;
    private String sh_photo;
    /**
     * Becomes true only after request 3 returns code 200; from then on the next button opens
     * payment instead of resending the chain.
     */
    private boolean payType = false;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        ad_zhuying = getIntent().getStringExtra("ad_zhuying");
        ad_dizhi = getIntent().getStringExtra("ad_dizhi");
        sh_name = getIntent().getStringExtra("sh_name");
        sh_img = getIntent().getStringExtra("sh_img");
        sh_photo = getIntent().getStringExtra("sh_photo");
        // Built before any photo can be tapped; UploadFile reports back to this activity's
        // resultImageUrlFile.
        uploadFile = new UploadFile(this);
        setPortraitChangeListener();

        rz_zl_phone = findViewById(R.id.rz_zl_phone);
        rz_zl_name = findViewById(R.id.rz_zl_name);
        rz_zl_iccard = findViewById(R.id.rz_zl_iccard);
        rz_zl_jdname = findViewById(R.id.rz_zl_jdname);
        rz_zl_jgdm = findViewById(R.id.rz_zl_jgdm);
        rz_zl_address = findViewById(R.id.rz_zl_address);
        rz_zl_yyzz = findViewById(R.id.rz_zl_yyzz);
        rz_zl_zzzp = findViewById(R.id.rz_zl_zzzp);

        rz_zl_yyzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOne chooses both the image view and the URL field that this photo's upload
                // result fills.
                isOne = true;
                if (PermissionUtils.alertPowerWaringInfo(activity))
                    pickPhoto();
            }
        });
        rz_zl_zzzp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOne = false;
                if (PermissionUtils.alertPowerWaringInfo(activity))
                    pickPhoto();
            }
        });

        TextView next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType) {
                    showdialog();
                } else {
                    // hashMap3 is rebuilt on every tap and kept in a field because request 3,
                    // which sends it, starts later from requestCurrencyView.
                    hashMap3 = new HashMap<>();
                    hashMap3.put("u_id", storeDataUtils.getUserId());
                    hashMap3.put("ad_phone", rz_zl_phone.getText().toString());
                    hashMap3.put("ad_name", rz_zl_name.getText().toString());
                    hashMap3.put("ad_idnumber", rz_zl_iccard.getText().toString());
                    hashMap3.put("ad_qyname", rz_zl_jdname.getText().toString());
                    hashMap3.put("ad_daima", rz_zl_jgdm.getText().toString());
                    hashMap3.put("ad_address", rz_zl_address.getText().toString());
                    hashMap3.put("ad_zhizhao", imgurlyyzz);
                    hashMap3.put("ad_zizhi", imgurlzzzp);
                    // A blank stored longitude or latitude is sent as "0" rather than as an empty
                    // string.
                    hashMap3.put("ad_jing", storeDataUtils.getUserLongitude().equals("") ? "0" : storeDataUtils.getUserLongitude());
                    hashMap3.put("ad_wei", storeDataUtils.getUserLatitude().equals("") ? "0" : storeDataUtils.getUserLatitude());

                    // Only the form fields in hashMap3 are checked; the earlier values in the
                    // request 1 map go out as received.
                    if (UtilsManage.isNull(hashMap3)) {
                        showToast(getString(R.string.message_isnull));
                    } else {
                        // Shown once for the whole chain; it is dismissed after request 3 or on
                        // any failure.
                        LoadDialog.show(context);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("u_id", storeDataUtils.getUserId());
                        hashMap.put("sh_name", sh_name);
                        hashMap.put("sh_img", sh_img);
                        hashMap.put("sh_photo", sh_photo);
                        // Starts the chain with the shop name, image and photos from step one.
                        getP().request(1, UrlManage.personal_renzheng_one, hashMap);
                    }
                }
            }
        });

    }

    public void showdialog() {
        // Saves pay type "1" before opening CurrencyPayActivity with a fixed price of "500", and
        // passes no shop id.
        storeDataUtils.saveOrderPayType("1");
        Intent intents = new Intent(context, CurrencyPayActivity.class);
        intents.putExtra("ORDERPRICE", "500");
        startActivity(intents);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "填写入驻资料";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_aga_jda;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        // type is the number given to getP().request, so each answer is routed to the step that
        // follows it.
        switch (type) {
            case 1:
                // The body of request 1 is not read; its arrival alone sends request 2 with
                // ad_zhuying and ad_dizhi from the extras.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("ad_zhuying", ad_zhuying);
                hashMap.put("ad_dizhi", ad_dizhi);
                getP().request(2, UrlManage.personal_renzheng_two, hashMap);
                break;
            case 2:
                // hashMap3 holds the form as it stood when next was tapped, since it was built
                // before request 1 was sent.
                getP().request(3, UrlManage.personal_renzheng_three, hashMap3);
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    showToast(jsonObject.getString("message"));
                    // The server message is shown whatever the code; only 200 sets payType and
                    // opens payment.
                    if (jsonObject.getInt("code") == 200) {
                        payType = true;
                        showdialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Requests 1 and 2 leave the dialog up until the chain ends.
        if (type == 3) LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // A failure at any request dismisses the dialog and ends the chain; payType stays false,
        // so the next tap starts again from request 1.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    /**
     * Form map for request 3; null until the next button first builds it.
     */
    private HashMap hashMap3;


    //设置改变头像的监听
    private void setPortraitChangeListener() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                // A null Uri or an empty path shows no preview and starts no upload.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    bm = BitmapFactory.decodeFile(uri.getPath());
                    picPath = uri.getPath();
                    if (isOne)
                        rz_zl_yyzz.setImageBitmap(bm);
                    else
                        rz_zl_zzzp.setImageBitmap(bm);
                    // The slot is 1 for rz_zl_yyzz and 0 for rz_zl_zzzp; resultImageUrlFile tests
                    // only for 1, so any other slot fills imgurlzzzp.
                    uploadFile.uploadFileByPosition(context, picPath, true, isOne ? 1 : 0);//加载到服务器
                }
            }

            @Override
            public void onPhotoCancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach PhotoUtils, so a cancelled pick keeps the earlier image and
        // URL.
        if (resultCode == Activity.RESULT_OK) {
            photoUtils.onActivityResult(AgreementThreeActivity.this, requestCode, resultCode, data);
        }
    }

    //调用照片
    private void pickPhoto() {
        photoUtils.selectPicture(AgreementThreeActivity.this);
    }

    //加载到服务器获取地址
    private UploadFile uploadFile;
    private PhotoUtils photoUtils;
    private Bitmap bm;
    private String picPath;
    private String imgurlzzzp;
    private String imgurlyyzz;
    /**
     * Set by the two image taps before pickPhoto; it starts true, so the first image is the
     * default target.
     */
    private boolean isOne = true;

    @Override
    public void resultImageUrlFile(String msg, int slot) {
        if (slot == 1)
            imgurlyyzz = msg;
        else
            imgurlzzzp = msg;
    }

}
