/*
 * Lets the user write a text post, with a counter measured against 500 characters, add up to six
 * pictures and publish it. Pictures picked in PictureSelector appear in a three-column grid backed
 * by stringList, whose last entry is an empty add slot. Each picked picture is uploaded at once
 * through UploadFile, and resultImageUrlFile swaps its local path for the address that comes back.
 * The publish button joins those addresses with commas and sends them with the text through the
 * presenter. requestCurrencyView then shows the reply and, on success, broadcasts a refresh and
 * closes the screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.PermissionUtils;
import com.zenbelix.app.pregnantinfant.Utils.PhotoUtils;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UploadFile;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicSubmitActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, UploadFile.UploadSuccessCallBack {

    private TextView home_dt_num;
    private EditText home_dt_edit;
    /**
     * Grid model: one entry per picture, holding its compressed local path until its upload
     * returns and the returned address after that, then one empty string for the add slot, e.g.
     * [p0,u1,""].
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Pictures as picked, at the same indexes as the picture entries of stringList; they seed the
     * picker and the external preview.
     */
    private List<LocalMedia> imagesList = new ArrayList<>();
    private RecyclerView myRecyclerView;
    private MyRecycleAdapter<String> myRecycleAdapter;
    private PhotoUtils photoUtils;
    private int cnclickLocation;
    private String picPath;
    private Bitmap bm;
    private UploadFile uploadFile;
    /**
     * Refers to stringBuilder once slot 0 has been appended during publish.
     */
    private StringBuilder append;
    /**
     * Collects the comma-joined picture addresses sent as c_img.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * While true, the trailing cell of a grid with fewer than seven entries is drawn as the add
     * icon; resultImageUrlFile clears it and nothing here sets it back.
     */
    private boolean onclick = true;
    private ArrayList<String> localMediaList = new ArrayList<>();
    /** Every picture sent to upload, at the position its upload reports back. */
    private List<LocalMedia> uploadList = new ArrayList<>();

    /**
     * Handles the publish reply (request type 1). The server message is shown, and only code 200
     * sends the local MEDICAL_BROADCAST and finishes. The loading dialog is dismissed afterwards,
     * even when the reply is not valid JSON.
     */
    @Override
    public void requestCurrencyView(int type, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            showToast(jsonObject.getString("message"));
            if (jsonObject.getInt("code") == 200) {
                Intent intent = new Intent("android.intent.action.MEDICAL_BROADCAST");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoadDialog.dismiss(context);
    }

    /**
     * Runs when the request itself fails: closes the loading dialog opened at publish and shows
     * the generic failure text.
     */
    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    /**
     * Opens a full-screen preview of localMediaList at position, with a delete button.
     */
    private void showBig(int position) {
        PhotoPreview.builder()
                .setPhotos(localMediaList)
                .setCurrentItem(position)
                .setShowDeleteButton(true)
                .start(this);
    }

    /**
     * stringList must hold its single empty entry before the adapter is built, so the grid starts
     * as one add cell.
     */
    @Override
    protected void initview() {
        initRight();
        stringList.add("");
        myRecyclerView = findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<String>(context, stringList, R.layout.ry_ac_home_jx_item, false) {

            // A tap on the trailing empty slot opens the picker if the permission check passes. A
            // tap on any other cell previews imagesList from that index, which relies on both
            // lists sharing indexes.
            @Override
            protected void setPositionClick(int position) {
                cnclickLocation = position;
                if (position == stringList.size() - 1 && TextUtils.isEmpty(stringList.get(position))) {
                    //alertPowerWaringInfo = 权限请求
                    if (PermissionUtils.alertPowerWaringInfo(DynamicSubmitActivity.this)) {
                        pickPhoto();
                    }
                } else {
                    PictureSelector.create(DynamicSubmitActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, imagesList);
                }
            }

            @Override
            protected void initData(MyViewHolder holder, final int position) {
                // The last cell is the add slot, so it alone hides the delete icon.
                int size = stringList.size();
                if (size - position == 1) {
                    holder.setVisibile(R.id.iv_delete, false);
                } else {
                    holder.setVisibile(R.id.iv_delete, true);
                }
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the same index from both lists keeps them aligned, then the
                        // whole grid is redrawn.
                        imagesList.remove(position);
                        stringList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                // Below seven entries the trailing cell can show the add icon; at seven entries
                // (six pictures plus the empty slot) every cell is loaded from its stringList
                // entry through Glide.
                if (size < 7) {
                    // Example: with [p0,p1,""] size is 3, so position 2 takes the add-icon branch
                    // while onclick is true, and positions 0 and 1 load their paths.
                    if (size - position == 1 && onclick) {
                        holder.setImageResource(R.id.jx_item_iv_default, R.mipmap.icon_chcekin_img);
                        holder.setVisibile(R.id.jx_item_iv, false);
                        holder.setVisibile(R.id.jx_item_iv_default, true);
                        holder.setImageResource(R.id.jx_item_iv, R.mipmap.icon_chcekin_img);
                    } else {
                        holder.setVisibile(R.id.jx_item_iv, true);
                        holder.setVisibile(R.id.jx_item_iv_default, false);
                        holder.setImageGlide(R.id.jx_item_iv, context, stringList.get(position));
                    }
                } else {
                    holder.setImageGlide(R.id.jx_item_iv, context, stringList.get(position));
                }
            }
        };
        myRecyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 3, false));
        myRecyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        myRecyclerView.setHasFixedSize(true);
        myRecyclerView.setHapticFeedbackEnabled(true);
        myRecyclerView.setAdapter(myRecycleAdapter);

        home_dt_edit = findViewById(R.id.home_dt_edit);
        home_dt_num = findViewById(R.id.home_dt_num);
        home_dt_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any length of 500 or more raises the toast on each change; typing the 500th
                // character shows 500/500 together with the toast.
                int len = s.length();
                if (len > 499) {
                    showToast("最多输入500字");
                }
                home_dt_num.setText(len + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Upload results come back to this activity through resultImageUrlFile.
        uploadFile = new UploadFile(this);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "发布动态";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_home_dt_submit;
    }

    /**
     * Turns the title bar's right-hand text into the publish button.
     */
    private void initRight() {
        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发布");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String homedtedit = home_dt_edit.getText().toString();
                int size = stringList.size();
                // Nothing is sent while the text is empty.
                if (homedtedit.length() > 0 && size > 0) {
                    // start from an empty list on every submit attempt
                    stringBuilder.setLength(0);
                    for (int i = 0; i < size; i++) {
                        String string = stringList.get(i);
                        // A slot still holding its local file has not been uploaded (yet).
                        if (i < imagesList.size() && string.equals(imagesList.get(i).getCompressPath())) {
                            showToast("图片未上传完成");
                            return;
                        }
                        // Slot 0 is appended even when it is empty, so a post with no pictures
                        // sends an empty c_img. Later slots are appended only when non-empty,
                        // which drops the trailing add slot: [u0,u1,""] gives "u0,u1".
                        if (i == 0) {
                            //第一个
                            append = stringBuilder.append(stringList.get(0));
                        } else if (!TextUtils.isEmpty(string)) {
                            append = stringBuilder.append("," + string);
                        }
                    }
                    Log.e("URLURL", append.toString());
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("u_id", storeDataUtils.getUserId());
                    hashMap.put("c_content", homedtedit);
                    hashMap.put("c_img", append.toString());
                    // If UtilsManage.isNull reports the map, a toast is shown instead of sending.
                    if (UtilsManage.isNull(hashMap)) {
                        showToast(getString(R.string.message_isnull));
                    } else {
                        LoadDialog.show(context);
                        // Sent as request type 1; the reply reaches requestCurrencyView, which
                        // closes this loading dialog.
                        getP().request(1, UrlManage.home_dynaic_sub, hashMap);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // A new pick replaces the whole selection. The picker is seeded with
                    // imagesList, so earlier choices come back in selectList. Every picture is
                    // uploaded again, under its index in uploadList.
                    imagesList.clear();
                    imagesList.addAll(selectList);
                    stringList.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        stringList.add(selectList.get(i).getCompressPath());
                        uploadList.add(selectList.get(i));
                        uploadFile.uploadFileByPosition(context, selectList.get(i).getCompressPath(), false, uploadList.size() - 1);
                    }
                    // Puts the empty add slot back at the end, after the picture entries.
                    stringList.add("");
                    myRecycleAdapter.setList(stringList);
                    break;
                default:
                    // photoUtils is not set up on this screen, which picks through PictureSelector.
                    if (photoUtils != null) {
                        photoUtils.onActivityResult(DynamicSubmitActivity.this, requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the multi-select gallery for up to six images, with cropping and compression. The
     * choice returns to onActivityResult under CHOOSE_REQUEST, where each result's compressed path
     * is shown and uploaded.
     */
    private void pickPhoto() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(6)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .selectionMedia(imagesList)// 是否传入已选图片
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * UploadFile callback. It carries either the returned address or the retry text, plus the
     * uploadList index the upload was started with.
     */
    @Override
    public void resultImageUrlFile(String filePath, int position) {
        // With six grid entries (five pictures plus the add slot) onclick is cleared before the
        // result is checked, even for a failed upload.
        if (stringList.size() == 6) {
            onclick = false;
        }
        // A failed upload leaves the slot on its local path, which publishing refuses.
        if ("请重新上传".equals(filePath)) {
            showToast(filePath);
            return;
        }
        // position indexes uploadList. The picture's slot is its index in imagesList now, after
        // any deletes; a picture deleted meanwhile has none. The compressed local path there is
        // replaced by the returned filePath. Example: after picking three, [p0,p1,p2,""] becomes
        // [p0,u1,p2,""] when the second picture reports u1.
        int index = imagesList.indexOf(uploadList.get(position));
        if (index < 0) {
            return;
        }
        stringList.set(index, filePath);
        myRecycleAdapter.setList(stringList);
        myRecycleAdapter.notifyDataSetChanged();
    }


}
