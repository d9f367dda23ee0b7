// Stand-in for HMS Core (not served by any registry here): the subscription page to start.
package com.huawei.hms.iap.entity;

import android.content.Context;
import android.content.Intent;

public class StartIapActivityResult {

    private final Intent intent;

    public StartIapActivityResult(Intent intent) {
        this.intent = intent;
    }

    public void startActivity(Context context) {
        context.startActivity(intent);
    }
}
