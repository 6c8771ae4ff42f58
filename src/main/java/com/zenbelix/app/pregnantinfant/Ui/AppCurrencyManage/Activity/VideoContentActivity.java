/*
 * Shows one video recipe's detail page and handles following its author, bookmarking it and
 * commenting on it. initview binds the views, builds the ingredient and step lists and sends the
 * first request tagged MENUCONT. Every request goes through the presenter with one of the integer
 * tags declared below. requestCurrencyView switches on that same tag to update the screen, and
 * requestCurrencyViewFailed handles failures. The loading dialog opened in initview is closed at
 * the end of both callbacks. The author and video ids from the detail response are kept in fields,
 * so the follow and bookmark requests depend on that first response.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.PeoplePllistBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.VideoContentBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情
 */

public class VideoContentActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private ImageView iv_content;
    /**
     * dialog_pl_edit is reassigned each time the comment dialog opens, so it always refers to the
     * input box of the most recently opened dialog.
     */
    private TextView btn_add_gz, tv_cdname, tv_name, tv_content, tv_cont, dialog_pl_edit;
    private CircleImageView iv_head;
    private RecyclerView myRecyclerViewYl, myRecyclerViewBz;
    private MyRecycleAdapter<VideoContentBean.FindMainMaterialBean> myRecycleAdapterYl;
    private MyRecycleAdapter<VideoContentBean.FindStepBean> myRecycleAdapterBz;
    /**
     * Backing lists are created once and refilled in place, because each adapter was built around
     * these same list objects.
     */
    private List<VideoContentBean.FindMainMaterialBean> stringListYl = new ArrayList<>();
    private List<VideoContentBean.FindStepBean> stringListBz = new ArrayList<>();
    private ImageView iv_video_collect;
    /**
     * Author id and video id taken from the first FindCollection entry of the detail response;
     * both stay 0 until that response arrives, so a follow or bookmark click before then sends
     * "0".
     */
    private int u_id, cu_id;
    /**
     * Request tags: each one is passed to getP().request and matched again in requestCurrencyView
     * to choose how the reply body is handled.
     */
    private final int MENUCONT = 1;
    private final int BTNGZADD = 2;
    private final int YHPLLIST = 3;
    private final int YHPLCOMM = 4;
    private final int COLLECT = 5;
    /**
     * Video id passed in the intent extra "MENUID"; it is sent as cu_id for the detail and comment
     * requests and forwarded to VideoPlayActivity.
     */
    private String menuid;
    private MyRecycleAdapter<PeoplePllistBean.FindCommentDataBean> myRecycleAdapterDialog;
    /**
     * Comments shown in the comment dialog; the list outlives each dialog, so comments added
     * earlier are still shown when the dialog is opened again.
     */
    private List<PeoplePllistBean.FindCommentDataBean> stringListPl = new ArrayList<>();

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Opened before the detail request is sent and closed at the end of requestCurrencyView or
        // requestCurrencyViewFailed.
        LoadDialog.show(context);
        menuid = getIntent().getStringExtra("MENUID");
        iv_content = (ImageView) findViewById(R.id.iv_content);
        btn_add_gz = (TextView) findViewById(R.id.btn_gz_add);
        tv_cdname = (TextView) findViewById(R.id.tv_cdname);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_cont = (TextView) findViewById(R.id.tv_cont);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_video_collect = (ImageView) findViewById(R.id.iv_video_collect);

        findViewById(R.id.iv_video_back).setOnClickListener(onClickListener);
        findViewById(R.id.iv_edit).setOnClickListener(onClickListener);
        findViewById(R.id.ly_comment).setOnClickListener(onClickListener);
        iv_video_collect.setOnClickListener(onClickListener);
        iv_content.setOnClickListener(onClickListener);
        btn_add_gz.setOnClickListener(onClickListener);


        myRecyclerViewYl = (RecyclerView) findViewById(R.id.myRecyclerViewYl);
        myRecyclerViewBz = (RecyclerView) findViewById(R.id.myRecyclerViewBz);

        // Ingredient rows: each shows a material name and its amount from the matching entry in
        // stringListYl.
        myRecycleAdapterYl = new MyRecycleAdapter<VideoContentBean.FindMainMaterialBean>(context, stringListYl, R.layout.ry_ac_video_contentyl_item, false) {

            @Override
            protected void initData(MyViewHolder holder, int position) {
                VideoContentBean.FindMainMaterialBean findMainMaterialBean = stringListYl.get(position);
                holder.setText(R.id.content_name, findMainMaterialBean.getMm_name());
                holder.setText(R.id.content_cont, findMainMaterialBean.getMm_num());
            }

            @Override
            protected void setPositionClick(int position) {

            }
        };
        myRecyclerViewYl.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myRecyclerViewYl.setHasFixedSize(false);
        myRecyclerViewYl.setHapticFeedbackEnabled(false);
        myRecyclerViewYl.setAdapter(myRecycleAdapterYl);

        // Step rows: labels like "步骤1" are turned into "1、" plus the step name, so a step "步骤3"
        // named "Boil" renders as "3、Boil". A step without that word keeps its text as it is, so
        // an empty step renders as "、Boil".
        myRecycleAdapterBz = new MyRecycleAdapter<VideoContentBean.FindStepBean>(context, stringListBz, R.layout.ry_ac_video_contentbz_item, false) {

            @Override
            protected void initData(MyViewHolder holder, int position) {
                VideoContentBean.FindStepBean findStepBean = stringListBz.get(position);
                String st_step = findStepBean.getSt_step();
                if (!TextUtils.isEmpty(st_step) && st_step.indexOf("步骤") != -1) {
                    holder.setText(R.id.content_name, st_step.replace("步骤", "") + "、" + findStepBean.getSt_name());
                } else {
                    holder.setText(R.id.content_name, st_step + "、" + findStepBean.getSt_name());
                }

            }

            @Override
            protected void setPositionClick(int position) {

            }
        };
        myRecyclerViewBz.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Adds a white divider between step rows; the step list is the only list here that gets
        // one.
        myRecyclerViewBz.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        myRecyclerViewBz.setHasFixedSize(false);
        myRecyclerViewBz.setHapticFeedbackEnabled(false);
        myRecyclerViewBz.setAdapter(myRecycleAdapterBz);

        // The detail request sends the logged-in user id with the video id from the intent, and
        // its reply fills every field and list used below.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        hashMap.put("cu_id", menuid);
        getP().request(MENUCONT, UrlManage.currency_content, hashMap);

    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "视频详情";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_video_content;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Follow request: sends the current user, the video id and the author id
                // (is_u_id), all taken from the detail response.
                case R.id.btn_gz_add://添加关注
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("u_id", storeDataUtils.getUserId());
                    hashMap.put("cu_id", String.valueOf(cu_id));
                    hashMap.put("is_u_id", String.valueOf(u_id));
                    getP().request(BTNGZADD, UrlManage.gz_add, hashMap);
                    break;
                // Bookmark request: the icon changes only after the reply returns code 200.
                case R.id.iv_video_collect://视频收藏
                    HashMap<String, String> collectMap = new HashMap<>();
                    collectMap.put("u_id", storeDataUtils.getUserId());
                    collectMap.put("cu_id", String.valueOf(cu_id));
                    getP().request(COLLECT, UrlManage.collect_add, collectMap);
                    break;
                // Both the edit icon and the comment bar open the same comment dialog.
                case R.id.iv_edit:
                case R.id.ly_comment://评论
                    showdialog();
                    break;
                case R.id.iv_content://视频播放
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("MENUID", menuid);
                    startActivity(intent);
                    break;
                case R.id.iv_video_back:
                    finish();
                    break;
            }
        }
    };

    private void showdialog() {

        // The dialog is inflated again on each click, with a new adapter over the shared
        // stringListPl.
        View localView = LayoutInflater.from(context).inflate(R.layout.dialog_video_pl, null);
        final Dialog dialog = UtilsManage.dialog(this, localView, Gravity.BOTTOM, true);
        dialog_pl_edit = (TextView) localView.findViewById(R.id.dialog_pl_edit);

        Button dialog_submit = (Button) localView.findViewById(R.id.dialog_submit);

        TextView dialog_cencle = (TextView) localView.findViewById(R.id.dialog_cencle);

        RecyclerView myRecyclerView = (RecyclerView) localView.findViewById(R.id.myRecyclerView);
        myRecycleAdapterDialog = new MyRecycleAdapter<PeoplePllistBean.FindCommentDataBean>(context, stringListPl, R.layout.ry_ac_videoplay_dialog_item, false) {

            @Override
            protected void initData(MyViewHolder holder, int position) {
                PeoplePllistBean.FindCommentDataBean findCommentDataBean = stringListPl.get(position);
                holder.setImagePicasso(R.id.dialog_item_hd, context, findCommentDataBean.getHead_img());
                holder.setText(R.id.dialog_item_name, findCommentDataBean.getName());
                holder.setText(R.id.dialog_item_pl, findCommentDataBean.getCo_content());
            }

            @Override
            protected void setPositionClick(int position) {

            }
        };
        // The third argument differs from the page's lists, which pass false.
        myRecyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        myRecyclerView.setAdapter(myRecycleAdapterDialog);

        dialog_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and sends nothing; any other text is posted under
                // the video id from the intent.
                String plEdit = dialog_pl_edit.getText().toString();
                if (TextUtils.isEmpty(plEdit)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("u_id", storeDataUtils.getUserId());
                    hashMap.put("cu_id", menuid);
                    hashMap.put("co_content", plEdit);
                    getP().request(YHPLCOMM, UrlManage.comment_submit, hashMap);
                }

            }
        });
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case MENUCONT://视频内容

                VideoContentBean videoContentBean = new Gson().fromJson(body, VideoContentBean.class);
                // getCount of 0 means the user does not follow the author yet, so the button stays
                // enabled. Any other value marks the author as followed and disables the button so
                // the follow request cannot be sent again.
                if (videoContentBean.getGetCount() == 0) {
                    btn_add_gz.setText("+关注");
                } else {
                    btn_add_gz.setText("已关注");
                    btn_add_gz.setEnabled(false);
                }
                // With no FindCollection entry there is nothing to show and the page closes. The
                // code below still runs on the same reply before the screen goes away.
                if (videoContentBean.getFindCollection().size() > 0) {
                    VideoContentBean.FindCollectionBean findCollectionBean = videoContentBean.getFindCollection().get(0);
                    cu_id = findCollectionBean.getCu_id();
                    u_id = findCollectionBean.getU_id();
                    Picasso.with(context).load(findCollectionBean.getCu_video_img()).placeholder(R.mipmap.iv_placeholder_shop).into(iv_content);
                    Picasso.with(context).load(findCollectionBean.getHead_img()).placeholder(R.mipmap.iv_placeholder_shop).into(iv_head);
                    tv_cdname.setText(findCollectionBean.getCu_name());
                    tv_name.setText(findCollectionBean.getName());
                    tv_cont.setText(findCollectionBean.getSign());
                    tv_content.setText(findCollectionBean.getCu_content());
                } else {
                    finish();
                }

                // Lists are cleared before refilling so a repeated detail reply replaces the rows
                // instead of adding to them.
                stringListYl.clear();
                stringListBz.clear();
                for (VideoContentBean.FindMainMaterialBean bean : videoContentBean.getFindMainMaterial()) {
                    stringListYl.add(bean);
                }

                for (VideoContentBean.FindStepBean bean : videoContentBean.getFindStep()) {
                    stringListBz.add(bean);
                }

                // Notification is needed because the adapters hold the same list objects that were
                // just refilled.
                myRecycleAdapterYl.notifyDataSetChanged();
                myRecycleAdapterBz.notifyDataSetChanged();

                break;
            case BTNGZADD://添加关注
                try {
                    JSONObject json = new JSONObject(body);
                    int code = json.getInt("code");
                    // Only code 200 locks the button as followed; any other code resets it to
                    // "+关注" and leaves it enabled for a retry.
                    if (code == 200) {
                        btn_add_gz.setText("已关注");
                        btn_add_gz.setEnabled(false);
                    } else {
                        btn_add_gz.setText("+关注");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case YHPLLIST://用户评论列表
                // Parsed comments are appended without clearing, and no adapter is notified here.
                PeoplePllistBean peoplePllistBean = new Gson().fromJson(body, PeoplePllistBean.class);
                for (PeoplePllistBean.FindCommentDataBean bean : peoplePllistBean.getFindCommentData()) {
                    stringListPl.add(bean);
                }
                break;
            case YHPLCOMM://用户评论
                try {
                    JSONObject json = new JSONObject(body);
                    // The server message is shown as a toast whether the post succeeded or not.
                    showToast(json.getString("message"));
                    if (json.getInt("code") == 200) {
                        // On success the new comment is added locally from the stored user avatar,
                        // the stored nickname and the text still in the input box, so no list
                        // reload is needed. The box is cleared only after that text has been read.
                        PeoplePllistBean.FindCommentDataBean findCommentDataBean = new PeoplePllistBean.FindCommentDataBean();
                        findCommentDataBean.setHead_img(storeDataUtils.getUserHeaderImgUrl());
                        findCommentDataBean.setName(storeDataUtils.getUserNickName());
                        findCommentDataBean.setCo_content(dialog_pl_edit.getText().toString());
                        stringListPl.add(findCommentDataBean);
                        myRecycleAdapterDialog.setList(stringListPl);
                        myRecycleAdapterDialog.notifyDataSetChanged();
                        dialog_pl_edit.setText("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case COLLECT:
                try {
                    JSONObject json = new JSONObject(body);
                    showToast(json.getString("message"));
                    if (json.getInt("code") == 200) {
                        // Only the success reply switches the icon to the bookmarked image; a
                        // failure leaves the icon unchanged and only shows the server message.
                        iv_video_collect.setImageResource(R.mipmap.iv_sc_y);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs after every tag, including ones not matched above, so each reply closes the loading
        // dialog.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // The failure callback carries no tag, so every failed request gets the same toast and the
        // same dialog dismissal.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
