/*
 * Shows the signed-in user's orders in a pull-to-refresh list, and turns taps on a row's two
 * buttons into an action picked by that order's state: a reminder toast, the logistics screen, a
 * review dialog, deletion, payment, receipt confirmation or a return request. Each server call
 * goes through the presenter from getP() with a numeric type, and each reply comes back to
 * requestCurrencyView under that type. Type 1 refills the list, while types 2 and 3 reload the
 * list when the reply's code is 200. The tapped order is kept in bean so that dialogs opened
 * afterwards can read its id. initview must run before any tap or refresh, because it creates the
 * list, the adapter and the storage helper.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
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
 * 全部
 */

public class ReceivingRecordFragmentAll extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private SwipeRefreshLayout swipeRefreshLayout;//刷新
    private RecyclerView recyclerView;//列表
    private ReceivingRecordAdapter receivingRecordAdapter;//adapter
    private List<ReceivingRecordModel.FindmyorderBean> resultBeanList;//列表集合
    /**
     * Reset to 1 on each pull-to-refresh and raised by one on each load-more event.
     */
    private int pageNum = 1;//页码
    private int deleteNum;
    /**
     * The order whose button was tapped last, set before any dialog opens and read by the dialogs'
     * confirm handlers, so a later tap changes what a still-open dialog submits.
     */
    private ReceivingRecordModel.FindmyorderBean bean;
    private Handler handler = new Handler();
    /**
     * Supplies the user id for requests and stores the pay type before the payment screen opens;
     * created in initview, so any request before then would fail.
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
        // This loading dialog is closed when the first list request answers, by
        // requestCurrencyView or requestCurrencyViewFailed.
        LoadDialog.show(getContext());
        storeDataUtils = new StoreDataUtils(getContext());
        resultBeanList = new ArrayList<>();
        // The adapter holds the same list instance that requestCurrencyView clears and refills, so
        // notifyDataSetChanged is enough to redraw the rows.
        receivingRecordAdapter = new ReceivingRecordAdapter(getContext(), resultBeanList);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext());
        recyclerView = (RecyclerView) findviewById(R.id.recyclerview);
        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        // Load-more events only advance pageNum through loadMoreData; they send no request of
        // their own.
        recyclerView.addOnScrollListener(new EndLessOnScrollListener(fullyLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreData();//加载更多
            }
        });
        recyclerView.setAdapter(receivingRecordAdapter);
        receivingRecordAdapter.setmOnItemClickListener(new ReceivingRecordAdapter.OnItemClickListener() {//点击事件
            @Override
            public void onItemClickListener(int position, int ckbtn) {
                bean = resultBeanList.get(position);
                deleteNum = position;
                int state = bean.getState();
                if (ckbtn == -1) {
                    if (state == 1) {//提示商家成功
                        showToast("提示商家成功");
                    } else if (state == 2) {//跳商品物流
                        // Passes the tracking number, the quantity as a string and the item detail
                        // value to the logistics screen under the keys it reads.
                        Intent intent = new Intent(context, ReceivingRecordActivityWl.class);
                        intent.putExtra("WULIUHAO", bean.getO_kddh_number());
                        intent.putExtra("WULIUNUM", "" + bean.getO_num());
                        intent.putExtra("WULIUIMA", bean.getS_xiangqing());
                        startActivity(intent);
                    } else if (state == 3) {//评价
                        showDialogPj();
                    } else {//删除
                        showNoticeDialog();
                    }
                } else if (ckbtn == -2) {
                    // States other than 0, 2 and 3 do nothing on the -2 button.
                    if (state == 0) {//支付
                        // Stores the pay type value before the payment screen opens, so that
                        // screen can read it back.
                        storeDataUtils.saveOrderPayType("2");
                        Intent intent = new Intent(context, CurrencyPayActivity.class);
                        // The total is unit price times quantity; for example, price 20 and
                        // quantity 3 send "60" after string conversion.
                        intent.putExtra("ORDERPRICE", "" + bean.getS_price() * bean.getO_num());
                        intent.putExtra("ORDERNUMID", bean.getO_ddh_id());
                        startActivity(intent);
                        // Closes the hosting activity, so leaving the payment screen does not
                        // return to this list.
                        getActivity().finish();
                    } else if (state == 2) {//确认收货
                        showOverDialog();
                    } else if (state == 3) {//退货申请
                        showDialog();
                    }
                }
            }
        });
        // swipeRefreshLayout is assigned here, and every reply handler calls setRefreshing on it,
        // so this must run before the first request is sent.
        initTopSwipeRefreshLayout();
        requestOrderList();
    }

    public void initTopSwipeRefreshLayout() {
        swipeRefreshLayout = (SwipeRefreshLayout) findviewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.red, R.color.green, R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from the first page and reloads the whole list.
                pageNum = 1;
                requestOrderList();
            }
        });
    }

    private void requestOrderList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        // The path value picks which orders the server returns; this tab sends 88 and the
        // completed tab sends 3.
        hashMap.put("path", "88");
        // Type 1 routes the reply to the branch that replaces the list contents.
        getP().request(1, UrlManage.personal_myorder, hashMap);
    }

    //删除
    private void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("是否删除订单");
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the delete request, whose type-2 reply reloads the list when the code is
                // 200.
                requestConfirmDelUserOrderDataInfo();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    //确认订单
    private void showOverDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("是否确认订单");
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirms receipt of the tapped order; the reply comes back as type 2, the same
                // type as deletion, and reloads the list on success.
                dialog.dismiss();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("o_ddh_id", bean.getO_ddh_id());
                getP().request(2, UrlManage.personal_myorder_over, hashMap);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    private void showDialog() {
        // Return-request sheet shown at the bottom; only its submit view has a handler here.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_receiving_record, null);
        final Dialog dialog = UtilsManage.dialog(getActivity(), view, Gravity.BOTTOM, true);
        final TextView certification_two = (TextView) view.findViewById(R.id.certification_two);
        view.findViewById(R.id.certification_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("o_ddh_id", bean.getO_ddh_id());//订单
                hashMap.put("o_thly", certification_two.getText().toString());
                // The request is sent and the sheet closed only when UtilsManage.isNull reports
                // false for the map; otherwise the sheet stays open and no message is shown.
                if (!UtilsManage.isNull(hashMap)) {
                    // Type 3 is shared with review submission, and both reload the list on
                    // success.
                    getP().request(3, UrlManage.personal_myorder_thshtj, hashMap);
                    dialog.dismiss();
                }
            }
        });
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
        // The float rating is truncated; for example, 3.5 becomes 3.
        ratingBarNum = (int) video_xingji.getRating();
        video_xingji.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float v) {
                // Truncated the same way on every change, so half steps are dropped before
                // sending.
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
                // Sends the integer score as a string, for example "4".
                hashMap.put("gc_score", ratingBarNum + "");
                hashMap.put("gc_img", UrlManage.APP_URL);//图片（未完善）
                hashMap.put("gc_content", certification_two.getText().toString());//描述
                if (!UtilsManage.isNull(hashMap)) {
                    getP().request(3, UrlManage.APP_URL + "user/pingjiaorder", hashMap);
                    dialog.dismiss();
                } else {
                    // Unlike the return-request sheet, this dialog shows a message when isNull
                    // reports true and stays open.
                    showToast(getString(R.string.message_isnull));
                }
            }
        });
    }

    /**
     * 数据请求
     */
    public void requestConfirmDelUserOrderDataInfo() {
        // This loading dialog is closed at the end of requestCurrencyView for the type-2 reply, or
        // by requestCurrencyViewFailed.
        LoadDialog.show(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("o_ddh_id", bean.getO_ddh_id());
        getP().request(2, UrlManage.personal_myorder_del, hashMap);
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        // Only changes the counter; requestOrderList does not send pageNum.
        pageNum++;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case 1:
                ReceivingRecordModel receivingRecordModel = new Gson().fromJson(body, ReceivingRecordModel.class);
                // Clears the list before adding, so each reply replaces the list instead of
                // appending to it.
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
                    // Only code 200 triggers a reload; any other code shows the server's message
                    // and keeps the current list.
                    if (code == 200) {
                        requestOrderList();
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that does not parse is only logged; the loading dialog is still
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
        // Runs for every type, including types not handled above, so the loading dialog never
        // stays open after a reply.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        // Stops the refresh spinner as well, so a failed pull-to-refresh does not keep spinning.
        swipeRefreshLayout.setRefreshing(false);
        showToast(getString(R.string.message_failed));
    }
}
