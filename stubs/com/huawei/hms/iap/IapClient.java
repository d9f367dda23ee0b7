// Stand-in for HMS Core (not served by any registry here): the in-app purchase client. A plain billing
// service that answers unpaid: it owns no purchases and its pay screen answers cancel. Only a test's
// own call may add an owned purchase, give the pay screen another answer or make the calls fail; the
// catalog is filled by a test or by the example.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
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
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IapClient {

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
        int IN_APP_NONCONSUMABLE = 1;
        int IN_APP_SUBSCRIPTION = 2;
    }

    public static final String ACTION_PAY = "com.huawei.hms.iap.action.PAY";
    public static final String ACTION_SUBSCRIPTION_PAGE = "com.huawei.hms.iap.action.SUBSCRIPTION_PAGE";

    private static final Map<String, ProductInfo> catalog = new LinkedHashMap<>();
    /** Per price type: the purchases' data and, at the same index, their signatures. */
    private static final Map<Integer, List<String>> ownedData = new HashMap<>();
    private static final Map<Integer, List<String>> ownedSignatures = new HashMap<>();
    private static int payReturnCode;
    private static String payData;
    private static String paySignature;
    private static Integer failureCode;
    private static boolean sandboxApk;
    private static boolean sandboxUser;

    static {
        reset();
    }

    /** Empties the catalog and the owned purchases, and makes the service answer unpaid again. */
    public static synchronized void reset() {
        catalog.clear();
        ownedData.clear();
        ownedSignatures.clear();
        setPayAnswer(OrderStatusCode.ORDER_STATE_CANCEL, null, null);
        failWith(null);
        setSandbox(false, false);
    }

    public static synchronized void addProduct(String productId, String productName, long microsPrice, String currency) {
        catalog.put(productId, new ProductInfo(productId, productName, microsPrice, currency));
    }

    /** For tests only. */
    public static synchronized void addOwnedPurchase(int priceType, String data, String signature) {
        listOf(ownedData, priceType).add(data);
        listOf(ownedSignatures, priceType).add(signature);
    }

    private static List<String> listOf(Map<Integer, List<String>> owned, int priceType) {
        if (!owned.containsKey(priceType)) {
            owned.put(priceType, new ArrayList<String>());
        }
        return owned.get(priceType);
    }

    /** For tests only: what the pay screen answers. */
    public static synchronized void setPayAnswer(int returnCode, String data, String signature) {
        payReturnCode = returnCode;
        payData = data;
        paySignature = signature;
    }

    /** For tests only: every call fails with an IapApiException of this status code; null for none. */
    public static synchronized void failWith(Integer statusCode) {
        failureCode = statusCode;
    }

    /** For tests only. */
    public static synchronized void setSandbox(boolean apk, boolean user) {
        sandboxApk = apk;
        sandboxUser = user;
    }

    /** The pay screen: answers the intent that createPurchaseIntent's status resolves to. */
    public static synchronized Intent payScreen(Intent request) {
        return new Intent()
                .putExtra("productId", request.getStringExtra("productId"))
                .putExtra("returnCode", payReturnCode)
                .putExtra("inAppPurchaseData", payData)
                .putExtra("inAppDataSignature", paySignature);
    }

    private static synchronized <T> Task<T> answer(T result) {
        if (failureCode != null) {
            return Task.forException(new IapApiException(new Status(failureCode)));
        }
        return Task.forResult(result);
    }

    public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
        return answer(new IsSandboxActivatedResult(sandboxApk, sandboxUser));
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return answer(new IsEnvReadyResult());
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> found = new ArrayList<>();
        synchronized (IapClient.class) {
            for (String id : req.getProductIds()) {
                if (catalog.containsKey(id)) {
                    found.add(catalog.get(id));
                }
            }
        }
        return answer(new ProductInfoResult(found));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent payScreen = new Intent(ACTION_PAY)
                .putExtra("productId", req.getProductId())
                .putExtra("priceType", req.getPriceType())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return answer(new PurchaseIntentResult(new Status(OrderStatusCode.ORDER_STATE_SUCCESS, payScreen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        return new PurchaseResultInfo(intent.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED),
                intent.getStringExtra("inAppPurchaseData"), intent.getStringExtra("inAppDataSignature"));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        synchronized (IapClient.class) {
            return answer(new OwnedPurchasesResult(new ArrayList<>(listOf(ownedData, req.getPriceType())),
                    new ArrayList<>(listOf(ownedSignatures, req.getPriceType()))));
        }
    }

    public Task<StartIapActivityResult> startIapActivity(StartIapActivityReq req) {
        return answer(new StartIapActivityResult(new Intent(ACTION_SUBSCRIPTION_PAGE)
                .putExtra("type", req.getType())
                .putExtra("subscribeProductId", req.getSubscribeProductId())));
    }
}
