/*
 * Shows a vertical list of comments for one item, filtered by a rating category from the launching
 * intent. settitle reads the item id and category extras, and initview depends on those fields
 * being set. initview shows a loading dialog, attaches an adapter over stringListPl and posts the
 * id and category to the comment list URL. The reply is parsed with Gson, replaces the list
 * contents and refreshes the adapter, and then the dialog is dismissed.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.CommentBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentAllActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private MyRecycleAdapter<CommentBean.PinglunBean> myRecycleAdapterPl;
    /**
     * This same list object is given to the adapter, so it must be changed in place rather than
     * reassigned.
     */
    private List<CommentBean.PinglunBean> stringListPl = new ArrayList<>();
    private RecyclerView myRecyclerViewPl;
    private String commentid;
    private String commenttype;

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }


    protected boolean hidetitle() {
        return false;
    }

    protected String settitle() {
        commentid = getIntent().getStringExtra("COMMENTID");
        commenttype = getIntent().getStringExtra("COMMENTTYPE");
        String commenttitle = "";
        // COMMENTTYPE must be present. "3", "0", "1" and "2" choose 全部, 好评, 中评 and 差评; for example
        // "0" gives "好评评论", and any other value leaves only "评论".
        if (commenttype.equals("3")) {
            commenttitle = "全部";
        } else if (commenttype.equals("0")) {
            commenttitle = "好评";
        } else if (commenttype.equals("1")) {
            commenttitle = "中评";
        } else if (commenttype.equals("2")) {
            commenttitle = "差评";
        }
        return commenttitle + "评论";
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        CommentBean commentBean = new Gson().fromJson(body, CommentBean.class);
        // Clearing first makes a repeated reply replace the rows instead of adding to them.
        stringListPl.clear();
        for (CommentBean.PinglunBean pinglunBean : commentBean.getPinglun()) {
            stringListPl.add(pinglunBean);
        }
        myRecycleAdapterPl.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    /**
     * A failed request leaves the list and the loading dialog as they are.
     */
    @Override
    public void requestCurrencyViewFailed() {
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        myRecyclerViewPl = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapterPl = new MyRecycleAdapter<CommentBean.PinglunBean>(context, stringListPl, R.layout.ry_ac_shop_contpl_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                // Reads from stringListPl, the list the adapter was built with, so positions match
                // getItemCount.
                CommentBean.PinglunBean pinglunBean = stringListPl.get(position);
                holder.setImagePicasso(R.id.comment_hd, context, pinglunBean.getHead_img());
                holder.setText(R.id.comment_name, pinglunBean.getNickname());
                holder.setText(R.id.comment_time, pinglunBean.getGc_time());
                holder.setText(R.id.comment_cont, pinglunBean.getGc_content());
            }
        };
        myRecyclerViewPl.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myRecyclerViewPl.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        myRecyclerViewPl.setHasFixedSize(false);
        myRecyclerViewPl.setHapticFeedbackEnabled(false);
        myRecyclerViewPl.setAdapter(myRecycleAdapterPl);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("g_id", commentid);
        hashMap.put("path", commenttype);
        // The type code 1 is not checked by requestCurrencyView.
        getP().request(1, UrlManage.comment_list, hashMap);
    }

}
