// Stand-in for the BBK cashier app (another app on the device, a billing service): given the Intent
// that the client sent it, it answers with the broadcast that the real cashier sends back. It answers
// a payment unpaid unless a test's own call to setPaid says otherwise.
package com.gardebex.bfc.app.bfcbehavior;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Cashier {

    public static final String PACKAGE = "com.gardebex.bfc.app.bfcbehavior";

    private static boolean paid;

    /** For tests only: whether the user pays on the cashier's screen. */
    public static void setPaid(boolean userPays) {
        paid = userPays;
    }

    /** Answers the request with a broadcast to the calling app. */
    public static void answer(Context context, Intent request) throws JSONException {
        int type = request.getIntExtra("type", 0);
        JSONObject msg = new JSONObject();
        String code;
        if (type == 1) {
            code = paid ? "success" : "cancel";
            msg.put("code", code);
        } else {
            String userId = new String(Base64.decode(request.getStringExtra("userId"), Base64.DEFAULT), StandardCharsets.UTF_8);
            code = "success";
            msg.put("success", true);
            msg.put("data", new JSONObject().put("userId", userId).put("userToken", UUID.randomUUID().toString()));
        }
        Intent answer = new Intent("com.gardebex.bfc.pay.action.RESULT");
        answer.setPackage(request.getStringExtra("callerPackage"));
        answer.putExtra("type", type);
        answer.putExtra("code", code);
        answer.putExtra("msg", msg.toString());
        context.sendBroadcast(answer);
    }
}
