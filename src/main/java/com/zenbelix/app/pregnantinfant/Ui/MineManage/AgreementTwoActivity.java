/*
 * Second step of a merchant onboarding form: the user picks a main category and a region, then
 * moves on to AgreementThreeActivity. The category comes back from AgreementTwoActivityMl through
 * startActivityForResult with request code 400 and is read in onActivityResult. The region comes
 * from a three-level picker fed by lists that AddressUtils builds at the end of initview. The Next
 * button forwards both chosen texts plus the three values received from the previous step as
 * Intent extras, so this screen's own clicks send nothing to the server.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Utils.AddressUtils;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementTwoActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    /**
     * Top-level picker entries; index i here lines up with index i of itemTwoList and
     * itemthreeList, which the picker callback relies on when it reads the three levels.
     */
    private ArrayList<String> itemOneList;
    private ArrayList<ArrayList<String>> itemTwoList;
    private ArrayList<ArrayList<ArrayList<String>>> itemthreeList;

    private TextView rz_two_type, rz_two_add, tv_back;
    private String sh_name, sh_img, sh_photo;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // sh_name, sh_img and sh_photo are not shown on this screen. They are only carried forward as
        // extras to the next step.
        sh_name = getIntent().getStringExtra("sh_name");
        sh_img = getIntent().getStringExtra("sh_img");
        sh_photo = getIntent().getStringExtra("sh_photo");

        rz_two_type = (TextView) findViewById(R.id.rz_two_type);
        rz_two_add = (TextView) findViewById(R.id.rz_two_add);
        tv_back = (TextView) findViewById(R.id.tv_back);

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is built only for the UtilsManage.isNull check; the same values travel
                // on as Intent extras in the else branch rather than being sent from here.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("ad_zhuying", rz_two_type.getText().toString());
                hashMap.put("ad_dizhi", rz_two_add.getText().toString());
                if (UtilsManage.isNull(hashMap)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    startActivity(new Intent(context, AgreementThreeActivity.class).
                            putExtra("ad_zhuying", rz_two_type.getText().toString()).
                            putExtra("ad_dizhi", rz_two_add.getText().toString()).
                            putExtra("sh_name", sh_name).
                            putExtra("sh_img", sh_img).
                            putExtra("sh_photo", sh_photo));
                }
            }
        });

        rz_two_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 400 is the one onActivityResult matches to read the chosen category
                // back.
                Intent intentmc = new Intent(context, AgreementTwoActivityMl.class);
                startActivityForResult(intentmc, 400);
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rz_two_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String cityone = itemOneList.get(options1);
                        // The three indices address nested lists. For example, options 2, 0, 1
                        // read itemOneList[2], itemTwoList[2][0] and itemthreeList[2][0][1], and
                        // the three texts are joined with no separator.
                        String citytwo = itemTwoList.get(options1).get(options2);
                        String citythree = itemthreeList.get(options1).get(options2).get(options3);
                        rz_two_add.setText(cityone + citytwo + citythree);
                    }
                }).build();
                pvOptions.setPicker(itemOneList, itemTwoList, itemthreeList);//三级选择器
                pvOptions.show();
            }
        });

        // The lists are filled after the listeners are set, but initview runs before the user can
        // tap, so they are in place by the time the picker opens.
        AddressUtils addressUtils = new AddressUtils(this);
        itemOneList = addressUtils.getItemOneList();
        itemTwoList = addressUtils.getItemTwoList();
        itemthreeList = addressUtils.getItemthreeList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the presence of data are checked, not resultCode, so the
        // result code the category list sets is accepted as is.
        if (requestCode == 400 && data != null) {
            Bundle bundle = data.getBundleExtra("FIXINFO");
            // MUSICNAME inside the FIXINFO bundle holds the st_xiaolei text of the row tapped in
            // AgreementTwoActivityMl.
            String musicname = bundle.getString("MUSICNAME");
            rz_two_type.setText(musicname);
        }
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return " 填写入驻资料";
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.fr_personal_aga_one;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        // On a code 200 reply this opens AgreementThreeActivity without extras and closes this
        // screen, while the message is shown whatever the code. A body that is not JSON only logs
        // the stack trace. The loading dialog is dismissed in both cases.
        try {
            JSONObject jsonObject = new JSONObject(body);
            showToast(jsonObject.getString("message"));
            if (jsonObject.getInt("code") == 200) {
                startActivity(new Intent(context, AgreementThreeActivity.class));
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
}
