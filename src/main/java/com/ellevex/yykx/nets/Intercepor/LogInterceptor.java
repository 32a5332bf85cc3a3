/*
 * Logs each HTTP exchange that passes through the OkHttp chain and hands the response on
 * unchanged. Before the call proceeds, the request body is copied into a separate buffer and
 * decoded. After the response arrives, its whole body is buffered and a clone of that buffer is
 * decoded, so later readers still get the full stream. Both strings go into one JSON-shaped log
 * line.
 */
package com.ellevex.yykx.nets.Intercepor;

import com.ellevex.yykx.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Charset charset = StandardCharsets.UTF_8;
        //请求
        Request request = chain.request();
        RequestBody body = request.body();
        //请求体string
        String requestStr = null;
        if (body != null) {
            //请求体不为null
            Buffer requestBuffer = new Buffer();
            //获取请求体
            body.writeTo(requestBuffer);
            MediaType contentType = body.contentType();
            //按请求的编码方式读取二进制的请求体
            requestStr = requestBuffer.readString(contentType != null ? contentType.charset(charset) : charset);
        }
        LogUtils.d(this, String.format("发送请求\nmethod：%s\nurl：%s\nheaders: %s\nbody：%s", request.method(), request.url(), request.headers(), requestStr));
        //发送请求，获取服务响应,response只能使用一次，否则会closed
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        //响应体string
        String responseBodyString = null;
        if (responseBody != null){
            BufferedSource source = responseBody.source();
            // Pulls the whole body into the source's buffer without consuming it, so bodies of any
            // size are held in memory.
            source.request(Long.MAX_VALUE);
            //二进制字节数组
            Buffer buffer = source.buffer();
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                try {
                    // If the named charset is unsupported, the exception is printed and the UTF-8
                    // default is kept.
                    charset = mediaType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            //获取服务器响应结果
            responseBodyString = buffer.clone().readString(charset);
        }
        // Both bodies are inserted raw, not quoted, and a missing body is printed as null.
        LogUtils.dJson(this, String.format("{\"收到响应\":\"%s--%s\",\"请求url\":\"%s\",\"请求body\":%s,\"响应body\":%s}",
                response.code(), response.message(), response.request().url(), requestStr, responseBodyString));
        return response;
    }
}
