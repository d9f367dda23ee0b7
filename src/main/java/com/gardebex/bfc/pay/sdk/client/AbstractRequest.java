package com.gardebex.bfc.pay.sdk.client;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the cashier: its params go to the cashier with the request's type.
 */
public abstract class AbstractRequest implements IRequest {

    AbstractRequest(Context context, Builder builder) {
    }

    /**
     * 添加请求参数
     */
    abstract Map<String, String> getParams(Context context, Map<String, String> paramsMap);

    @Override
    public String getParameter(Context context, String key) {
        return getParams(context, new HashMap<String, String>()).get(key);
    }

    public abstract static class Builder<T extends Builder<T>> {
    }
}
