// Stand-in for HMS Core / AGConnect (not served by any registry here): the app's AGConnect config. It reads the
// overlay once, as the SDK does when it first needs a value, and keeps none of it.
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AGConnectServicesConfig {

    private final Context context;

    private AGConnectServicesConfig(Context context) {
        this.context = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    public void overlayWith(LazyInputStream input) {
        InputStream in = input.get(context);
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
