/*
 * Uploads one local file as the multipart field mFile to UrlManage.file_upload and reports the
 * server's image URL through a callback, optionally showing LoadDialog meanwhile. Success needs a
 * JSON body whose code is 0, with the URL under imgurl. Any other code, an unparsable body or a
 * request error passes the literal "请重新上传" in place of a URL. uploadFile reports through
 * ImageUrlFile and uploadFileByPosition through UploadSuccessCallBack, so each method needs the
 * constructor that sets its own callback.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.content.Context;
import android.util.Log;

import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：上传文件并返回图片的地址
 */

public class UploadFile {
    private ImageUrlFile imageUrlFile;
    /**
     * Shared by both methods and overwritten by every successful upload, so with several uploads
     * in flight it holds whichever finished last.
     */
    private String imgurl = "";
    private UploadSuccessCallBack uploadSuccessCallBack;

    public UploadFile(ImageUrlFile imageUrlFile) {
        this.imageUrlFile = imageUrlFile;
    }

    public UploadFile(UploadSuccessCallBack uploadSuccessCallBack) {
        this.uploadSuccessCallBack = uploadSuccessCallBack;
    }

    /**
     * Returns at once after queuing the request; the result arrives later in onSuccess or onError.
     */
    public void uploadFile(Context context, String pic, boolean isLoad) {
        Log.e("TAG", "Start" + TimeUtil.getNowTime());
        if (isLoad) {
            LoadDialog.show(context);
        }
        File file = new File(pic);
        PostRequest request = OkGo.<String>post(UrlManage.file_upload)
                .params("mFile", file);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jobj = new JSONObject(body);
                    // getInt and getString throw JSONException when code or imgurl is missing or
                    // of the wrong type, so those bodies also end in the catch and report the
                    // retry text.
                    if (jobj.getInt("code") == 0) {
                        imgurl = jobj.getString("imgurl");
                        imageUrlFile.resultImageUrlFile(imgurl);
                    } else {
                        imageUrlFile.resultImageUrlFile("请重新上传");
                    }
                    Log.e("TAG", "Success" + jobj.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    imageUrlFile.resultImageUrlFile("请重新上传");
                }
                // Sits after the try and catch, so the loading dialog closes on every success
                // response, whether parsing worked or not.
                if (isLoad) {
                    LoadDialog.dismiss(context);
                }
                Log.e("TAG", "Success" + TimeUtil.getNowTime());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                imageUrlFile.resultImageUrlFile("请重新上传");
                // Closes the dialog on request errors too, so it never stays open after a failed
                // upload.
                if (isLoad) {
                    LoadDialog.dismiss(context);
                }
                Log.e("TAG", "Error" + TimeUtil.getNowTime());
            }
        });
    }
    /**
     * Follows the same flow as uploadFile, but passes position back unchanged with the result. For
     * example, a call with position 2 reports (url, 2) or ("请重新上传", 2), so the caller can match
     * each result to its request.
     */
    public void uploadFileByPosition(Context context, String pic, boolean isLoad,final  int position) {
        Log.e("TAG", "Start" + TimeUtil.getNowTime());
        if (isLoad) {
            LoadDialog.show(context);
        }
        File file = new File(pic);
        PostRequest request = OkGo.<String>post(UrlManage.file_upload)
                .params("mFile", file);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jobj = new JSONObject(body);
                    if (jobj.getInt("code") == 0) {
                        imgurl = jobj.getString("imgurl");
                        uploadSuccessCallBack.resultImageUrlFile(imgurl,position);
                    } else {
                        uploadSuccessCallBack.resultImageUrlFile("请重新上传",position);
                    }
                    Log.e("TAG", "Success" + jobj.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    uploadSuccessCallBack.resultImageUrlFile("请重新上传",position);
                }
                if (isLoad) {
                    LoadDialog.dismiss(context);
                }
                Log.e("TAG", "Success" + TimeUtil.getNowTime());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                uploadSuccessCallBack.resultImageUrlFile("请重新上传",position);
                if (isLoad) {
                    LoadDialog.dismiss(context);
                }
                Log.e("TAG", "Error" + TimeUtil.getNowTime());
            }
        });
    }

    /**
     * The single argument is either the uploaded URL or the retry text, so callers compare it with
     * "请重新上传" to detect failure.
     */
    public interface ImageUrlFile {
        void resultImageUrlFile(String imgUrl);
    }

    public interface UploadSuccessCallBack {
        void resultImageUrlFile(String imgUrl,int position);
    }
}
