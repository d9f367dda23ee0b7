/*
 * Connects a Unity game to the HMS account, in-app purchase and app update services, and reports
 * each outcome to the Unity object "HuaweiNativeInterface" through UnityPlayer.UnitySendMessage,
 * mostly as JSON strings. init must run first: it stores the activity, picks the config asset from
 * the international flag, registers the plugin, and starts a silent sign-in, a sandbox check and
 * an update check. Each public entry point starts an asynchronous Task. Results arrive in that
 * Task's listeners or, for flows that open another activity, in activityResult, which matches
 * request codes 8888 (sign-in), 6666 (environment resolution) and 7777 (purchase). Purchase data
 * is checked against the region's public key with CipherUtil.doCheck before getJsonInfo turns it
 * into JSON.
 */
package com.jalvaria.edokisdk.huawei;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jalvaria.edokisdk.common.CipherUtil;
import com.jalvaria.edokisdk.common.Constant;
import com.jalvaria.edokisdk.common.ICallBack;
import com.jalvaria.edokisdk.common.IPlugin;
import com.jalvaria.edokisdk.common.PluginManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IPlugin. The results of the activities this class starts are handled only in
 * activityResult, so the sign-in, environment and purchase flows finish only when that method
 * receives the host activity's results.
 */
public class HuaweiIap implements IPlugin {

    private static final String TAG = "HuaweiIap";

    /**
     * Activity stored by init. Every service client, intent launch and dialog in this class uses
     * it, so each entry point depends on init having run first.
     */
    public Activity _context;
    /**
     * Set by init and used to choose the config asset, the client id and the public key, so one
     * flag keeps all three on the same region.
     */
    private boolean _isInternational;
    /**
     * Set by a successful silent sign-in or a successful 8888 result. sendLoginInfo(true) reads
     * it, so it must be assigned before a success is reported.
     */
    private AuthHuaweiId huaweiAccount;

    @Override
    public void init(Activity activity, String flag) {
        _context = activity;
        // compareTo(...) == 0 acts as an equality test after lowercasing, so "true", "TRUE" and
        // "True" give true. Null or any other text gives false.
        _isInternational = flag != null && flag.toLowerCase().compareTo("true") == 0;

        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(activity);
        // The overlay supplies the config stream lazily, using the context passed at read time.
        // _isInternational is read inside get, so its value at read time picks the file. If
        // opening the asset throws IOException, the method returns null.
        config.overlayWith(new LazyInputStream(activity) {
            @Override
            public InputStream get(Context context) {
                try {
                    if (_isInternational){
                        Log.i(TAG, "------------> getting  agconnect-services-inter now");
                        return context.getAssets().open("agconnect-services-inter.json");
                    }
                    else{
                        Log.i(TAG, "------------> getting  agconnect-services.json now");
                        return context.getAssets().open("agconnect-services.json");
                    }

                } catch (IOException e) {

                }
                // Reached only when opening the chosen asset threw IOException.
                return null;
            }
        });

        PluginManager.getInstance().registerPlugin(this);
        Log.i(TAG, "------------> HuaweiIap inited... " + System.identityHashCode(_context));

        //Auto login
        silentlySign();

        // Check Sandbox
        Task<IsSandboxActivatedResult> task = Iap.getIapClient(_context).isSandboxActivated(new IsSandboxActivatedReq());
        // This check runs alongside the silent sign-in started just above, so the two replies can
        // reach Unity in either order.
        task.addOnSuccessListener(new OnSuccessListener<IsSandboxActivatedResult>() {
            @Override
            public void onSuccess(IsSandboxActivatedResult result) {
                Log.i(TAG, "isSandboxActivated success");
                Log.i(TAG, result.toString());
                Log.i(TAG, "getIsSandboxApk  " + result.getIsSandboxApk());
                Log.i(TAG, "getIsSandboxUser  " + result.getIsSandboxUser());
                Log.i(TAG, result.getErrMsg());
                Log.i(TAG, "getVersionFrMarket  " + result.getVersionFrMarket());
                Log.i(TAG, "getVersionInApk  " + result.getVersionInApk());
                // Unity receives ShowSandboxInfo only when both the APK and the user are in
                // sandbox mode. If only one of them is, the values are just logged.
                if (result.getIsSandboxApk() && result.getIsSandboxUser())
                {
                    UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "ShowSandboxInfo", "");
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Any failure is treated as sandbox not being active. The status code is logged
                // only when the exception is an IapApiException.
                Log.i(TAG, "Sandbox is not Activated");
                if (e instanceof IapApiException) {
                    Log.i(TAG, "Sandbox is not Activated return code:" + ((IapApiException) e).getStatusCode());
                }
            }
        });

        // Check for app updates
        checkUpdate();
    }

