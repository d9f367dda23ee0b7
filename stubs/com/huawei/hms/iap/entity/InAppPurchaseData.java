// Stand-in for HMS Core (not served by any registry here): a purchase, read from its JSON data.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub reads only these nine JSON fields, unlike the HMS class, which has many more getters.
 */
public class InAppPurchaseData {

    private final JSONObject json;

    public InAppPurchaseData(String data) throws JSONException {
        json = new JSONObject(data);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public long getExpirationDate() {
        return json.optLong("expirationDate");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public long getCancellationTime() {
        return json.optLong("cancellationTime");
    }

    public boolean isAutoRenewing() {
        return json.optBoolean("autoRenewing");
    }

    public String getOrderID() {
        return json.optString("orderId");
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    public int getTrialFlag() {
        return json.optInt("trialFlag");
    }
}
