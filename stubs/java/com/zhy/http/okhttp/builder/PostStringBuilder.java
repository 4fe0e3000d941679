// Stand-in for zhy okhttputils: POST builder with a raw string body.
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request finish(Request.Builder builder) {
        // A null media type stays null; the library uses text/plain.
        return builder.url(url).post(RequestBody.create(mediaType, content)).build();
    }
}
