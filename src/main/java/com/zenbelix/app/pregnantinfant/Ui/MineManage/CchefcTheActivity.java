/*
 * Runs the chef certification form: the user taps the image to take a photo, the photo is shown
 * and uploaded, and the Next button sends that photo's URL with three text fields to the server.
 * The photo goes from the tap handler to PhotoUtils.takePicture, back through onActivityResult to
 * the listener built in setPortraitChangeListener, then to UploadFile. UploadFile reports the
 * stored URL through resultImageUrlFile, which fills imgurl. Next reads imgurl at click time, so
 * the URL is only included once the upload callback has fired. A server reply with code 200 closes
 * the screen.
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
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.PermissionUtils;
import com.zenbelix.app.pregnantinfant.Utils.PhotoUtils;
import com.zenbelix.app.pregnantinfant.Utils.UploadFile;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CchefcTheActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, UploadFile.ImageUrlFile {

    private TextView rz_cs_name;
    private ImageView rz_cs_iv;
    private TextView rz_cs_cl;
    private TextView rz_cs_work;
    private TextView rz_cs_grjl;
    /**
     * Keeps the activity in a field so the anonymous click listener can hand it to
     * PermissionUtils, where `this` would mean the listener.
     */
    Activity activity = this;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {

        rz_cs_name = (TextView) findViewById(R.id.rz_cs_name);
        rz_cs_iv = (ImageView) findViewById(R.id.rz_cs_iv);
        rz_cs_cl = (TextView) findViewById(R.id.rz_cs_cl);
        rz_cs_work = (TextView) findViewById(R.id.rz_cs_work);
        rz_cs_grjl = (TextView) findViewById(R.id.rz_cs_grjl);

        // photoUtils has to exist before the image tap can reach pickPhoto, so the listener is
        // built before the click handlers are set.
        setPortraitChangeListener();

        rz_cs_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when the permission check returns true; otherwise the tap
                // does nothing here.
                if (PermissionUtils.alertPowerWaringInfo(activity)) {
                    pickPhoto();
                }
            }
        });

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is built on each tap, so it holds the current text values and whatever
                // imgurl the last finished upload set, which is null if no upload has reported
                // back yet.
                HashMap<String,String> hashMap=new HashMap<>();
                hashMap.put("u_id",storeDataUtils.getUserId());
                hashMap.put("cc_dbzp",imgurl);
                hashMap.put("cc_chuling",rz_cs_cl.getText().toString());
                hashMap.put("cc_experience",rz_cs_grjl.getText().toString());
                hashMap.put("cc_hotel_name",rz_cs_work.getText().toString());
                // UtilsManage.isNull judges the whole map; when it returns true only a toast is
                // shown and no request goes out.
                if (UtilsManage.isNull(hashMap)){
                    showToast(getString(R.string.message_isnull));
                }else{
                    getP().request(1, UrlManage.personal_certification_cs, hashMap);
                }
            }
        });
        // Created after the click handlers, but it is only used inside onPhotoResult, which cannot
        // run until a photo comes back after initview has finished.
        uploadFile=new UploadFile(this);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "厨师认证";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_cchefc;
    }

    /**
     * Every reply shows its "message" text; the screen closes only when "code" is 200, and a body
     * that is not valid JSON is just logged.
     */
    @Override
    public void requestCurrencyView(int type, String body) {
        try {
            JSONObject jsonObject=new JSONObject(body);
            showToast(jsonObject.getString("message"));
            if (jsonObject.getInt("code")==200){
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    private Bitmap bm;
    private PhotoUtils photoUtils;
    private String picPath;
    private String imgurl;
    private UploadFile uploadFile;

    private void setPortraitChangeListener() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                // Skips results with no file path, so BitmapFactory and the upload always get a
                // real path.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    bm = BitmapFactory.decodeFile(uri.getPath());
                    picPath = uri.getPath();
                    rz_cs_iv.setImageBitmap(bm);
                    // The upload result arrives later through resultImageUrlFile, not here.
                    uploadFile.uploadFile(context,picPath,true);
                }
            }

            @Override
            public void onPhotoCancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed on, so a cancelled camera never reaches the photo
        // listener.
        if (resultCode == Activity.RESULT_OK)
            photoUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    private void pickPhoto() {
        photoUtils.takePicture(this);
    }

    @Override
    public void resultImageUrlFile(String url) {
        // Overwritten by each finished upload, so retaking the photo replaces the URL that Next
        // will send.
        imgurl=url;
    }

}
