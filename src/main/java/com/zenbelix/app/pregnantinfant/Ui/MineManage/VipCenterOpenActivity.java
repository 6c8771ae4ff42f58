/*
 * Lets the user pick a VIP plan and send its price on to payment. initview shows a loading dialog,
 * wires the payment-method and submit clicks, builds a horizontal list backed by stringList and
 * requests the plan prices. requestCurrencyView parses the reply with Gson, marks the first plan
 * selected and refreshes the list. The chosen plan's price and month count are kept in sy_xian and
 * sy_num, written both when a row is tapped and when a selected row is bound. Submit hands them to
 * CurrencyPayActivity.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.VipTimeBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;

public class VipCenterOpenActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener
{

    //----------[定义成员变量]----------
    private ArrayList<VipTimeBean.DataBean> stringList;
    /**
     * The adapter is built over the same stringList instance, so clearing and refilling that list
     * and then notifying is enough to update the rows.
     */
    private MyRecycleAdapter<VipTimeBean.DataBean> myRecycleAdapter;
    private RecyclerView myRecyclerView;
    /**
     * Price of the selected plan; it stays empty until a selected row has been tapped or bound,
     * and submit treats empty as still loading.
     */
    private String sy_xian = "";
    /**
     * Month count of the selected plan, sent on as a string extra.
     */
    private int sy_num;
    private ImageView vippay_type_iv1, vippay_type_iv2;
    private TextView vippay_type_tv1, vippay_type_tv2;
    private LinearLayout vippay_type_ly;

    @Override
    protected CurrencyPresenter createP()
    {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview()
    {
        // Shown before the request at the end of initview; requestCurrencyView and
        // requestCurrencyViewFailed both dismiss it.
        LoadDialog.show(context);
        //----------[获得支付方式ViewId，点击事件，数据设置]----------
        vippay_type_ly = (LinearLayout) findViewById(R.id.vippay_type_ly);
        vippay_type_tv1 = (TextView) findViewById(R.id.vippay_type_tv1);
        vippay_type_tv2 = (TextView) findViewById(R.id.vippay_type_tv2);
        vippay_type_iv1 = (ImageView) findViewById(R.id.vippay_type_iv1);
        vippay_type_iv2 = (ImageView) findViewById(R.id.vippay_type_iv2);
        vippay_type_tv1.setOnClickListener(this);
        vippay_type_tv2.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);

        //----------[列表数据与适配器]----------
        stringList = new ArrayList<>();
        myRecyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<VipTimeBean.DataBean>(context, stringList, R.layout.ry_ac_vip_time_item, false)
        {
            @Override
            protected void setPositionClick(int position)
            {
                //----------[点击反选]----------
                for (int i = 0; i < stringList.size(); i++)
                {
                    VipTimeBean.DataBean dataBean = stringList.get(i);
                    if (i == position) dataBean.setState(true);
                    else dataBean.setState(false);
                }
                myRecycleAdapter.setList(stringList);
                myRecycleAdapter.notifyDataSetChanged();
                // Copies the tapped plan's price and month count at once, so submit uses them even
                // before the rows are rebound.
                sy_xian = stringList.get(position).getSy_xian();
                sy_num = stringList.get(position).getSy_num();
            }

            @Override
            protected void initData(MyViewHolder holder, int position)
            {
                //----------[数据填充]----------
                VipTimeBean.DataBean dataBean = stringList.get(position);
                holder.setText(R.id.vip_time_name, dataBean.getSy_num() + "个月VIP");
                holder.setText(R.id.vip_time_money, "¥ " + dataBean.getSy_xian());
                holder.setText(R.id.vip_time_myold, "原价" + dataBean.getSy_yuan());
                //----------[给原价添加中划线]----------
                TextView view = (TextView) holder.getView(R.id.vip_time_myold);
                // setFlags replaces the paint's flags instead of adding to them, so anti-aliasing
                // is set here together with the strike-through.
                view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                view.getPaint().setAntiAlias(true);//去锯齿
                //----------[单选]----------
                LinearLayout vip_time_ly = (LinearLayout) holder.getView(R.id.vip_time_ly);
                // Binding a selected row also records its plan; this is how the first plan,
                // pre-selected in requestCurrencyView, fills sy_num and sy_xian without any tap.
                if (dataBean.isState())
                {
                    vip_time_ly.setBackgroundResource(R.drawable.color_bg_orange);
                    holder.setImageResource(R.id.vip_time_iv, R.mipmap.iv_check_y);
                    holder.setTextColor(R.id.vip_time_name, getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.vip_time_money, getResources().getColor(R.color.white));
                    sy_num = dataBean.getSy_num();
                    sy_xian = dataBean.getSy_xian();
                }
                else
                {
                    vip_time_ly.setBackgroundResource(R.drawable.btn_line_gray_w_5);
                    holder.setImageResource(R.id.vip_time_iv, R.mipmap.iv_check_n);
                    holder.setTextColor(R.id.vip_time_name, getResources().getColor(R.color.tv_gray));
                    holder.setTextColor(R.id.vip_time_money, getResources().getColor(R.color.tv_gray));
                }
            }
        };
        myRecyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        myRecyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        myRecyclerView.setAdapter(myRecycleAdapter);
        // Id 1 is the only request this screen sends, and requestCurrencyView treats every reply
        // as the plan list.
        getP().request(1, UrlManage.APP_URL + "PCwallet/PCvipjiage");
    }

    @Override
    protected boolean hidetitle()
    {
        return false;
    }

    @NonNull
    @Override
    public int setxmlview()
    {
        return R.layout.fr_personal_vip_open;
    }

    @Override
    protected String settitle()
    {
        return "开通会员";
    }

    @Override
    public void requestCurrencyView(int requesId, String response)
    {
        // The reply must be JSON with a data list of plans; a parse error from Gson is thrown here
        // rather than reaching the failure callback.
        VipTimeBean vipTimeBean = new Gson().fromJson(response, VipTimeBean.class);
        stringList.clear();
        for (VipTimeBean.DataBean bean : vipTimeBean.getData())
        {
            // Only the first plan added is selected, e.g. three plans get the states true, false,
            // false.
            if (stringList.size() < 1) bean.setState(true);
            else bean.setState(false);
            stringList.add(bean);
        }
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed()
    {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.vippay_type_tv1:
                // Tapping the first method row toggles the method list: GONE becomes VISIBLE and
                // VISIBLE becomes GONE. initVipTypePay then restores both rows' labels and icons.
                if (getLyViewibility()) vippay_type_ly.setVisibility(View.VISIBLE);
                else vippay_type_ly.setVisibility(View.GONE);
                initVipTypePay();
                vippay_type_tv1.setText("支付宝支付");
                vippay_type_iv1.setImageResource(R.mipmap.iv_pay_zfb);
                break;
            case R.id.vippay_type_tv2:
                // Picking the second row collapses the list and copies its label and icon into the
                // first row, which shows the current method.
                vippay_type_ly.setVisibility(View.GONE);
                vippay_type_tv1.setText("微信支付");
                vippay_type_iv1.setImageResource(R.mipmap.iv_pay_wx);
                break;
            case R.id.submit:
                if (vippay_type_tv1.getText().toString().equals("支付宝支付")) ;
                storeDataUtils.saveOrderPayType("4");
                // An empty price means no plan has been recorded yet, e.g. before the plan list
                // has been bound, so only a toast is shown.
                if (TextUtils.isEmpty(sy_xian))
                    showToast("Loading...");
                else
                {
                    Intent intent = new Intent(context, CurrencyPayActivity.class);
                    intent.putExtra("ORDERPRICE", sy_xian);
                    // Concatenating with an empty string turns the int into its decimal text, e.g.
                    // 12 becomes "12".
                    intent.putExtra("ORDERPRICENUM", "" + sy_num);
                    startActivity(intent);
                }
                break;
        }
    }

    private boolean getLyViewibility()
    {
        // True when the method list is hidden, meaning the next tap on the first row should show
        // it.
        return vippay_type_ly.getVisibility() == View.GONE;
    }

    /**
     * 支付方式初始化
     */
    private void initVipTypePay()
    {
        vippay_type_tv1.setText("支付宝支付");
        vippay_type_tv2.setText("微信支付");
        vippay_type_iv1.setImageResource(R.mipmap.iv_pay_zfb);
        vippay_type_iv2.setImageResource(R.mipmap.iv_pay_wx);
    }

}
