/*
 * Tests the purchase and sign-in plugin through the game's activity. The IapClient,
 * HuaweiIdAuthManager and AppUpdateClient classes are configured in each test to give the answers
 * that case needs. setUp inits the plugin with the flag false, which runs a silent sign-in and an
 * update check whose messages arrive at once. Each later call either reports straight to Unity or
 * starts a screen. The test feeds the screen's result back through receiveResult, and MainActivity
 * and PluginManager pass it on to the plugin. The checks read the recorded Unity messages by
 * object and method name.
 */
package com.jalvaria.edokisdk.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.jalvaria.edokisdk.MainActivity;
import com.jalvaria.edokisdk.common.Constant;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaweiIapTest {

    private MainActivity activity;
    private HuaweiIap iap;

    @Before
    public void setUp() {
        // The message list and the settings of these classes are static. Each is reset before the
        // activity and plugin are created, so answers set by one test do not carry into the next.
        UnityPlayer.messages.clear();
        IapClient.reset();
        AppUpdateClient.setUpdate(null);
        AppUpdateClient.shownDialogs.clear();
        HuaweiIdAuthManager.setSignedIn(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        iap = new HuaweiIap();
        iap.init(activity, "false");
    }

    /** The messages sent to Unity's HuaweiNativeInterface under this method name. */
    private static List<String> sent(String method) {
        // Keeps messages in the order they were sent, so get(0) is the earliest match.
        List<String> found = new ArrayList<>();
        for (String[] message : UnityPlayer.messages) {
            if (message[0].equals("HuaweiNativeInterface") && message[1].equals(method)) {
                found.add(message[2]);
            }
        }
        return found;
    }

    /** Plays the sign-in screen: the user signs in as openId, or cancels it when openId is null. */
    private void signIn(String openId, String idToken) {
        // Login must start the sign-in screen for a result with request code 8888. The result code
        // is always RESULT_OK here; whether the user cancelled is carried in the data that
        // signInScreen builds.
        iap.Login();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8888, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                HuaweiIdAuthManager.signInScreen(started.intent, openId, "Ann", idToken));
    }

    @Test
    public void initReportsSilentSignInFailureAndUpdateStatus() {
        // With nobody signed in, the silent sign-in fails with SIGN_IN_REQUIRED. The update check
        // finds no update and logs status 0 with return code 2020. Neither a sandbox notice nor an
        // update dialog appears.
        assertEquals(Arrays.asList("{\"res\":\"Failure\",\"code\":" + HuaweiIdAuthManager.SIGN_IN_REQUIRED + "}"), sent("LoginResult"));
        assertEquals(Arrays.asList("onUpdateInfo status: 0, rtnCode: 2020, rtnMessage: null"), sent("Log"));
        assertTrue(sent("ShowSandboxInfo").isEmpty());
        assertTrue(AppUpdateClient.shownDialogs.isEmpty());
    }

    @Test
    public void initShowsSandboxNoticeOnlyForSandboxApkAndUserAndOpensUpdateDialog() {
        // With only one of the two sandbox flags set there is no notice. With both set, a single
        // ShowSandboxInfo with an empty payload is sent.
        IapClient.setSandbox(true, false);
        iap.init(activity, "true");
        assertTrue(sent("ShowSandboxInfo").isEmpty());

        IapClient.setSandbox(true, true);
        ApkUpgradeInfo update = new ApkUpgradeInfo();
        AppUpdateClient.setUpdate(update);
        iap.init(activity, "true");
        assertEquals(Arrays.asList(""), sent("ShowSandboxInfo"));
        // The available update reaches the dialog as the same object and is logged with status 1.
        assertEquals(Arrays.asList(update), AppUpdateClient.shownDialogs);
        // The index is 2 because the setUp init and the first init in this test each logged one
        // update line before this one.
        assertEquals("onUpdateInfo status: 1, rtnCode: 2020, rtnMessage: null", sent("Log").get(2));
    }

    @Test
    public void loginAnswerComesBackThroughMainActivity() throws Exception {
        UnityPlayer.messages.clear();
        signIn(null, null);
        // Cancelling the sign-in screen gives a Failure result with SIGN_IN_CANCELLED.
        assertEquals(Arrays.asList("{\"res\":\"Failure\",\"code\":" + HuaweiIdAuthManager.SIGN_IN_CANCELLED + "}"), sent("LoginResult"));

        // A signed-in account whose ID token fails its check sends a failed LoginResult.
        UnityPlayer.messages.clear();
        signIn("open1", "not-a-token");
        // not-a-token is not a JWT, so IDTokenParser fails on the calling thread before any key is
        // fetched. That is why the failed result, with code 0, and the log line can be checked at
        // once.
        assertEquals(Arrays.asList("{\"res\":\"Failure\",\"code\":0}"), sent("LoginResult"));
        assertEquals(Arrays.asList("2) Id token validate failed."), sent("Log"));

        // The account stays signed in: the next silent sign-in succeeds with it.
        UnityPlayer.messages.clear();
        new HuaweiIap().init(activity, "false");
        // A fresh plugin still finds the account, so the sign-in is kept outside any single plugin
        // instance. The result carries the openId and the nickname given at sign-in.
        JSONObject login = new JSONObject(sent("LoginResult").get(0));
        assertEquals("Success", login.getString("res"));
        assertEquals("open1", login.getString("openId"));
        assertEquals("Ann", login.getString("nickName"));
    }

    @Test
    public void logoutSignsOut() throws Exception {
        signIn("open1", "not-a-token");
        UnityPlayer.messages.clear();
        // LogoutResult is reported at once. The following init's silent sign-in then fails, which
        // shows the account was removed.
        iap.Logout();
        assertEquals(Arrays.asList("Logout"), sent("LogoutResult"));
        iap.init(activity, "false");
        assertEquals("Failure", new JSONObject(sent("LoginResult").get(0)).getString("res"));
    }

    @Test
    public void getProductDetailsSendsOneObjectPerProductFound() throws Exception {
        // Prices are given in micros, so 4990000 is 4.99. getLong truncates, which is why
        // LocalizedPrice is checked as 4.
        IapClient.addProduct("gold", "Gold", 4990000, "CNY");
        IapClient.addProduct("silver", "Silver", 990000, "CNY");
        // Ids are split on the pipe character. The unknown id none gives no entry, and gold and
        // silver come back together in one GotProductInfo array, gold first.
        iap.GetProductDetails("gold|silver|none");
        JSONArray products = new JSONArray(sent("GotProductInfo").get(0));
        assertEquals(2, products.length());
        JSONObject gold = products.getJSONObject(0);
        assertEquals("gold", gold.getString("ProductID"));
        assertEquals("Gold", gold.getString("Title"));
        assertEquals("CNY", gold.getString("CurrencyIsoCode"));
        assertEquals(4, gold.getLong("LocalizedPrice"));
        assertEquals("silver", products.getJSONObject(1).getString("ProductID"));
    }

    @Test
    public void buyOpensPayScreenAndItsCancelComesBack() {
        iap.Buy("gold", "payload1");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Buy starts the pay screen for a result with request code 7777, carrying the product id
        // and the developer payload as extras. A cancelled result comes back as Cancel.
        assertEquals(7777, started.requestCode);
        assertEquals("gold", started.intent.getStringExtra("productId"));
        assertEquals("payload1", started.intent.getStringExtra("developerPayload"));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, IapClient.payScreen(started.intent));
        assertEquals(Arrays.asList("{\"res\":\"Cancel\"}"), sent("PurchaseResult"));
    }

    @Test
    public void purchaseResultFollowsReturnCodeAndSignatureCheck() {
        // Results here go straight to activityResult with request code 7777, without passing
        // through the activity. payScreen only needs the productId extra to build each answer.
        Intent request = new Intent().putExtra("productId", "gold");
        iap.activityResult(7777, Activity.RESULT_CANCELED, null);
        // The five results come back in order. RESULT_CANCELED gives Cancel, the success answer
        // gives an empty object, product owned gives ProductOwned, failed gives Failure, and the
        // unlisted code 99 gives Wait.
        IapClient.setPayAnswer(OrderStatusCode.ORDER_STATE_SUCCESS, "{\"productId\":\"gold\",\"purchaseState\":0}", "c2lnbmF0dXJl");
        iap.activityResult(7777, Activity.RESULT_OK, IapClient.payScreen(request));
        IapClient.setPayAnswer(OrderStatusCode.ORDER_PRODUCT_OWNED, null, null);
        iap.activityResult(7777, Activity.RESULT_OK, IapClient.payScreen(request));
        IapClient.setPayAnswer(OrderStatusCode.ORDER_STATE_FAILED, null, null);
        iap.activityResult(7777, Activity.RESULT_OK, IapClient.payScreen(request));
        IapClient.setPayAnswer(99, null, null);
        iap.activityResult(7777, Activity.RESULT_OK, IapClient.payScreen(request));
        assertEquals(Arrays.asList("{\"res\":\"Cancel\"}", "{}", "{\"res\":\"ProductOwned\"}",
                "{\"res\":\"Failure\"}", "{\"res\":\"Wait\"}"), sent("PurchaseResult"));
    }

    @Test
    public void checkOrderDetailFindsNoValidSubscriptionAndWaitsOnFailure() {
        // The expiration is one day (86400000 ms) from now, so the purchase is active by date. The
        // report is still Failure. After failWith(1) the query itself fails, and the result is
        // Wait.
        String active = "{\"purchaseState\":0,\"expirationDate\":" + (System.currentTimeMillis() + 86400000L) + "}";
        IapClient.addOwnedPurchase(IapClient.PriceType.IN_APP_SUBSCRIPTION, active, "c2lnbmF0dXJl");
        iap.CheckOrderDetail();
        IapClient.failWith(1);
        iap.CheckOrderDetail();
        assertEquals(Arrays.asList("{\"res\":\"Failure\"}", "{\"res\":\"Wait\"}"), sent("CheckOrderDetailResult"));
    }

    @Test
    public void getAllPurchasedOrderSendsBothListsOrTheirFailures() {
        // Even with one owned consumable, both GetAllOldOrderInfo and GetAllOrderInfo carry an
        // empty array. Once queries fail, each of the two sends GetAllOrderInfoFailed with an
        // empty payload.
        IapClient.addOwnedPurchase(IapClient.PriceType.IN_APP_CONSUMABLE, "{\"productId\":\"gold\"}", "c2lnbmF0dXJl");
        iap.GetAllPurchasedOrder();
        assertEquals(Arrays.asList("[]"), sent("GetAllOldOrderInfo"));
        assertEquals(Arrays.asList("[]"), sent("GetAllOrderInfo"));
        IapClient.failWith(1);
        iap.GetAllPurchasedOrder();
        assertEquals(Arrays.asList("", ""), sent("GetAllOrderInfoFailed"));
    }

    @Test
    public void openAppPageStartsAppGalleryDetail() {
        iap.OpenAppPage();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The detail page is opened without a result. Its appId is C followed by the client id for
        // false, matching the flag that init was given.
        assertEquals("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid", started.getAction());
        assertEquals("com.huawei.appmarket", started.getPackage());
        assertEquals("C" + Constant.getHuaweiClientId(false), started.getStringExtra("appId"));
    }

    @Test
    public void subscriptionPagesStartThePageTheResultGives() {
        // Both pages start without a result, and the type extra tells them apart. The edit page
        // also names the product XXX, which the test checks as the subscribeProductId extra.
        iap.requestOpenManagementPage();
        Intent management = shadowOf(activity).getNextStartedActivity();
        iap.requestOpenEditSubscriptionPage();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(IapClient.ACTION_SUBSCRIPTION_PAGE, management.getAction());
        assertEquals(StartIapActivityReq.TYPE_SUBSCRIBE_MANAGER_ACTIVITY, management.getIntExtra("type", 0));
        assertEquals(StartIapActivityReq.TYPE_SUBSCRIBE_EDIT_ACTIVITY, edit.getIntExtra("type", 0));
        assertEquals("XXX", edit.getStringExtra("subscribeProductId"));
    }
}
