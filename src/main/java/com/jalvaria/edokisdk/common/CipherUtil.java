/*
 * Verifies RSA signatures over UTF-8 text, with the key and the signature given as Base64 strings.
 */
package com.jalvaria.edokisdk.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class CipherUtil {

    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    /**
     * True only when sign (Base64) is a valid SHA256WithRSA signature of content under publicKey
     * (Base64 X.509); false on any error.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The decoded key bytes must be an X.509 public key encoding. Base64.DEFAULT decoding
            // also accepts wrapped input.
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
