/*
 * Watches every response for the server's unauthorized reply. When it finds one, it posts a
 * RefreshTokenEvent on the default EventBus and still returns the response to the caller. The body
 * is read in full as UTF-8 text and checked as JSON by isUnauthorizedResponse. When reading
 * succeeds, the response is rebuilt from the same bytes whether or not the reply was unauthorized.
 * When reading fails, the original response object is returned.
 */
package com.ellevex.yykx.nets.Intercepor;

import android.text.TextUtils;

import com.ellevex.yykx.ui.event.RefreshTokenEvent;
import com.ellevex.yykx.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未授权信息拦截器 描述：检测未授权信息并发出refreshToken事件
 */

public class UnauthorizedInterceptor implements Interceptor {
    
    private static final String TAG = "UnauthorizedInterceptor";
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The check runs only after the rest of the chain has returned a response.
        Response response = chain.proceed(chain.request());
        
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                // bytes() reads the whole body and closes it. That is why a new body is built
                // below, from the same bytes.
                byte[] bodyBytes = responseBody.bytes();
                // The bytes are decoded as UTF-8 whatever the content type says.
                String bodyString = new String(bodyBytes, StandardCharsets.UTF_8);
                
                // 检查是否为未授权信息，格式为{"code":"A00004","msg":"unauthorized"}
                if (!TextUtils.isEmpty(bodyString) && isUnauthorizedResponse(bodyString)) {
                    LogUtils.d(TAG, "检测到未授权响应: " + bodyString);
                    // 直接创建RefreshTokenEvent对象并发布到EventBus
                    triggerRefreshTokenEvent();
                }
                
                // 重新构建响应体，因为原始的responseBody已经被消费
                ResponseBody newResponseBody = ResponseBody.create(
                    responseBody.contentType(), bodyBytes);
                // Same bytes and content type as before, so later interceptors and converters read
                // it as if it had never been read.
                return response.newBuilder().body(newResponseBody).build();
                
            } catch (Exception e) {
                LogUtils.e(TAG, "解析响应体失败: " + e.getMessage());
                return response;
            }
        }
        
        return response;
    }
    
    /**
     * 检查是否为未授权响应
     */
    private boolean isUnauthorizedResponse(String bodyString) {
        try {
            // Text that is not a JSON object, such as an HTML error page or a JSON array, throws
            // here and yields false.
            JSONObject json = new JSONObject(bodyString);
            // 检查是否包含code: A00004 或 msg: unauthorized
            if (json.has("code") && "A00004".equals(json.getString("code"))) {
                return true;
            }
            if (json.has("msg") && "unauthorized".equalsIgnoreCase(json.getString("msg"))) {
                return true;
            }
        } catch (JSONException e) {
            // 如果不是JSON格式，忽略
            LogUtils.e(TAG, "JSON解析失败: " + e.getMessage());
        }
        return false;
    }
    
    /**
     * 触发RefreshTokenEvent事件
     */
    private void triggerRefreshTokenEvent() {
        // Exceptions from posting are logged and swallowed, so the response still reaches the
        // caller.
        try {
            LogUtils.d(TAG, "检测到未授权响应，触发刷新token事件");
            // 直接创建RefreshTokenEvent对象并发布到EventBus
            EventBus.getDefault().post(new RefreshTokenEvent());
            
        } catch (Exception e) {
            LogUtils.e(TAG, "发送RefreshTokenEvent失败: " + e.getMessage());
        }
    }
}
