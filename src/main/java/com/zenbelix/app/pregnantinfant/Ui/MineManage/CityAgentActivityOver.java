/*
 * Shows the result of a city-agent application: an avatar, a nickname and an agent code, read from
 * JSON passed in the BODY intent extra. The back button finishes the screen, and the list button
 * opens CityAgentActivityList. The presenter is created, but no request is sent from here, and
 * both callbacks are empty.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成功提交信息
 */
public class CityAgentActivityOver extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    /**
     * Empty because this screen sends no request.
     */
    @Override
    public void requestCurrencyView(int method, String str) {

    }

    @Override
    public void requestCurrencyViewFailed() {

    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        ImageView cityagent_head = (ImageView) findViewById(R.id.cityagent_head);
        TextView cityagent_name = (TextView) findViewById(R.id.cityagent_name);
        TextView cityagent_code = (TextView) findViewById(R.id.cityagent_code);
        String bodys = getIntent().getStringExtra("BODY");
        try {
            // The extra must hold a JSON object whose jjdata object carries head_img, nickname and
            // jingji_code; if any key is missing, getString throws and the rest of the block is
            // skipped, so the views keep their layout defaults.
            JSONObject jsonObject = new JSONObject(bodys).getJSONObject("jjdata");
            String head_img = jsonObject.getString("head_img");
            String nickname = jsonObject.getString("nickname");
            String jingji_code = jsonObject.getString("jingji_code");

            // Picasso loads the avatar asynchronously into the image view.
            Picasso.with(context).load(head_img).into(cityagent_head);
            cityagent_name.setText(nickname);
            cityagent_code.setText(jingji_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findViewById(R.id.iv_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.agent_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list screen is opened on top of this one, so going back returns here.
                startActivity(new Intent(context,CityAgentActivityList.class));
            }
        });
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "Over";
    }

    @Override
    public
    @NonNull
    int setxmlview() {
        return R.layout.ac_personal_cityagent_over;
    }
}
