/*
 * Turns each response or failure from a Retrofit/RxJava call into a single call on a
 * ResponseCallBack. onNext unwraps one of three envelope types and compares its code with
 * ResponseCode.CODE_SUCCESS. On a match it passes the payload to onSuccess; otherwise it passes
 * the code, payload and a message to onFault, and the code "A00004" also posts a RefreshTokenEvent
 * on the default EventBus. onError maps transport exceptions to fixed error codes and looks up
 * their text through GlobalUtils.getErrorMsg. The Disposable kept from onSubscribe is released
 * once the stream errors or completes.
 */
package com.ellevex.yykx.nets.retrofit;

import com.ellevex.yykx.nets.retrofit.response.ResListBean;
import com.ellevex.yykx.nets.retrofit.response.ResSerializableBean;
import com.ellevex.yykx.nets.retrofit.response.ResponseBodyBean;
import com.ellevex.yykx.nets.retrofit.response.ResponseCode;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.event.RefreshTokenEvent;
import com.ellevex.yykx.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class BaseObserver<T> implements Observer<T> {

    /**
     * Raw type, so payloads of any type are passed to it without a check; the caller must supply a
     * callback whose type fits the envelope's data.
     */
    private final ResponseCallBack responseCallBack;

    public BaseObserver(ResponseCallBack responseCallBack) {
        this.responseCallBack = responseCallBack;
    }

    /**
     * Set in onSubscribe and null until then, which is why onError and onComplete check it before
     * disposing.
     */
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T response) {
        // Envelope types are tried in this order. A response matching none of them, including
        // null, yields onFault with code "-2", a null payload and the parse-error message.
        if (response instanceof ResponseBodyBean) {
            if (ResponseCode.CODE_SUCCESS.equals(((ResponseBodyBean) response).getCode())) {
                // resultId is always 0 from this class, so callers cannot tell requests apart by
                // it.
                responseCallBack.onSuccess(((ResponseBodyBean) response).getData(), 0);
            } else if ("A00004".equals(((ResponseBodyBean) response).getCode())) {
                // For "A00004" the fixed message 登录失效，请重新登录 replaces the server's text, then a
                // RefreshTokenEvent goes out to any EventBus subscriber.
                responseCallBack.onFault(((ResponseBodyBean) response).getCode(), ((ResponseBodyBean) response).getData(), "登录失效，请重新登录");
                EventBus.getDefault().post(new RefreshTokenEvent());
            } else {
                responseCallBack.onFault(((ResponseBodyBean) response).getCode(), ((ResponseBodyBean) response).getData(), ((ResponseBodyBean) response).getMsg());
            }
        } else if (response instanceof ResSerializableBean) {
            if (ResponseCode.CODE_SUCCESS.equals(((ResSerializableBean) response).getCode())) {
                responseCallBack.onSuccess(((ResSerializableBean) response).getData(), 0);
            } else if ("A00004".equals(((ResSerializableBean) response).getCode())) {
                responseCallBack.onFault(((ResSerializableBean) response).getCode(), ((ResSerializableBean) response).getData(), "登录失效，请重新登录");
                EventBus.getDefault().post(new RefreshTokenEvent());
            } else {
                // This envelope exposes its text through getMessage rather than getMsg.
                responseCallBack.onFault(((ResSerializableBean) response).getCode(), ((ResSerializableBean) response).getData(), ((ResSerializableBean) response).getMessage());
            }
        } else if (response instanceof ResListBean) {
            if (ResponseCode.CODE_SUCCESS.equals(((ResListBean) response).getCode())) {
                responseCallBack.onSuccess(((ResListBean) response).getData(), 0);
            } else if ("A00004".equals(((ResListBean) response).getCode())) {
                // Here the event is posted before onFault, the reverse of the other two branches,
                // so subscribers delivered on the posting thread run before the callback.
                EventBus.getDefault().post(new RefreshTokenEvent());
                responseCallBack.onFault(((ResListBean) response).getCode(), ((ResListBean) response).getData(), "登录失效，请重新登录");
            } else {
                responseCallBack.onFault(((ResListBean) response).getCode(), ((ResListBean) response).getData(), ((ResListBean) response).getMsg());
            }
        } else {
            responseCallBack.onFault("-2", null, "解析异常");
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d(this, e.getMessage());
        // Example: a SocketTimeoutException gives onFault("10001", null, getErrorMsg("10001")),
        // and an UnknownHostException gets the same code. An HTTP 404 gives code "404" with the
        // message looked up for "404".
        try {
            if (e instanceof SocketTimeoutException) {
                responseCallBack.onFault("10001", null, GlobalUtils.getErrorMsg("10001"));
            } else if (e instanceof ConnectException) {//网络不可用
                responseCallBack.onFault("10002", null, GlobalUtils.getErrorMsg("10002"));
            } else if (e instanceof SSLHandshakeException) {
                responseCallBack.onFault("10003", null, GlobalUtils.getErrorMsg("10003"));
            } else if (e instanceof HttpException) {//Http错误
                String code = "" + ((HttpException) e).code();
                responseCallBack.onFault(code, null, GlobalUtils.getErrorMsg(code));
            } else if (e instanceof UnknownHostException) {
                responseCallBack.onFault("10001", null, GlobalUtils.getErrorMsg("10001"));
            } else {
                // Unmatched exceptions use the exception message as errorNo, which may be null,
                // with the text for "-1".
                responseCallBack.onFault(e.getMessage(), null, GlobalUtils.getErrorMsg("-1"));
            }
        } catch (Exception e1) {
            // Reached when onFault or the message lookup throws; onFault is tried once more with
            // the "-1" text, and an exception here leaves the method after the finally block.
            responseCallBack.onFault(e.getMessage(), null, GlobalUtils.getErrorMsg("-1"));
            e1.printStackTrace();
        } finally {
            LogUtils.e(this, "error" + ":" + e.getMessage());
            // Disposing in finally means it happens even when the onFault calls above throw.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
