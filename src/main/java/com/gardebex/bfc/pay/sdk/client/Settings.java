/*
 * Holds per-client configuration: debug flags, a host, and the cashier package name together with
 * the minimum version code that PayRequest requires of it. The values live in plain fields with
 * defaults and are read through getters. toJson exports only the URL flag and the host.
 */
package com.gardebex.bfc.pay.sdk.client;

import org.json.JSONException;
import org.json.JSONObject;

class Settings {

    /**
     * 是否开启debug模式
     */
    private boolean isDebug = false;
    /**
     * 是否使用Debug URL
     */
    private boolean isDebugUrl = false;
    /**
     * 根据不同的调用环境选着不同的地址
     */
    private String host;

    /**
     * 收银台包名
     */
    private String cashierPackageName = "com.gardebex.bfc.app.bfcbehavior";

    /**
     * 收银台包版本
     */
    private long cashierSupportVersion = 60010202L;

    boolean isDebug() {
        return isDebug;
    }

    /**
     * Only this setter returns the instance, so it is the only one that can be chained.
     */
    Settings setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    boolean isDebugUrl() {
        return isDebugUrl;
    }

    void setDebugUrl(boolean debugUrl) {
        isDebugUrl = debugUrl;
    }

    String getHost() {
        return host;
    }

    void setHost(String host) {
        this.host = host;
    }

    public String getCashierPackageName() {
        return cashierPackageName;
    }

    public void setCashierPackageName(String cashierPackageName) {
        this.cashierPackageName = cashierPackageName;
    }

    public long getCashierSupportVersion() {
        return cashierSupportVersion;
    }

    public void setCashierSupportVersion(long cashierSupportVersion) {
        this.cashierSupportVersion = cashierSupportVersion;
    }

    /**
     * 转化成json格式的字符串
     */
    String toJson(){
        JSONObject jsonObject = new JSONObject();
        try{
            // Android's JSONObject.put removes the key when the value is null, so with no host set
            // the default output is just {"isDebugUrl":false}.
            jsonObject.put("isDebugUrl",isDebugUrl);
            jsonObject.put("host",host);
        }catch (JSONException e){
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
