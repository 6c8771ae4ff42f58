/*
 * Gives each fragment the same start-up in onCreateView. The host activity becomes the shared
 * context and a StoreDataUtils is made on it. The layout is inflated without attaching, since the
 * framework adds the returned view itself. A presenter is attached only when createP() returns
 * one.
 */
package com.zenbelix.app.pregnantinfant.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

/**
 * Base of the app's fragments: inflates setview(), attaches the presenter of createP() and then
 * runs initview(), in which findviewById looks up the views of that layout.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected Context context;

    protected StoreDataUtils storeDataUtils;

    private P p;

    private View view;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        storeDataUtils = new StoreDataUtils(context);
        view = inflater.inflate(setview(), container, false);
        p = createP();
        if (p != null) {
            p.attach(this);
        }
        initview();
        return view;
    }

    public P getP() {
        return p;
    }

    /**
     * Searches only the view from onCreateView; called before that view is set, it throws
     * NullPointerException.
     */
    public View findviewById(int id) {
        return view.findViewById(id);
    }

    @Override
    public void showToast(String message) {
        // context stays null until onCreateView runs, and a toast asked for before then is
        // dropped.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected abstract P createP();

    protected abstract int setview();

    protected abstract void initview();
}
