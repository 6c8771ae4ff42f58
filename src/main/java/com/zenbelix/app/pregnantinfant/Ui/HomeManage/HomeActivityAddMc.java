/*
 * Shows a list of music entries fetched from the server, lets the user pick one, and hands the
 * choice back to the screen that opened it. initview shows a loading dialog, builds an adapter
 * over stringListMs and sends the MUSIC request through the presenter. The presenter calls back
 * into requestCurrencyView with that key and the JSON body, which refills the list with a leading
 * "无" entry and then the server entries. A tap packs the chosen entry into the activity result and
 * closes the screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.MusicBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityAddMc extends BaseActivity<CurrencyPresenter> implements CurrencyView {


    private RecyclerView recyclerView;
    private MyRecycleAdapter<MusicBean.MusicListBean> myRecycleAdapter;
    /**
     * setPositionClick and initData read rows from this list by adapter position, so
     * requestCurrencyView clears and refills it in place rather than replacing it.
     */
    private List<MusicBean.MusicListBean> stringListMs = new ArrayList<>();
    /**
     * Request key sent with the music_list request and matched in requestCurrencyView to route the
     * response body.
     */
    private final int MUSIC = 1;
    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<MusicBean.MusicListBean>(context, stringListMs, R.layout.ry_ac_home_addmc_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Position 0 is always the placeholder entry, so picking it returns MUSICNAME "无"
                // and MUSICURL "-1". Any other position returns mu_id as text, e.g. id 5 becomes
                // "5".
                MusicBean.MusicListBean musicListBean = stringListMs.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("MUSICNAME",musicListBean.getMu_name());
                bundle.putString("MUSICURL",musicListBean.getMu_id()+"");
                Intent intent = new Intent();
                intent.putExtra("FIXINFO",bundle);
                // The caller sees result code 27 and must read the "FIXINFO" bundle first, then
                // the MUSICNAME and MUSICURL keys inside it.
                setResult(27,intent);
                finish();
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                holder.setText(R.id.name, stringListMs.get(position).getMu_name());
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //可滑动
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        // The request is sent only after the adapter is attached, so the response fills a list
        // that is already on screen. The dialog shown earlier is closed in either callback.
        getP().request(MUSIC, UrlManage.music_list);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "查询音乐列表";
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int index, String body) {
        switch (index){
            case MUSIC:
                // An empty musicList leaves only the placeholder row.
                MusicBean musicBean = new Gson().fromJson(body,MusicBean.class);
                stringListMs.clear();
                // The placeholder is inserted before the server entries so that the user can
                // choose no music. Its id of -1 marks it in the returned result.
                MusicBean.MusicListBean listBean = new MusicBean.MusicListBean();
                listBean.setMu_id(-1);
                listBean.setMu_name("无");
                listBean.setMu_content(UrlManage.APP_URL);
                stringListMs.add(listBean);
                for (MusicBean.MusicListBean musicListBean : musicBean.getMusicList()){
                    stringListMs.add(musicListBean);
                }
                myRecycleAdapter.notifyDataSetChanged();
                break;
        }
        // Dismissing outside the switch closes the dialog for any index, not only MUSIC.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        // On failure the list keeps its earlier contents, which are empty on the first load.
        showToast(getString(R.string.message_failed));
    }
}
