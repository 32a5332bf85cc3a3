/*
 * Receives each request's outcome from BaseObserver.
 */
package com.ellevex.yykx.nets.retrofit;

public interface ResponseCallBack<T> {

    void onSuccess(T data, int resultId);

    void onFault(String errorNo, T desc, String errorMsg);
}
