package com.jalvaria.edokisdk;

import android.content.Intent;

import com.jalvaria.edokisdk.common.PluginManager;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: hands every activity result on to the registered plugins.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PluginManager.getInstance().activityResult(requestCode, resultCode, data);
    }
}
