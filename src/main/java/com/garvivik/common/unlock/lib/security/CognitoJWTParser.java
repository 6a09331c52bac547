package com.garvivik.common.unlock.lib.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;

/**
 * Reads the claims of a Cognito JWT. The signature is checked by Spring Security before any controller is reached.
 */
public final class CognitoJWTParser {

    private static final String BEARER_PREFIX = "Bearer ";

    private CognitoJWTParser() {
    }

    /**
     * @param token the JWT, with or without the "Bearer " prefix of the Authorization header
     * @return the claims of the JWT
     */
    public static JSONObject getPayload(String token) {
        final String jwt = token.startsWith(BEARER_PREFIX) ? token.substring(BEARER_PREFIX.length()) : token;
        // The claims are the second dot-separated segment; a token without a dot throws
        // ArrayIndexOutOfBoundsException.
        final String payload = jwt.split("\\.")[1];
        // The URL-safe decoder matches the base64url of JWT segments and accepts them without
        // padding.
        return new JSONObject(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8));
    }
}