    /**
     * The answer arrives in UpdateCallBack, where only onUpdateInfo does any work.
     */
    private void checkUpdate() {
        JosApps.getAppUpdateClient(_context).checkAppUpdate(_context, new UpdateCallBack(this));
    }

    /**
     * Holds the plugin so onUpdateInfo can show the update dialog and log to Unity. The
     * install-info and store-error callbacks are left empty.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private HuaweiIap huaweiIap;

        private UpdateCallBack(HuaweiIap huaweiIap) {
            this.huaweiIap = huaweiIap;
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int i) {
        }

        @Override
        public void onUpdateStoreError(int i) {
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // 2020 is the default getIntExtra returns when the extra is missing. Both values
                // are only used in the log line below.
                int status = intent.getIntExtra("status", 2020);
                int rtnCode = intent.getIntExtra("failcause", 2020);

                String rtnMessage = intent.getStringExtra("failreason");
                // Only an ApkUpgradeInfo payload opens the dialog. Any other payload, or a missing
                // one, leads only to the log line.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // Always false here, so checkUpdatePop is asked for a non-forced update dialog.
                boolean forceUpdate = false;
                if (info instanceof ApkUpgradeInfo) {
                    huaweiIap.checkUpdatePop(forceUpdate, (ApkUpgradeInfo) info);
                }
                // Sent to Unity whether or not a dialog was shown.
                huaweiIap.Log("onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
            }
        }
    }

    /**
     * isForceUpdate goes straight to the SDK dialog. The success line is logged right after the
     * call returns, not after the user responds.
     */
    public void checkUpdatePop(boolean isForceUpdate, ApkUpgradeInfo info) {
        JosApps.getAppUpdateClient(_context).showUpdateDialog(_context, info, isForceUpdate);
        Log.i(TAG, "checkUpdatePop success");
    }

