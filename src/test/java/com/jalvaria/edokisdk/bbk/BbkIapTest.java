/*
 * Tests the plugin for the cashier app under Robolectric, through the game's activity. Each test
 * begins with no cashier installed, the recorded Unity messages empty, and the cashier's paid
 * setting off. A test installs the cashier at a chosen version and calls the plugin. It then lets
 * Cashier answer the intent the plugin started and checks the one message that reaches Unity.
 */
package com.jalvaria.edokisdk.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.gardebex.bfc.app.bfcbehavior.Cashier;
import com.jalvaria.edokisdk.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BbkIapTest {

    private MainActivity activity;
    private BbkIap bbk;

    @Before
    public void setUp() {
        // The message list and the paid setting are static, so they are reset before each test to
        // keep one test's state out of the next.
        UnityPlayer.messages.clear();
        Cashier.setPaid(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bbk = new BbkIap();
        bbk.init(activity, null);
    }

    private void installCashier(int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = Cashier.PACKAGE;
        info.versionCode = version;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** Hands the intent to the cashier and delivers its answering broadcast. */
    private static String[] cashierAnswers(Intent request) throws Exception {
        // Only intents addressed to the cashier's package are answered here.
        assertEquals(Cashier.PACKAGE, request.getPackage());
        UnityPlayer.messages.clear();
        Cashier.answer(RuntimeEnvironment.getApplication(), request);
        // The cashier answers with a broadcast. Idling the main looper delivers it to the receiver
        // that BfcPay registered, which passes it to its callback.
        shadowOf(Looper.getMainLooper()).idle();
        // A single answer must produce exactly one message, sent to the BBKNativeInterface object.
        // The whole message is returned so the test can check its method and payload.
        assertEquals(1, UnityPlayer.messages.size());
        assertEquals("BBKNativeInterface", UnityPlayer.messages.get(0)[0]);
        return UnityPlayer.messages.get(0);
    }

    @Test
    public void isSupportPurchaseNeedsTheCashierAtTheSupportVersion() {
        // This shows the boundary: with no cashier, or with version 60010201, support is false.
        // From 60010202 it is true.
        assertFalse(bbk.isSupportPurchase());
        installCashier(60010201);
        assertFalse(bbk.isSupportPurchase());
        installCashier(60010202);
        assertTrue(bbk.isSupportPurchase());
    }

    @Test
    public void reqUserTokenEndsInTokenCallback() throws Exception {
        // The token request needs version 60010701, as RequestsTest shows. It goes out as a
        // service, not as an activity.
        installCashier(60010701);
        bbk.reqUserToken();
        String[] message = cashierAnswers(shadowOf(activity).getNextStartedService());
        assertEquals("ReqUserTokenCallback", message[1]);
        JSONObject token = new JSONObject(message[2]);
        // The token's userId must equal the plugin's USERID constant, and the token itself must
        // not be empty.
        assertEquals(BbkIap.USERID, token.getString("userId"));
        assertFalse(token.getString("userToken").isEmpty());
    }

    @Test
    public void reqOpenPurchaseWindowOpensCashierAndReturnsItsCode() throws Exception {
        installCashier(60010202);
        bbk.reqOpenPurchaseWindow("1.00", "{}", "token1", "Gold", "bill1");
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Type 1 is the top-up type listed in BfcPay.Callback. The title and bill number travel as
        // plain extras.
        assertEquals(1, started.getIntExtra("type", 0));
        assertEquals("Gold", started.getStringExtra("title"));
        assertEquals("bill1", started.getStringExtra("billNo"));
        // With the paid setting on, the cashier's answer reaches Unity as ReturnBBKPay with the
        // payload success.
        Cashier.setPaid(true);
        String[] message = cashierAnswers(started);
        assertEquals("ReturnBBKPay", message[1]);
        assertEquals("success", message[2]);
    }

    @Test
    public void reqOpenPurchaseWindowRefusesEmptyFields() {
        // Leaving any one of the four fields empty (total fee, order param, title or bill number)
        // makes the call throw NullPointerException.
        assertThrows(NullPointerException.class, () -> bbk.reqOpenPurchaseWindow("", "{}", "t", "Gold", "b"));
        assertThrows(NullPointerException.class, () -> bbk.reqOpenPurchaseWindow("1.00", "", "t", "Gold", "b"));
        assertThrows(NullPointerException.class, () -> bbk.reqOpenPurchaseWindow("1.00", "{}", "t", "", "b"));
        assertThrows(NullPointerException.class, () -> bbk.reqOpenPurchaseWindow("1.00", "{}", "t", "Gold", ""));
    }
}
