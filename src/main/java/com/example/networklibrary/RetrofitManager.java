/*
 * Both services come from one client setup. The upload client is derived from the built client
 * with newBuilder, so it keeps the interceptors, the 30 s connect timeout and the retry setting,
 * and changes only the write and read timeouts: 120 s instead of OkHttp's default 10 s. Builder
 * collects the base URL, an optional header provider and extra interceptors, and build creates
 * both Retrofit instances at once.
 */
package com.example.networklibrary;

import android.content.Context;

import com.example.networklibrary.interceptor.HeaderInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of one server: JSON through Gson, calls as RxJava2 Observables,
 * headers from the header provider, then the added interceptors. Uploads get longer timeouts.
 */
public class RetrofitManager {

    private final Retrofit retrofit;
    private final Retrofit uploadRetrofit;

    private RetrofitManager(Builder builder) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Application interceptors run in the order they are added. Later interceptors therefore
        // see requests that already carry the provider's headers.
        if (builder.headerProvider != null) {
            client.addInterceptor(new HeaderInterceptor(builder.headerProvider));
        }
        for (Interceptor interceptor : builder.interceptors) {
            client.addInterceptor(interceptor);
        }
        OkHttpClient httpClient = client.build();
        retrofit = create(builder.baseUrl, httpClient);
        // A client made with newBuilder shares the first client's connection pool and dispatcher,
        // so both services reuse connections.
        uploadRetrofit = create(builder.baseUrl, httpClient.newBuilder()
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build());
    }

    private static Retrofit create(String baseUrl, OkHttpClient client) {
        // Retrofit.Builder throws IllegalArgumentException when baseUrl has a path that does not
        // end in /. Each service method's relative path is resolved against this URL.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call builds a new service proxy, so callers may keep and reuse the one they get.
     */
    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T getUploadService(Class<T> service) {
        return uploadRetrofit.create(service);
    }

    public static class Builder {

        private final String baseUrl;
        private HeaderInterceptor.HeaderProvider headerProvider;
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder(Context context, String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public Builder setHeaderProvider(HeaderInterceptor.HeaderProvider headerProvider) {
            this.headerProvider = headerProvider;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public RetrofitManager build() {
            return new RetrofitManager(this);
        }
    }
}
