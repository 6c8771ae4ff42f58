/*
 * Collects the first step of a shop application: a name typed into rz_jd_lv, one head image and up
 * to four shop photos. Each image is picked through PhotoUtils and uploaded through UploadFile as
 * soon as it is chosen. A tap on an image sets isZstp to a slot from 1 to 5, and that slot goes
 * with the photo into the upload. The upload's reply to resultImageUrlFile stores the URL in
 * imgurlzs for slot 1 or in the strings list for slots 2 to 5. The next button joins those URLs
 * and passes them with the name to AgreementTwoActivity, but only when UtilsManage.isNull does not
 * flag the map.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class AgreementOneActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView
        , UploadFile.UploadSuccessCallBack, View.OnClickListener {
    /**
     * The same object as this, kept under the Activity type for
     * PermissionUtils.alertPowerWaringInfo in onClick.
     */
    private Activity activity = this;
    private TextView rz_jd_lv;
    /**
     * Slot 1 is rz_head and slots 2 to 5 are rz_dp1 to rz_dp4; onClick, the photo listener and
     * resultImageUrlFile all use this numbering.
     */
    private ImageView rz_head, rz_dp1, rz_dp2, rz_dp3, rz_dp4;


    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Both helpers are built before the click listeners below, since a tap leads to pickPhoto
        // and a picked photo to an upload; UploadFile gets this activity, whose resultImageUrlFile
        // takes its replies.
        uploadFile = new UploadFile(this);
        setPortraitChangeListener();

        rz_jd_lv = findViewById(R.id.rz_jd_lv);
        rz_head = findViewById(R.id.rz_head);
        rz_dp1 = findViewById(R.id.rz_dp1);
        rz_dp2 = findViewById(R.id.rz_dp2);
        rz_dp3 = findViewById(R.id.rz_dp3);
        rz_dp4 = findViewById(R.id.rz_dp4);

        rz_head.setOnClickListener(this);
        rz_dp1.setOnClickListener(this);
        rz_dp2.setOnClickListener(this);
        rz_dp3.setOnClickListener(this);
        rz_dp4.setOnClickListener(this);


        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This map serves the empty check only. The photos are joined with commas, so URLs
                // a and b give "a,b", and no photos give an empty string. Empty slots are skipped.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("sh_name", rz_jd_lv.getText().toString());
                hashMap.put("sh_img", imgurlzs);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < strings.size(); i++) {
                    if (TextUtils.isEmpty(strings.get(i))) continue;
                    if (sb.length() == 0) sb.append(strings.get(i));
                    else sb.append("," + strings.get(i));
                }
                hashMap.put("sh_photo", sb.toString());

                // When the check fails nothing is sent and the screen stays, and the photos
                // already uploaded keep their URLs for the next try.
                if (UtilsManage.isNull(hashMap)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    // The name, the head image URL and the photos go on to the next step.
                    startActivity(new Intent(context, AgreementTwoActivity.class)
                            .putExtra("sh_name", rz_jd_lv.getText().toString())
                            .putExtra("sh_img", imgurlzs)
                            .putExtra("sh_photo", sb.toString()));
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
        return "填写入驻资料";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_aga_jdb;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            showToast(jsonObject.getString("message"));
            if (jsonObject.getInt("code") == 200) {
                startActivity(new Intent(context, AgreementTwoActivity.class));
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


    //设置改变头像的监听
    private void setPortraitChangeListener() {
        // One listener serves all five slots: it decodes the chosen file into bm for the preview
        // and uploads the same path.
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                // A null Uri or one with an empty path shows nothing and starts no upload.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    bm = BitmapFactory.decodeFile(uri.getPath());
                    picPath = uri.getPath();
                    // isZstp picks the view here and goes with the upload, so its answer fills
                    // this slot even if another one is tapped meanwhile.
                    switch (isZstp) {
                        case 1:
                            rz_head.setImageBitmap(bm);
                            break;
                        case 2:
                            rz_dp1.setImageBitmap(bm);
                            break;
                        case 3:
                            rz_dp2.setImageBitmap(bm);
                            break;
                        case 4:
                            rz_dp3.setImageBitmap(bm);
                            break;
                        case 5:
                            rz_dp4.setImageBitmap(bm);
                            break;
                    }
                    uploadFile.uploadFileByPosition(context, picPath, true, isZstp);//加载到服务器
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
        // Only RESULT_OK reaches PhotoUtils, so a cancelled pick ends here and leaves the slot's
        // image and URL as they were.
        if (resultCode == Activity.RESULT_OK) {
            photoUtils.onActivityResult(AgreementOneActivity.this, requestCode, resultCode, data);
        }
    }

    //调用照片
    private void pickPhoto() {
        // The picker returns through onActivityResult, which hands the result to photoUtils and so
        // to the listener above.
        photoUtils.selectPicture(AgreementOneActivity.this);
    }

    //加载到服务器获取地址
    private UploadFile uploadFile;
    private PhotoUtils photoUtils;
    /**
     * Last decoded preview; null when decodeFile cannot read the path, and that null then clears
     * the slot's image view.
     */
    private Bitmap bm;
    private String picPath;
    /**
     * URL of the head image from slot 1, null until its upload answers; read by the next button.
     */
    private String imgurlzs;
    /**
     * Slot of the last tapped image, from 1 to 5; the default 0 matches no case in the photo
     * listener.
     */
    private int isZstp;

    @Override
    public void resultImageUrlFile(String msg, int slot) {//1证书 2小店门面
        // Shop photo slots map to fixed list positions: slot 2 to index 0, up to slot 5 to index
        // 3. Lower slots without a URL yet are held by empty strings, which the join skips; then
        // a slot appends when the list is exactly as long as its index and overwrites otherwise.
        // Only slot 2 skips an empty URL.
        while (strings.size() < slot - 2) strings.add("");
        switch (slot) {
            case 1:
                imgurlzs = msg;
                break;
            case 2:
                if (!TextUtils.isEmpty(msg)) {
                    if (strings.size() == 0) strings.add(msg);
                    else strings.set(0, msg);
                }
                break;
            case 3:
                if (strings.size() == 1) strings.add(msg);
                else strings.set(1, msg);
                break;
            // Example: slot 4 answers first with URL c, so the loop adds two empty strings, the
            // size 2 matches, and c is appended to give ["", "", c]. A later slot 2 answer a then
            // sets index 0, and the join gives "a,c".
            case 4:
                if (strings.size() == 2) strings.add(msg);
                else strings.set(2, msg);
                break;
            case 5:
                if (strings.size() == 3) strings.add(msg);
                else strings.set(3, msg);
                break;
        }
    }

    /**
     * Shop photo URLs for slots 2 to 5 at indices 0 to 3, written only by resultImageUrlFile and
     * joined by the next button.
     */
    private List<String> strings = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // isZstp is set before the permission check, so a tap records its slot even when no picker
        // opens.
        switch (v.getId()) {
            case R.id.rz_head:
                isZstp = 1;
                // The picker opens only when alertPowerWaringInfo returns true, and the same
                // pattern repeats for each slot.
                if (PermissionUtils.alertPowerWaringInfo(activity))
                    pickPhoto();
                break;
            case R.id.rz_dp1:
                isZstp = 2;
                if (PermissionUtils.alertPowerWaringInfo(activity))
                    pickPhoto();
                break;
            case R.id.rz_dp2:
                isZstp = 3;
                if (PermissionUtils.alertPowerWaringInfo(activity))
                    pickPhoto();
                break;
            case R.id.rz_dp3:
                isZstp = 4;
                if (PermissionUtils.alertPowerWaringInfo(activity))
                    pickPhoto();
                break;
            case R.id.rz_dp4:
                isZstp = 5;
                if (PermissionUtils.alertPowerWaringInfo(activity))
                    pickPhoto();
                break;

            default:

                break;
        }
    }

}
