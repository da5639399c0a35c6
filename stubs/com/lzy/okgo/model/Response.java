// Stand-in for OkGo's Response (not served by any registry): only the members this app calls.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
