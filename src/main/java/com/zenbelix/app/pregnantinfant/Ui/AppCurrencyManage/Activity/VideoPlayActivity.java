/*
 * Shows one content item, identified by the "MENUID" intent extra, as a video with background
 * music, and lets the user comment on it, like it, rate it and reward it. initview wires up the
 * views and sends the content request. The content response fills the header, starts the video and
 * the music player, and then asks for the comment list. The comment list fills stringListPl, which
 * the comment dialog shows. Every server reply comes back through requestCurrencyView, which
 * switches on the request type code and parses the body to match. The music MediaPlayer lives from
 * the content response until onDestroy.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Model.ShowCoinModel;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.PeoplePllistBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.VideoInfoBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MusicButton;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    /**
     * Total comment count from the latest comment-list response. The comment dialog title uses it;
     * a new submission does not change it.
     */
    private int getCount;
    private VideoView video_view;
    private ImageView imgPlay;
    private ImageView video_head;
    private TextView video_chushi;
    private ScaleRatingBar video_xingji;
    private TextView video_content;
    private RelativeLayout video_xingpfly;
    private ScaleRatingBar video_xingpf;
    private LinearLayout ly_zan;
    private Handler handler = new Handler();
    /**
     * Request type codes. Each is passed to getP().request and comes back as the type argument of
     * requestCurrencyView, which uses it to choose how to parse the body. The six values must stay
     * distinct.
     */
    private final int VDCONT = 1;
    private final int YHPLLIST = 2;
    private final int YHPLCOMM = 3;
    private final int YHREWARD = 4;
    private final int YHREZAN = 5;
    private final int YHREPF = 6;
    private ImageView fx_image1;
    private ImageView fx_image2;
    private ImageView fx_image3;
    private ImageView fx_image4;
    private TextView comment;
    private TextView zan;
    private TextView share;
    private TextView reward;
    /**
     * Comments shown in the comment dialog. Comment-list responses add to it, and so does each
     * successful submission. Every dialog opening builds a new adapter over this same list.
     */
    private List<PeoplePllistBean.FindCommentDataBean> stringListPl = new ArrayList<>();
    /**
     * Text field of whichever dialog was opened last, because showdialog and showRewarddialog both
     * reassign it. The comment-submit response reads and clears it.
     */
    private TextView dialog_pl_edit;
    private MyRecycleAdapter<PeoplePllistBean.FindCommentDataBean> myRecycleAdapterDialog;
    /**
     * Content id taken from the intent. It goes into every request map as cu_id and is null if the
     * extra is absent.
     */
    private String menuid;
    private List<ShowCoinModel> showCoinModels = new ArrayList<>();
    private MyRecycleAdapter<ShowCoinModel> myRecycleAdapter;
    /**
     * Label of the preset picked in the reward dialog, for example "166秀币", or empty when nothing
     * is picked.
     */
    private String moneynum = "";
    private String videoUrl = "";
    private String musicUrl = "";

    /**
     * One-shot guards. The first like tap and the first rating change each send a request. After
     * that the flag is false whatever the server answers, so later taps or changes send nothing.
     */
    private boolean isZan = true;
    private boolean isFening = true;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "视频播放";
    }

    @Override
    protected void initview() {
        // The loading dialog stays up until requestCurrencyView or requestCurrencyViewFailed
        // dismisses it.
        LoadDialog.show(context);
        menuid = getIntent().getStringExtra("MENUID");
        video_view = findViewById(R.id.video_view);
        imgPlay = findViewById(R.id.img_play);
        video_head = findViewById(R.id.video_head);
        video_chushi = findViewById(R.id.video_chushi);
        video_xingji = findViewById(R.id.video_xingji);
        video_content = findViewById(R.id.video_content);
        video_xingpfly = findViewById(R.id.video_xingpfly);
        video_xingpf = findViewById(R.id.video_xingpf);
        video_xingpf.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // The cast truncates, so a rating of 3.5 is sent as sc_num "3".
                int pf = (int) rating;
                if (isFening) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("u_id", storeDataUtils.getUserId());
                    map.put("cu_id", menuid);
                    map.put("sc_num", String.valueOf(pf));
                    getP().request(YHREPF, UrlManage.pf_add, map);
                }
                // This is cleared after the first change even if that request fails. A second
                // rating on the same screen is never sent.
                isFening = false;
            }
        });
        // Tapping the overlay only hides it. No rating is sent.
        video_xingpfly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_xingpfly.setVisibility(View.GONE);
            }
        });
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            public void onPrepared(MediaPlayer mp) {

            }
        });

        video_view.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });


        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            //Return true if the method handled the error, false if it didn't. Returning false, or not having an OnErrorListener at all, will cause the OnCompletionListener to be called
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        // onError returns false, so a playback error also ends up here, pausing the music and
        // showing the rating overlay.
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
               pauseMusic();
                video_xingpfly.setVisibility(View.VISIBLE);
                Log.e("TAG", "Video playback completed");
            }
        });

        // Touching a stopped video restarts it but not the music. Returning false lets the touch
        // go on to other handlers.
        video_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!video_view.isPlaying()) {
                    video_view.start();
                }
                return false;
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                // The button fades in while the video is paused and out while it plays. The music
                // is paused or resumed along with the video.
                if (video_view.isPlaying()) {
                    imgPlay.animate().alpha(1f).start();
                    video_view.pause();
                    pauseMusic();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0f).start();
                    video_view.start();
                    rePlayMusic();
                    isPlaying = true;

                }
            }
        });

        MusicButton image = (MusicButton) findViewById(R.id.musicBtn);
        image.playMusic();

        ly_zan = findViewById(R.id.ly_zan);
        // All of these share onClickListener, which tells them apart by view id.
        findViewById(R.id.iv_video_back).setOnClickListener(onClickListener);
        findViewById(R.id.iv_edit).setOnClickListener(onClickListener);
        findViewById(R.id.ly_comment).setOnClickListener(onClickListener);
        findViewById(R.id.ly_share).setOnClickListener(onClickListener);
        findViewById(R.id.ly_reward).setOnClickListener(onClickListener);
        findViewById(R.id.bottom_ly).setOnClickListener(onClickListener);
        ly_zan.setOnClickListener(onClickListener);


        fx_image1 = findViewById(R.id.fx_image1);
        fx_image2 = findViewById(R.id.fx_image2);
        fx_image3 = findViewById(R.id.fx_image3);
        fx_image4 = findViewById(R.id.fx_image4);
        comment = findViewById(R.id.comment);
        zan = findViewById(R.id.zan);
        share = findViewById(R.id.share);
        reward = findViewById(R.id.reward);

        // The first request. Its response sends the comment-list request, so the two replies
        // always arrive in that order.
        HashMap<String, String> map = new HashMap<>();
        map.put("cu_id", menuid);
        map.put("u_id", storeDataUtils.getUserId());
        getP().request(VDCONT, UrlManage.currency_content, map);
    }

    // 开始播放背景音乐
    private MediaPlayer mediaPlayer;

    /**
     * Builds a new player on each call. prepareAsync returns at once, and playback begins in
     * onPrepared once preparation finishes. Only exceptions thrown synchronously in this block,
     * such as from setDataSource, reach the catch and its toast.
     */
    private void startMusic() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(musicUrl);
            // 设置音频流的类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 准备
            mediaPlayer.prepareAsync();
            //监听音频是否准备好，匿名实现接口
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 开始播放
                    mediaPlayer.start();
                    // The duration is only logged and is not used elsewhere.
                    int max = mediaPlayer.getDuration();
                    Log.i("mediaplayer", max + "最大");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("背景音乐播放失败");
        }
    }

    // 暂停播放背景音乐
    private void pauseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    // 继续播放背景音乐
    private void rePlayMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    // 在onDestroy()中调用
    public void stopMusic() {
        // stop is called only while the player is playing. release and the null reset always run,
        // so a second call does nothing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_videoplay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the background music stops with the screen.
        stopMusic();
    }

    /**
     * Builds a new bottom dialog on every call. Comments loaded before opening appear at once, and
     * the title uses the count from the last list response.
     */
    private void showdialog() {
        View localView = LayoutInflater.from(context).inflate(R.layout.dialog_video_pl, null);
        Dialog dialog = UtilsManage.dialog(this, localView, Gravity.BOTTOM, true);
        TextView dialog_title_tv = localView.findViewById(R.id.dialog_title_tv);
        dialog_pl_edit = localView.findViewById(R.id.dialog_pl_edit);
        Button dialog_submit = localView.findViewById(R.id.dialog_submit);
        TextView dialog_cencle = localView.findViewById(R.id.dialog_cencle);
        RecyclerView myRecyclerView = localView.findViewById(R.id.myRecyclerView);

        myRecycleAdapterDialog = new MyRecycleAdapter<PeoplePllistBean.FindCommentDataBean>(context, stringListPl, R.layout.ry_ac_videoplay_dialog_item, false) {
            @Override
            protected void setPositionClick(int position) {
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                PeoplePllistBean.FindCommentDataBean findCommentDataBean = stringListPl.get(position);
                holder.setImagePicasso(R.id.dialog_item_hd, context, findCommentDataBean.getHead_img());
                holder.setText(R.id.dialog_item_name, findCommentDataBean.getName());
                holder.setText(R.id.dialog_item_pl, findCommentDataBean.getCo_content());
            }
        };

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
                // Empty text shows a toast and sends nothing, and the dialog stays open. On
                // success the response appends the comment and clears the field.
                String plEdit = dialog_pl_edit.getText().toString();
                if (TextUtils.isEmpty(plEdit)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("u_id", storeDataUtils.getUserId());
                    map.put("cu_id", menuid);
                    map.put("co_content", plEdit);
                    getP().request(YHPLCOMM, UrlManage.comment_submit, map);
                }
            }
        });

        // For example, a getCount of 12 makes the title "12条评论".
        dialog_title_tv.setText(getCount + "条评论");
    }

    private int timeNum;

    /**
     * The task runs at once and then every 100 ms. timeNum is advanced on the Timer thread, and
     * that tick's value is posted to the main-thread handler, because views may only be touched
     * there.
     */
    private void clickFxBtn() {
        timeNum = 0;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                final int i = timeNum++;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Tracing the ticks: i=1 at about 100 ms shows image 1, 4 shows image 2, 8
                        // shows image 3, 12 shows image 4, and 16 at about 1.6 s cancels the
                        // timer. Other ticks do nothing.
                        switch (i) {
                            case 1:
                                fx_image1.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                fx_image2.setVisibility(View.VISIBLE);
                                break;
                            case 8:
                                fx_image3.setVisibility(View.VISIBLE);
                                break;
                            case 12:
                                fx_image4.setVisibility(View.VISIBLE);
                                break;
                            case 16:
                                timer.cancel();
                                break;
                        }
                    }
                });
            }
        }, 0, 100);
        // Any of the four images closes all of them through onClickListenerFx.
        fx_image1.setOnClickListener(onClickListenerFx);
        fx_image2.setOnClickListener(onClickListenerFx);
        fx_image3.setOnClickListener(onClickListenerFx);
        fx_image4.setOnClickListener(onClickListenerFx);

    }

    private void closeFxBtn() {
        // Only hides the images. A running timer is not stopped, so it can show them again.
        fx_image1.setVisibility(View.GONE);
        fx_image2.setVisibility(View.GONE);
        fx_image3.setVisibility(View.GONE);
        fx_image4.setVisibility(View.GONE);
    }

    private void showRewarddialog() {
        // The presets and the picked one are cleared before they are re-added, so reopening the
        // dialog neither duplicates them nor keeps an earlier pick.
        showCoinModels.clear();
        moneynum = "";
        View localView = LayoutInflater.from(context).inflate(R.layout.dialog_video_ds, null);
        Dialog dialog = UtilsManage.dialog(this, localView, Gravity.BOTTOM, true);
        // This reassigns the shared field, so from now on it points at the reward dialog's amount
        // box.
        dialog_pl_edit = localView.findViewById(R.id.dialog_pl_edit);
        Button dialog_submit = localView.findViewById(R.id.dialog_submit);
        TextView dialog_cencle = localView.findViewById(R.id.dialog_cencle);
        RecyclerView myRecyclerView = localView.findViewById(R.id.myRecyclerView);


        // Six presets. On submit the "秀币" suffix is removed before sending.
        String[] money = {"60秀币", "166秀币", "666秀币", "966秀币", "1314秀币", "6666秀币"};
        for (int i = 0; i < money.length; i++) {
            ShowCoinModel showCoinModel = new ShowCoinModel();
            showCoinModel.setMoney(money[i]);
            showCoinModel.setStart("0");
            showCoinModels.add(showCoinModel);
        }

        myRecycleAdapter = new MyRecycleAdapter<ShowCoinModel>(context, showCoinModels, R.layout.ry_ac_personal_showcoin_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Single choice: only the tapped preset gets "1", and every other preset is reset
                // to "0". Tapping the selected one again keeps it selected and keeps moneynum.
                for (int i = 0; i < showCoinModels.size(); i++) {
                    ShowCoinModel showCoinModel = showCoinModels.get(i);
                    if (i == position) {
                        showCoinModel.setStart("1");
                        moneynum = showCoinModel.getMoney();
                    } else {
                        showCoinModel.setStart("0");
                    }
                }
                myRecycleAdapter.setList(showCoinModels);
                myRecycleAdapter.notifyDataSetChanged();
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                ShowCoinModel showCoinModel = showCoinModels.get(position);
                holder.setText(R.id.showcoin_title, showCoinModel.getMoney());
                TextView showcoin_title = holder.getView(R.id.showcoin_title);
                // "0" draws the gray outline and text. Any other value draws the theme colour,
                // marking the picked preset.
                if (showCoinModel.getStart().equals("0")) {
                    showcoin_title.setBackground(getResources().getDrawable(R.drawable.btn_line_gray_5));
                    showcoin_title.setTextColor(getResources().getColor(R.color.tv_gray));
                } else {
                    showcoin_title.setBackground(getResources().getDrawable(R.drawable.btn_line_appthem_5));
                    showcoin_title.setTextColor(getResources().getColor(R.color.appthem));
                }

            }
        };

        // Three columns, so the six presets fill two rows.
        myRecyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 3, false));
        myRecyclerView.setHasFixedSize(true);
        myRecyclerView.setHapticFeedbackEnabled(true);
        myRecyclerView.setAdapter(myRecycleAdapter);

        dialog_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String plEdit = dialog_pl_edit.getText().toString();
                // Submitting needs at least a picked preset or a typed amount. If a preset has
                // been picked it wins over the typed text.
                if (TextUtils.isEmpty(moneynum) && TextUtils.isEmpty(plEdit)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("u_id", storeDataUtils.getUserId());
                    map.put("cu_id", menuid);
                    // For example, a picked "1314秀币" is sent as re_num "1314". With no pick, the
                    // typed text is sent unchanged.
                    if (TextUtils.isEmpty(moneynum)) {
                        map.put("re_num", plEdit);
                    } else {
                        map.put("re_num", moneynum.replaceAll("秀币", ""));
                    }
                    getP().request(YHREWARD, UrlManage.give_reward, map);
                    // The dialog closes right after sending, before any response. The result shows
                    // only as the toast in requestCurrencyView.
                    dialog.dismiss();
                }
            }
        });
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_video_back:
                    VideoPlayActivity.this.finish();
                    break;
                case R.id.iv_edit:
                    showdialog();
                    break;

                case R.id.ly_comment:
                    showdialog();
                    break;
                case R.id.ly_zan:
                    // The scale animation plays on every tap. Only the first tap sends the like
                    // request.
                    ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.anim_scale_zx);
                    ly_zan.startAnimation(scaleAnimation);

                    if (isZan) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("cu_id", menuid);
                        map.put("u_id", storeDataUtils.getUserId());
                        getP().request(YHREZAN, UrlManage.dz_add, map);
                    }
                    isZan = false;
                    break;
                case R.id.ly_share:
                    // Opens the share screen without extras, so it gets no content id from here.
                    VideoPlayActivity.this.startActivity(new Intent(context, CurrencyShareActivity.class));
                    break;

                case R.id.ly_reward:
                    showRewarddialog();
                    break;

                // Only logged. Having the listener stops taps on this bar from reaching views
                // behind it.
                case R.id.bottom_ly:
                    Log.e("TAG", "bottom_ly");
                    break;
            }
        }
    };

    /**
     * Every case does the same thing: any of the four images hides all four.
     */
    View.OnClickListener onClickListenerFx = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fx_image1:
                    closeFxBtn();
                    break;
                case R.id.fx_image2:
                    closeFxBtn();
                    break;
                case R.id.fx_image3:
                    closeFxBtn();
                    break;
                case R.id.fx_image4:
                    closeFxBtn();
                    break;
            }
        }
    };


    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case VDCONT:
                VideoInfoBean videoInfoBean = new Gson().fromJson(body, VideoInfoBean.class);

                // An empty FirstCuiSine list calls finish. The comment-list request below still
                // runs, because it is outside this if.
                if (videoInfoBean.getFirstCuiSine().size() > 0) {
                    VideoInfoBean.FirstCuiSineBean firstCuiSineBean = videoInfoBean.getFirstCuiSine().get(0);

                    videoUrl = firstCuiSineBean.getCu_video();
                    musicUrl = firstCuiSineBean.getCu_backmusic();

                    String head_img = firstCuiSineBean.getHead_img();
                    String nickname = firstCuiSineBean.getNickname();
                    String cu_content = firstCuiSineBean.getCu_content();
                    int average = firstCuiSineBean.getAverage();
                    Picasso.with(context).load(head_img).placeholder(R.mipmap.iv_placeholder_shop).into(video_head);
                    video_chushi.setText(nickname);
                    video_content.setText(cu_content);
                    video_xingji.setRating(average);

                    comment.setText(firstCuiSineBean.getCommentsum() + "");
                    zan.setText(firstCuiSineBean.getFabulousum() + "");
                    share.setText(firstCuiSineBean.getBrowsesum() + "");
                    reward.setText(firstCuiSineBean.getAverage() + "");

                    // The video and background music start together once the content has loaded.
                    // The video starts before startMusic runs.
                    video_view.setVideoURI(Uri.parse(videoUrl));
                    video_view.start();
                    startMusic();

                } else {
                    finish();
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("cu_id", menuid);
                getP().request(YHPLLIST, UrlManage.comment_list, map);
                break;
            case YHPLLIST:
                PeoplePllistBean peoplePllistBean = new Gson().fromJson(body, PeoplePllistBean.class);
                List<PeoplePllistBean.FindCommentDataBean> findCommentData = peoplePllistBean.getFindCommentData();

                // Entries are appended, not replaced. The list only grows during the activity's
                // life.
                for (PeoplePllistBean.FindCommentDataBean bean : findCommentData) {
                    stringListPl.add(bean);
                }
                getCount = peoplePllistBean.getGetCount();

                break;
            case YHPLCOMM:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    showToast(jsonObject.getString("message"));
                    // The server message is shown whatever the code. Only code 200 appends a local
                    // entry built from the stored user name, avatar and the field's text, then
                    // clears the field.
                    if (jsonObject.getInt("code") == 200) {
                        PeoplePllistBean.FindCommentDataBean findCommentDataBean = new PeoplePllistBean.FindCommentDataBean();
                        findCommentDataBean.setHead_img(storeDataUtils.getUserHeaderImgUrl());
                        findCommentDataBean.setName(storeDataUtils.getUserNickName());
                        findCommentDataBean.setCo_content(dialog_pl_edit.getText().toString());
                        stringListPl.add(findCommentDataBean);
                        // The adapter is given the same list and refreshed, so the open comment
                        // dialog shows the new entry at once.
                        myRecycleAdapterDialog.setList(stringListPl);
                        myRecycleAdapterDialog.notifyDataSetChanged();
                        dialog_pl_edit.setText("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case YHREWARD:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Only the server message is shown. The reward dialog has already closed.
                    showToast(jsonObject.getString("message"));
                    int code = jsonObject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case YHREZAN:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The message is shown. isZan was already cleared on the tap, so another tap
                    // never resends.
                    showToast(jsonObject.getString("message"));
                    int code = jsonObject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case YHREPF:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    showToast(jsonObject.getString("message"));
                    int code = jsonObject.getInt("code");
                    // Code 200 hides the rating overlay. On other codes it stays visible, but
                    // isFening is already false, so rating again sends nothing.
                    if (code == 200) {
                        video_xingpfly.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs for every type, including types sent long after the first load, so it relies on
        // dismissing a loader that may already be gone.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
