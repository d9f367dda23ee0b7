package com.jalvaria.edokisdk.common;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * A plugin that Unity creates and starts with init; activity results reach it through PluginManager.
 */
public interface IPlugin {

    void init(Activity activity, String flag);

    void activityResult(int requestCode, int resultCode, @Nullable Intent data);
}
