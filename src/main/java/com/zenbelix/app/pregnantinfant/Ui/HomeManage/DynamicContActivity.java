/*
 * Detail screen for one dynamic post, whose id comes from the intent extra "DYNAMICID". Request
 * type 1 loads the author, time, text, image URLs and comment list. Type 2 posts a new comment,
 * and on success repeats type 1 to refresh. Tapping a comment row stores its author and comment
 * ids as reply targets, and these are sent with later comments. Each comment row builds its own
 * nested adapter over at most four replies. When it has more than three, the last row becomes a
 * link that hands the whole comment to DynamicContMoreActivity through a static setter. Sending a
 * comment also sets this activity's result with the comment count and the position received from
 * the caller.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.DynamicContBean;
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

public class DynamicContActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private RecyclerView myRecyclerViewTp;
    private MyRecycleAdapter<String> myRecycleAdapterTp;
    private List<String> stringListTp = new ArrayList<>();
    /**
     * Kept parallel to stringListTp, with one LocalMedia per URL in the same order, so a tapped
     * grid index opens the matching image in the preview.
     */
    private List<LocalMedia> imageListTp = new ArrayList<>();

    private RecyclerView myRecyclerViewPl;
    private MyRecycleAdapter<DynamicContBean.PinglunBean> myRecycleAdapterPl;
    private List<DynamicContBean.PinglunBean> stringListPl = new ArrayList<>();

    private String dynamicid;

    private CircleImageView dynamic_hd;
    private TextView dynamic_title;
    private TextView dynamic_time;
    private TextView dynamic_cont;

    private TextView pl_edit;
    /**
     * is_cc_id and is_u_id stay null until a comment row is tapped. After that they keep the last
     * tapped row's values for every later comment sent.
     */
    private String is_cc_id;
    private String is_u_id;
    /**
     * Position passed in by the caller, defaulting to -1, and returned unchanged in the result
     * intent.
     */
    private int clickPositon;

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case 1:
                // Only the first dongtai entry is used, so the response must contain at least one.
                DynamicContBean dynamicContBean = new Gson().fromJson(body, DynamicContBean.class);
                DynamicContBean.DongtaiBean dongtaiBean = dynamicContBean.getDongtai().get(0);
                Picasso.with(context).load(dongtaiBean.getHead_img()).into(dynamic_hd);
                dynamic_title.setText(dongtaiBean.getNickname());
                dynamic_time.setText(dongtaiBean.getC_time());
                dynamic_cont.setText(dongtaiBean.getC_content());
                // Both image lists are cleared before refilling, because this branch also runs
                // again after each successful comment and would otherwise duplicate the images.
                stringListTp.clear();
                imageListTp.clear();
                // split never returns an empty array: an empty c_img would give one empty path, so
                // it adds no entry. "a.jpg,b.jpg" gives two entries.
                String[] split = dongtaiBean.getC_img().split(",");
                if (!TextUtils.isEmpty(dongtaiBean.getC_img())) {
                    for (int i = 0; i < split.length; i++) {
                        stringListTp.add(split[i]);
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(split[i]);
                        imageListTp.add(localMedia);
                    }
                }
                myRecycleAdapterTp.notifyDataSetChanged();

                // The comment list is replaced entirely by the server's current list, for the same
                // reload reason.
                stringListPl.clear();
                for (DynamicContBean.PinglunBean pinglunBean : dynamicContBean.getPinglun()) {
                    stringListPl.add(pinglunBean);
                }
                myRecycleAdapterPl.notifyDataSetChanged();
                break;
            case 2:
                // The server message is shown before the code is checked, so it appears on failure
                // codes too. On 200 the input is cleared and the post reloaded, and that reload's
                // response comes back through case 1.
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        pl_edit.setText("");
                        requestDynamic();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        // Reached for both types, closing the loading dialog that initview or requestNewsData
        // opened.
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
        // Opened before the first load. requestCurrencyView or requestCurrencyViewFailed closes
        // it.
        LoadDialog.show(context);
        dynamic_hd = (CircleImageView) findViewById(R.id.dynamic_hd);
        dynamic_title = (TextView) findViewById(R.id.dynamic_title);
        dynamic_time = (TextView) findViewById(R.id.dynamic_time);
        dynamic_cont = (TextView) findViewById(R.id.dynamic_cont);

        myRecyclerViewTp = (RecyclerView) findViewById(R.id.myRecyclerViewTp);
        myRecycleAdapterTp = new MyRecycleAdapter<String>(context, stringListTp, R.layout.ry_ac_home_jx_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // The preview receives the full LocalMedia list and starts at the tapped index.
                PictureSelector.create(DynamicContActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, imageListTp);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                holder.setImagePicasso(R.id.jx_item_iv, context, stringListTp.get(position));
            }
        };
        // Three image columns.
        myRecyclerViewTp.setLayoutManager(UtilsManage.gridLayoutManager(context, 3, false));
        myRecyclerViewTp.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        myRecyclerViewTp.setHasFixedSize(true);
        myRecyclerViewTp.setHapticFeedbackEnabled(true);
        myRecyclerViewTp.setAdapter(myRecycleAdapterTp);

        myRecyclerViewPl = (RecyclerView) findViewById(R.id.myRecyclerViewPl);
        myRecycleAdapterPl = new MyRecycleAdapter<DynamicContBean.PinglunBean>(context, stringListPl, R.layout.ry_ac_home_dt_contentpl_item, false) {
            @Override
            protected void setPositionClick(int position) {
                Log.e("URL", "" + position);
                // Marks the tapped comment as the reply target. The "@nickname" hint shows who the
                // next comment will answer.
                DynamicContBean.PinglunBean pinglunBean = stringListPl.get(position);
                is_u_id = "" + pinglunBean.getU_id();
                is_cc_id = "" + pinglunBean.getIs_cc_id();
                pl_edit.setHint("@" + pinglunBean.getNickname());
            }

            @Override
            protected void initData(MyViewHolder holder, final int position) {
                // A new nested adapter is built each time a row is bound. Its reply list is local
                // to this call and captured by the anonymous adapter below.
                final DynamicContBean.PinglunBean pinglunBean = stringListPl.get(position);
                holder.setImagePicasso(R.id.contentpl_hd, context, pinglunBean.getHead_img());
                holder.setText(R.id.contentpl_name, pinglunBean.getNickname());
                holder.setText(R.id.contentpl_time, pinglunBean.getCc_time());
                holder.setText(R.id.contentpl_cont, pinglunBean.getCc_content());
                List<DynamicContBean.PinglunBean.CommentBean> comment = pinglunBean.getComment();

                // At most the first four replies are copied, into this row's own list. click_num
                // records the parent row's position.
                final List<DynamicContBean.PinglunBean.CommentBean> commentBeans = new ArrayList<>();
                for (int i = 0; i < comment.size(); i++) {
                    if (i < 4) {
                        DynamicContBean.PinglunBean.CommentBean commentBean = comment.get(i);
                        commentBean.setClick_num(position);
                        commentBeans.add(commentBean);
                    }
                }

                RecyclerView myRecyclerView = (RecyclerView) holder.getView(R.id.myRecyclerView);
                // Visibility follows the full reply count, not the copied list, though both are
                // empty together.
                if (comment.size() > 0) {
                    myRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    myRecyclerView.setVisibility(View.GONE);
                }

                MyRecycleAdapter<DynamicContBean.PinglunBean.CommentBean> myRecycleAdapter = new MyRecycleAdapter<DynamicContBean.PinglunBean.CommentBean>(context, commentBeans, R.layout.ry_ac_home_dt_contpl_item_item, false) {
                    // Number of copied replies, between 0 and 4.
                    private int size = commentBeans.size();

                    @Override
                    protected void setPositionClick(int position) {
                        // Only the last row counts as the "more" link, and only when four replies
                        // were copied. For example, six replies give size 4, so tapping position 3
                        // opens the full list. Three replies give size 3 and no link. The parent
                        // comment is handed over right after startActivity, before the new
                        // screen's initview reads it.
                        if (position == size - 1 && size > 3) {
                            startActivity(new Intent(context, DynamicContMoreActivity.class));
                            DynamicContMoreActivity.newIncestion(pinglunBean);
                            Log.e("URL", "" + position);
                        }
                    }

                    @Override
                    protected void initData(MyViewHolder holder, int position) {
                        DynamicContBean.PinglunBean.CommentBean commentBean = commentBeans.get(position);
                        holder.setText(R.id.pl_one, commentBean.getNickname1());
                        holder.setText(R.id.pl_two, commentBean.getNickname2() + "：");
                        holder.setText(R.id.pl_three, commentBean.getCc_content());


                        // With four copied replies the fourth row's text is replaced by the link
                        // label and its other parts are hidden, so that reply itself is not shown
                        // here. It appears in DynamicContMoreActivity.
                        if (position == size - 1 && size > 3) {
                            holder.setText(R.id.pl_one, "查看剩余回复 >");
                            holder.setVisibile(R.id.pl_hui, false);
                            holder.setVisibile(R.id.pl_two, false);
                            holder.setVisibile(R.id.pl_three, false);
                        }
                    }
                };
                myRecyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                myRecyclerView.setHasFixedSize(true);
                myRecyclerView.setHapticFeedbackEnabled(true);
                myRecyclerView.setAdapter(myRecycleAdapter);
            }
        };
        myRecyclerViewPl.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Vertical list of comments, with a 12-unit white divider passed to the same decoration
        // class the image grid uses.
        myRecyclerViewPl.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        myRecyclerViewPl.setHasFixedSize(false);
        myRecyclerViewPl.setHapticFeedbackEnabled(false);
        myRecyclerViewPl.setAdapter(myRecycleAdapterPl);


        // dynamicid is read before requestDynamic, which sends it as c_id. The comment request
        // later sends it too.
        dynamicid = getIntent().getStringExtra("DYNAMICID");
        clickPositon = getIntent().getIntExtra("clickPositon",-1);
        requestDynamic();

        pl_edit = (TextView) findViewById(R.id.pl_edit);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewsData();
            }
        });

    }

    /**
     * Loads or reloads the whole post as request type 1.
     */
    private void requestDynamic() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("c_id", dynamicid);
        getP().request(1, UrlManage.home_dynaic_cont, hashMap);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "动态详情";
    }

    @Override
    public
    @NonNull
    int setxmlview() {
        return R.layout.fr_home_dt_content;
    }

    /**
     * Sends the typed text as a comment on the post, as request type 2.
     */
    private void requestNewsData() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        stringHashMap.put("c_id", dynamicid);
        stringHashMap.put("cc_content", pl_edit.getText().toString());
        // The empty check covers only u_id, c_id and cc_content. The reply ids are added
        // afterwards, so a comment can go out before any row has been tapped.
        if (UtilsManage.isNull(stringHashMap)) {
            showToast(getString(R.string.message_isnull));
        } else {
            stringHashMap.put("is_u_id", is_u_id);
            stringHashMap.put("is_cc_id", is_cc_id);
            LoadDialog.show(context);
            getP().request(2, UrlManage.home_dynaic_comment, stringHashMap);

            // The result is set only when a comment is sent. arraySize is the current count plus
            // one, so five comments give 6. clickPosition is -1 when the extra was missing.
            Intent i = new Intent();
            i.putExtra("arraySize",stringListPl.size()+1);
            i.putExtra("clickPosition",clickPositon);
            setResult(RESULT_OK,i);
        }
    }
}
