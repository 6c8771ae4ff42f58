/*
 * Builds a new kitchen team: member names typed into a bottom dialog, plus a head image and
 * product and honor certificate images. Each image is picked through PhotoUtils, uploaded through
 * UploadFile, and the returned URL lands in resultImageUrlFile. There it is routed by clickType,
 * which the click handler sets before the picker opens. On open, request type 1 asks for the
 * stored user's team list; a code of 200 shows a dialog that closes the screen on confirm. Submit
 * turns the three lists into JSON array strings keyed "tdcy", "cpzs" and "ryzs" and sends them as
 * request type 2 with the head image URL and team name. A reply code of 200 closes the screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.PermissionUtils;
import com.zenbelix.app.pregnantinfant.Utils.PhotoUtils;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UploadFile;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.厨房页面-团队
 * -----------------
 */

/**
 * 厨房人员团队【创建】
 */
public class KitchenTeamActivityCreate extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener, UploadFile.ImageUrlFile {
    //[1] 团队人员
    private RecyclerView myRecyclerViewTdcy;
    /**
     * Plain text member names, shown one per row in a vertical list.
     */
    private MyRecycleAdapter<String> myRecycleAdapterTdcy;
    private List<String> stringListTdcy = new ArrayList<>();
    //[2] 产品证书
    private RecyclerView myRecyclerViewCpzs;
    private MyRecycleAdapter<String> myRecycleAdapterCpzs;
    private List<String> stringListCpzs = new ArrayList<>();
    //[3] 荣誉证书
    private RecyclerView myRecyclerViewRyzs;
    private MyRecycleAdapter<String> myRecycleAdapterRyzs;
    private List<String> stringListRyzs = new ArrayList<>();

    private PhotoUtils photoUtils;
    /**
     * The local bitmap of the last picked photo. It is shown in team_iv only when the upload
     * finishes while clickType is 1.
     */
    private Bitmap bm;
    private String picPath;
    private UploadFile uploadFile;
    private ImageView team_iv;
    private TextView team_name;

    private String kitchenteamid;
    /**
     * Set to 1 for the head image, 2 for product and 3 for honor certificates. resultImageUrlFile
     * treats any value other than 1 or 2, including the initial 0, as honor.
     */
    private int clickType = 0;//区分当前操作，添加图片，还是，添加厨师头像

    /**
     * These strings are rebuilt only when submit finds all three lists non-empty. Until then they
     * stay null, or keep the previous submit's value.
     */
    private String jsonArrayTds;
    private String jsonArrayCps;
    private String jsonArrayRys;
    /**
     * The uploaded URL of the head image, sent as ct_head_img. It stays empty until a head image
     * upload returns.
     */
    private String imgurliv = "";
    private String imgurl = "";


    @Override
    public void requestCurrencyView(int type, String body) {
        // The loading dialog is closed after the try block, so even an unparseable body still
        // closes it.
        try {
            JSONObject jsonObject = new JSONObject(body);
            switch (type) {
                // This is the reply to the team-list query sent from initview. A code of 200 is
                // treated as "team already exists", and the dialog's confirm closes the screen.
                case 1:
                    if (jsonObject.getInt("code") == 200) {
                        MyDialog myDialog = new MyDialog(context);
                        myDialog.setMessage("您已创建厨师团队");
                        myDialog.setNoVisibility(true);
                        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {

                            @Override
                            public void onYesClick() {
                                finish();
                            }
                        });
                        myDialog.show();
                    }
                    break;
                case 2:
                    // The message is read before the code. A reply without "message" therefore
                    // throws before the code check, and the screen stays open.
                    showToast(jsonObject.getString("message"));
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        finish();
                    }
                    break;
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

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        // The id is resolved the same way as on the details screen, but the request below uses the
        // stored user id.
        kitchenteamid = getIntent().getStringExtra("KITCHENTEAMID");
        if (TextUtils.isEmpty(kitchenteamid)) {
            kitchenteamid = storeDataUtils.getUserId();
        }
        //[1] 团队成员
        myRecyclerViewTdcy = (RecyclerView) findViewById(R.id.myRecyclerView_tdcy);
        // Member rows only bind the name text; these rows have no image.
        myRecycleAdapterTdcy = new MyRecycleAdapter<String>(context, stringListTdcy, R.layout.ry_ac_kitchen_team_cy_item, false) {

            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                holder.setText(R.id.team_cyname, stringListTdcy.get(position));
            }
        };
        myRecyclerViewTdcy.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myRecyclerViewTdcy.setHasFixedSize(true);
        myRecyclerViewTdcy.setAdapter(myRecycleAdapterTdcy);

