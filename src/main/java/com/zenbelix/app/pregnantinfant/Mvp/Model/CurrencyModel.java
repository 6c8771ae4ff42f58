/*
 * Sends HTTP POST requests through OkGo and passes the response to the caller's callback. Both
 * overloads tag the request with this model and log its cache key once it has started.
 */
package com.zenbelix.app.pregnantinfant.Mvp.Model;

import android.util.Log;

import com.zenbelix.app.pregnantinfant.Base.BaseModle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CurrencyModel extends BaseModle {
    PostRequest<String> post;
    PostRequest<String> params = null;

    public void requestHttpModel(String url, StringCallback stringCallback) {
        post = OkGo.post(url);
        post.tag(this);
        post.execute(stringCallback);
        Log.e("URL", post.getCacheKey());
    }

    /**
     * Each map entry becomes a form parameter before the request is executed. An empty map sends
     * the POST with no parameters.
     */
    public void requestHttpModel(String url, HashMap<String, String> hashMap, StringCallback stringCallback) {
        post = OkGo.post(url);
        post.tag(this);
        // Copying the keys into a list lets each value be looked up by key in the loop.
        List<String> keys = new ArrayList<>(hashMap.keySet());
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = hashMap.get(key);
            params = post.params(key, value);
        }
        post.execute(stringCallback);
        Log.e("URL", post.getCacheKey());
    }
}
