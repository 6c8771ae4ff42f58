/*
 * Shows order records in a RecyclerView, one card per ReceivingRecordModel.FindmyorderBean.
 * mViewHolder looks up the card's views once per inflation. onBindViewHolder fills shop, goods,
 * quantity and total from the bean, and lets its state choose the button labels, the status text
 * and what is hidden. Taps on the two buttons and on the card go to one OnItemClickListener as a
 * position plus a negative type code, while the customer-service icon starts ServicerTalkActivity
 * itself. The constructor keeps the caller's list, not a copy.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.ServicerTalkActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.Model.ReceivingRecordModel;
import com.squareup.picasso.Picasso;

import java.util.List;

//收货记录的适配器
public class ReceivingRecordAdapter extends RecyclerView.Adapter<ReceivingRecordAdapter.mViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ReceivingRecordModel.FindmyorderBean> resultBeanList;
    /**
     * Set this through setmOnItemClickListener before any row is tapped, because the three click
     * handlers call it without a null check.
     */
    private OnItemClickListener mOnItemClickListener;
    private MyRecycleAdapter<ReceivingRecordModel.FindmyorderBean> resultBeanMyRecycleAdapter;//MyRecycleadapter帮助类

    /**
     * -1 always comes from the left button, whose label varies with state (删除订单 at 0, 提醒商家 at 1,
     * 查看物流 at 2), so a receiver must read the row's state to know which action was meant; the same
     * holds for -2.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int currentPositon, int clickType);  //按钮类型， -1查看物流 -2确认收货  -3 条目
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ReceivingRecordAdapter(Context mContext, List<ReceivingRecordModel.FindmyorderBean> resultBeanList){
        this.mContext =mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.resultBeanList = resultBeanList;
    }

    /**
     * Passing parent with attachToRoot false gives the card the RecyclerView's layout params while
     * leaving the attaching to the RecyclerView.
     */
    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        View view = mLayoutInflater.inflate(R.layout.activity_receiving_record_adapter, parent, false);
        mViewHolder holder = new mViewHolder(view);
         return holder;
    }

    //为item 设置值
    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {
        // position comes from the same list that getItemCount sizes, so the index stays in range
        // while that list is unchanged.
        final  ReceivingRecordModel.FindmyorderBean resultBean = resultBeanList.get(position);
        holder.orderName.setText(resultBean.getSh_name());
        // Default label: states 0, 2 and 3 overwrite it, states 1 and 4 hide the button, and a
        // state outside 0–7 leaves it showing.
        holder.confirm.setText("删除");
        holder.shopnum.setText("共"+resultBean.getO_num()+"件商品");
        // The total is unit price times quantity, not getZongjia; e.g. 12.5 × 3 gives 合计￥37.5, and
        // 10.0 × 2 prints as 合计￥20.0.
        holder.allmoney.setText("合计￥"+resultBean.getS_price()*resultBean.getO_num());
        Picasso.with(mContext).load(resultBean.getSh_img())
                .placeholder(R.mipmap.iv_placeholder_shop)
                .into(holder.order_icon);
        Picasso
                .with(mContext)
                .load(resultBean.getS_xiangqing())
                .placeholder(R.mipmap.iv_placeholder_shop)
                .into(holder.goodImg);
        holder.goodName.setText(resultBean.getG_title());
        holder.goodType.setText(resultBean.getS_xinghao());
        holder.goodPrice.setText("￥ "+resultBean.getS_price());
        holder.shopnum2.setText("x "+resultBean.getO_num());

        // 复用的条目可能被上一次绑定隐藏，先恢复显示
        holder.confirm.setVisibility(View.VISIBLE);
        holder.ly_bottun.setVisibility(View.VISIBLE);

        // For a state outside 0–7 no branch runs, so searchWuliu and tvStatus keep whatever text
        // the recycled holder had last.
        final int state = resultBean.getState();
        // States 5–7 hide the whole button row and states 1 and 4 hide only the confirm button.
        // Because both visibility resets above run first, a recycled card rebound to state 0, 2 or
        // 3 shows both buttons again.
        if(state == 0){
            holder.searchWuliu.setText("删除订单");
            holder.confirm.setText("立即支付");
            holder.tvStatus.setText("等待买家付款");
        }else if(state == 1){
            holder.searchWuliu.setText("提醒商家");
            holder.confirm.setVisibility(View.GONE);
            holder.tvStatus.setText("买家已付款");
        }else if(state == 2){
            holder.searchWuliu.setText("查看物流");
            holder.confirm.setText("确认收货");
            holder.tvStatus.setText("等待收货");
        }else if(state == 3){
            holder.searchWuliu.setText("立即评价");
            holder.confirm.setText("申请退款");
            holder.tvStatus.setText("等待评价");
        }else if(state == 4){
            holder.searchWuliu.setText("删除订单");
            holder.confirm.setVisibility(View.GONE);
            holder.tvStatus.setText("收货成功");
        }else if(state == 5){
            holder.ly_bottun.setVisibility(View.GONE);
            holder.tvStatus.setText("退款成功");
        }else if(state == 6){
            holder.ly_bottun.setVisibility(View.GONE);
            holder.tvStatus.setText("退款中");
        }else if(state == 7){
            holder.ly_bottun.setVisibility(View.GONE);
            holder.tvStatus.setText("平台介入中");
        }

        // Each bind replaces this holder's previous listeners, so a reused card reports the
        // position given to this bind.
        holder.searchWuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(position,-1);

            }
        });

        holder.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(position,-2);

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(position,-3);

            }
        });

        holder.iv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the chat screen from the card's own context with the shop name and the
                // user id as a string, e.g. u_id 42 is sent as "42".
                Intent intent = new Intent(holder.itemView.getContext(), ServicerTalkActivity.class);
                intent.putExtra("TALKNAME",resultBean.getSh_name());
                intent.putExtra("TALKISID",String.valueOf(resultBean.getU_id()));
                holder.itemView.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Throws if the constructor was given a null list.
        return resultBeanList.size();
    }

    /**
     * Caches every view once per inflated card so binding only sets values. A field is null if the
     * layout lacks its id, and onBindViewHolder would then throw on first use.
     */
    public class mViewHolder extends RecyclerView.ViewHolder {
        private TextView searchWuliu;
        private TextView confirm;
        private TextView orderName;
        private ImageView order_icon;
        private ImageView goodImg;
        private TextView goodName;
        private TextView goodType;
        private TextView goodPrice;
        private TextView shopnum;
        private TextView shopnum2;
        private TextView allmoney;
        private LinearLayout ly_bottun;
        private TextView tvStatus;
        private ImageView iv_kefu;

        public mViewHolder(View itemView) {
            super(itemView);
            order_icon = (ImageView)itemView.findViewById(R.id.order_icon);
            goodImg = (ImageView)itemView.findViewById(R.id.goodImg);
            orderName = (TextView)itemView.findViewById(R.id.order_name);
            goodName = (TextView)itemView.findViewById(R.id.goodName);
            goodType = (TextView)itemView.findViewById(R.id.goodType);
            goodPrice = (TextView)itemView.findViewById(R.id.goodPrice);
            confirm = (TextView)itemView.findViewById(R.id.confirm);
            shopnum = (TextView)itemView.findViewById(R.id.shopnumber);
            shopnum2 = (TextView)itemView.findViewById(R.id.shopnumber2);
            searchWuliu = (TextView)itemView.findViewById(R.id.search_wuliu);
            allmoney = (TextView)itemView.findViewById(R.id.allmoney);
            ly_bottun = (LinearLayout)itemView.findViewById(R.id.ly_bottun);
            tvStatus = (TextView)itemView.findViewById(R.id.tv_order_status);
            iv_kefu = (ImageView) itemView.findViewById(R.id.iv_kefu);
        }
    }
}
