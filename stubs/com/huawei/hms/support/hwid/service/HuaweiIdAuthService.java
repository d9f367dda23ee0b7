// Stand-in for HMS Core (not served by any registry here): the sign-in service. The account signed in
// on the sign-in screen stays signed in until signOut or cancelAuthorization.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {

    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public Intent getSignInIntent() {
        return new Intent(HuaweiIdAuthManager.ACTION_SIGN_IN).putExtra("idToken", params.isIdTokenRequested());
    }

    public Task<AuthHuaweiId> silentSignIn() {
        AuthHuaweiId account = HuaweiIdAuthManager.getSignedIn();
        if (account == null) {
            return Task.forException(new ApiException(new Status(HuaweiIdAuthManager.SIGN_IN_REQUIRED)));
        }
        return Task.forResult(account);
    }

    public Task<Void> signOut() {
        HuaweiIdAuthManager.setSignedIn(null);
        return Task.forResult(null);
    }

    public Task<Void> cancelAuthorization() {
        return signOut();
    }
}
