/*
 * Describes a type-2 request that carries an app id and a user id to the cashier package. The
 * Builder collects both ids, and build() rejects a null or empty id and hands the application
 * context and builder to the parent constructor. getParams later adds both ids to the shared
 * parameter map, each Base64-encoded from its UTF-8 bytes. isSupport accepts the request only when
 * the cashier package named in Settings is installed with a version code of at least 60010701.
 */
package com.gardebex.bfc.pay.sdk.client;

import android.content.Context;

import java.util.Map;

public class GetTokenRequest extends AbstractRequest{
    private String appId;
    private String userId;

    private GetTokenRequest(Context context, Builder builder) {
        super(context, builder);
        this.appId = builder.appId;
        this.userId = builder.userId;
    }

    @Override
    Map<String, String> getParams(Context context, Map<String, String> paramsMap) {
        // Any exception is only printed, and the map is returned holding whatever entries were put
        // before it.
        try {
            paramsMap.put("appId", Base64Util.encode(this.appId.getBytes("UTF-8")));
            paramsMap.put("userId", Base64Util.encode(this.userId.getBytes("UTF-8")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsMap;
    }

    /**
     * 是否支持获取token，依赖收银台版本
     */
    @Override
    public boolean isSupport(Context context, Settings settings) {

        if (!Utils.isAppInstalled(context, settings.getCashierPackageName())) {
            return false;
        }

        long version = Utils.getVersionCode(context, settings.getCashierPackageName());
        // This minimum is a fixed literal, unlike PayRequest, which reads its minimum from
        // Settings.
        if (version < 60010701) {
            return false;
        }
        return true;
    }

    @Override
    public int getType() {
        return 2;
    }

    public static class Builder extends AbstractRequest.Builder<Builder> {
        /** 应用id */
        private String appId;
        /** 用户id */
        private String userId;

        public Builder() {
        }

        /**
         * @param appId appId
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * @param userId userId
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public GetTokenRequest build(Context context) {
            Utils.checkNotNull(context, "context == null");
            // Both ids are Strings, so the String overload runs and rejects "" as well as null:
            // appId "" throws NullPointerException("appId can not be null!!!").
            Utils.checkNotNull(this.appId, "appId");
            Utils.checkNotNull(this.userId, "userId");

            return new GetTokenRequest(context.getApplicationContext(), this);
        }
    }
}
