/*
 * Base for ListView adapters that holds a list of items and leaves row creation and binding to
 * subclasses. getView calls bindview only when no recycled row is supplied, then passes the item
 * to binddata if the position is inside the list. gethodlerview caches child views per row in a
 * nested map, so a second lookup of the same id on the same row skips findViewById. setdata swaps
 * in a new list and refreshes the view.
 */
package com.zenbelix.app.pregnantinfant.Base;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdapters<T> extends BaseAdapter {

    private List<T> lists = new ArrayList<>();

    protected Context context;

    public List<T> getLists() {
        return lists;
    }

    /**
     * Keeps the caller's list object itself, so the caller's later edits to it appear after the
     * next notifyDataSetChanged.
     */
    public void setdata(List<T> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return lists;
    }

    public BaseAdapters(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps each row view to its own id-to-child cache, which gethodlerview fills.
     */
    private Map<View, Map<Integer, View>> mapMap = new HashMap<>();

    private int logCount = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 初始化布局
        if (convertView == null) {
            Log.d("TAG", "position: " + position + "=======" + logCount++);
            convertView = bindview();
        }
        // 绑定数据
        if (lists.size() > position) {
            T t = lists.get(position);
            binddata(convertView, t);
        }
        return convertView;
    }

    /**
     * On the first lookup for a row, the row's map is created. Later ids on that row are added to
     * the same map.
     */
    public View gethodlerview(View v, int id) {
        Map<Integer, View> integerViewMap = mapMap.get(v);
        View view;
        if (integerViewMap == null) {
            HashMap<Integer, View> integerViewHashMap = new HashMap<>();
            view = v.findViewById(id);
            integerViewHashMap.put(id, view);
            mapMap.put(v, integerViewHashMap);
        } else {
            view = integerViewMap.get(id);
            if (view == null) {
                view = v.findViewById(id);
                integerViewMap.put(id, view);
            }
        }
        return view;
    }

    public abstract View bindview();

    public abstract void binddata(View convertView, T t);

}
