package com.jalvaria.edokisdk.huawei;

import android.util.Base64;
import android.util.Log;

import com.auth0.jwk.UrlJwkProvider;
import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.jalvaria.edokisdk.common.Constant;
import com.jalvaria.edokisdk.common.ICallBack;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

/**
 * Checks a HUAWEI ID token (a JWT): its issuer, audience and expiry, then its RS256 signature
 * against the key that Huawei's public certs endpoint gives for its kid.
 */
public class IDTokenParser {

    private static final String TAG = "IDTokenParser";
    private static final String ID_TOKEN_ISSUE = "https://accounts.huawei.com";
    private static final String CERT_URL = "https://oauth-login.cloud.huawei.com/oauth2/v3/certs";

    /**
     * The claims are checked on the calling thread and a failing token calls onFailed at once; the
     * key is fetched and the signature checked off the calling thread.
     */
    public void verify(final String idToken, boolean isInternational, final ICallBack callBack) {
        final DecodedJWT jwt;
        try {
            jwt = JWT.decode(idToken);
        } catch (Exception e) {
            Log.i(TAG, "id token is not a JWT: " + e.getMessage());
            callBack.onFailed();
            return;
        }
        Date expiresAt = jwt.getExpiresAt();
        if (!ID_TOKEN_ISSUE.equals(jwt.getIssuer())
                || jwt.getAudience() == null
                || !jwt.getAudience().contains(Constant.getHuaweiClientId(isInternational))
                || expiresAt == null || !expiresAt.after(new Date())
                || jwt.getKeyId() == null) {
            Log.i(TAG, "id token has a wrong issuer, audience, expiry or kid");
            callBack.onFailed();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RSAPublicKey key = (RSAPublicKey) new UrlJwkProvider(new URL(CERT_URL)).get(jwt.getKeyId()).getPublicKey();
                    Algorithm.RSA256(key, null).verify(jwt);
                } catch (Exception e) {
                    Log.i(TAG, "id token signature check failed: " + e.getMessage());
                    callBack.onFailed();
                    return;
                }
                callBack.onSuccess(new String(Base64.decode(jwt.getPayload(), Base64.URL_SAFE), StandardCharsets.UTF_8));
            }
        }).start();
    }
}
