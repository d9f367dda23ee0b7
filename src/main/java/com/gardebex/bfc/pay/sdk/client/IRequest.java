package com.gardebex.bfc.pay.sdk.client;

import android.content.Context;

/**
 * getType identifies the request kind: PayRequest returns 1, GetTokenRequest returns 2.
 */
public interface IRequest {

    /**
     * 获取参数
     * @param key key
     * @return 特定参数值
     */
    String getParameter(Context context, String key);

    /**
     * 请求类型
     * @return 请求类型
     */
    int getType();

    /**
     * 是否支持此种请求
     */
    boolean isSupport(Context context, Settings settings);

}
