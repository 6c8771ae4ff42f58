/*
 * Edits the current user's profile. initview() requests the stored profile as USERINFO and fills
 * the labels. Nickname, signature, age and address each open CurrencyJumpEditActivity for a
 * result, and the request code decides which label receives the text. Sex uses a choice dialog. A
 * picked photo is shown, then uploaded, and UploadFile reports its URL back through
 * resultImageUrlFile into imgurl. Saving sends the four text fields plus imgurl as UPDATE, and a
 * code-200 reply closes the screen with RESULT_OK.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyJumpEditActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.PersonalInfoBean;
import com.zenbelix.app.pregnantinfant.Utils.CodeManageUtils;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.PermissionUtils;
import com.zenbelix.app.pregnantinfant.Utils.PhotoUtils;
import com.zenbelix.app.pregnantinfant.Utils.UploadFile;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class MineActivityMe extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener, UploadFile.ImageUrlFile, UtilsManage.selectTextBack {

    /**
     * Request types passed to the presenter and matched again in requestCurrencyView.
     */
    private final int USERINFO = 1;
    private final int UPDATE = 2;
    private ImageView info_iv;
    private TextView info_nickname, info_sex, info_gxqm, info_brithday, info_address,conttent;
    private Uri picUri;
    private String picPath;
    private Bitmap bm;
    private PhotoUtils photoUtils;
    private UploadFile uploadFile;
    /**
     * The avatar URL sent as head_img on save. It is first set from the loaded profile, then
     * replaced when an upload finishes. If save is pressed before the upload returns, the earlier
     * URL is sent.
     */
    private String imgurl;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built from whatever the labels show at tap time. The address
                // label is not part of it.
                HashMap<String, String> hashMap = new HashMap<>();
                //修改信息/u_id/sex/age/head_img/sign/nickname
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("sex", info_sex.getText().toString());
                hashMap.put("age", info_brithday.getText().toString());
                hashMap.put("head_img", imgurl);
                hashMap.put("sign", info_gxqm.getText().toString());
                hashMap.put("nickname", info_nickname.getText().toString());
                // isNull() returns true only when all four labels are non-empty. So the request is
                // sent only for a complete form, and otherwise "信息不完整" is shown.
                if (isNull()) {
                    LoadDialog.show(context);
                    getP().request(UPDATE, UrlManage.personal_info_update, hashMap);
                } else {
                    showToast("信息不完整");
                }
            }
        });
        info_iv = (ImageView) findViewById(R.id.info_iv);
        info_nickname = (TextView) findViewById(R.id.info_nickname);
        info_sex = (TextView) findViewById(R.id.info_sex);
        info_gxqm = (TextView) findViewById(R.id.info_gxqm);
        info_brithday = (TextView) findViewById(R.id.info_brithday);
        info_address = (TextView) findViewById(R.id.info_address);
        conttent = (TextView) findViewById(R.id.conttent);

        info_iv.setOnClickListener(this);
        info_nickname.setOnClickListener(this);
        info_sex.setOnClickListener(this);
        info_gxqm.setOnClickListener(this);
        info_brithday.setOnClickListener(this);
        info_address.setOnClickListener(this);

        setPortraitChangeListener();
        // The profile is loaded at startup. Its reply fills the labels and sets imgurl.
        LoadDialog.show(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(USERINFO, UrlManage.personal_info, hashMap);

        // uploadFile is used by the photo callback registered above. A photo result arriving
        // before this line runs would find it null.
        uploadFile = new UploadFile(this);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "个人信息";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_me;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_iv:
                // The picker opens only when the permission check returns true.
                if (PermissionUtils.alertPowerWaringInfo(this
                )) {
                    pickPhoto();
                }

                break;
            case R.id.info_nickname:
                currencyJumpActivity("我的昵称", CodeManageUtils.code_nickname);
                break;
            case R.id.info_sex:
                // info_sex is passed as the dialog's target view with "男" as the preselected
                // option. backDataInfo below does nothing with the choice.
                String tabStingJb[] = {"男", "女"};
                UtilsManage.showdialog(this, info_sex, "选择性别", tabStingJb, tabStingJb[0]);
                break;
            case R.id.info_gxqm:
                currencyJumpActivity("个性签名", CodeManageUtils.code_signature);
                break;
            case R.id.info_brithday:
                currencyJumpActivity("我的年龄", CodeManageUtils.code_age);
                break;
            case R.id.info_address:
                currencyJumpActivity("居住地址", CodeManageUtils.code_address);
                break;
        }
    }

    @Override
    public void backDataInfo(int selectedIndex, String item) {

    }

    /**
     * Despite the name, returns true when nickname, sex, signature and age are all non-empty.
     * Address is not checked.
     */
    private boolean isNull() {
        return !TextUtils.isEmpty(info_nickname.getText().toString()) &&
                !TextUtils.isEmpty(info_sex.getText().toString()) &&
                !TextUtils.isEmpty(info_gxqm.getText().toString()) &&
                !TextUtils.isEmpty(info_brithday.getText().toString());
    }


    private void setPortraitChangeListener() {
        //照片变更方法
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                // Skips null URIs and URIs with no file path, because the bitmap is decoded from
                // that path.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    bm = BitmapFactory.decodeFile(uri.getPath());
                    picUri = uri;
                    info_iv.setImageBitmap(bm);
                    picPath = picUri.getPath();
                    Log.e("ss", "picPath=" + picPath);
                    // The upload result comes back through resultImageUrlFile, which replaces
                    // imgurl.
                    uploadFile.uploadFile(context, picPath, true);
                }
            }

            @Override
            public void onPhotoCancel() {
            }
        });
    }

    /**
     * The request code, one of CodeManageUtils' code_* values, tells onActivityResult which label
     * gets the edited text.
     */
    private void currencyJumpActivity(String jumptitle, int requestCode) {
        Intent intent = new Intent(context, CurrencyJumpEditActivity.class);
        intent.putExtra("JUMPTITLE", jumptitle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoUtils sees only RESULT_OK results. The editor results below need only non-null
        // data, whatever the result code.
        if (resultCode == RESULT_OK) {
            photoUtils.onActivityResult(this, requestCode, resultCode, data);
        }
        if (data != null) {
            if (requestCode == CodeManageUtils.code_age || requestCode == CodeManageUtils.code_nickname ||
                    requestCode == CodeManageUtils.code_signature || requestCode == CodeManageUtils.code_address) {
                // The editor is expected to return a "FIXINFO" bundle holding "EDITTV". That text
                // goes into the label matching the request code.
                Bundle fixinfo = data.getBundleExtra("FIXINFO");
                String edittv = fixinfo.getString("EDITTV");
                if (requestCode == CodeManageUtils.code_age) {
                    info_brithday.setText(edittv);
                } else if (requestCode == CodeManageUtils.code_nickname) {
                    info_nickname.setText(edittv);
                } else if (requestCode == CodeManageUtils.code_signature) {
                    info_gxqm.setText(edittv);
                } else if (requestCode == CodeManageUtils.code_address) {
                    info_address.setText(edittv);
                }
            }
        }
    }

    private void pickPhoto() {
        photoUtils.selectPicture(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case USERINFO:
                // Fills the labels from the profile. The avatar is loaded and saved locally only
                // when head_img is non-empty, but imgurl takes the value either way.
                PersonalInfoBean personalInfoBean = new Gson().fromJson(body, PersonalInfoBean.class);
                PersonalInfoBean.FinduserinformationBean user = personalInfoBean.getFinduserinformation();
                String head_img = user.getHead_img();
                if (!TextUtils.isEmpty(head_img)) {
                    Picasso.with(context).load(head_img).placeholder(R.mipmap.iv_placeholder_shop).into(info_iv);
                    storeDataUtils.saveUserHeaderImgUrl(head_img);
                }
                String nickname = user.getNickname();
                String sign = user.getSign();
                imgurl = head_img;
                info_nickname.setText(nickname);
                info_sex.setText(user.getSex());
                info_gxqm.setText(sign);
                // Concatenating "" turns the age value into label text, so 28 becomes "28".
                info_brithday.setText(user.getAge() + "");
                break;
            case UPDATE:
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(body);
                    Log.e("ss", "body=" + body);
                    Log.e("ss", jsonObject.toString());
                    showToast(jsonObject.getString("message"));
                    // Only code 200 ends the screen, returning RESULT_OK to the caller. The server
                    // message is shown in every case.
                    if (jsonObject.getInt("code") == 200) {
                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        LoadDialog.dismiss(context);
        // count filled basic fields
        int s = 0;
        if (!TextUtils.isEmpty(info_nickname.getText().toString())) s++;
        if (!TextUtils.isEmpty(info_sex.getText().toString())) s++;
        if (!TextUtils.isEmpty(info_gxqm.getText().toString())) s++;
        if (!TextUtils.isEmpty(info_brithday.getText().toString())) s++;
        conttent.setText("基本资料（" + s + "/4）");
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));

    }

    @Override
    public void resultImageUrlFile(String url) {
        // Called by UploadFile when an upload finishes. The next save sends this URL.
        imgurl = url;
    }

}
