/*
 * Tests the cashier client under Robolectric: the params each request builds, the JSON that
 * Settings writes, which cashier version each request needs, and that BfcPay starts no service for
 * a refused request. The cashier's version is set by installing a package with that version code
 * in the shadow package manager.
 */
package com.gardebex.bfc.pay.sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Installing again under the same package name replaces the earlier info, which lets a test
     * raise the version step by step.
     */
    private void installCashier(int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.gardebex.bfc.app.bfcbehavior";
        info.versionCode = version;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private PayRequest payRequest() {
        return new PayRequest.Builder().setTotalFee("1.00").setOrderParam("{}").setTitle("Gold").setBillNo("bill1").build(context);
    }

    private GetTokenRequest tokenRequest() {
        return new GetTokenRequest.Builder().setAppId("app1").setUserId("user1").build(context);
    }

    @Test
    public void requestsGiveTheirParams() {
        PayRequest pay = payRequest();
        assertEquals("1.00", pay.getParameter(context, "totalFee"));
        assertEquals("{}", pay.getParameter(context, "orderParam"));
        assertEquals("Gold", pay.getParameter(context, "title"));
        assertEquals("bill1", pay.getParameter(context, "billNo"));
        // PayRequest leaves userToken out of its params, so asking for it returns null.
        assertNull(pay.getParameter(context, "userToken"));

        GetTokenRequest token = tokenRequest();
        // The token request's appId and userId are Base64-encoded, so they are decoded before
        // comparing. The pay request's fields are compared as given.
        assertEquals("app1", new String(Base64.decode(token.getParameter(context, "appId"), Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("user1", new String(Base64.decode(token.getParameter(context, "userId"), Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    @Test
    public void settingsJsonLeavesOutANullHost() {
        Settings settings = new Settings();
        // A null host is left out of the JSON instead of being written as null. isDebugUrl
        // defaults to false.
        assertEquals("{\"isDebugUrl\":false}", settings.toJson());
        settings.setHost("host1");
        assertEquals("{\"isDebugUrl\":false,\"host\":\"host1\"}", settings.toJson());
    }

    @Test
    public void payTakesItsMinimumFromSettingsAndTokenHasItsOwn() {
        Settings settings = new Settings();
        // At version 60010202, pay passes under the default settings but the token request does
        // not, because the token request has a higher minimum of its own. At 60010701 the token
        // request passes.
        installCashier(60010202);
        assertTrue(payRequest().isSupport(context, settings));
        assertFalse(tokenRequest().isSupport(context, settings));
        installCashier(60010701);
        assertTrue(tokenRequest().isSupport(context, settings));
        // A support version above the installed 60010701 makes pay unsupported, which shows that
        // pay takes its minimum from settings.
        settings.setCashierSupportVersion(60010800);
        assertFalse(payRequest().isSupport(context, settings));
    }

    @Test
    public void unsupportedRequestIsNotSent() {
        installCashier(60010202);
        BfcPay bfcPay = new BfcPay.Builder().build(context);
        // At 60010202 the token request is refused, so no service starts. The pay request then
        // goes out through startService with the request action, because send always uses a
        // service.
        bfcPay.send(context, tokenRequest());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        bfcPay.send(context, payRequest());
        assertEquals(BfcPay.ACTION_REQUEST, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }
}
