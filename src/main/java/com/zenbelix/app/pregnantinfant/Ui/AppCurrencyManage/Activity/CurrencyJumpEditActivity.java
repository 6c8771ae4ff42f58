/*
 * Edit screen where the user enters text and returns it to the launching screen. The title comes
 * from extra JUMPTITLE. When the title equals "自我评价", the text field is prefilled from extra
 * JUMPZWPJC. Empty text shows a toast. Otherwise the text goes into a Bundle under EDITTV, which
 * is added as extra FIXINFO and returned with result code 27, and the screen finishes.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;

public class CurrencyJumpEditActivity extends BaseActivity {

    private String jumptitle;
    private TextView edit_tv;
    private Button edit_submit;

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_currency_edit;
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        jumptitle = getIntent().getStringExtra("JUMPTITLE");
        return jumptitle;
    }

    @Override
    protected BasePresenter createP() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initview() {
        edit_tv = (TextView) findViewById(R.id.edit_tv);
        edit_submit = (Button) findViewById(R.id.edit_submit);
        // jumptitle is set in settitle, so that must run first. A missing JUMPTITLE extra leaves
        // it null and this call throws.
        if (jumptitle.equals("自我评价")) {
            String jump_zwpj = getIntent().getStringExtra("JUMPZWPJC");
            edit_tv.setText(jump_zwpj);
        }
        edit_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = edit_tv.getText().toString();
                // TextUtils.isEmpty treats "" as empty, so no result is returned for it.
                if (TextUtils.isEmpty(s)) {
                    showToast("信息为空");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("EDITTV", s);
                    Intent intent = new Intent();
                    intent.putExtra("FIXINFO", bundle);
                    setResult(27, intent);
                    finish();
                }
            }
        });
    }

}
