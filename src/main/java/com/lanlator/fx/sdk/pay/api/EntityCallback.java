/*
 * Turns Retrofit's two callbacks into the subclass hooks onReqSuccess and onReqFailure, and runs
 * both on the Android main looper. onResponse sends a 2xx body to onReqSuccess. A non-2xx status,
 * or any Throwable thrown by onReqSuccess, is routed into onFailure. onFailure calls onReqFailure
 * and then logs the error, adding the status code and URL when the error is an HttpException.
 */
package com.lanlator.fx.sdk.pay.api;

import android.os.Handler;
import android.os.Looper;

import com.lanlator.fx.sdk.pay.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class EntityCallback<T> implements Callback<T> {
    private final static String TAG = "FX-resp";

    public abstract void onReqSuccess(Call<T> call, T t) throws Exception;

    public abstract void onReqFailure(Call<T> call, Throwable t) throws Exception;

    /**
     * Each callback instance owns its own Handler. Posting to it means the hooks run on the UI
     * thread, whatever thread Retrofit delivers on.
     */
    public final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // An exception from onReqFailure is only logged, and the error log below still runs. The
        // method returns early only if that first log call itself throws.
        MAIN_HANDLER.post(() ->
        {
            try {
                onReqFailure(call, t);
            } catch (Exception e) {
                try {
                    LogUtils.e(TAG, "http异常:" + e);
                } catch (Exception e1) {
                    LogUtils.e(TAG, "请求异常:catch==" + e1.getMessage());
                    return;
                }
            }
            try {
                //非成功的 http 响应码
                if (t instanceof HttpException) {
                    //获取异常结果
                    Response response = ((HttpException) t).response();
                    String log = "http异常:";
                    if (response != null) {
                        //异常响应码
                        int code = response.code();
                        // Example: a 404 on /client/pay/order is logged as "http异常:[404]", then
                        // the full request URL, then the exception text.
                        log = "http异常:[" + code + "]" + call.request().url();
                    }
                    LogUtils.e(TAG, log + t);

                } else {
                    //请求异常
                    LogUtils.e(TAG, "请求异常" + t);

                }
            } catch (Exception e) {
                LogUtils.e(TAG, "请求异常:catch==" + e.getMessage());
            }
        });
    }

    /**
     * Returns false in every case, so every 2xx response reaches onReqSuccess.
     */
    private boolean tokenStatusCheck(Call<T> call, T resData) {
        return false;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        MAIN_HANDLER.post(() ->
        {
            //http数据正常
            if (response.isSuccessful()) {
                try {
                    // On a 2xx response with no content this can be null, and it is passed on
                    // unchanged.
                    T resData = response.body();
                    if (tokenStatusCheck(call, resData))
                        return;
                    onReqSuccess(call, resData);
                } catch (Throwable e) {
                    onFailure(call, e);
                }//code异常
            } else {
                // The HttpException wraps the error response, so onFailure can read its status
                // code.
                onFailure(call, new HttpException(response));
            }
        });
    }
}
