/*
 * Shows the kitchen page from layout fr_kitchen and turns each of its ten entry views into a
 * button that starts one activity. initview registers this fragment as the click listener for
 * every id in entryIds, and onClick maps the clicked id to its screen. Two entries share
 * DishListActivity and are told apart only by the DISHPOSITION extra, and the ingredient-list
 * entry passes its title in FOODLISTTITLE. No state is kept between clicks.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.view.View;

import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;

/**
 * The kitchen tab: a plain page of entries, one per kitchen screen, each opened with the extras
 * that its screen reads.
 */
public class KitchenFragment extends BaseFragment<BasePresenter> implements View.OnClickListener {

    /**
     * initview calls setOnClickListener straight on the view found for each id, so every id must
     * exist in fr_kitchen. A new id also needs a case in onClick, or its click reaches default and
     * does nothing.
     */
    private final int[] entryIds = {R.id.kitchen_bestmeal, R.id.kitchen_popular, R.id.kitchen_choice,
            R.id.kitchen_cookery, R.id.kitchen_originality, R.id.kitchen_chefs, R.id.kitchen_hotlist,
            R.id.kitchen_daquan, R.id.kitchen_daquan_list, R.id.kitchen_findmore};

    @Override
    protected BasePresenter createP() {
        // No presenter: each entry only opens its screen.
        return null;
    }

    @Override
    protected int setview() {
        return R.layout.fr_kitchen;
    }

    @Override
    protected void initview() {
        for (int id : entryIds) {
            findviewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case starts exactly one activity and then breaks, so a click never falls through
        // into the next screen.
        switch (view.getId()) {
            case R.id.kitchen_bestmeal://优选美餐
                startActivity(new Intent(context, BestMealActivity.class));
                break;
            case R.id.kitchen_popular://人气菜肴
                // The two DishListActivity entries differ only in this extra, whose value is the
                // entry's own label: 人气菜肴 here and 你的选择 in the next case.
                startActivity(new Intent(context, DishListActivity.class).putExtra("DISHPOSITION", "人气菜肴"));
                break;
            case R.id.kitchen_choice://你的选择
                startActivity(new Intent(context, DishListActivity.class).putExtra("DISHPOSITION", "你的选择"));
                break;
            case R.id.kitchen_cookery://厨艺精选
                startActivity(new Intent(context, CookeryListActivity.class));
                break;
            case R.id.kitchen_originality://点点创意
                startActivity(new Intent(context, OriginalityActivity.class));
                break;
            case R.id.kitchen_chefs://美厨热榜
                startActivity(new Intent(context, ChefsListActivity.class));
                break;
            case R.id.kitchen_hotlist://菜谱排行榜
                startActivity(new Intent(context, HotListActivity.class));
                break;
            case R.id.kitchen_daquan://食材大全
                startActivity(new Intent(context, DaquanActivity.class));
                break;
            case R.id.kitchen_daquan_list://食材大全列表
                // DaquanTabulationActivity gets its title through FOODLISTTITLE, unlike the 食材大全
                // entry above, which starts DaquanActivity with no extras.
                startActivity(new Intent(context, DaquanTabulationActivity.class).putExtra("FOODLISTTITLE", "食材大全列表"));
                break;
            case R.id.kitchen_findmore://更多发现
                startActivity(new Intent(context, FindMoreActivity.class));
                break;
            default:
                break;
        }
    }
}
