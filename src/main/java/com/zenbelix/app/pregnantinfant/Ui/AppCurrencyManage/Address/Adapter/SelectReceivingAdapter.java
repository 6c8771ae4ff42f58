/*
 * Lists receiving addresses so the user can pick one, binding name, phone, detail text and a
 * default marker into rows inflated from receiving_select_item. Unlike the management list, this
 * one shows add_detail alone as the address. A row marked as default also gets the label "[默认地址]"
 * ("default address"). A tap on the whole row reports its bound position to an
 * OnItemClickListener, but only if that listener was set before the row was bound.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Model.ReceivingAddressModel;

import java.util.List;

public class SelectReceivingAdapter extends RecyclerView.Adapter<SelectReceivingAdapter.AddressHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ReceivingAddressModel.EditdataBean> mAddressModelList;
    private OnItemClickListener mOnItemClickListener;

    public SelectReceivingAdapter(Context context, List<ReceivingAddressModel.EditdataBean> addressModels) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mAddressModelList = addressModels;
    }

    /**
     * onBindViewHolder attaches a row click handler only when this listener is non-null. Rows
     * bound before this call get no handler until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public SelectReceivingAdapter.AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.receiving_select_item, parent, false);
        return new SelectReceivingAdapter.AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectReceivingAdapter.AddressHolder holder, final int position) {

        ReceivingAddressModel.EditdataBean addressModel = mAddressModelList.get(position);
        holder.mAddressName.setText(addressModel.getAdd_name());
        holder.mAddressPhoneNumber.setText(addressModel.getAdd_phone());

        // Only the detail part is shown here, with no city prepended.
        holder.mAddressInfo.setText(addressModel.getAdd_detail());

        // A value of 1 shows the checked icon and the default label. A value of 0 shows the
        // unchecked icon and clears the label, so a recycled holder does not keep text from its
        // previous row.
        if (addressModel.getAdd_attribute() == 1) {
            holder.mAddressRemark.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_check_y));
            holder.mDefaultAddress.setText("[默认地址]");
        } else if (addressModel.getAdd_attribute() == 0) {
            holder.mAddressRemark.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_check_n));
            holder.mDefaultAddress.setText("");
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = holder.getLayoutPosition();
                    // The listener receives the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(position);

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Every position passed to onBindViewHolder indexes this same list, so its size bounds
        // those positions.
        return mAddressModelList.size();
    }

    /**
     * Caches the marker icon and the three text views once, so each bind only updates their
     * content.
     */
    public class AddressHolder extends RecyclerView.ViewHolder {

        TextView mAddressName;
        TextView mAddressPhoneNumber;
        TextView mDefaultAddress;
        TextView mAddressInfo;
        ImageView mAddressRemark;

        public AddressHolder(View itemView) {
            super(itemView);

            mAddressRemark = (ImageView) itemView.findViewById(R.id.receiving_address_item_remark);
            mAddressName = (TextView) itemView.findViewById(R.id.receiving_address_item_name);
            mAddressPhoneNumber = (TextView) itemView.findViewById(R.id.receiving_address_item_phone_number);
            mDefaultAddress = (TextView) itemView.findViewById(R.id.receiving_address_item_default_address);
            mAddressInfo = (TextView) itemView.findViewById(R.id.receiving_address_item_address_info);
        }
    }


    /**
     * Receives the adapter position of the tapped row, which indexes the list the adapter was
     * built with.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
