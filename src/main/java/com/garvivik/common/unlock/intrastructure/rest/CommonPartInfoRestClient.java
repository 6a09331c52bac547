/*
 * Fetches one part's description with an HTTP GET to a single configured URL, forwarding the
 * caller's token unchanged in the Authorization header. The part id fills the URL's template
 * placeholder, and the JSON reply is mapped to a CommonPart. That result is wrapped in an
 * Optional, which is empty when the reply has no body.
 */
package com.garvivik.common.unlock.intrastructure.rest;

import com.garvivik.common.unlock.domain.commonpart.CommonPart;
import com.garvivik.common.unlock.domain.types.AccessToken;
import com.garvivik.common.unlock.intrastructure.CommonPartInfoClient;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Slf4j
@Service
@RequiredArgsConstructor
public class CommonPartInfoRestClient implements CommonPartInfoClient {

    @Qualifier("commonPartRestTemplate")
    private final RestTemplate restTemplate;

    /**
     * Not final, so it stays out of the generated constructor and Spring injects it from the
     * property after construction.
     */
    @Value("${cola.common.part.scania.url}")
    private String commonScaniaPartUrl;

    @Override
    public Optional<CommonPart> getPartDescription(AccessToken accessToken, String partId) {
        HttpEntity<String> request = createRequestEntity(accessToken);
        // The URL must hold a placeholder for partId, which is expanded as the first URI variable.
        ResponseEntity<CommonPart> response = restTemplate.exchange(commonScaniaPartUrl, HttpMethod.GET, request, CommonPart.class, partId);
        return Optional.ofNullable(response.getBody());
    }

    private HttpEntity<String> createRequestEntity(AccessToken accessToken) {
        HttpHeaders headers = new HttpHeaders();
        // Same header shape as the other token-forwarding client: the raw token value plus a JSON
        // content type, with no body.
        headers.add("Authorization", accessToken.getValue());
        headers.setContentType(MediaType.APPLICATION_JSON);
        return new HttpEntity<>(headers);
    }

}
