/*
 * Second supplier step: collects main goods, years and experience plus three photos, then submits
 * them with the user id through CurrencyPresenter. The main goods text is filled from
 * AgreementAgaGhsbActivityMc, which is opened for result with request code 200. Each photo slot
 * sets the shared type field to 1, 2 or 3 before PhotoUtils picks a picture. The picked image is
 * shown in that slot and uploaded with the same number, and resultImageUrlFile stores the returned
 * URL in the matching imgurl field. A response with code 200 closes the screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供货商提交详情信息
 */
public class AgreementAgaGhsbActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, UploadFile.UploadSuccessCallBack {

    /**
     * Held so the anonymous click listeners can pass this activity to PermissionUtils.
     */
    private Activity activity = this;
    private PhotoUtils photoUtils;
    private TextView rz_ghs_hw;
    private TextView rz_ghs_time;
    private TextView rz_ghs_jl;
    private ImageView rz_ghs_zs;
    private ImageView rz_ghs_zy;
    private ImageView rz_ghs_hj;
    private Bitmap bm;
    private UploadFile uploadFile;
    /**
     * Path of the most recently picked photo, handed to the upload.
     */
    private String picPath;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        uploadFile = new UploadFile(this);
        // Must run before any photo slot is tapped, because pickPhoto and onActivityResult both
        // use photoUtils.
        setPortraitChangeListener();
        rz_ghs_hw = (TextView) findViewById(R.id.rz_ghs_hw);
        rz_ghs_time = (TextView) findViewById(R.id.rz_ghs_time);
        rz_ghs_jl = (TextView) findViewById(R.id.rz_ghs_jl);
        rz_ghs_zs = (ImageView) findViewById(R.id.rz_ghs_zs);
        rz_ghs_zy = (ImageView) findViewById(R.id.rz_ghs_zy);
        rz_ghs_hj = (ImageView) findViewById(R.id.rz_ghs_hj);
        // Opens the goods picker; the chosen name comes back in onActivityResult under request
        // code 200.
        rz_ghs_hw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentmc = new Intent(context, AgreementAgaGhsbActivityMc.class);
                startActivityForResult(intentmc, 200);
            }
        });
        rz_ghs_zs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type records the slot for the next picked photo: 1 feeds
                // sa_relevant_certificates_img, 2 feeds sa_lord_goods_img and 3 feeds
                // sa_field_site_img.
                type = 1;
                // The picker opens only when PermissionUtils.alertPowerWaringInfo returns true.
                if (PermissionUtils.alertPowerWaringInfo(activity)) {
                    pickPhoto();
                }
            }
        });
        rz_ghs_zy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                if (PermissionUtils.alertPowerWaringInfo(activity)) {
                    pickPhoto();
                }
            }
        });
        rz_ghs_hj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;
                if (PermissionUtils.alertPowerWaringInfo(activity)) {
                    pickPhoto();
                }
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An image URL stays null until its upload reports back, so the map can hold null
                // values here; UtilsManage.isNull decides whether the request is sent.
                HashMap<String, String> params = new HashMap<>();
                params.put("u_id", storeDataUtils.getUserId());
                params.put("sa_lord_goods", rz_ghs_hw.getText().toString());
                params.put("sa_age", rz_ghs_time.getText().toString());
                params.put("sa_relevant_experience", rz_ghs_jl.getText().toString());
                params.put("sa_relevant_certificates_img", imgurlzs);
                params.put("sa_lord_goods_img", imgurlzy);
                params.put("sa_field_site_img", imgurlhj);
                if (UtilsManage.isNull(params)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    getP().request(1, UrlManage.personal_certification_ghsxq, params);
                }

            }
        });
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "供货商信息";
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.fr_personal_aga_ghsb;
    }

    /**
     * Shows the server message and finishes only when code is 200, so any other code leaves the
     * form open to try again. A body that is not valid JSON only prints the exception.
     */
    @Override
    public void requestCurrencyView(int index, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            showToast(jsonObject.getString("message"));
            int code = jsonObject.getInt("code");
            if (code == 200) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    private void setPortraitChangeListener() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                // A null uri, or one with an empty path, is ignored, and nothing is shown or
                // uploaded.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    bm = BitmapFactory.decodeFile(uri.getPath());
                    picPath = uri.getPath();

                    // Any type other than 1, 2 or 3 leaves every slot image unchanged.
                    switch (type) {
                        case 1:
                            rz_ghs_zs.setImageBitmap(bm);
                            break;
                        case 2:
                            rz_ghs_zy.setImageBitmap(bm);
                            break;
                        case 3:
                            rz_ghs_hj.setImageBitmap(bm);
                            break;
                    }
                    // The URL arrives later in resultImageUrlFile, with the type this photo was
                    // picked for, whatever slot has been tapped since.
                    uploadFile.uploadFileByPosition(context, picPath, true, type);
                }
            }

            @Override
            public void onPhotoCancel() {
            }
        });
    }
    /**
     * Shared between the slot click handlers and the photo callback; it stays 0 until a slot is
     * tapped.
     */
    private int type = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results go to PhotoUtils. The goods picker replies with result code 27,
        // not RESULT_OK, so its reply skips this step and is matched by request code alone below.
        if (resultCode == RESULT_OK) {
            photoUtils.onActivityResult(this, requestCode, resultCode, data);
        }

        if (requestCode == 200 && data != null) {
            // The picker stores the chosen name under GHSNAME inside a bundle passed as the
            // FIXINFO extra.
            Bundle extras = data.getBundleExtra("FIXINFO");
            String ghsname = extras.getString("GHSNAME");
            rz_ghs_hw.setText(ghsname);
        }
    }

    private void pickPhoto() {
        photoUtils.selectPicture(this);
    }

    private String imgurlzs;
    private String imgurlzy;
    private String imgurlhj;

    /**
     * Stores each uploaded URL under the slot number it was uploaded for. Slots other than 1, 2 or
     * 3 are ignored, and a later upload for the same slot overwrites the earlier URL.
     */
    @Override
    public void resultImageUrlFile(String url, int slot) {
        switch (slot) {
            case 1:
                imgurlzs = url;
                break;
            case 2:
                imgurlzy = url;
                break;
            case 3:
                imgurlhj = url;
                break;
        }


    }


}
