/*
 * Binds a list of any type to rows that all use one layout. onCreateViewHolder inflates layoutId.
 * onBindViewHolder installs the row tap and then hands the holder to the subclass's initData.
 * getItemCount follows whichever list is current. MyViewHolder caches each view it looks up by id,
 * and its setters return the holder, so initData can chain calls such as
 * holder.setText(...).setImagePicasso(...).
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenbelix.app.pregnantinfant.R;

import java.util.List;

/**
 * The app's one RecyclerView adapter: each row is the given layout, filled by initData(); a tap
 * on a row calls setPositionClick() with its position. The list is held, not copied, so callers
 * change it and call notifyDataSetChanged(), or hand a new one to setList().
 */
public abstract class MyRecycleAdapter<T> extends RecyclerView.Adapter<MyRecycleAdapter.MyViewHolder> {

    protected Context context;

    /**
     * May be null; getItemCount then reports 0, so an adapter can be built before any data
     * arrives.
     */
    private List<T> list;

    private final int layoutId;

    /** Rows show as they are and take no row tap when true; every caller passes false. */
    private final boolean noclick;

    public MyRecycleAdapter(Context context, List<T> list, int layoutId, boolean noclick) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.noclick = noclick;
    }

    /**
     * Replaces the held list and redraws every row; passing null empties the view.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The listener is set anew on each bind, replacing the one left from the row's earlier
        // position.
        if (!noclick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time, not the bound one, because a moved or
                    // recycled row may no longer sit where it was when bound.
                    setPositionClick(holder.getLayoutPosition());
                }
            });
        }
        initData(holder, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected abstract void setPositionClick(int position);

    protected abstract void initData(MyViewHolder holder, int position);

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Maps view id to view for this row: the first getView for an id searches itemView, and
         * later calls reuse the result.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // An id that is not in the row is stored as null, so it is searched again each time
            // and returned as null.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked here; asking for the wrong view type throws ClassCastException
            // where the caller assigns the result.
            return (V) view;
        }

        public MyViewHolder setText(int id, CharSequence text) {
            TextView textView = getView(id);
            textView.setText(text);
            return this;
        }

        public MyViewHolder setTextColor(int id, int color) {
            TextView textView = getView(id);
            textView.setTextColor(color);
            return this;
        }

        public MyViewHolder setTextBackGround(int id, int resId) {
            getView(id).setBackgroundResource(resId);
            return this;
        }

        public MyViewHolder setImageResource(int id, int resId) {
            ImageView imageView = getView(id);
            imageView.setImageResource(resId);
            return this;
        }

        /** Loads url into the ImageView; an empty url shows the placeholder image. */
        public MyViewHolder setImagePicasso(int id, Context context, String url) {
            ImageView imageView = getView(id);
            // TextUtils.isEmpty covers both null and "", so neither reaches Picasso.
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.mipmap.iv_placeholder_shop);
            } else {
                // Picasso loads in the background and shows the placeholder until then; a new load
                // into a recycled ImageView cancels the earlier request for that view.
                Picasso.with(context).load(url).placeholder(R.mipmap.iv_placeholder_shop).into(imageView);
            }
            return this;
        }

        /**
         * Same as setImagePicasso; the image is loaded with Picasso.
         */
        public MyViewHolder setImageGlide(int id, Context context, String url) {
            return setImagePicasso(id, context, url);
        }

        public MyViewHolder setOnClickListener(int id, View.OnClickListener listener) {
            getView(id).setOnClickListener(listener);
            return this;
        }

        /**
         * true shows the view; false hides it with GONE, so it also gives up its space.
         * setVisibility takes INVISIBLE or any other value directly.
         */
        public MyViewHolder setVisibile(int id, boolean visible) {
            getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public MyViewHolder setVisibility(int id, int visibility) {
            getView(id).setVisibility(visibility);
            return this;
        }

        public MyViewHolder setVieweEnabled(int id, boolean enabled) {
            getView(id).setEnabled(enabled);
            return this;
        }
    }
}