        //[2] 产品证书
        myRecyclerViewCpzs = (RecyclerView) findViewById(R.id.myRecyclerView_cpzs);
        myRecycleAdapterCpzs = new MyRecycleAdapter<String>(context, stringListCpzs, R.layout.ry_ac_kitchen_jx_item, false) {

            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                holder.setImagePicasso(R.id.jx_item_iv, context, stringListCpzs.get(position));
            }
        };
        myRecyclerViewCpzs.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        myRecyclerViewCpzs.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        myRecyclerViewCpzs.setAdapter(myRecycleAdapterCpzs);

        //[3] 荣誉证书
        myRecyclerViewRyzs = (RecyclerView) findViewById(R.id.myRecyclerView_ryzs);
        myRecycleAdapterRyzs = new MyRecycleAdapter<String>(context, stringListRyzs, R.layout.ry_ac_kitchen_jx_item, false) {

            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                holder.setImagePicasso(R.id.jx_item_iv, context, stringListRyzs.get(position));
            }
        };
        myRecyclerViewRyzs.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        myRecyclerViewRyzs.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        myRecyclerViewRyzs.setAdapter(myRecycleAdapterRyzs);

        team_iv = (ImageView) findViewById(R.id.team_iv);
        team_name = (TextView) findViewById(R.id.team_name);

        // One onClick handles the head image, all three "more" buttons and submit, switching on
        // the view id.
        team_iv.setOnClickListener(this);
        findViewById(R.id.team_tdcy_more).setOnClickListener(this);
        findViewById(R.id.team_cpzs_more).setOnClickListener(this);
        findViewById(R.id.team_ryzs_more).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        // 照片监听处理
        setPortraitChangeListener();
        // Passing this as the ImageUrlFile callback is what routes each uploaded URL into
        // resultImageUrlFile.
        uploadFile = new UploadFile(this);

        HashMap<String, String> hashMap = new HashMap<>();
        // Checks whether the stored user already has a team; the reply goes to case 1 above.
        hashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(1, UrlManage.kitchen_teamlist, hashMap);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "创建团队";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_kitchenteam_create;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.team_iv://添加厨师头像
                // clickType is set before the permission check, so it changes even when the picker
                // does not open.
                clickType = 1;
                if (PermissionUtils.alertPowerWaringInfo(this)) {
                    pickPhoto();
                }
                break;
            case R.id.team_tdcy_more://添加团队成员
                // A new dialog is built on each click. An empty entry shows a toast and keeps the
                // dialog open; a name like "A" is appended and the dialog closes.
                final View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_team_create_tdcy, null);
                final Dialog dialog = UtilsManage.dialog(this, inflate, Gravity.BOTTOM, true);
                final TextView create_tdcy_ed = (TextView) inflate.findViewById(R.id.create_tdcy_ed);
                inflate.findViewById(R.id.create_tdcy_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String string = create_tdcy_ed.getText().toString();
                        if (TextUtils.isEmpty(string)) {
                            showToast(getString(R.string.message_isnull));
                        } else {
                            stringListTdcy.add(string);
                            // The adapter already holds this same list; setList passes it again
                            // before the refresh.
                            myRecycleAdapterTdcy.setList(stringListTdcy);
                            myRecycleAdapterTdcy.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.team_cpzs_more://产品证书
                clickType = 2;
                if (PermissionUtils.alertPowerWaringInfo(this)) {
                    pickPhoto();
                }
                break;
            case R.id.team_ryzs_more://荣誉证书
                clickType = 3;
                if (PermissionUtils.alertPowerWaringInfo(this)) {
                    pickPhoto();
                }
                break;
            case R.id.submit://提交
                // All three lists must be non-empty for the arrays to be rebuilt. For example, one
                // member "A" gives [{"tdcy":"A"}], and certificate URLs are wrapped under "cpzs"
                // and "ryzs".
                if (stringListTdcy.size() > 0 && stringListCpzs.size() > 0 && stringListRyzs.size() > 0) {
                    JSONArray jsonArrayTd = new JSONArray();
                    for (int i = 0; i < stringListTdcy.size(); i++) {
                        JSONObject jsonObjectTd = new JSONObject();
                        try {
                            jsonObjectTd.put("tdcy", stringListTdcy.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArrayTd.put(jsonObjectTd);
                    }
                    jsonArrayTds = jsonArrayTd.toString();
                    JSONArray jsonArrayCp = new JSONArray();
                    for (int i = 0; i < stringListCpzs.size(); i++) {
                        JSONObject jsonObjectCp = new JSONObject();
                        try {
                            jsonObjectCp.put("cpzs", stringListCpzs.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArrayCp.put(jsonObjectCp);
                    }
                    jsonArrayCps = jsonArrayCp.toString();
                    JSONArray jsonArrayRy = new JSONArray();
                    for (int i = 0; i < stringListRyzs.size(); i++) {
                        JSONObject jsonObjectRy = new JSONObject();
                        try {
                            jsonObjectRy.put("ryzs", stringListRyzs.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArrayRy.put(jsonObjectRy);
                    }
                    jsonArrayRys = jsonArrayRy.toString();
                }
                // The map is built even when the lists were incomplete; in that case it carries
                // the old strings, which are null before any complete submit.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("ct_head_img", imgurliv);
                // The team name is read from team_name at submit time.
                hashMap.put("ct_name", team_name.getText().toString());
                hashMap.put("phones", jsonArrayTds);
                hashMap.put("ct_chanpin_img", jsonArrayCps);
                hashMap.put("ct_rongyu_img", jsonArrayRys);
                // If UtilsManage.isNull reports a missing field, the empty-field toast is shown;
                // otherwise the loading dialog opens and the team is sent.
                if (UtilsManage.isNull(hashMap)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    // The dialog is closed by requestCurrencyView or requestCurrencyViewFailed.
                    LoadDialog.show(context);
                    getP().request(2, UrlManage.kitchen_teamlist_sub, hashMap);
                }
                break;

        }

    }

    /**
     * 照片监听
     */
    private void setPortraitChangeListener() {
        /*
         *【注意】 调用PhotoUtils中onActivityResult方法 必须在当前页面中调用的onActivityResult中 否则无法收到图片回调
         */
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                // A null uri or one with an empty path uploads nothing. clickType then keeps its
                // value until the next click.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    // The bitmap is decoded from the same local path that is uploaded, so the head
                    // preview matches the uploaded file.
                    bm = BitmapFactory.decodeFile(uri.getPath());
                    picPath = uri.getPath();
                    uploadFile.uploadFile(context, picPath, true);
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
        // Only RESULT_OK results reach photoUtils; a cancelled pick is dropped here.
        if (resultCode == RESULT_OK) {
            photoUtils.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * 选择相片
     */
    private void pickPhoto() {
        // The selection result comes back through onActivityResult into the listener set up in
        // setPortraitChangeListener.
        photoUtils.selectPicture(this);
    }

    @Override
    public void resultImageUrlFile(String urlFile) {
        // The URL goes wherever clickType points at upload time. For example, with clickType 2 the
        // URL is appended to the product list and drawn with Picasso.
        if (clickType == 1) {
            team_iv.setImageBitmap(bm);
            imgurliv = urlFile;
        } else if (clickType == 2) {
            stringListCpzs.add(urlFile);
            myRecycleAdapterCpzs.setList(stringListCpzs);
            myRecycleAdapterCpzs.notifyDataSetChanged();
        } else {
            stringListRyzs.add(urlFile);
            myRecycleAdapterRyzs.setList(stringListRyzs);
            myRecycleAdapterRyzs.notifyDataSetChanged();
        }
    }
}
