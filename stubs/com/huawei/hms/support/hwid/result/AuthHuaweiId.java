// Stand-in for HMS Core (not served by any registry here): a signed-in HUAWEI ID.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {

    private final String openId;
    private final String displayName;
    private final String idToken;

    public AuthHuaweiId(String openId, String displayName, String idToken) {
        this.openId = openId;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }
}
