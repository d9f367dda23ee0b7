/*
 * Checks CipherUtil.doCheck against a signature made here with a freshly generated RSA key pair.
 */
package com.jalvaria.edokisdk.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilTest {

    @Test
    public void acceptsOnlyAValidSignatureUnderItsKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A new 2048-bit pair is generated on each run, so the test needs no stored key.
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String content = "{\"productId\":\"gold\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA256WithRSA");
        signer.initSign(keys.getPrivate());
        signer.update(content.getBytes(StandardCharsets.UTF_8));
        // The signature and the public key are turned into Base64 strings, the form that doCheck
        // takes.
        String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        // This public key comes from a second pair, to show that a valid signature fails under any
        // other key.
        String otherKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(CipherUtil.doCheck(content, sign, publicKey));
        // The only 0 in the content is the purchaseState digit. Replacing it changes one signed
        // character, and verification fails.
        assertFalse("tampered content", CipherUtil.doCheck(content.replace('0', '1'), sign, publicKey));
        assertFalse("another key", CipherUtil.doCheck(content, sign, otherKey));
        // A string that is not key data returns false instead of throwing.
        assertFalse("not a key", CipherUtil.doCheck(content, sign, "not a key"));
    }
}
