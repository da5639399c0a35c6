// Stand-in for okhttputils' PostFormBuilder (not served by any registry): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class PostFormBuilder {
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addHeader(String name, String value) {
        headers.put(name, value == null ? "" : value);
        return this;
    }

    public PostFormBuilder addParams(String name, String value) {
        params.put(name, value == null ? "" : value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, headers, params);
    }
}
