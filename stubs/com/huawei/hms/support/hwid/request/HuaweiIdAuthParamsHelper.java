// Stand-in for HMS Core (not served by any registry here): builds what a sign-in asks for.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {

    private boolean idToken;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        idToken = params.isIdTokenRequested();
    }

    public HuaweiIdAuthParamsHelper setIdToken() {
        idToken = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(idToken);
    }
}
