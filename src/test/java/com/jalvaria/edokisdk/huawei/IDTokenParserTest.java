/*
 * Checks that IDTokenParser.verify reports failure for three bad ID tokens: text that is not a
 * JWT, a token for another audience, and an expired one. Tokens come from auth0's JWT builder,
 * signed with an HMAC secret, and each is passed to verify with false. The callback's calls are
 * collected in a list that the assertions compare as a string.
 */
package com.jalvaria.edokisdk.huawei;

import static org.junit.Assert.assertEquals;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.jalvaria.edokisdk.common.Constant;
import com.jalvaria.edokisdk.common.ICallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IDTokenParserTest {

    private static final String ISSUER = "https://accounts.huawei.com";

    /** What the callback heard, checked as soon as verify returns: these tokens fail before any fetch. */
    private static List<String> verify(String idToken) {
        final List<String> heard = new ArrayList<>();
        new IDTokenParser().verify(idToken, false, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                heard.add("success " + result);
            }

            @Override
            public void onFailed() {
                heard.add("failed");
            }

            @Override
            public void onSuccess() {
                heard.add("success");
            }
        });
        return heard;
    }

    private static String token(String audience, long expiresInMillis) {
        return JWT.create().withIssuer(ISSUER).withAudience(audience).withKeyId("kid1")
                .withExpiresAt(new Date(System.currentTimeMillis() + expiresInMillis))
                .sign(Algorithm.HMAC256("test secret"));
    }

    @Test
    public void rejectsMalformedWrongAudienceAndExpiredTokens() {
        assertEquals("malformed", "[failed]", verify("not-a-token").toString());
        // Expires an hour ahead, so the audience is the only thing changed from a normal token.
        assertEquals("wrong audience", "[failed]", verify(token("another-client", 3600000)).toString());
        // The negative offset puts the expiry one second in the past, and the audience is the
        // client id for the same false flag that verify gets.
        assertEquals("expired", "[failed]", verify(token(Constant.getHuaweiClientId(false), -1000)).toString());
    }
}
