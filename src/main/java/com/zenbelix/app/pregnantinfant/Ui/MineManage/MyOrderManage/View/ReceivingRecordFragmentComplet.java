/*
 * Lists the user's completed orders in a pull-to-refresh list, with a review button and a return
 * button on each row, no matter what state the order is in. Requests go through the presenter from
 * getP() under a numeric type, and requestCurrencyView handles each reply by that type. Type 1
 * replaces the list contents, while types 2 and 3 reload the list when the code is 200 and show
 * the server's message otherwise. Each tap stores the order in bean before a dialog opens, and the
 * dialog's submit handler reads the order id from bean.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.Adapter.ReceivingRecordAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.Model.ReceivingRecordModel;
import com.zenbelix.app.pregnantinfant.Utils.EndLessOnScrollListener;
import com.zenbelix.app.pregnantinfant.Utils.LayoutManager.FullyLinearLayoutManager;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已完成
 */

public class ReceivingRecordFragmentComplet extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private SwipeRefreshLayout swipeRefreshLayout;//刷新
    private RecyclerView recyclerView;//列表
    private ReceivingRecordAdapter receivingRecordAdapter;//adapter
    private List<ReceivingRecordModel.FindmyorderBean> resultBeanList;//列表集合
    private int pageNum = 1;//页码
    /**
     * Set on each tap before a dialog opens, and read when that dialog is submitted; a second tap
     * while a dialog is open changes the submitted order.
     */
    private ReceivingRecordModel.FindmyorderBean bean;
    private Handler handler = new Handler();
    /**
     * Created in initview and used for the user id in every list and review request.
     */
    private StoreDataUtils storeDataUtils;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.activity_receiving_record;
    }

    @Override
    protected void initview() {
        // Closed once the first list request answers, either through requestCurrencyView or
        // through requestCurrencyViewFailed.
        LoadDialog.show(getContext());
        storeDataUtils = new StoreDataUtils(getContext());
        resultBeanList = new ArrayList<>();
        // Shares resultBeanList with the reply handler, which refills it in place before notifying
        // the adapter.
        receivingRecordAdapter = new ReceivingRecordAdapter(getContext(), resultBeanList);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext());
        recyclerView = (RecyclerView) findviewById(R.id.recyclerview);
        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        recyclerView.addOnScrollListener(new EndLessOnScrollListener(fullyLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Scrolling near the end only raises pageNum; it sends no request.
                loadMoreData();//加载更多
            }
        });
        recyclerView.setAdapter(receivingRecordAdapter);
        receivingRecordAdapter.setmOnItemClickListener(new ReceivingRecordAdapter.OnItemClickListener() {//点击事件
            @Override
            public void onItemClickListener(int position, int ckbtn) {
                // Unlike the all-orders tab, state is not checked here: -1 always opens the review
                // dialog and -2 always opens the return sheet.
                bean = resultBeanList.get(position);
                if (ckbtn == -1) {//评价
                    showDialogPj();
                } else if (ckbtn == -2) {//退货
                    showDialog();
                }
            }
        });
        // Must come before the first reply, because each reply handler calls setRefreshing on
        // swipeRefreshLayout.
        initTopSwipeRefreshLayout();
        requestOrderList();
    }

    public void initTopSwipeRefreshLayout() {
        swipeRefreshLayout = (SwipeRefreshLayout) findviewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.red, R.color.green, R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts again from page 1 and reloads the whole list.
                pageNum = 1;
                requestOrderList();
            }
        });
    }

    private void requestOrderList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        // Sends path 3 where the all-orders tab sends 88, so the server returns a different set of
        // orders from the same address.
        hashMap.put("path", "3");
        // Type 1 sends the reply to the branch that replaces the list.
        getP().request(1, UrlManage.personal_myorder, hashMap);
    }

    /**
     * The rating shown in the open review dialog: taken from its bar when the dialog opens and
     * kept as the bar changes.
     */
    int ratingBarNum;

    private void showDialogPj() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_receiving_record_pj, null);
        final Dialog dialog = UtilsManage.dialog(getActivity(), view, Gravity.BOTTOM, true);
        final TextView certification_two = (TextView) view.findViewById(R.id.certification_two);
        ScaleRatingBar video_xingji = (ScaleRatingBar) view.findViewById(R.id.video_xingji);
        // The float rating is truncated to an int; for example, 4.5 becomes 4, both here and in
        // the change listener.
        ratingBarNum = (int) video_xingji.getRating();
        video_xingji.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float v) {
                ratingBarNum = (int) v;
                Log.e("TAG", "=======>" + ratingBarNum);
            }
        });
        view.findViewById(R.id.certification_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("o_ddh_id", bean.getO_ddh_id());
                // Sends the truncated score as a string, for example "4".
                hashMap.put("gc_score", ratingBarNum + "");
                hashMap.put("gc_img", UrlManage.APP_URL);//图片（未完善）
                hashMap.put("gc_content", certification_two.getText().toString());//描述
                // Sent only when UtilsManage.isNull reports false for the map; otherwise a toast
                // appears and the dialog stays open.
                if (!UtilsManage.isNull(hashMap)) {
                    // Type 3 is shared with the return request, and a 200 reply reloads the list.
                    getP().request(3, UrlManage.APP_URL + "user/pingjiaorder", hashMap);
                    dialog.dismiss();
                } else {
                    showToast(getString(R.string.message_isnull));
                }
            }
        });
    }

    private void showNoticeDialog() {
    }

    private void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_receiving_record, null);
        final Dialog dialog = UtilsManage.dialog(getActivity(), view, Gravity.BOTTOM, true);
        final TextView certification_two = (TextView) view.findViewById(R.id.certification_two);
        view.findViewById(R.id.certification_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("o_ddh_id", bean.getO_ddh_id());
                hashMap.put("o_thly", certification_two.getText().toString());
                // If isNull reports true, the sheet stays open and no message is shown.
                if (!UtilsManage.isNull(hashMap)) {
                    getP().request(3, UrlManage.personal_myorder_thshtj, hashMap);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 数据请求
     */
    public void requestConfirmDelUserOrderDataInfo() {
        // Shows the loading dialog; the type-2 reply closes it and reloads the list on code 200.
        LoadDialog.show(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("o_ddh_id", bean.getO_ddh_id());
        getP().request(2, UrlManage.personal_myorder_del, hashMap);
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        // Only raises the counter; the list request does not send it.
        pageNum++;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case 1:
                ReceivingRecordModel receivingRecordModel = new Gson().fromJson(body, ReceivingRecordModel.class);
                // Clearing first makes each reply replace the list instead of appending to it.
                resultBeanList.clear();
                for (ReceivingRecordModel.FindmyorderBean findmyorderBean : receivingRecordModel.getFindmyorder()) {
                    resultBeanList.add(findmyorderBean);
                }
                receivingRecordAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    // A 200 code reloads the list; any other code shows the server's message.
                    if (code == 200) {
                        requestOrderList();
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that does not parse is only logged, and the loading dialog is still
                    // closed after the switch.
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        requestOrderList();
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs after every type, including unhandled ones, so the loading dialog never stays open
        // after a reply.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        // Stops the refresh spinner so a failed pull-to-refresh does not keep spinning.
        swipeRefreshLayout.setRefreshing(false);
        showToast(getString(R.string.message_failed));
    }
}
