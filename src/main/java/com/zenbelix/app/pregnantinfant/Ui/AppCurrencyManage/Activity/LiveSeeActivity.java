/*
 * Plays a live video and manages its comment list. initview shows the loading dialog, wires the
 * player and buttons, and sends request 1 for the stream details. requestCurrencyView dispatches
 * on the request id. Id 1 fills the header, starts the video and asks for comments. Id 2 is the
 * reply to a posted comment. Id 3 replaces the comment list. The loading dialog is dismissed after
 * every reply or failure, and the video restarts when it completes or when it is touched while
 * stopped.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.LiveCommentListBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.LiveSeeBean;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.EnterShopActivity;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.ShareDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播
 */
public class LiveSeeActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private ImageView iv_hade;
    private TextView tv_name;
    private TextView tv_id;
    private String videoUrl;
    private VideoView video_view;
    private ImageView imgPlay;
    private RecyclerView myRecyclerView;
    private MyRecycleAdapter<LiveCommentListBean.ShipinBean> myRecycleAdapter;
    /**
     * initData reads this field directly by position, so replies refill it in place with clear and
     * add instead of assigning a new list.
     */
    private List<LiveCommentListBean.ShipinBean> liveCommentBeans = new ArrayList<>();
    private TextView video_edit;
    private String liveid;
    private boolean isXliveVis = true;
    private ImageView x_live;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Dismissed in requestCurrencyView or requestCurrencyViewFailed once request 1 answers.
        LoadDialog.show(context);
        // Every request in this class sends this value under the key "id".
        liveid = getIntent().getStringExtra("LIVEID");
        iv_hade = (ImageView) findViewById(R.id.iv_hade);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_id = (TextView) findViewById(R.id.tv_id);
        video_edit = (TextView) findViewById(R.id.video_edit);

        x_live = (ImageView) findViewById(R.id.x_live);
        x_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here removes the live room from the back stack, so Back on the end
                // screen does not return to the stream.
                startActivity(new Intent(context, LiveEndActiviy.class));
                finish();
            }
        });

        myRecyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<LiveCommentListBean.ShipinBean>(context, liveCommentBeans, R.layout.ry_ac_video_contpl_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                LiveCommentListBean.ShipinBean liveCommentBean = liveCommentBeans.get(position);
                holder.setText(R.id.pl_one, liveCommentBean.getNickname());
                holder.setText(R.id.pl_three, liveCommentBean.getCc_content());
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Items are anchored to the bottom edge, so a short comment list sits at the bottom of the
        // view.
        linearLayoutManager.setStackFromEnd(true);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        myRecyclerView.setAdapter(myRecycleAdapter);

        video_view = (VideoView) findViewById(R.id.video_view);
        imgPlay = (ImageView) findViewById(R.id.img_play);
        //----------初始化
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e("TAG", "Video playback Prepared");
            }
        });
        video_view.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                Log.e("TAG", "Video playback Info");
                return false;
            }
        });
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("TAG", "Video playback Error");
                return false;
            }
        });
        // Starting again on completion makes the video loop.
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("TAG", "Video playback completed");
                if (!video_view.isPlaying()) {
                    video_view.start();
                }
            }
        });
        // Returns false so the touch is not consumed and other handling still sees it.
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
                // The choice follows the player's real state. If it is playing, the play icon is
                // shown (alpha 1) and playback pauses. Otherwise the icon fades out and playback
                // resumes.
                if (video_view.isPlaying()) {
                    imgPlay.animate().alpha(1f).start();
                    video_view.pause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0f).start();
                    video_view.start();
                    isPlaying = true;
                }
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", liveid);
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("cc_content", video_edit.getText().toString());
                // When UtilsManage.isNull flags the map, only a toast is shown and nothing is
                // sent.
                if (UtilsManage.isNull(hashMap)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    LoadDialog.show(context);
                    // The text is already copied into the map, so clearing the input before the
                    // reply does not change what is posted.
                    video_edit.setText("");
                    // Request 2's reply is handled in case 2, which refreshes the list on success.
                    getP().request(2, UrlManage.home_opeanvd_comment, hashMap);
                }
            }
        });
        findViewById(R.id.entershop_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EnterShopActivity.class);
                // String concatenation always yields a non-null String, and gives "null" when no
                // id was passed.
                intent.putExtra("ENTERSHOPID", ""+liveid);
                startActivity(intent);
            }
        });


        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", liveid);
        // The reply arrives as id 1 and fills the header and the player.
        getP().request(1, UrlManage.home_opeanvd, hashMap);
        ShareDialog shareDialog=new ShareDialog(this);
        findViewById(R.id.live_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.showdialog();
            }
        });
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "直播间";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_livebroadcast;
    }


    @Override
    public void requestCurrencyView(int id, String result) {
        switch (id) {
            case 0:
                break;
            case 1:
                // The comment request is sent before the details are parsed, so it still goes out
                // if parsing later throws.
                requestCommentList();
                LiveSeeBean liveSeeBean = new Gson().fromJson(result, LiveSeeBean.class);
                LiveSeeBean.ShipinBean shipinBean = liveSeeBean.getShipin();
                // Removes spaces, dashes and colons from the time to form the displayed ID. For
                // example, "12-34 56:78" becomes "12345678".
                String s = shipinBean.getTime().replaceAll(" ", "").replaceAll("-", "").replaceAll(":", "");
                Picasso.with(context).load(shipinBean.getSh_img()).placeholder(R.mipmap.iv_placeholder_shop).into(iv_hade);
                tv_name.setText(shipinBean.getV_name());
                tv_id.setText("ID: " + s);
                videoUrl = shipinBean.getV_url();
                // A comma-separated URL uses its second part, so "a,b" plays "b". String.split
                // drops trailing empty strings, so "a," gives one element and videoUrl stays "a,".
                if(videoUrl.indexOf(",")!=-1){
                    String[] media = videoUrl.split(",");
                    if(media.length > 1){
                        videoUrl = media[1];
                    }
                }else{
                    videoUrl = shipinBean.getV_url();
                }
                video_view.setVideoURI(Uri.parse(videoUrl));
                video_view.start();
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server message is toasted whatever the code is. Only code 200 triggers
                    // the list refresh (request 3).
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        requestCommentList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                LiveCommentListBean liveCommentListBean = new Gson().fromJson(result, LiveCommentListBean.class);
                // Each reply replaces the whole list rather than appending to it.
                liveCommentBeans.clear();
                for (LiveCommentListBean.ShipinBean liveCommentBean : liveCommentListBean.getShipin()) {
                    liveCommentBeans.add(liveCommentBean);
                }
                // The adapter is told to redraw everything, since any row may have changed.
                myRecycleAdapter.notifyDataSetChanged();
                break;
        }
        // Runs for every id, including 0 and ids with no case. The comment refresh started from
        // case 1 or 2 dismisses the dialog again when it answers.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // Any failed request ends the loading state and shows the generic failure message.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    /**
     * The reply arrives as id 3. This is called after the details load and after a comment is
     * posted with code 200.
     */
    private void requestCommentList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", liveid);
        getP().request(3, UrlManage.home_opeanvd_comment_list, hashMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initview has assigned the player. suspend
        // releases the player's resources.
        if (video_view != null)
            video_view.suspend();
    }
}
