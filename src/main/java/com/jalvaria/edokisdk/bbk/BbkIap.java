/*
 * Bridges a BfcPay payment client to a Unity scene: init builds the client and registers one
 * callback, then reqUserToken and reqOpenPurchaseWindow send requests whose results arrive
 * asynchronously in that callback and are forwarded to the Unity object "BBKNativeInterface". init
 * must run before any other method, because each of them uses the stored activity and client. The
 * callback branches on type: 1 passes the purchase result's "code" to ReturnBBKPay, 2 passes
 * userId and userToken as a JSON string to ReqUserTokenCallback.
 */
package com.jalvaria.edokisdk.bbk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jalvaria.edokisdk.common.IPlugin;
import com.gardebex.bfc.pay.sdk.client.BfcPay;
import com.gardebex.bfc.pay.sdk.client.GetTokenRequest;
import com.gardebex.bfc.pay.sdk.client.PayRequest;
import com.gardebex.bfc.pay.sdk.client.Response;
import com.gardebex.bfc.pay.sdk.client.Token;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class BbkIap implements IPlugin {

    private static final String TAG = "BbkIap";
    /**
     * Set by init; requests are sent from this activity and built from its application context.
     */
    private Activity context;
    private BfcPay bfcPay;
    /**
     * Fixed identifiers sent with every token request.
     */
    static final String APPID = "YOUR_APP_ID";
    static final String USERID ="YOUR_USER_ID";

    @Override
    public void init(final Activity context, String options) {

        this.context = context;

        //【初始化】
        bfcPay = new BfcPay.Builder()
                .setDebug(false)//是否开启调试模式（沙盒环境）
                .setDebugUrl(false)//是否使用调试地址
                .build(context);
        // Each result of a request sent through bfcPay arrives here, with type telling token
        // results from purchase results.
        BfcPay.Callback callback = new BfcPay.Callback() {
            @Override
            public void onResponse(int type, String code, final String msg) {

                // type 1: purchase result
                if( type == 1) {
                    Log.i(TAG,"------> purchase result receive:"+ msg);
                    try {
                        JSONObject respondJo = new JSONObject(msg);
                        // Only the "code" field reaches Unity; if msg is not valid JSON, the error
                        // is just logged and Unity gets no message.
                        UnityPlayer.UnitySendMessage("BBKNativeInterface", "ReturnBBKPay",respondJo.optString("code"));
                    } catch (JSONException e) {
                        Log.e(TAG,"------> json parse error:"+msg);
                        e.printStackTrace();
                    }
                }

                // type 2: user token result
                if(type == 2 ){
                    Log.i(TAG,"------> user token result receive:"+msg);
                    Response<Token> response = new Gson().fromJson(msg, new TypeToken<Response<Token>>(){}.getType());

                    // Forwards the token when the response either reports success or carries data.
                    if (response.isSuccess() || response.getData() != null){
                        JSONObject outer = new JSONObject();
                        try {
                            outer.put("userId",response.getData().getUserId());
                            outer.put("userToken",response.getData().getUserToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        UnityPlayer.UnitySendMessage("BBKNativeInterface", "ReqUserTokenCallback", outer.toString());
                    }else{
                        // Unity gets no callback in this case, so the token request simply goes
                        // unanswered on the Unity side.
                        Log.i(TAG,"------> BfcPay.Callback unknow situation:"+type+" - "+code+" - "+msg);
                    }
                }


            }
        };
        bfcPay.setCallback(callback);
        Log.i(TAG,"------------> BbkIap inited... "+System.identityHashCode(context));
    }

    //request for user token
    public void reqUserToken(){
        Log.i(TAG,"------------> BbkIap reqUserToken... ");
        GetTokenRequest getTokenRequest = new GetTokenRequest.Builder()
                .setAppId(APPID)
                .setUserId(USERID)
                .build(this.context.getApplicationContext());
        // The result returns as type 2 in the callback registered by init.
        bfcPay.send(this.context, getTokenRequest);
    }

    //request for open purchase window
    public void reqOpenPurchaseWindow(String totalfee,String orderparam,String usertoken,String title,String billno){
        Log.i(TAG,"------------> BbkIap reqOpenPurchaseWindow... ");
        PayRequest payRequest = new PayRequest.Builder()
                .setTotalFee(totalfee)
                .setOrderParam(orderparam)
                .setUserToken(usertoken)//用户token
                .setTitle(title)
                .setBillNo(billno)
                .build(this.context.getApplicationContext());
        // The result returns as type 1 in the callback, which forwards only its code.
        bfcPay.send2Activity(this.context, payRequest);
    }

    public boolean isSupportPurchase(){
        return  bfcPay.isSupport(this.context);
    }

    /**
     * Activity results are not handled; purchase results come only through the callback.
     */
    @Override
    public void activityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }
}
