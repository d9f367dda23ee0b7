/*
 * Builds intents for the cashier app from requests and routes the cashier's result broadcasts to a
 * single Callback. build registers a receiver for the result action on the application context, so
 * answers can arrive at any time after that. Each answer reaches only the callback set at that
 * moment. toIntent is shared by both send paths: it refuses unsupported requests and otherwise
 * packs the type, the caller's package, the settings JSON and the request's params. send starts
 * the intent as a service and send2Activity as an activity.
 */
package com.gardebex.bfc.pay.sdk.client;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests to the cashier app and hands the cashier's answering broadcast to the Callback.
 */
public class BfcPay {
    private static final String TAG = "BfcPay";
    /** 发给收银台的请求 */
    static final String ACTION_REQUEST = "com.gardebex.bfc.pay.action.REQUEST";
    /** 收银台回复的广播 */
    static final String ACTION_RESULT = "com.gardebex.bfc.pay.action.RESULT";

    private final Settings settings;
    private Callback callback;

    /**
     * Registering on the application context ties the receiver to the app rather than to the
     * caller's activity. Each BfcPay built registers a receiver of its own.
     */
    private BfcPay(Context context, Settings settings) {
        this.settings = settings;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing type reads as 0, which matches neither request type listed in
                // Callback. code and msg may be null.
                int type = intent.getIntExtra("type", 0);
                String code = intent.getStringExtra("code");
                String msg = intent.getStringExtra("msg");
                L.d(TAG, "cashier answer: " + type + " - " + code + " - " + msg);
                // An answer that arrives before setCallback, or after the callback is set to null,
                // is logged and dropped.
                if (callback != null) {
                    callback.onResponse(type, code, msg);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_RESULT);
        Context appContext = context.getApplicationContext();
        // From API 33 (TIRAMISU), a receiver registered at runtime must declare whether other apps
        // may reach it. It is exported because the result broadcast comes from the cashier, which
        // is a separate app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 收银台已安装且版本不低于 Settings 的支持版本
     */
    public boolean isSupport(Context context) {
        // The && short-circuits, so the version is read only when the package is installed. Both
        // checks use the cashier package name from settings.
        return Utils.isAppInstalled(context, settings.getCashierPackageName())
                && Utils.getVersionCode(context, settings.getCashierPackageName()) >= settings.getCashierSupportVersion();
    }

    /**
     * 后台请求（获取token）
     */
    public void send(Context context, IRequest request) {
        // A null intent means the request was refused and already logged. Nothing is started, and
        // no callback follows from this call.
        Intent intent = toIntent(context, request);
        if (intent != null) {
            context.startService(intent);
        }
    }

    /**
     * 打开收银台界面的请求（充值）
     */
    public void send2Activity(Activity activity, IRequest request) {
        Intent intent = toIntent(activity, request);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * The Intent for the cashier, or null when the request's isSupport refuses it.
     */
    private Intent toIntent(Context context, IRequest request) {
        if (!request.isSupport(context, settings)) {
            L.e(TAG, "request of type " + request.getType() + " is not supported by the installed cashier");
            return null;
        }
        Intent intent = new Intent(ACTION_REQUEST);
        intent.setPackage(settings.getCashierPackageName());
        intent.putExtra("type", request.getType());
        intent.putExtra("callerPackage", context.getPackageName());
        intent.putExtra("settings", settings.toJson());
        // The cast requires every IRequest passed here to be an AbstractRequest. The params are
        // put after the fixed extras, so a param with the same key as one of them replaces it.
        Map<String, String> params = ((AbstractRequest) request).getParams(context, new HashMap<String, String>());
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        return intent;
    }

    public interface Callback {
        /**
         * @param type 请求类型：1 充值，2 获取token
         * @param msg  JSON：类型1为含"code"的对象，类型2为 Response&lt;Token&gt;
         */
        void onResponse(int type, String code, String msg);
    }

    public static class Builder {
        private final Settings settings = new Settings();

        public Builder setDebug(boolean debug) {
            settings.setDebug(debug);
            L.setDebug(debug);
            return this;
        }

        public Builder setDebugUrl(boolean debugUrl) {
            settings.setDebugUrl(debugUrl);
            return this;
        }

        public BfcPay build(Context context) {
            Utils.checkNotNull(context, "context == null");
            return new BfcPay(context, settings);
        }
    }
}
