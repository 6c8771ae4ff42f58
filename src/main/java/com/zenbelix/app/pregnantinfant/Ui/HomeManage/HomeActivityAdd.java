/*
 * Collects a video post and submits it: category, name, rows from DynamicAdditionUtils, numbered
 * step rows, background music, description and an uploaded video with its thumbnail. The video
 * comes either from the launching intent's videoPath or from the system video picker. Both routes
 * upload a thumbnail first, and resultImageUrlFile, steered by isVideoImage, then uploads the
 * video itself and stores both URLs. The FLLIST reply fills parallel name and id lists, which the
 * save button uses to turn the chosen category name into an id. Saving sends a SUBMIT request, and
 * the activity finishes when the reply's code is 200.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.ClassifyBean;
import com.zenbelix.app.pregnantinfant.Utils.DynamicAdditionUtils;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UploadFile;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.zenbelix.app.pregnantinfant.Utils.VideoFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivityAdd extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener, UploadFile.ImageUrlFile {
    private String TAG = getClass().getSimpleName();
    /**
     * Manages the rows in addHotelNameViewYl, and its printData supplies cu_material;
     * addHotelNameViewZf is managed instead by this class's own addViewItem, sortHotelViewItem and
     * printData.
     */
    private DynamicAdditionUtils additionUtilsYl;
    private LinearLayout addHotelNameViewYl, addHotelNameViewZf;
    /**
     * Only ever increases, so labels keep counting after removals: with steps 1 to 3, removing
     * step 2 and adding a row labels the new row step 4.
     */
    int stepCount = 0;
    private TextView video_add_list, video_add_music, upload_file_tv, dishes_name, cu_content;
    private ImageView upload_file;
    private UploadFile uploadFile;
    /**
     * Request types passed to the presenter and switched on in requestCurrencyView.
     */
    private final int FLLIST = 1, SUBMIT = 3;
    /**
     * namelist and idlist are filled together from the FLLIST reply, so index i in one matches
     * index i in the other.
     */
    private ArrayList<String> namelist = new ArrayList<>();
    private ArrayList<String> idlist = new ArrayList<>();
    /**
     * Index into idlist picked at save time; it keeps its previous value, initially 0, when no
     * name matches the label.
     */
    int postion = 0;
    /**
     * True while the next successful upload result is the thumbnail URL, false while it is the
     * video URL.
     */
    private boolean isVideoImage = true;
    private String videoUrl, videoUrliv, videoPath, musicurl;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        initRight();
        addHotelNameViewYl = (LinearLayout) findViewById(R.id.ll_addViewyl);
        addHotelNameViewZf = (LinearLayout) findViewById(R.id.ll_addViewzf);
        additionUtilsYl = new DynamicAdditionUtils();
        additionUtilsYl.setAddHotelNameView(context, addHotelNameViewYl);
        additionUtilsYl.addViewItem(null);

        // Passing null works only because the container is still empty; the non-empty branch of
        // addViewItem reads the view's tag.
        addViewItem(null, addHotelNameViewZf);

        video_add_list = (TextView) findViewById(R.id.video_add_list);
        video_add_list.setOnClickListener(this);
        video_add_music = (TextView) findViewById(R.id.video_add_music);
        video_add_music.setOnClickListener(this);


        upload_file = (ImageView) findViewById(R.id.upload_file);
        upload_file.setOnClickListener(this);
        uploadFile = new UploadFile(this);
        upload_file_tv = (TextView) findViewById(R.id.upload_file_tv);
        dishes_name = (TextView) findViewById(R.id.dishes_name);
        cu_content = (TextView) findViewById(R.id.cu_content);
        // Until this reply fills namelist, the save button does nothing and the category dialog
        // shows a failure toast.
        getP().request(FLLIST, UrlManage.video_classify);

        videoPath = getIntent().getStringExtra("videoPath");
        if (!TextUtils.isEmpty(videoPath)) {
            Bitmap videoThumb = VideoFileUtils.getVideoThumb(videoPath);
            // The thumbnail file is named by the current seconds since the epoch followed by
            // "video".
            String videoname = VideoFileUtils.saveBitmap(context, videoThumb, System.currentTimeMillis() / 1000 + "video");
            // isVideoImage is true here, so resultImageUrlFile stores the first result as
            // videoUrliv and then uploads videoPath.
            uploadFile.uploadFile(context, videoname, false);
            //上传文件的时候 阻塞此控件
            upload_file_tv.setVisibility(View.VISIBLE);
            upload_file.setImageBitmap(videoThumb);
            // The picker is enabled again only by the failure path in resultImageUrlFile; after
            // both stages succeed it stays disabled.
            upload_file.setEnabled(false);
            isVideoImage = true;
        }


    }


    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "发布视频";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_home_add;
    }

    private void initRight() {
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String video_add_tv = video_add_list.getText().toString();
                // With an empty namelist a click does nothing at all, not even a toast.
                if (namelist.size() > 0) {
                    // Picks the last name equal to the label text; for names A and B with label B,
                    // postion becomes 1 and vc_id is idlist.get(1).
                    for (int j = 0; j < namelist.size(); j++) {
                        if (namelist.get(j).equals(video_add_tv)) {
                            postion = j;
                        }
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("u_id", storeDataUtils.getUserId());
                    hashMap.put("cu_name", dishes_name.getText().toString());
                    hashMap.put("vc_id", idlist.get(postion));
                    // videoUrl and videoUrliv stay null until both upload stages have succeeded.
                    hashMap.put("cu_video", videoUrl);
                    hashMap.put("cu_video_img", videoUrliv);
                    hashMap.put("cu_add", storeDataUtils.getUserAddress());
                    hashMap.put("cu_jing", storeDataUtils.getUserLongitude());
                    hashMap.put("cu_wei", storeDataUtils.getUserLatitude());
                    hashMap.put("cu_material", additionUtilsYl.printData());
                    hashMap.put("cu_practice", printData(addHotelNameViewZf));
                    hashMap.put("cu_backmusic", musicurl);
                    hashMap.put("cu_content", cu_content.getText().toString());
                    // Only when UtilsManage.isNull flags the map is the toast shown and nothing
                    // sent.
                    if (UtilsManage.isNull(hashMap)) {
                        showToast(getString(R.string.message_isnull));
                    } else {
                        // The dialog is closed in the SUBMIT branch of requestCurrencyView or in
                        // requestCurrencyViewFailed.
                        LoadDialog.show(context);
                        getP().request(SUBMIT, UrlManage.release_dishes, hashMap);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Add buttons set up by addViewItem and sortHotelViewItem land here; remove buttons
            // get their own listener in sortHotelViewItem.
            case R.id.btn_addHotel:
                addViewItem(v, addHotelNameViewZf);
                break;
            case R.id.video_add_list:
                String[] array = namelist.toArray(new String[namelist.size()]);
                // The dialog uses the first name as its default, so it opens only when that name
                // exists and is not empty.
                if (!namelist.isEmpty() && !TextUtils.isEmpty(namelist.get(0))) {
                    UtilsManage.showdialog(this, video_add_list, "请选择分类", array, namelist.get(0));
                } else {
                    showToast("分类数据请求失败");
                }
                break;
            case R.id.video_add_music:
                Intent intentmc = new Intent(context, HomeActivityAddMc.class);
                // Request code 400 is matched in onActivityResult to read the chosen music name
                // and URL.
                startActivityForResult(intentmc, 400);
                break;
            case R.id.upload_file:
                // Request code 200 brings the chosen video's content URI back to onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 200);
                break;
        }
    }

    //+ -号
    private void addViewItem(View view, LinearLayout linearLayout) {
        // The first row needs no view, which is why the null from initview is accepted; any later
        // call must pass the clicked button, whose tag is read.
        if (linearLayout.getChildCount() == 0) {
            View hotelEvaluateView = View.inflate(this, R.layout.fr_home_add_bz_item, null);
            TextView ed_hotelName = (TextView) hotelEvaluateView.findViewById(R.id.ed_hotelName);
            ed_hotelName.setText("步骤" + (++stepCount));
            Button btn_add = (Button) hotelEvaluateView.findViewById(R.id.btn_addHotel);
            btn_add.setText("+");
            btn_add.setTag("add");
            btn_add.setOnClickListener(this);
            linearLayout.addView(hotelEvaluateView);
        } else if (((String) view.getTag()).equals("add")) {
            View hotelEvaluateView = View.inflate(this, R.layout.fr_home_add_bz_item, null);
            View childAt = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
            TextView hotelName = (TextView) childAt.findViewById(R.id.ed_hotelName);
            EditText hotelEvaluate = (EditText) childAt.findViewById(R.id.ed_hotelEvaluate);
            // A row is added only when the last row's label and text are both filled; this method
            // always sets the label, so in practice the typed text decides.
            if ((!TextUtils.isEmpty(hotelName.getText().toString())) && (!TextUtils.isEmpty(hotelEvaluate.getText().toString()))) {
                linearLayout.addView(hotelEvaluateView);
                // Sorting comes before labeling: sortHotelViewItem turns every button into remove
                // and the new last one back into add, and only then is that last row given the
                // next step number.
                sortHotelViewItem(linearLayout);
                //添加新的布局之后就更新现有布局
                View childAt1 = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                TextView hotelName1 = (TextView) childAt1.findViewById(R.id.ed_hotelName);
                hotelName1.setText("步骤" + (++stepCount));
            } else {
                showToast(getString(R.string.message_isnull));
            }
        }
    }

    private void sortHotelViewItem(LinearLayout linearLayout) {
        // Each remove listener captures its own row, so it removes that row wherever it later
        // sits; the last row ends with the add button because its override runs after the remove
        // setup.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childAt = linearLayout.getChildAt(i);
            Button btn_remove = (Button) childAt.findViewById(R.id.btn_addHotel);
            btn_remove.setText("-");
            btn_remove.setTag("remove");
            btn_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linearLayout.removeView(childAt);
                }
            });
            if (i == linearLayout.getChildCount() - 1) {
                Button btn_add = (Button) childAt.findViewById(R.id.btn_addHotel);
                btn_add.setText("+");
                btn_add.setTag("add");
                btn_add.setOnClickListener(this);
            }
        }
    }

    /**
     * Builds the cu_practice JSON array with one object per row in display order, such as
     * [{"st_step":"步骤1","st_name":"..."}]; a row whose object fails to build is left out.
     */
    private String printData(LinearLayout linearLayout) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childAt = linearLayout.getChildAt(i);
            TextView hotelName = (TextView) childAt.findViewById(R.id.ed_hotelName);
            EditText hotelEvaluate = (EditText) childAt.findViewById(R.id.ed_hotelEvaluate);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("st_step", hotelName.getText().toString());
                jsonObject.put("st_name", hotelEvaluate.getText().toString());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
