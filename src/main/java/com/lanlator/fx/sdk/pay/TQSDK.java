package com.lanlator.fx.sdk.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayExistsOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;
import com.lanlator.fx.sdk.pay.listener.InitCallback;
import com.lanlator.fx.sdk.pay.listener.PayChannelResultListener;
import com.lanlator.fx.sdk.pay.listener.PayExistOrderResultListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderResultListener;
import com.lanlator.fx.sdk.pay.utils.AppUtil;
import com.lanlator.fx.sdk.pay.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * TQSDK 核心类，用于管理 SDK 的初始化、支付渠道、支付订单及结果查询等功能。
 * 支持动态配置支付所需的 TQ 应用 ID 和客户端密钥，并提供多种支付操作接口。
 *
 * SDK 单例模式实现，确保整个应用中只有一个实例。
 *
 * 使用示例：
 * TQSDK.getInstance().init(context, callback);
 */
public class TQSDK extends TQSDKCore {
    private static final String TAG = "TQSDK";

    public String tqAppId;               // TQ 应用 ID
    public String tqClientSecret;         // TQ 客户端密钥

    /**
     * Kept volatile so the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    public static volatile TQSDK instance; // 单例实例
    public WeakReference<Context> contextRef; // 持有上下文的弱引用

    public TQSDK() {
        LogUtils.d(TAG, "new TQSDK");
    }

    /**
     * 获取 TQSDK 的单例实例，采用双重检查锁定模式。
     *
     * @return TQSDK 的单例对象。
     */
    public static TQSDK getInstance() {
        // The unlocked first check keeps later calls free of the lock. The second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (TQSDK.class) {
                if (instance == null) {
                    instance = new TQSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前持有的上下文。
     *
     * @return 上下文对象，如果弱引用仍然有效；否则返回 null。
     */
    public Context getContext() {
        // Returns null before any successful init, or once the referenced context has been
        // collected.
        return contextRef != null ? contextRef.get() : null;
    }

    /**
     * 获取是否开启调试日志功能。
     * 调试模式可通过在 AndroidManifest 的 <meta-data> 中配置 "TQ_FX_DEBUG" 为 "true" 来开启。
     *
     * @return 是否开启调试模式。
     */
    public boolean getLogDebug() {
        try {
            // Before init, contextRef is null, so the exception branch below returns false. The
            // meta-data value is parsed case-insensitively, and anything other than "true" gives
            // false.
            return contextRef.get() != null && Boolean.parseBoolean(
                    AppUtil.getMetaData(contextRef.get(), "TQ_FX_DEBUG", "false")
            );
        } catch (Exception e) {
            Log.d(TAG, "getLogDebug: e = " + e.getMessage());
            return false;
        }
    }

    /**
     * 获取支付渠道的方法，使用当前的 TQ 应用 ID 和客户端密钥。
     *
     * @param context 上下文
     * @param params 支付参数
     * @param headers 附加参数
     * @param listener 支付渠道结果监听器
     */
    @Override
    public void getPayChannel(Context context,
                              PayChannelParams params,
                              HashMap<Object, Object> headers,
                              PayChannelResultListener listener) {
        // Values already set on params take priority; the ones kept from init only fill blanks.
        // The params object is changed in place, so the caller sees the filled-in fields
        // afterwards.
        if (TextUtils.isEmpty(params.getTqAppId()) && !TextUtils.isEmpty(tqAppId)) {
            params.setTqAppId(tqAppId);
        }
        if (TextUtils.isEmpty(params.getTqClientSecret()) && !TextUtils.isEmpty(tqClientSecret)) {
            params.setTqClientSecret(tqClientSecret);
        }
        LogUtils.e(AppUtil.checkParams(params));
        LogUtils.d(TAG, "getPayChannel == " + AppUtil.toJson(params));
        // The application context saved by init takes priority. The caller's context is used only
        // when init never stored one or it has been collected.
        context = getContext() != null ? getContext() : context;
        super.getPayChannel(context, params, headers, listener);
    }

    /**
     * 获取已存在的支付订单方法，使用当前的 TQ 应用 ID 和客户端密钥。
     *
     * @param context 上下文
     * @param params 支付订单参数
     * @param headers 附加参数
     * @param listener 支付订单结果监听器
     */
    @Override
    public void getPayExistsOrderPay(Context context,
                                     PayExistsOrderParams params,
                                     HashMap<Object, Object> headers,
                                     PayExistOrderResultListener listener) {
        // Uses the same fill-in and context rules as getPayChannel.
        if (TextUtils.isEmpty(params.getTqAppId()) && !TextUtils.isEmpty(tqAppId)) {
            params.setTqAppId(tqAppId);
        }
        if (TextUtils.isEmpty(params.getTqClientSecret()) && !TextUtils.isEmpty(tqClientSecret)) {
            params.setTqClientSecret(tqClientSecret);
        }
        LogUtils.e(AppUtil.checkParams(params));
        LogUtils.d(TAG, "getPayExistsOrderPay == " + AppUtil.toJson(params));
        context = getContext() != null ? getContext() : context;
        super.getPayExistsOrderPay(context, params, headers, listener);
    }

    /**
     * 创建订单的方法，使用当前的 TQ 应用 ID 和客户端密钥。
     *
     * @param context 上下文
     * @param params 支付订单参数
     * @param headers 附加参数
     * @param listener 支付订单监听器
     */
    @Override
    public void getPayOrder(Context context,
                            PayOrderParams params,
                            HashMap<Object, Object> headers,
                            PayOrderListener listener) {
        // Uses the same fill-in and context rules as getPayChannel before the order is created.
        if (TextUtils.isEmpty(params.getTqAppId()) && !TextUtils.isEmpty(tqAppId)) {
            params.setTqAppId(tqAppId);
        }
        if (TextUtils.isEmpty(params.getTqClientSecret()) && !TextUtils.isEmpty(tqClientSecret)) {
            params.setTqClientSecret(tqClientSecret);
        }
        LogUtils.e(AppUtil.checkParams(params));
        LogUtils.d(TAG, "getPayOrder == " + AppUtil.toJson(params));
        context = getContext() != null ? getContext() : context;
        super.getPayOrder(context, params, headers, listener);
    }

    /**
     * 查询订单结果的方法，使用当前的 TQ 应用 ID 和客户端密钥。
     *
     * @param context 上下文
     * @param params 订单结果查询参数
     * @param headers 附加参数
     * @param listener 订单结果监听器
     */
    @Override
    public void getPayOrderResult(Context context,
                                  PayOrderResultParams params,
                                  HashMap<Object, Object> headers,
                                  PayOrderResultListener listener) {
        // Uses the same fill-in and context rules as getPayChannel before the result query.
        if (TextUtils.isEmpty(params.getTqAppId()) && !TextUtils.isEmpty(tqAppId)) {
            params.setTqAppId(tqAppId);
        }
        if (TextUtils.isEmpty(params.getTqClientSecret()) && !TextUtils.isEmpty(tqClientSecret)) {
            params.setTqClientSecret(tqClientSecret);
        }
        LogUtils.e(AppUtil.checkParams(params));
        LogUtils.d(TAG, "getPayOrderResult == " + AppUtil.toJson(params));
        context = getContext() != null ? getContext() : context;
        super.getPayOrderResult(context, params, headers, listener);
    }

    /**
     * 获取 TQ 应用 ID。
     *
     * @return TQ 应用 ID。
     */
    public String getTqAppId() {
        return tqAppId;
    }

    /**
     * 获取 TQ 客户端密钥。
     *
     * @return TQ 客户端密钥。
     */
    public String getTqClientSecret() {
        return tqClientSecret;
    }

    /**
     * 初始化 SDK 的方法，从 AndroidManifest 获取 TQ 应用 ID 和客户端密钥。
     *
     * @param context 上下文
     * @param initCallback 初始化回调
     */
    public void init(Context context, InitCallback initCallback) {
        // Both values come from the manifest meta-data and default to "" when absent, so a missing
        // key ends in onFailure from the four-argument init. The fields are written before that
        // check, so a failed call still replaces earlier values.
        Context applicationContext = context.getApplicationContext();
        contextRef = new WeakReference<>(applicationContext);
        tqAppId = AppUtil.getMetaData(applicationContext, "TQ_FX_APP_ID", "");
        tqClientSecret = AppUtil.getMetaData(applicationContext, "TQ_FX_CLIENT_SECRET", "");
        init(context, tqAppId, tqClientSecret, initCallback);
    }

    /**
     * 设置是否启用调试日志模式。
     *
     * @param logDebug 是否启用调试日志。
     */
    public void setDebugLogModel(boolean logDebug) {
        LogUtils.setDebugLogModel(logDebug);
    }

    /**
     * 初始化 SDK 的方法，设置 TQ 应用 ID 和客户端密钥。
     *
     * @param context 上下文
     * @param tqAppId TQ 应用 ID
     * @param tqClientSecret TQ 客户端密钥
     * @param initCallback 初始化回调
     */
    public void init(Context context,
                     String tqAppId,
                     String tqClientSecret,
                     InitCallback initCallback) {
        // Any null or empty argument fails with code -1 before contextRef or the fields change.
        // With a null callback the failure is silent.
        if (context == null || initCallback == null || TextUtils.isEmpty(tqAppId) || TextUtils.isEmpty(tqClientSecret)) {
            if (initCallback != null) {
                initCallback.onFailure(-1, "请检查传入参数，参数不能为空");
            }
            return;
        }
        // Only the application context is stored, and only weakly, so the singleton does not keep
        // an Activity alive.
        context = context.getApplicationContext();
        contextRef = new WeakReference<>(context);

        if (TextUtils.isEmpty(tqAppId)) {
            this.tqAppId = AppUtil.getMetaData(context, "TQ_FX_APP_ID", "");
        } else {
            this.tqAppId = tqAppId;
        }

        if (TextUtils.isEmpty(tqClientSecret)) {
            this.tqClientSecret = AppUtil.getMetaData(context, "TQ_FX_CLIENT_SECRET", "");
        } else {
            this.tqClientSecret = tqClientSecret;
        }

        // onSuccess receives null as its argument.
        if (!TextUtils.isEmpty(this.tqAppId) && !TextUtils.isEmpty(this.tqClientSecret)) {
            initCallback.onSuccess(null);
        } else {
            if (TextUtils.isEmpty(this.tqAppId)) {
                initCallback.onFailure(-1, "tqAppId不能为空");
            } else if (TextUtils.isEmpty(this.tqClientSecret)) {
                initCallback.onFailure(-1, "tqClientSecret不能为空");
            }
        }
        // Runs after the callback, so logging inside onSuccess or onFailure still uses the earlier
        // debug mode. The early return above skips this step entirely.
        setDebugLogModel(getLogDebug());
    }
}
