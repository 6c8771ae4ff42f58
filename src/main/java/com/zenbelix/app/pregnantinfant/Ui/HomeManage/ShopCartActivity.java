/*
 * Runs the shopping cart screen, keeping a local copy of the server's cart in sync through four
 * numbered requests. onResume fetches the cart (type 1). Row taps toggle an item's selection (type
 * 2), the minus and plus buttons change its quantity (type 4), and a confirmed long press deletes
 * it (type 3). requestCurrencyView dispatches on that type: successful type 2 and 4 replies
 * refetch the whole list, while a successful delete removes the row locally at the position saved
 * in deletePosition. The total shown comes from the server's paynumber, and checkout is only
 * allowed when it is above zero.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.Bean.ShopCartBean;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.ShopCartOrderPayActivity;
import com.zenbelix.app.pregnantinfant.Utils.LayoutManager.FullyLinearLayoutManager;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private RecyclerView myRecyclerView;
    private MyRecycleAdapter<ShopCartBean.ShoppingCarBean> myRecycleAdapter;
    /**
     * The adapter is built on this same list, so the clear-and-refill in the type 1 reply and the
     * remove in the type 3 reply are what the rows show after notifyDataSetChanged.
     */
    private List<ShopCartBean.ShoppingCarBean> listBeans = new ArrayList<>();
    private ImageView shopcart_select;
    private TextView ishopcartTotalPrice;
    private TextView shopcartJiesuan;
    /**
     * Scratch value shared by the minus and plus listeners of every row; each click reloads it
     * from its own bean, so nothing carries over between rows.
     */
    private int num = 1;
    /**
     * Set only when a delete is confirmed and read when the type 3 reply arrives; a single int
     * holds one pending position at a time.
     */
    private int deletePosition;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }


    @Override
    protected void initview() {
        // The dialog is closed by requestCurrencyView or requestCurrencyViewFailed when a reply
        // comes back.
        LoadDialog.show(context);
        myRecyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ShopCartBean.ShoppingCarBean>(context, listBeans, R.layout.myrecycler_shopcart_item, false) {
            @Override
            protected void setPositionClick(int position) {
            }

            @Override
            protected void initData(final MyViewHolder holder, final int position) {
                final ShopCartBean.ShoppingCarBean shoppingCarBean = listBeans.get(position);
                holder.setImagePicasso(R.id.shopcart_iv, context, shoppingCarBean.getS_xiangqing());
                holder.setText(R.id.shopcart_title, shoppingCarBean.getG_title());
                holder.setText(R.id.shopcart_content, shoppingCarBean.getS_xinghao());  //商品型号
                // Price and quantity are ints or doubles turned to text by concatenating with an
                // empty string.
                holder.setText(R.id.shopcart_money, shoppingCarBean.getS_price() + "");
                holder.setText(R.id.fans_num, shoppingCarBean.getSc_num() + "");
                // An sc_state of 1 shows the checked icon; every other value shows the unchecked
                // one.
                if (shoppingCarBean.getSc_state() == 1) {
                    holder.setImageResource(R.id.shopcart_select, R.mipmap.iv_check_y);
                } else {
                    holder.setImageResource(R.id.shopcart_select, R.mipmap.iv_check_n);
                }
                // Sends the opposite of the bean's current state for this sc_id. The icon is not
                // touched here and only changes when the type 2 success triggers a refetch and the
                // row is rebound.
                holder.setOnClickListener(R.id.shopcart_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shoppingCarBean.getSc_state() == 1) {
                            requetModifyShopState("0", shoppingCarBean.getSc_id() + "");
                        } else {
                            requetModifyShopState("1", shoppingCarBean.getSc_id() + "");
                        }
                    }
                });
                holder.setOnClickListener(R.id.shopcart_reduce, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Quantity stays in 1..100. Minus does nothing at 1 and plus does nothing
                        // at 100. The count and check icon change before the server replies. The
                        // bean keeps its old sc_num until the refetch that follows a successful
                        // type 4 response; a refused one shows the bean's again.
                        num = shoppingCarBean.getSc_num();
                        if (num > 1) {
                            --num;
                            holder.setText(R.id.fans_num, String.valueOf(num));
                            holder.setImageResource(R.id.shopcart_select, R.mipmap.iv_check_y);
                            requetModifyShopNum(num, shoppingCarBean.getSc_id());
                        }
                    }
                });
                holder.setOnClickListener(R.id.shopcart_plus, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        num = shoppingCarBean.getSc_num();
                        if (num < 100) {
                            ++num;
                            holder.setText(R.id.fans_num, String.valueOf(num));
                            holder.setImageResource(R.id.shopcart_select, R.mipmap.iv_check_y);
                            requetModifyShopNum(num, shoppingCarBean.getSc_id());
                        }
                    }
                });
                // Returning true consumes the long press, so no click is delivered after it.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final MyDialog myDialog = new MyDialog(context);
                        myDialog.setMessage("确定删除该条信息吗？");
                        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // The position is recorded only on confirmation, so a cancelled
                                // dialog leaves any earlier value in place.
                                deletePosition = position;
                                requetShopDelete(shoppingCarBean.getSc_id() + "");
                                myDialog.dismiss();
                            }
                        });
                        // Cancelling only closes the dialog; no request is sent.
                        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                myDialog.dismiss();
                            }
                        });
                        myDialog.show();
                        return true;
                    }
                });
            }
        };
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        myRecyclerView.setAdapter(myRecycleAdapter);
        shopcart_select = (ImageView) findViewById(R.id.shopcart_select);
        // isAcllClick both reports whether every item is selected and refreshes this header icon.
        // When all are selected it sends "0" to clear them, otherwise "1" to select them, with an
        // empty sc_id in place of a row's id.
        shopcart_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAcllClick()) {
                    requetModifyShopState("0", "");
                } else {
                    requetModifyShopState("1", "");
                }
            }
        });
        ishopcartTotalPrice = (TextView) findViewById(R.id.ishopcart_totalPrice);
        shopcartJiesuan = (TextView) findViewById(R.id.shopcart_jiesuan);
        shopcartJiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is read back from the text set by the type 1, 3 and 4 replies; for
                // example "25.5" parses to 25.5 and opens the pay screen, while "0" gives the
                // 未选择商品 toast.
                double  num=Double.valueOf(ishopcartTotalPrice.getText().toString());
                if (num> 0) {
                    Intent intent = new Intent(context, ShopCartOrderPayActivity.class);
                    startActivity(intent);
                } else {
                    showToast("未选择商品");
                }
            }
        });
    }

    /**
     * The cart is refetched every time the screen returns to the front, so the list, total and
     * header icon follow the server's current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestShopCartList();
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "购物车";
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.fr_personal_cart;
    }

    /**
     * Type 1 needs only the user id; its reply rebuilds the list, the total and the header icon.
     */
    private void requestShopCartList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(1, UrlManage.personal_shopcart, hashMap);
    }


    /**
     * Type 4 sends the new absolute quantity for one cart entry, not a change of one; for example
     * pressing plus at 3 sends sc_num "4".
     */
    private void requetModifyShopNum(int num, int shopid) {
        LoadDialog.show(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        hashMap.put("sc_id", shopid + "");
        hashMap.put("sc_num", num + "");
        getP().request(4, UrlManage.personal_shopcart_modify, hashMap);
    }

    /**
     * Type 2 sets sc_state for one entry when shopid is a row's sc_id, or is sent with an empty
     * shopid by the header toggle.
     */
    private void requetModifyShopState(String state, String shopid) {
        LoadDialog.show(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_state", state);
        hashMap.put("sc_id", shopid);
        hashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(2, UrlManage.personal_shopcart_start, hashMap);
    }

    /**
     * Type 3 deletes one entry; its reply carries the new total, so the list is not refetched.
     */
    private void requetShopDelete(String shopid) {
        LoadDialog.show(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_id", shopid);
        hashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(3, UrlManage.personal_shopcart_clean, hashMap);
    }


    /**
     * Walks the items in order and stops at the first one whose state is 0, setting the header
     * icon unchecked and returning false. Only if every state is non-zero does it end checked and
     * return true. For states [1, 1, 0] the icon is set checked twice, then unchecked, and false
     * is returned. An empty list returns false and leaves the icon as it was.
     */
    public boolean isAcllClick() {
        boolean isclick = false;
        for (int i = 0; i < listBeans.size(); i++) {
            int state = listBeans.get(i).getSc_state();
            if (state == 0) {
                shopcart_select.setImageResource(R.mipmap.iv_check_n);
                isclick = false;
                break;
            } else {
                shopcart_select.setImageResource(R.mipmap.iv_check_y);
                isclick = true;
            }
        }
        return isclick;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        // The type values match the request methods: 1 list, 2 selection state, 3 delete, 4
        // quantity.
        switch (type) {
            case 1:   //购物车列表
                ShopCartBean shopCartBean = new Gson().fromJson(body, ShopCartBean.class);
                listBeans.clear();
                for (ShopCartBean.ShoppingCarBean bean : shopCartBean.getShoppingCar()
                        ) {
                    listBeans.add(bean);
                }
                // Notifying after the refill rebinds every row from the fresh beans, which also
                // replaces any quantity text set before the reply.
                myRecycleAdapter.notifyDataSetChanged();
                LoadDialog.dismiss(context);
                // An empty cart shows the shopcart_isnull view and hides the cart layout;
                // INVISIBLE keeps its space in the layout.
                if (listBeans.size() == 0) {
                    findViewById(R.id.shopcart_isnull).setVisibility(View.VISIBLE);
                    findViewById(R.id.shopcart_ly).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.shopcart_isnull).setVisibility(View.INVISIBLE);
                    findViewById(R.id.shopcart_ly).setVisibility(View.VISIBLE);
                }
                ishopcartTotalPrice.setText(shopCartBean.getPaynumber() + "");
                // Called only to bring the header icon in line with the new states; the return
                // value is unused here.
                isAcllClick();
                break;
            case 2:  //修改商品状态
                // A code of "200" refetches the list so the new selection and total appear; any
                // other code shows the server's message. A parse failure is only logged.
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code, msg;
                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("message");
                    if (code.equals("200")) {
                        requestShopCartList();
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:  //删除单条购物车信息
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code, msg, pay_number;
                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("message");
                    pay_number = jsonObject.getString("paynumber");
                    if (code.equals("200")) {
                        ishopcartTotalPrice.setText(pay_number);
                        // Removes the row saved in deletePosition when the delete was confirmed.
                        // The empty-cart views are switched only when the last row goes; otherwise
                        // the layout keeps its current visibility.
                        listBeans.remove(deletePosition);
                        myRecycleAdapter.setList(listBeans);
                        myRecycleAdapter.notifyDataSetChanged();
                        if (listBeans.size() == 0) {
                            findViewById(R.id.shopcart_isnull).setVisibility(View.VISIBLE);
                            findViewById(R.id.shopcart_ly).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:  //修改商品数量
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code, msg, pay_number;
                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("message");
                    pay_number = jsonObject.getString("paynumber");
                    if (code.equals("200")) {
                        // The new total is shown at once from the reply, then the list is
                        // refetched so the beans take the new sc_num.
                        ishopcartTotalPrice.setText(pay_number);
                        requestShopCartList();
                    } else {
                        showToast(msg);
                        // Rebinds the rows from their beans, which still hold the kept count.
                        myRecycleAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs after every reply type, including those whose JSON failed to parse above.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // A failed request closes the dialog and shows the generic message_failed text without
        // refetching the list.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }


}
