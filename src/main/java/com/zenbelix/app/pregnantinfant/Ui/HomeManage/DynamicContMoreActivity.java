/*
 * Full list of replies under one comment, reached from the "more" link in DynamicContActivity. The
 * comment arrives through the static newIncestion setter rather than the intent, and it must be
 * set before initview runs, because initview copies every reply from it at once. Each row shows
 * the parent comment's avatar, name and time. Row 0 shows the parent's text, and the other rows
 * show "nick1@nick2：text". Submitting sends one reply with request type 1 addressed to the parent
 * comment's author. A 200 response closes the screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.DynamicContBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicContMoreActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private RecyclerView myRecyclerViewPl;
    private MyRecycleAdapter<DynamicContBean.PinglunBean.CommentBean> myRecycleAdapterPl;
    private List<DynamicContBean.PinglunBean.CommentBean> stringListPl = new ArrayList<>();

    /**
     * Static, so it is shared by all instances and outlives this screen. It holds the last comment
     * passed to newIncestion.
     */
    private static DynamicContBean.PinglunBean pinglunBean;
    /**
     * Overwritten on every row bind, so it holds whichever reply was bound last. It is only read
     * inside the same bind.
     */
    private DynamicContBean.PinglunBean.CommentBean commentBean;

    private TextView pl_edit;

    public static void newIncestion(DynamicContBean.PinglunBean value) {
        pinglunBean = value;
    }

    /**
     * Only one request type is ever sent here, so type is not checked. A 200 response clears the
     * input and closes the screen.
     */
    @Override
    public void requestCurrencyView(int type, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            showToast(jsonObject.getString("message"));
            if (jsonObject.getInt("code") == 200) {
                pl_edit.setText("");
                finish();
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
        // Copies all replies, unlike the four-row preview on the detail screen.
        for (DynamicContBean.PinglunBean.CommentBean commentBean : pinglunBean.getComment()) {
            stringListPl.add(commentBean);
        }

        myRecyclerViewPl = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapterPl = new MyRecycleAdapter<DynamicContBean.PinglunBean.CommentBean>(context, stringListPl, R.layout.ry_ac_home_dt_contpl_more_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                commentBean = stringListPl.get(position);
                holder.setImagePicasso(R.id.contentpl_hd, context, pinglunBean.getHead_img());
                holder.setText(R.id.contentpl_name, pinglunBean.getNickname());
                holder.setText(R.id.contentpl_time, pinglunBean.getCc_time());

                LinearLayout contpl_more = (LinearLayout) holder.getView(R.id.contpl_more);
                // Row 0 acts as the header. It shows contmorepl_ywj on white and uses the parent's
                // own text instead of that reply's text.
                if (position == 0) {
                    holder.setVisibile(R.id.contmorepl_ywj, true);
                    contpl_more.setBackgroundResource(R.color.white);
                    holder.setText(R.id.contentpl_cont, pinglunBean.getCc_content());
                } else {
                    holder.setVisibile(R.id.contmorepl_ywj, false);
                    contpl_more.setBackgroundResource(R.color.bg_gray);
                    holder.setText(R.id.contentpl_cont, commentBean.getNickname1() + "@" + commentBean.getNickname2() + "：" + commentBean.getCc_content());
                }
            }
        };
        // The last argument is true here, while the other screens in this document pass false.
        myRecyclerViewPl.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        myRecyclerViewPl.setHasFixedSize(false);
        myRecyclerViewPl.setHapticFeedbackEnabled(false);
        myRecyclerViewPl.setAdapter(myRecycleAdapterPl);


        pl_edit = (TextView) findViewById(R.id.pl_edit);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewsData();
            }
        });


    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "查看剩余回复";
    }

    @Override
    public
    @NonNull
    int setxmlview() {
        return R.layout.fr_home_dt_content_more;
    }

    /**
     * stringListPl.get(0) needs at least one reply. Entry through the "more" link guarantees at
     * least four.
     */
    private void requestNewsData() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        // A reply goes to the handed-over comment's author; the dynamic and comment ids are the
        // same in each of its replies. The ids are turned into strings by concatenation.
        stringHashMap.put("c_id", "" + stringListPl.get(0).getC_id());
        stringHashMap.put("cc_content", pl_edit.getText().toString());
        stringHashMap.put("is_u_id", pinglunBean.getU_id() + "");
        stringHashMap.put("is_cc_id", stringListPl.get(0).getIs_cc_id() + "");
        if (UtilsManage.isNull(stringHashMap)) {
            showToast(getString(R.string.message_isnull));
        } else {
            LoadDialog.show(context);
            getP().request(1, UrlManage.home_dynaic_comment, stringHashMap);
        }
    }
}