    /**
     * Forwards text to the Unity Log method. Because it shares its name with android.util.Log, a
     * bare Log(...) call in this class comes here, while Log.i and Log.e go to logcat.
     */
    public void Log(String content) {
        UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "Log", content);
    }

    /**
     * Unity entry point. The reply comes later as LoginResult, once activityResult receives
     * request code 8888.
     */
    public void Login() {
        requestLogin();
    }

    public void Logout() {
        requestLogout();
    }

    /**
     * Unity later receives CheckOrderDetailResult with Success plus the first valid subscription's
     * fields, Failure when none is found, or Wait when the query fails with an IapApiException.
     */
    public void CheckOrderDetail() {
        Log("CheckOrderDetail");
        checkValidPurchases();
    }

    /**
     * split takes a regex, so the pipe is escaped to match a literal "|". "a|b|c" gives [a, b, c],
     * and "a|b|" gives [a, b] because split drops trailing empty strings. "a||b" keeps an empty id
     * in the middle, and null input throws before any request is made.
     */
    public void GetProductDetails(String huaweiskuIds) {
        List<String> productIds = Arrays.asList(huaweiskuIds.split("\\|"));
        requestProductList(productIds);
    }

    /**
     * Only starts the purchase flow. The PurchaseResult reply is sent from activityResult under
     * request code 7777.
     */
    public void Buy(String skuId, String payload) {
        createPurchase(skuId, payload);
    }

    /**
     * The two queries run independently, so replies can arrive in either order. Consumables come
     * back as GetAllOldOrderInfo and subscriptions as GetAllOrderInfo.
     */
    public void GetAllPurchasedOrder() {
        requestAllOwnedPurchases(IapClient.PriceType.IN_APP_CONSUMABLE);
        requestAllOwnedPurchases(IapClient.PriceType.IN_APP_SUBSCRIPTION);
    }

    public void OpenAppPage()
    {
        // Opens this app's detail page in the store app. The id is "C" followed by the client id
        // for the current region.
        Intent intent = new Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid");
        intent.setPackage("com.huawei.appmarket");
        intent.putExtra("appId", "C"+Constant.getHuaweiClientId(_isInternational));
        // If the store app is not installed, startActivity throws ActivityNotFoundException. That
        // is only logged, so Unity gets no reply.
        try {
            _context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "AppGallery is not installed");
        }

    }

    /**
     * A failure reported through this overload carries code 0, so sendLoginInfo(false) sends
     * {"res":"Failure","code":0}.
     */
    private void sendLoginInfo(boolean isSuccess) {
        sendLoginInfo(isSuccess, 0);
    }

    /**
     * On success the JSON carries res, openId and nickName taken from huaweiAccount. On failure it
     * carries res and the given code.
     */
    private void sendLoginInfo(boolean isSuccess, int code) {
        try {
            JSONObject retObject = new JSONObject();
            if (isSuccess) {
                retObject.put("res", "Success");
                retObject.put("openId", huaweiAccount.getOpenId());
                retObject.put("nickName", huaweiAccount.getDisplayName());
            } else {
                retObject.put("res", "Failure");
                retObject.put("code", code);
            }

            UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "LoginResult", retObject.toString());
        } catch (Exception e) {
            Log(e.getMessage());
        }
    }

    /**
     * Asks for an ID token so validateIdToken can check it after activityResult receives code
     * 8888.
     */
    private void requestLogin() {
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .createParams();
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(_context, authParams);
        // 8888 must match the sign-in branch in activityResult, or the result is never parsed.
        _context.startActivityForResult(authService.getSignInIntent(), 8888);
    }

    /**
     * Every outcome is reported through sendLoginInfo. An empty or null token fails at once, the
     * verify callback reports its result asynchronously, and anything verify throws synchronously
     * is caught below.
     */
    private void validateIdToken(String idToken) {
        if (TextUtils.isEmpty(idToken)) {
            Log.i(TAG, "ID Token is empty");
            sendLoginInfo(false);
            return;
        }
        IDTokenParser idTokenParser = new IDTokenParser();
        try {
            // Only a non-empty result from verify counts as success; every failure sends a
            // failed LoginResult.
            idTokenParser.verify(idToken, _isInternational, new ICallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Log.i(TAG, "id Token Validate Success, verify signature: " + result);
                        sendLoginInfo(true);
                    } else {
                        Log("1) Id token validate failed.");
                        Log.i(TAG, "Id token validate failed.");
                        sendLoginInfo(false);
                    }
                }

                //Fail case
                @Override
                public void onFailed() {
                    Log("2) Id token validate failed.");
                    Log.i(TAG, "Id token validate failed.");
                    sendLoginInfo(false);
                }

                // Left empty, so only the String variant of onSuccess leads to a LoginResult.
                @Override
                public void onSuccess() {

                }

            });
        } catch (Exception ex) {
            Log.i(TAG, "3) id Token validate failed.");
            ex.printStackTrace();
            sendLoginInfo(false);
        } catch (Error err) {
            Log.i(TAG, "4) id Token validate failed." + err.getStackTrace());
            err.printStackTrace();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Log.i(TAG, "android SDK Version is not support. Current version is: " + Build.VERSION.SDK_INT);
            }
            sendLoginInfo(false);
        }
    }

    @Override
    public void activityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // On success the account is stored before validation so that sendLoginInfo(true) can read
        // it. On failure the task's exception is cast to ApiException to obtain the status code
        // sent to Unity.
        if (requestCode == 8888) {
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(intent);
            if (authHuaweiIdTask.isSuccessful()) {
                huaweiAccount = authHuaweiIdTask.getResult();
                Log.i(TAG, "------> login success");
                validateIdToken(huaweiAccount.getIdToken());
            } else {
                Log.e(TAG, "sign in failed : " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
                sendLoginInfo(false, ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
            }
        } else if (requestCode == 6666) {
            // Result of the resolution activity started in requestEnvState. A null intent returns
            // without any further step.
            Log.i(TAG, "------> EnvState result receive");
            if (intent == null) {
                return;
            }
            intent.getIntExtra("returnCode", 1);
        } else if (requestCode == 7777) {
            Log.i(TAG, "------> purchase result receive");
            // A missing intent is reported to Unity as Cancel, the same as a user cancellation.
            if (intent == null) {
                Log.e(TAG, "data is null");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("res", "Cancel");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "PurchaseResult", jsonObject.toString());
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(_context).parsePurchaseResultInfoFromIntent(intent);
            Log.i(TAG, "------> purchase result receive, code: " + purchaseResultInfo.getReturnCode());
            JSONObject respJson = new JSONObject();
            // Maps the return code to res as follows: success plus a valid signature gives Success
            // with the purchase fields, owned gives ProductOwned, cancel gives Cancel, failed
            // gives Failure, and any other code gives Wait.
            switch (purchaseResultInfo.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_SUCCESS:
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String inAppPurchaseDataSignature = purchaseResultInfo.getInAppDataSignature();
                    Log.i(TAG, "----> inAppPurchaseData:" + inAppPurchaseData);
                    Log.i(TAG, "----> inAppPurchaseDataSignature:" + inAppPurchaseDataSignature);
                    // Checks the purchase data against the region's public key. If the check
                    // fails, nothing is put in respJson, so Unity receives {}.
                    boolean ret = CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature, Constant.getHuaweiPublicKey(_isInternational));
                    if (ret) {
                        try {
                            respJson.put("res", "Success");
                            // getJsonInfo adds the purchase fields to the same object that already
                            // holds res and returns it, so reassigning respJson keeps both.
                            respJson = getJsonInfo(respJson, new InAppPurchaseData(inAppPurchaseData));
                            Log.i(TAG, "respJson:");
                            Log.i(TAG, respJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i(TAG, "-----> check sign failed");
                    }
                    break;
                case OrderStatusCode.ORDER_PRODUCT_OWNED:
                    try {
                        respJson.put("res", "ProductOwned");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    try {
                        respJson.put("res", "Cancel");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case OrderStatusCode.ORDER_STATE_FAILED:
                    try {
                        respJson.put("res", "Failure");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    try {
                        respJson.put("res", "Wait");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Sent once for every non-null purchase result, whatever the return code.
            UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "PurchaseResult", respJson.toString());
        }
    }

    /**
     * LogoutResult is sent when the sign-out task completes, whether it succeeded or failed.
     * huaweiAccount is left unchanged.
     */
    private void requestLogout() {
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .createParams();

        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(_context, authParams);
        if (authService == null) {
            Log.e(TAG, "service is null");
            return;
        }
        Task<Void> task = authService.signOut();
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                Log.i(TAG, "signOut complete");
                UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "LogoutResult", "Logout");
            }
        });
    }

    /**
     * Called from init. On success it stores the account and reports Success straight away, with
     * no ID-token check like the interactive path runs. On failure it reports Failure with the
     * ApiException status code, or 0 for any other exception.
     */
    private void silentlySign() {
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .createParams();
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(_context, authParams);
        Task<AuthHuaweiId> task = authService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId result) {
                Log.i(TAG, "displayName:" + result.getDisplayName());
                huaweiAccount = result;
                sendLoginInfo(true);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.i(TAG, "silently sign failed:" + e.toString());
                int status = 0;
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    status = apiException.getStatusCode();
                    Log.i(TAG, "sign failed status:" + apiException.getStatusCode());
                }
                sendLoginInfo(false, status);
            }
        });
    }

    /**
     * Only logs the outcome: success, or the status code when the failure is an ApiException.
     * Nothing is sent to Unity.
     */
    private void cancelAuthorization() {
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .createParams();

        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(_context, authParams);
        //Cancel authorization and then clear the authorization records.
        Task<Void> task = authService.cancelAuthorization();
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.i(TAG, "onSuccess: ");
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        int statusCode = ((ApiException) exception).getStatusCode();
                        Log.i(TAG, "onFailure: " + statusCode);
                    }
                }
            }
        });
    }

    // Checks whether IAP is usable; if the HUAWEI ID is not logged in, starts the login resolution.
    private void requestEnvState() {
        Task<IsEnvReadyResult> task = Iap.getIapClient(_context).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    // Only the not-logged-in code, and only when a resolution exists, leads
                    // anywhere. Success and every other failure do nothing.
                    if (returnCode == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        // Not log in to a HUAWEI ID.
                        if (status.hasResolution()) {
                            try {
                                // 6666 is the same request code as that handled in activityResult.
                                status.startResolutionForResult(_context, 6666);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Queries details for the given ids and sends GotProductInfo as a JSON array. Every id is
     * queried under the subscription price type set below.
     */
    private void requestProductList(List<String> idList) {
        final ProductInfoReq req = new ProductInfoReq();

        // priceType: 0: consumable; 1: non-consumable; 2: auto-renewable subscription
        req.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);
        req.setProductIds(idList);
        String idListStr = "---> product list requiring:";

        // Builds the log line by concatenation, so ids [a, b] give "---> product list requiring:a
        // b " with a trailing space.
        for (String id : idList) {
            idListStr += (id + " ");
        }
        Log(idListStr);
        Log.i(TAG, idListStr);
        // Call the obtainProductInfo method to obtain product details.
        Task<ProductInfoResult> task = Iap.getIapClient(_context).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.i(TAG, "-------> requestProductList onSuccess:  " + result.toString());
                // obtain the response result.
                List<ProductInfo> productList = result.getProductInfoList();
                try {
                    JSONArray productListJsonArr = new JSONArray();
                    // If the product list is null, size() throws and the catch below only logs it,
                    // so no GotProductInfo is sent.
                    for (int i = 0; i < productList.size(); i++) {
                        ProductInfo product = productList.get(i);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ProductID", product.getProductId());
                        jsonObject.put("PriceString", product.getPrice());
                        // Integer division drops the fraction: a micros price of 4,990,000 becomes
                        // 4 and 990,000 becomes 0. PriceString keeps the full formatted price.
                        jsonObject.put("LocalizedPrice", product.getMicrosPrice() / 1000000);
                        jsonObject.put("CurrencyIsoCode", product.getCurrency());
                        jsonObject.put("Description", product.getProductDesc());
                        jsonObject.put("Title", product.getProductName());
                        jsonObject.put("SubSpecialPeriod", product.getSubSpecialPeriod());
                        jsonObject.put("SubSpecialPrice", product.getSubSpecialPrice());
                        jsonObject.put("SubFreeTrialPeriod", product.getSubFreeTrialPeriod());
                        jsonObject.put("OriginalLocalPrice", product.getOriginalLocalPrice());
                        productListJsonArr.put(jsonObject);
                    }
                    Log("huawei product list:" + productListJsonArr.toString());
                    UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "GotProductInfo", productListJsonArr.toString());
                } catch (Exception ex) {
                    Log.i(TAG, "OnSuccessListener:" + ex.getMessage());
                    Log(ex.getMessage());
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A query failure is only logged, so Unity receives no product reply.
                Log.i(TAG, "-------> requestProductList onFailure:  " + e.toString());
            }
        });
    }

    /**
     * Requests a purchase intent for one product under the subscription price type. The developer
     * payload is attached to the request, and getJsonInfo reads it back from the purchase data as
     * payload.
     */
    private void createPurchase(String id, String payLoad) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        // The value productId: your in-app product ID
        req.setProductId(id);

        // priceType: 0: consumable; 1: non-consumable; 2: auto-renewable subscription
        req.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);

        req.setDeveloperPayload(payLoad);

        //get iapClient
        final Activity activity = _context;
        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // Obtain the payment result.
                Status status = result.getStatus();
                // Only a status with a resolution starts the payment screen. Otherwise nothing is
                // launched and Unity gets no PurchaseResult.
                if (status.hasResolution()) {
                    try {
                        // 7777 is the same request code as that handled in activityResult.
                        status.startResolutionForResult(activity, 7777);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures are only logged, with status and code for IapApiException and the
                // message otherwise, so Unity receives no PurchaseResult.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    Log.i(TAG, "IapApiException, status:" + status + "   returnCode:" + returnCode);
                } else {
                    //other external errors
                    Log.i(TAG, "create purchase failed:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Opens the subscription management screen. On success the SDK result launches the activity
     * from the stored Activity, and a null result or a failure is only logged.
     */
    public void requestOpenManagementPage() {
        StartIapActivityReq req = new StartIapActivityReq();
        req.setType(StartIapActivityReq.TYPE_SUBSCRIBE_MANAGER_ACTIVITY);

        //get iapClient
        final Activity activity = _context;
        Task<StartIapActivityResult> task = Iap.getIapClient(activity).startIapActivity(req);
        task.addOnSuccessListener(new OnSuccessListener<StartIapActivityResult>() {
            @Override
            public void onSuccess(StartIapActivityResult result) {
                Log.i("startIapActivity", "onSuccess");
                if (result != null) {
                    result.startActivity(activity);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("startIapActivity", "onFailure");
            }
        });
    }

    /**
     * Same flow as requestOpenManagementPage, but it opens the edit screen for the subscription
     * product id set below.
     */
    public void requestOpenEditSubscriptionPage() {
        StartIapActivityReq req = new StartIapActivityReq();
        req.setSubscribeProductId("XXX");
        req.setType(StartIapActivityReq.TYPE_SUBSCRIBE_EDIT_ACTIVITY);

        //get iapClient
        final Activity activity = _context;
        Task<StartIapActivityResult> task = Iap.getIapClient(activity).startIapActivity(req);
        task.addOnSuccessListener(new OnSuccessListener<StartIapActivityResult>() {
            @Override
            public void onSuccess(StartIapActivityResult result) {
                Log.i("startIapActivity", "onSuccess");
                if (result != null) {
                    result.startActivity(activity);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("startIapActivity", "onFailure");
            }
        });
    }

    /**
     * Looks for the first owned subscription whose signature checks out, whose purchase state is 0
     * and whose expiration time is later than now. It reports that subscription, or Failure if
     * none qualifies.
     */
    private void checkValidPurchases() {
        final OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // 0 : consumable; 1 : non-consumable; 2: auto-renewing subscription
        ownedPurchasesReq.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(_context).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // Obtain the result of the product successfully queried.
                InAppPurchaseData validSub = null;
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        // Signatures are read at the same index as the data, so entry i of each
                        // list must belong to the same purchase.
                        String inAppSignature = result.getInAppSignature().get(i);
                        // Entries whose signature fails the check are skipped and the loop moves
                        // on to the next one.
                        if (!CipherUtil.doCheck(inAppPurchaseData, inAppSignature, Constant.getHuaweiPublicKey(_isInternational))) {
                            Log.i(TAG, "-----> check sign failed");
                            continue;
                        }
                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            // An entry expiring 1,000 ms from now passes and one that expired a
                            // second ago is skipped. break keeps only the first entry that
                            // matches.
                            if (inAppPurchaseDataBean.getPurchaseState() == 0
                                    && inAppPurchaseDataBean.getExpirationDate() > System.currentTimeMillis()) {
                                validSub = inAppPurchaseDataBean;
                                break;
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
                //valid subscription

                JSONObject respJson = new JSONObject();
                // Also reached when the result or its data list is null, so Unity gets Failure in
                // that case too.
                if (validSub == null) {
                    try {
                        respJson.put("res", "Failure");
                        Log.i(TAG, "requestOwnedPurchases: no valid purchase currently.. ");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    try {
                        respJson.put("res", "Success");
                        respJson = getJsonInfo(respJson, validSub);
                        Log.i(TAG, "---> respJson:");
                        Log.i(TAG, respJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "CheckOrderDetailResult", respJson.toString());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an IapApiException produces a Wait reply. Any other exception sends nothing
                // to Unity.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();

                    Log.i(TAG, "---> requestOwnedPurchases failure, return code:" + returnCode);
                    JSONObject respJson = new JSONObject();
                    try {
                        respJson.put("res", "Wait");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "CheckOrderDetailResult", respJson.toString());

                }
            }
        });
    }

    /**
     * Reports every owned purchase of the given type that passes the signature check, with no
     * filter on state or expiry. The price type is final so the listeners can use it to pick the
     * Unity method.
     */
    private void requestAllOwnedPurchases(final int priceType) {
        final OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // 0 : consumable; 1 : non-consumable; 2: auto-renewing subscription
        ownedPurchasesReq.setPriceType(priceType);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(_context).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // Obtain the result of the product successfully queried.
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        if (!CipherUtil.doCheck(inAppPurchaseData, inAppSignature, Constant.getHuaweiPublicKey(_isInternational))) {
                            Log.i(TAG, "-----> check sign failed");
                            continue;
                        }
                        try {
                            Log.i(TAG, "---> OwnedPurchases:" + inAppPurchaseData);
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            // A new JSONObject per entry, so each array element holds only that
                            // purchase's fields and no res key.
                            jsonArray.put(getJsonInfo(new JSONObject(), inAppPurchaseDataBean));
                        } catch (JSONException e) {
                        }
                    }

                    // Subscriptions go to GetAllOrderInfo and every other price type goes to
                    // GetAllOldOrderInfo.
                    if (priceType == IapClient.PriceType.IN_APP_SUBSCRIPTION) {
                        UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "GetAllOrderInfo", jsonArray.toString());
                    } else {
                        UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "GetAllOldOrderInfo", jsonArray.toString());
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    Log.i(TAG, "---> requestOwnedPurchases failure, return code:" + returnCode);
                    // Both price types send the same empty GetAllOrderInfoFailed message, so Unity
                    // cannot tell which query failed.
                    UnityPlayer.UnitySendMessage("HuaweiNativeInterface", "GetAllOrderInfoFailed", "");

                }
            }
        });
    }

    /**
     * Adds the purchase fields to the object passed in and returns that same object, so a caller
     * can pass one that already holds res. cancelDate is filled from getCancellationTime, and a
     * JSONException from any put goes to the caller.
     */
    private JSONObject getJsonInfo(JSONObject respJson, InAppPurchaseData inAppPurchaseData) throws JSONException {
        respJson.put("purchaseState", inAppPurchaseData.getPurchaseState());
        respJson.put("productId", inAppPurchaseData.getProductId());
        respJson.put("purchaseTime", inAppPurchaseData.getPurchaseTime());
        respJson.put("expirationDate", inAppPurchaseData.getExpirationDate());
        respJson.put("cancelDate", inAppPurchaseData.getCancellationTime());
        respJson.put("isAutoRenewing", inAppPurchaseData.isAutoRenewing());
        respJson.put("orderId", inAppPurchaseData.getOrderID());
        respJson.put("payload", inAppPurchaseData.getDeveloperPayload());
        respJson.put("trialFlag", inAppPurchaseData.getTrialFlag());
        return respJson;
    }
}
