// Stand-in for HMS Core (not served by any registry here): the sign-in manager and its sign-in screen.
// The screen answers with the account that the user gives, or with a failure status.
package com.huawei.hms.support.hwid;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {

    public static final String ACTION_SIGN_IN = "com.huawei.hms.hwid.action.SIGN_IN";
    /** The stand-in's status codes: the user left the sign-in screen; nobody is signed in. */
    public static final int SIGN_IN_CANCELLED = 1;
    public static final int SIGN_IN_REQUIRED = 2;

    private static AuthHuaweiId signedIn;

    public static synchronized AuthHuaweiId getSignedIn() {
        return signedIn;
    }

    public static synchronized void setSignedIn(AuthHuaweiId account) {
        signedIn = account;
    }

    public static HuaweiIdAuthService getService(Context context, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(params);
    }

    /**
     * The sign-in screen: the user signs in as openId, or leaves the screen when openId is null. The
     * ID token comes back only when the sign-in asked for one.
     */
    public static Intent signInScreen(Intent request, String openId, String displayName, String idToken) {
        if (openId == null) {
            return new Intent().putExtra("statusCode", SIGN_IN_CANCELLED);
        }
        return new Intent()
                .putExtra("openId", openId)
                .putExtra("displayName", displayName)
                .putExtra("idToken", request.getBooleanExtra("idToken", false) ? idToken : null);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent intent) {
        if (intent == null || intent.getStringExtra("openId") == null) {
            int code = intent == null ? SIGN_IN_CANCELLED : intent.getIntExtra("statusCode", SIGN_IN_CANCELLED);
            return Task.forException(new ApiException(new Status(code)));
        }
        AuthHuaweiId account = new AuthHuaweiId(intent.getStringExtra("openId"),
                intent.getStringExtra("displayName"), intent.getStringExtra("idToken"));
        setSignedIn(account);
        return Task.forResult(account);
    }
}
