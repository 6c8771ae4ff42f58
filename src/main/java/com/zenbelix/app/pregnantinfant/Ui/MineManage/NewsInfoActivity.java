/*
 * Static menu screen with three rows; each row starts its own message list activity from the
 * MammyManage package. It loads no data and carries no extras, and createP returns no presenter.
 * The title is fixed in settitle, and the layout comes from setxmlview.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.NewsInfoTzActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.NewsInfoWlActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.NewsInfoXtActivity;

public class NewsInfoActivity extends BaseActivity {
    @Override
    protected BasePresenter createP() {
        // No presenter, because this screen sends no requests and nothing here calls getP().
        return null;
    }

    @Override
    protected void initview() {
        // Each of the three listeners starts its target activity with a bare intent; the target
        // gets no extras from this screen.
        findViewById(R.id.xitong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, NewsInfoXtActivity.class
                ));
            }
        });
        findViewById(R.id.wuliu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, NewsInfoWlActivity.class
                ));
            }
        });
        findViewById(R.id.tongzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, NewsInfoTzActivity.class
                ));
            }
        });
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "消息中心";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_newsinfo;
    }
}
