/*
 * Fetches and caches client-credentials access tokens for two external services, keyed by the
 * names OAS and OCR. getAccessToken returns a cached token until its stored expiry passes.
 * Otherwise it reads a basic-auth key from the parameter store and builds the shared request
 * entity through setAuthHeaders. It then posts to that service's token URL and parses access_token
 * and expires_in from the JSON reply via readNode. The maps and the request entity are instance
 * state shared by all callers, and the synchronized entry point keeps setAuthHeaders and the
 * exchange that reads its result in one critical section.
 */
package com.garvivik.common.unlock.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvivik.common.unlock.config.OasConfigurationProperties;
import com.garvivik.common.unlock.config.TokenConfigurationProperties;
import com.garvivik.common.unlock.domain.exception.UnlockException;
import com.garvivik.common.unlock.service.ParameterStoreService;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Slf4j
@RequiredArgsConstructor
@Service
public class TokenService {

    @Qualifier("tokenRestTemplate")
    @NonNull
    private final RestTemplate restTemplate;

    @NonNull
    private final ObjectMapper objectMapper;

    @NonNull
    private final ParameterStoreService parameterStoreService;

    @NonNull
    private final TokenConfigurationProperties tokenProps;

    @NonNull
    private final OasConfigurationProperties oasProps;

    /**
     * Written by setAuthHeaders and read by the exchange in getAccessToken; the two stay paired
     * only because both run inside the synchronized method.
     */
    private HttpEntity<MultiValueMap<String, String>> requestEntity;
    private Map<String, LocalDateTime> accessTokensExpire;
    /**
     * Null until the first getAccessToken call, which uses that null as the flag to create both
     * maps.
     */
    private Map<String, String> accessTokens;

    /**
     * Returns the access token for the specified external API service
     * @param service must be "OAS" or "OCR"
     * @return a valid access token
     */
    public synchronized String getAccessToken(String service) {
        String requestTokenUrl = "";

        // Initialize token variables if they do not exist
        if (accessTokens == null) {
            accessTokens = new HashMap<>();
            accessTokensExpire = new HashMap<>();
            // Seeding both names with epoch 0 keeps accessTokensExpire.get non-null for either
            // valid name before any token exists.
            accessTokensExpire.put("OCR", LocalDateTime.ofEpochSecond(0, 0, ZoneOffset.UTC));
            accessTokensExpire.put("OAS", LocalDateTime.ofEpochSecond(0, 0, ZoneOffset.UTC));
        }

        // Exit if service name is incorrect
        if (!(service.equals("OAS")) && !(service.equals("OCR"))) {
            // Runs after the maps are created; a null service name fails earlier with
            // NullPointerException on equals.
            throw new UnlockException(HttpStatus.INTERNAL_SERVER_ERROR, "Invalid service name when fetching token for external service.");
        }

        // Return existing non-expired token
        if (accessTokens.containsKey(service)
                && !LocalDateTime.now().isAfter(accessTokensExpire.get(service))) {
            // A token is reused up to and including its exact expiry instant, since the check is
            // not-after rather than before.
            log.debug("Token still valid until {}", accessTokensExpire.get(service));
            return accessTokens.get(service);
        }

        // Get new token from token service
        if (service.equals("OCR")) {
            String basicAuthKey = parameterStoreService.getParam(tokenProps.getOcrBasicAuthKey());
            setAuthHeaders(basicAuthKey);
            requestTokenUrl = tokenProps.getServiceUrl();             // sets url to token service url if service is OCR
        }
        if (service.equals("OAS")) {
            String basicAuthKey = parameterStoreService.getParam(oasProps.getParamStoreTokenKey());
            setAuthHeaders(basicAuthKey);
            // Plain concatenation, so the configured base URL and token path must supply any
            // separating slash themselves.
            requestTokenUrl = oasProps.getBaseUrl() + oasProps.getTokenPath(); // sets url to oas token endpoint if service is OAS
        }

        // requestTokenUrl is never left empty here, because the name was already checked to be OAS
        // or OCR.
        var response = restTemplate.exchange(requestTokenUrl, HttpMethod.POST, requestEntity, String.class);
        if (response.getBody() == null) {
            throw new UnlockException(HttpStatus.BAD_REQUEST, "Unable to retrieve access token.");
        }

        var jsonNode = readNode(response);

        // If either field is absent, get returns null and the call fails with NullPointerException
        // before the cache is updated.
        String newAccessToken = jsonNode.get("access_token").asText();
        int expiresIn = jsonNode.get("expires_in").asInt();
        // Expiry uses the local clock at receipt: expires_in 3600 read at 10:00:00 stores
        // 11:00:00, with the request's own duration not subtracted.
        LocalDateTime newAccessTokenExpiresAt = LocalDateTime.now().plus(expiresIn, ChronoUnit.SECONDS);
        accessTokens.put(service, newAccessToken);
        accessTokensExpire.put(service, newAccessTokenExpiresAt);

        log.info("Old token was expired, fetched new token that expires at {}", newAccessTokenExpiresAt);
        return newAccessToken;
    }

    /**
     * Wraps Jackson's checked IOException for malformed JSON into an UnlockException with
     * BAD_REQUEST; the cause is logged but not attached to the thrown exception.
     */
    private JsonNode readNode(ResponseEntity<String> response) {
        try {
            return objectMapper.readTree(response.getBody());
        } catch (IOException e) {
            log.error("Unexpected error occured while requesting access token", e);
            throw new UnlockException(HttpStatus.BAD_REQUEST, "Unexpected error occured while requesting access token");
        }
    }

    /**
     * Rebuilds the shared entity for each fetch: an Authorization header of Basic followed by the
     * key exactly as stored, with no encoding applied, and a form body holding only
     * grant_type=client_credentials.
     */
    private void setAuthHeaders(String basicAuthKey) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("Authorization", "Basic " + basicAuthKey);

        var map = new LinkedMultiValueMap<String, String>();
        map.add("grant_type", "client_credentials");
        requestEntity = new HttpEntity<>(map, headers);
    }
}
