/*
 * Callback pair through which HttpUtil reports a response body or a failure.
 */
package com.ellevex.yykx.utils;

public interface HttpCallbackListener {

    void onFinish(String response);
    void onError(Exception e);
}
