/*
 * Displays a user's receiving addresses as editable rows. Each row is inflated from
 * receiving_manage_item and shows an EditdataBean's name, phone, city-plus-detail text and a
 * checked or unchecked default marker. Row actions are not handled here. Taps on the set-default
 * label and on the edit and delete views are forwarded, by adapter position, to the one
 * OnClickListener registered through setOnClickListener. The list given to the constructor or to
 * setList is used by reference, so the caller owns its contents.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Model.ReceivingAddressModel;

import java.util.List;

public class ManageReceivingAdapter extends RecyclerView.Adapter<ManageReceivingAdapter.AddressHolder> {

    private int currentPosition = 0;
    /**
     * The click handlers read this field only when a tap happens, so a listener set after rows
     * were bound still receives their taps.
     */
    private OnClickListener onClickListen;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * This list is read directly by getItemCount and onBindViewHolder, so it must be non-null, and
     * row positions are indexes into it.
     */
    private List<ReceivingAddressModel.EditdataBean> mAddressModels;

    public ManageReceivingAdapter(Context context, List<ReceivingAddressModel.EditdataBean> addressModels) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mAddressModels = addressModels;
    }

    public void setOnClickListener(OnClickListener onClickListen) {
        this.onClickListen = onClickListen;
    }


    /**
     * Swaps the list reference without notifying observers, so the visible rows change only after
     * the caller triggers a RecyclerView refresh.
     */
    public void setList(List<ReceivingAddressModel.EditdataBean> addressModels) {
        this.mAddressModels = addressModels;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout's parameters resolve against it.
        View view = mLayoutInflater.inflate(R.layout.receiving_manage_item, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, final int position) {
        ReceivingAddressModel.EditdataBean addressModel = mAddressModels.get(position);
        holder.mAddressName.setText(addressModel.getAdd_name());
        holder.mAddressPhoneNumber.setText(addressModel.getAdd_phone());
        // City and detail are joined with no separator. For example, "CityX" and "No. 5" display
        // as "CityXNo. 5".
        holder.mAddressInfo.setText(addressModel.getAdd_city() + addressModel.getAdd_detail());
        // An add_attribute of 1 marks the default address and shows the checked icon, while 0
        // shows the unchecked one.
        if (addressModel.getAdd_attribute() == 1) {
            holder.mSetDefault.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_check_y));
        } else if (addressModel.getAdd_attribute() == 0) {
            holder.mSetDefault.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_check_n));
        }
        // Every bind installs new handlers that capture this bind's position, replacing those left
        // on a recycled holder by its previous row.
        holder.defaultAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListen.setUserDefaultAddress(position);
            }
        });
        holder.mAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListen.editUserAddress(position);
            }
        });
        holder.mAddressDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListen.deleteUserAddress(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return mAddressModels.size();
    }


    /**
     * Looks up each row's views once at creation, so binding only sets their content and handlers.
     */
    public class AddressHolder extends RecyclerView.ViewHolder {
        TextView mAddressName;
        TextView mAddressPhoneNumber;
        TextView mAddressInfo;
        ImageButton mSetDefault;
        TextView mAddressEdit;
        TextView mAddressDelete;
        TextView defaultAddress;

        public AddressHolder(final View itemView) {
            super(itemView);
            mAddressName = (TextView) itemView.findViewById(R.id.manage_receiving_item_name);
            mAddressPhoneNumber = (TextView) itemView.findViewById(R.id.manage_receiving_item_phone_number);
            mAddressInfo = (TextView) itemView.findViewById(R.id.manage_receiving_item_receiving_info);
            mSetDefault = (ImageButton) itemView.findViewById(R.id.manage_receiving_set_default);
            mAddressDelete = (TextView) itemView.findViewById(R.id.manage_receiving_delete);
            mAddressEdit = (TextView) itemView.findViewById(R.id.manage_receiving_edit);
            defaultAddress=(TextView)itemView.findViewById(R.id.setDefaultAddress);
        }
    }

    /**
     * Each method receives the adapter position of the tapped row, which the implementer maps back
     * into its own list.
     */
    public interface OnClickListener {
        public void setUserDefaultAddress(int position);
        public void editUserAddress(int position);
        public void deleteUserAddress(int position);
    }
}
