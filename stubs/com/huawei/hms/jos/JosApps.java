// Stand-in for HMS Core (not served by any registry here): the entry to the app update client.
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