//                拿到json数组
        return jsonArray.toString();
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case FLLIST:
                ClassifyBean classifyBean = new Gson().fromJson(body, ClassifyBean.class);
                List<ClassifyBean.VideoClassIficationBean> videoClassIfication = classifyBean.getVideoClassIfication();
                // Entries are appended without clearing, so the lists hold one copy only because
                // FLLIST is requested once, from initview.
                for (int i = 0; i < videoClassIfication.size(); i++) {
                    ClassifyBean.VideoClassIficationBean videoClassIficationBean = videoClassIfication.get(i);
                    String vc_son_name = videoClassIficationBean.getVc_son_name();
                    int vc_id = videoClassIficationBean.getVc_id();
                    namelist.add(vc_son_name);
                    idlist.add(String.valueOf(vc_id));
                }

                break;
            case SUBMIT:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The dialog closes once the reply parses; the message is shown for every
                    // code, but the screen closes only on 200.
                    LoadDialog.dismiss(context);
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void requestCurrencyViewFailed() {
        // Shared by both request types, so a failed category request also shows this toast.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    public void resultImageUrlFile(String Url) {
        // UploadFile reports a failure with this text. Any failure re-enables the picker. The
        // first failure of the video stage, while the picker is still blocked, uploads videoPath
        // again, still as the video stage.
        if (Url.equals("请重新上传")) {
            upload_file_tv.setText("上传失败，请重试...");
            if (!isVideoImage && !upload_file.isEnabled()) {
                uploadFile.uploadFile(context, videoPath, false);
            }
            upload_file.setEnabled(true);
        } else {
            // The first success stores the thumbnail URL and starts the video upload; the second
            // stores videoUrl and resets isVideoImage for the next pick.
            if (isVideoImage) {
                videoUrliv = Url;
                isVideoImage = false;
                uploadFile.uploadFile(context, videoPath, false);
            } else {
                videoUrl = Url;
                upload_file_tv.setVisibility(View.GONE);
                isVideoImage = true;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A music result is taken whenever data is present, whatever the result code; FIXINFO
        // carries MUSICNAME and MUSICURL.
        if (requestCode == 400 && data != null) {
            Bundle fixinfo = data.getBundleExtra("FIXINFO");
            String musicname = fixinfo.getString("MUSICNAME");
            musicurl = fixinfo.getString("MUSICURL");
            video_add_music.setText(musicname);
        }

        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
//                强转换成uri类型
                Uri selectedVideo = data.getData();
                ContentResolver cr = this.getContentResolver();
//                一个用于查询媒体数据库的Cursor
                Cursor cursor = cr.query(selectedVideo, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // The values read here and below are discarded, though
                        // getColumnIndexOrThrow still throws if a column is missing; only DATA is
                        // kept, as videoPath.
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        if (!TextUtils.isEmpty(videoPath)) {
                            // Reset before the upload so resultImageUrlFile treats the first
                            // result as the thumbnail, even if an earlier pick stopped between
                            // stages.
                            isVideoImage = true;
                            Bitmap videoThumb = VideoFileUtils.getVideoThumb(videoPath);
                            String videoname = VideoFileUtils.bitmap2File(videoThumb, "videoname");
                            upload_file.setImageBitmap(videoThumb);
                            uploadFile.uploadFile(context, videoname, false);
                            upload_file.setEnabled(false);
                            upload_file_tv.setVisibility(View.VISIBLE);
                            upload_file_tv.setText("正在上传视频...");
                        }
                    }
                    // The cursor is closed whether or not it had a first row.
                    cursor.close();
                }

            }
        }
    }
}
