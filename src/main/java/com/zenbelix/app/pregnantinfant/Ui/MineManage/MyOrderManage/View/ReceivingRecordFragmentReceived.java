/*
 * Shows the user's orders that are waiting for receipt, in a pull-to-refresh list with per-row
 * buttons to view logistics or to confirm receipt. initview wires the adapter and the refresh
 * gesture, then sends request 1 with path "2". requestCurrencyView refills the shared list for
 * request 1; for request 2 it reloads the list after a receipt confirmation. A row tap stores that
 * row in bean, and the confirmation dialog later reads the order id from it.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待收货订单界面
 */
public class ReceivingRecordFragmentReceived extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;
    private ReceivingRecordAdapter receivingRecordAdapter;

    /**
     * Backing list for the adapter. Each list response clears and refills it in place.
     */
    private List<ReceivingRecordModel.FindmyorderBean> resultBeanList;
    /**
     * Reset to 1 by pull-to-refresh and raised by one in loadMoreData.
     */
    private int pageNum = 1;
    private StoreDataUtils storeDataUtils;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Handler handler = new Handler();
    /**
     * Row that was tapped last. The confirm-receipt callback reads its order id.
     */
    private ReceivingRecordModel.FindmyorderBean bean;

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
        // Closed by requestCurrencyView or requestCurrencyViewFailed once the first list request
        // answers.
        LoadDialog.show(getContext());
        storeDataUtils = new StoreDataUtils(getContext());
        resultBeanList = new ArrayList<>();
        receivingRecordAdapter = new ReceivingRecordAdapter(getContext(), resultBeanList);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext());
        recyclerView = (RecyclerView) findviewById(R.id.recyclerview);
        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        recyclerView.addOnScrollListener(new EndLessOnScrollListener(fullyLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {   //上拉加载更多回调
                loadMoreData();
            }
        });
        recyclerView.setAdapter(receivingRecordAdapter);

        receivingRecordAdapter.setmOnItemClickListener(new ReceivingRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, int ckbtn) {
                // Stored before the branch so the dialog opened for ckbtn -2 confirms the row that
                // was tapped.
                bean = resultBeanList.get(position);
                // ckbtn -1 opens the logistics screen with the tracking number, the item count and
                // the row's s_xiangqing value.
                if (ckbtn == -1) {//查看物流
                    Intent intent = new Intent(context, ReceivingRecordActivityWl.class);
                    intent.putExtra("WULIUHAO" , bean.getO_kddh_number()) ;
                    // The count travels as a string, so an O_num of 3 arrives as "3".
                    intent.putExtra("WULIUNUM" , bean.getO_num() +"") ;
                    intent.putExtra("WULIUIMA" , bean.getS_xiangqing()) ;
                    startActivity(intent);
                } else if (ckbtn == -2) {
                    showNoticeDialog();
                }
            }
        });

        // Set up before the first request so that the response handler has a spinner to stop.
        initTopSwipeRefreshLayout();
        requestOrderList();
    }

    public void initTopSwipeRefreshLayout() {
        swipeRefreshLayout = (SwipeRefreshLayout) findviewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.red, R.color.green, R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1 and reloads the whole list.
                pageNum = 1;
                requestOrderList();
            }
        });
    }

    private void requestOrderList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("u_id", storeDataUtils.getUserId());
        // This tab asks the shared order endpoint for path "2".
        params.put("path", "2");
        getP().request(1, UrlManage.personal_myorder, params);
    }

    private void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("确认收货");
        builder.setMessage("请收到货物,检查没有问题后确认收货");
        // Not cancelable; only Confirm or Cancel closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming closes the dialog, then posts request 2 to the finish-order endpoint
                // with the tapped row's order id.
                dialog.dismiss();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("o_ddh_id", bean.getO_ddh_id());
                getP().request(2, UrlManage.personal_myorder_over, params);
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

    public void loadMoreData() {
        pageNum++;
    }

    @Override
    public void requestCurrencyView(int requestNum, String body) {
        switch (requestNum) {
            case 1: //获取订单列表成功
                ReceivingRecordModel receivingRecordModel = new Gson().fromJson(body, ReceivingRecordModel.class);
                // Cleared first so the response replaces the rows; an empty order array leaves the
                // list empty.
                resultBeanList.clear();
                for (ReceivingRecordModel.FindmyorderBean bean : receivingRecordModel.getFindmyorder()) {
                    resultBeanList.add(bean);
                }
                receivingRecordAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                break;
            // Any successful reply to the receipt confirmation starts a fresh list request; the
            // body is not read.
            case 2:
                requestOrderList();
                break;
            default:
                break;
        }
        // Runs for every request number, including the confirmation reply.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        // Also stops the pull-to-refresh spinner, which on success only the list response clears.
        swipeRefreshLayout.setRefreshing(false);
        showToast(getString(R.string.message_failed));
    }
}
