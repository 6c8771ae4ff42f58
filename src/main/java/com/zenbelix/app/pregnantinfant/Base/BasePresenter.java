package com.zenbelix.app.pregnantinfant.Base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the MVP presenters. It holds the view that attached it and makes its model from the
 * second type argument, so a presenter such as CurrencyPresenter only declares the two types.
 */
public class BasePresenter<V extends BaseView, M extends BaseModle> {

    private V v;

    private M modle;

    public void attach(V v) {
        this.v = v;
    }

    public V getV() {
        return v;
    }

    @SuppressWarnings("unchecked")
    public M getmodle() {
        if (modle == null) {
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                try {
                    modle = ((Class<M>) arguments[1]).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return modle;
    }
}
