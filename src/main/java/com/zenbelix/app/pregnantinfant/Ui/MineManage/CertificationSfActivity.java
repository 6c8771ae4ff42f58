/*
 * Collects an ID card's front and back photos, has the server read each one, and then submits the
 * identity certification. A tap on either card image records the side in type and opens the
 * picture picker. The picked file comes back through onActivityResult to the PhotoUtils listener,
 * which shows it and calls uploadIDCard with path 1 for the front or 0 for the back. Each
 * successful upload fills that side's text fields and stores its image URL in imgurlz or imgurlf.
 * Next requires both URLs, asks for confirmation in a dialog, then sends everything through the
 * presenter, whose reply closes the screen on code 200.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationSfActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener {

    private ImageView rz_zl_iccard_z;
    private ImageView rz_zl_iccard_f;
    private TextView rz_zl_name;
    private TextView rz_zl_sex;
    private TextView rz_zl_icnume;
    private TextView rz_zl_ictime;
    private TextView rz_zl_icfzjg;

    /**
     * Handles only the final submission reply; the card uploads use their own OkGo callbacks in
     * uploadIDCard.
     */
    @Override
    public void requestCurrencyView(int type, String body) {
        LoadDialog.dismiss(context);
        try {
            JSONObject jsonObject = new JSONObject(body);
            showToast(jsonObject.getString("message"));
            if (jsonObject.getInt("code") == 200) {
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

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        rz_zl_iccard_z = (ImageView) findViewById(R.id.rz_zl_iccard_z);
        rz_zl_iccard_f = (ImageView) findViewById(R.id.rz_zl_iccard_f);
        // Must run before the card click handlers are set, since their pickPhoto calls use
        // photoUtils.
        setPortraitChangeListener();

        rz_zl_iccard_z.setOnClickListener(this);
        rz_zl_iccard_f.setOnClickListener(this);

        rz_zl_name = (TextView) findViewById(R.id.rz_zl_name);
        rz_zl_sex = (TextView) findViewById(R.id.rz_zl_sex);
        rz_zl_icnume = (TextView) findViewById(R.id.rz_zl_icnume);
        rz_zl_ictime = (TextView) findViewById(R.id.rz_zl_ictime);
        rz_zl_icfzjg = (TextView) findViewById(R.id.rz_zl_icfzjg);
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "身份认证";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_certification_sf;
    }

    /**
     * Which side was tapped last: 1 is the front (rz_zl_iccard_z) and 2 is the back
     * (rz_zl_iccard_f). The photo result reads it; the upload response goes by its path.
     */
    private int type;

    /**
     * Sends the file at picPath to the "PCupload/IDCard" endpoint with "mFile" and "path"
     * parameters, and fills fields from the reply based on path: 1 gives name, sex, number and
     * imgurlz, and 0 gives the validity range, issuer and imgurlf. Any other path value fills
     * nothing but still closes the loading dialog.
     */
    private void uploadIDCard(int path) {
        LoadDialog.show(context);
        showToast("正在验证身份证信息，请耐心等候");
        // picPath is set in onPhotoResult just before this call, so it always points to the photo
        // just picked.
        File pictureFile = new File(picPath);
        OkGo.<String>post(UrlManage.APP_URL + "PCupload/IDCard").params("mFile", pictureFile)
                .params("path", path)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The branch is picked from the path argument, so tapping the other side
                        // before the response returns does not change which fields get filled.
                        switch (path) {
                            case 1:
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    // Android's JSONObject.getString turns a numeric code into its
                                    // text form, so both 200 and "200" pass this check.
                                    if (jsonObject.getString("code").equals("200")) {
                                        String name = jsonObject.getString("name");
                                        String sex = jsonObject.getString("sex");
                                        String num = jsonObject.getString("num");
                                        imgurlz = jsonObject.getString("imgurl");
                                        rz_zl_name.setText(name);
                                        rz_zl_sex.setText(sex);
                                        rz_zl_icnume.setText(num);
                                    } else {
                                        showToast("请重新上传");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Example: tapping the back image sets type to 2, onPhotoResult calls
                            // uploadIDCard(0), and this branch runs.
                            case 0:
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    if (jsonObject.getString("code").equals("200")) {
                                        String start_date = jsonObject.getString("start_date");
                                        String end_date = jsonObject.getString("end_date");
                                        String issue = jsonObject.getString("issue");
                                        imgurlf = jsonObject.getString("imgurl");
                                        // Example: start_date "A" and end_date "B" show as "A-B",
                                        // and the same text is later sent as pd_zj_time.
                                        rz_zl_ictime.setText(start_date + "-" + end_date);
                                        rz_zl_icfzjg.setText(issue);
                                    } else {
                                        showToast("请重新上传");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        // Runs after either branch, including a JSON error, so the dialog shown at
                        // the start of the upload always closes on success.
                        LoadDialog.dismiss(context);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("请重新上传");
                        LoadDialog.dismiss(context);
                    }
                });
    }

    private Bitmap bm;
    private PhotoUtils photoUtils;
    private String picPath;

    private void setPortraitChangeListener() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                // An empty path skips both the preview and the upload, so the side tapped keeps
                // its earlier image.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    bm = BitmapFactory.decodeFile(uri.getPath());
                    picPath = uri.getPath();
                    // type is read when the result arrives, so it refers to the card image tapped
                    // most recently before the picker opened.
                    switch (type) {
                        case 1:
                            rz_zl_iccard_z.setImageBitmap(bm);
                            uploadIDCard(1);
                            break;
                        case 2:
                            rz_zl_iccard_f.setImageBitmap(bm);
                            // The back side is sent as path 0, not 2, to match the case 0 branch
                            // in uploadIDCard.
                            uploadIDCard(0);
                            break;
                    }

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
        // A cancelled picker is not passed on, so the listener never runs and no upload starts.
        if (resultCode == Activity.RESULT_OK)
            photoUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    private void pickPhoto() {
        // Unlike the chef screen, this opens PhotoUtils.selectPicture instead of takePicture.
        photoUtils.selectPicture(this);
    }

    /**
     * Null until the matching upload succeeds; Next needs both to be set before it offers to
     * submit.
     */
    private String imgurlz;
    private String imgurlf;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rz_zl_iccard_z:
                // The side is recorded before the permission check, so a refused check still
                // changes type, but no picker opens.
                type = 1;
                if (PermissionUtils.alertPowerWaringInfo(this)) {
                    pickPhoto();
                }
                break;
            case R.id.rz_zl_iccard_f:
                type = 2;
                if (PermissionUtils.alertPowerWaringInfo(this)) {
                    pickPhoto();
                }
                break;
            case R.id.next:
                // Only the two image URLs are checked; the text fields are sent as shown, which
                // can be empty if a reply left them blank.
                if (TextUtils.isEmpty(imgurlz) || TextUtils.isEmpty(imgurlf)) {
                    showToast("信息不完整");
                } else {
                    // The confirmation dialog can be dismissed by tapping outside it, which sends
                    // nothing, just like Cancel.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("实名认证仅能认证一次，认证后无法修改所认证的信息");
                    builder.setCancelable(true);

                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LoadDialog.show(context);
                            // The map is built when the user confirms, so it holds the latest
                            // upload results; the "id_carg_back" key is sent exactly as written.
                            HashMap<String,String> hashMap=new HashMap<>();
                            hashMap.put("u_id",storeDataUtils.getUserId());
                            hashMap.put("id_card_face",imgurlz);
                            hashMap.put("id_carg_back",imgurlf);
                            hashMap.put("pd_name",rz_zl_name.getText().toString());
                            hashMap.put("pd_sex",rz_zl_sex.getText().toString());
                            hashMap.put("pd_id_number",rz_zl_icnume.getText().toString());
                            hashMap.put("pd_zj_time",rz_zl_ictime.getText().toString());
                            hashMap.put("pd_fzjg",rz_zl_icfzjg.getText().toString());
                            // Request type 1 leads to requestCurrencyView, which closes the
                            // loading dialog shown just above.
                            getP().request(1, UrlManage.personal_certification_sf,hashMap);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    Dialog noticeDialog = builder.create();
                    noticeDialog.show();
                }
                break;
        }
    }
}
