/*
 * An OkHttp interceptor that asks its provider for a header map for each request, passing the
 * original request. It then forwards a rebuilt copy of the request that carries those headers.
 */
package com.example.networklibrary.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets on every request the headers that the provider gives for it.
 */
public class HeaderInterceptor implements Interceptor {

    public interface HeaderProvider {
        Map<String, String> getHeaders(Request request);
    }

    private final HeaderProvider provider;

    public HeaderInterceptor(HeaderProvider provider) {
        this.provider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // The provider must return a map, empty when there are no headers; a null map throws
        // NullPointerException here.
        for (Map.Entry<String, String> header : provider.getHeaders(request).entrySet()) {
            // header() replaces an existing value of the same name instead of adding a second one.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
