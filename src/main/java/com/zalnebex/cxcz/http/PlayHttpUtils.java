package com.zalnebex.cxcz.http;

import com.zalnebex.cxcz.config.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 景区（周边游玩）接口：创建即发出请求，参数以 XML 提交，回调在网络线程
 */
public class PlayHttpUtils {
    private static final MediaType XML = MediaType.parse("text/xml; charset=utf-8");

    public interface PlayHttpResultCallback {
        void onSuccess(String str);

        void onError(Exception error);
    }

    /**
     * @param serviceName 接口名，如 GetSceneryList
     * @param params      参数，按顺序拼成 XML
     */
    public PlayHttpUtils(String serviceName, final PlayHttpResultCallback callback, LinkedHashMap<String, String> params) {
        Request request = new Request.Builder()
                .url("https://" + AppConfig.IP_JAVA_VER2 + "/play/" + serviceName)
                .post(RequestBody.create(XML, WsdlUtils.hspMap2Xml(params)))
                .build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body().string());
                    } else {
                        callback.onError(new IOException("HTTP " + response.code()));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
