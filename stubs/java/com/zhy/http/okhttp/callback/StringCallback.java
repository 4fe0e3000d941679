// Stand-in for zhy okhttputils: string reply callback. The app overrides either the (…, int id)
// forms or the older short forms; the id forms hand on to the short ones.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class StringCallback {
    public void onError(Call call, Exception e, int id) {
        onError(call.request(), e);
    }

    public void onResponse(String response, int id) {
        onResponse(response);
    }

    public void onError(Request request, Exception e) {
    }

    public void onResponse(String response) {
    }
}
