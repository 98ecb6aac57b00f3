/*
 * Base for okhttputils request callbacks. onBefore adds a token to the User-Agent header, and
 * onError sorts each failure by exception type into hooks that subclasses can override. Network
 * failures show a toast and parse failures are logged. The library's IllegalStateException goes to
 * the code-based handler and then to the string hook. An HTTP 500 inflates an error page into
 * serviceError.
 */
package com.GaldeRio.kekemeish.callback;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.utils.PrintLog;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.exception.IllegalStateException;
import com.lzy.okhttputils.exception.NoNetworkException;
import com.lzy.okhttputils.exception.OkGoException;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p>描述：请求回调的基类</p>
 */
public abstract class CommonCallback<T> extends AbsCallback<T> {

    /**
     * Stays null until onServiceError runs after an HTTP 500; attaching the inflated view is left
     * to the caller.
     */
    public   View serviceError;

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // With a stored userAgent of abc, the header ends in token=abc; with nothing stored, it
        // ends in token= alone.
        request.headers("User-Agent", HttpHeaders.getUserAgent() +" token="+BaseApp.getString("userAgent",""));
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        if (e != null) e.printStackTrace();
        try{
            // Timeout, connect and unknown-host exceptions are IOException subclasses. They must
            // be tested before the IOException branch, or they would be reported as data errors.
            if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                onNetworkError(e);
            } else if (e instanceof UnknownHostException) {//找不到主机
                onNetworkError(e);
            } else if (e instanceof IOException) {//解析异常
                dataException();
            } else if (e instanceof OkGoException) {
                onNetworkError(e);                      //服务异常
            }else if (e instanceof IllegalStateException){
                onError(call,e);
                onError(e.getMessage());
            }else if (e instanceof NoNetworkException){
                onNetworkError(e);
            } else {
                // A null response gives code 0, so only a real 500 reaches onServiceError; any
                // other code falls through with no action.
                int code = response != null ? response.code() : 0;
                if (code == 500) {
                    onServiceError();
                }
            }
        }catch (NullPointerException exce){

        }

    }

    public void onError(@Nullable String content){
    }

    public void onAccountError() {
    }

    public void onError(Call call, @Nullable Exception e) {
        // The cast holds because the only shown caller passes the library's IllegalStateException
        // from that branch; a null e skips everything.
        IllegalStateException exception=(IllegalStateException) e;
        if(exception!=null) {
            // Code 10024 calls onAccountError, 1000 is dropped without any message, and any other
            // code shows the server message in a long toast.
            if("10024".equals(exception.getCode())){
                onAccountError();
            }else if(!"1000".equals(exception.getCode())){
                Toast.makeText(BaseApp.getContextObject(),exception.getMsg(),Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onServiceError() {
        serviceError = LayoutInflater.from(BaseApp.getContextObject()).inflate(R.layout.page_service_error_500,null);
    }
    public void onNetworkError(@Nullable Exception e) {
        Toast.makeText(BaseApp.getContextObject(),"哇哦~您的网络罢工了",Toast.LENGTH_SHORT).show();
    }

    public void dataException() {
        PrintLog.e("数据异常");
    }
}
