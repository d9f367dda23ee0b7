package com.jalvaria.edokisdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.gardebex.bfc.app.bfcbehavior.Cashier;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.jalvaria.edokisdk.MainActivity;
import com.jalvaria.edokisdk.bbk.BbkIap;
import com.jalvaria.edokisdk.common.IPlugin;
import com.jalvaria.edokisdk.huawei.HuaweiIap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * The host's part, as Unity plays it, under Robolectric: starts the game's MainActivity, creates
 * the plugins, calls their public methods as given in -Dcalls and prints what they return. Unity's
 * stand-in prints every message that the plugins send. Android's and the user's part is played
 * here too: each screen or app that a call starts gets the intent, and its answer comes back as
 * Android delivers it. The device: -Dcashier=VERSION installs the cashier app (none by default),
 * -Dcatalog=id:name:micros:currency,... fills the store's catalog, and -Dsignin=openId/name/idToken
 * signs in on the sign-in screen (by default the user cancels it).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private MainActivity activity;

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String cashier = System.getProperty("cashier", "");
        if (!cashier.isEmpty()) {
            PackageInfo info = new PackageInfo();
            info.packageName = Cashier.PACKAGE;
            info.versionCode = Integer.parseInt(cashier);
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        for (String product : System.getProperty("catalog", "").split(",")) {
            if (!product.isEmpty()) {
                String[] fields = product.split(":");
                IapClient.addProduct(fields[0], fields[1], Long.parseLong(fields[2]), fields[3]);
            }
        }
        Map<String, IPlugin> plugins = new HashMap<>();
        plugins.put("huawei", new HuaweiIap());
        plugins.put("bbk", new BbkIap());
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words.length < 2 || !plugins.containsKey(words[0])) {
                System.out.println("skipped, not a call of huawei or bbk: " + call.trim());
                continue;
            }
            System.out.println("> " + call.trim());
            call(plugins.get(words[0]), words[1], Arrays.copyOfRange(words, 2, words.length));
            playAndroid();
        }
    }

    private void call(IPlugin plugin, String name, String[] args) throws IllegalAccessException {
        if (name.equals("init")) {
            plugin.init(activity, args.length > 0 ? args[0] : null);
            return;
        }
        for (Method method : plugin.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    Object returned = method.invoke(plugin, (Object[]) args);
                    if (method.getReturnType() != void.class) {
                        System.out.println("returns " + returned);
                    }
                } catch (InvocationTargetException e) {
                    System.out.println("throws " + e.getCause());
                }
                return;
            }
        }
        System.out.println("no public method " + name + " with " + args.length + " arguments");
    }

    /** Hands each intent that the call started to the screen or app it is for, and its answer back. */
    private void playAndroid() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started;
        while ((started = shadow.getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            print("starts activity (request " + started.requestCode + ")", intent);
            if (HuaweiIdAuthManager.ACTION_SIGN_IN.equals(intent.getAction())) {
                String[] user = System.getProperty("signin", "cancel").split("/", 3);
                boolean signsIn = user.length == 3;
                shadow.receiveResult(intent, signsIn ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                        HuaweiIdAuthManager.signInScreen(intent, signsIn ? user[0] : null,
                                signsIn ? user[1] : null, signsIn ? user[2] : null));
            } else if (IapClient.ACTION_PAY.equals(intent.getAction())) {
                shadow.receiveResult(intent, Activity.RESULT_OK, IapClient.payScreen(intent));
            } else if (Cashier.PACKAGE.equals(intent.getPackage())) {
                Cashier.answer(activity, intent);
            }
        }
        Intent service;
        while ((service = shadow.getNextStartedService()) != null) {
            print("starts service", service);
            if (Cashier.PACKAGE.equals(service.getPackage())) {
                Cashier.answer(activity, service);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String what, Intent intent) {
        StringBuilder extras = new StringBuilder();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : new TreeSet<>(bundle.keySet())) {
                extras.append(extras.length() == 0 ? "" : ", ").append(key).append('=').append(bundle.get(key));
            }
        }
        System.out.println("Android: " + what + ": action=" + intent.getAction() + ", package="
                + intent.getPackage() + ", extras={" + extras + "}");
    }
}
