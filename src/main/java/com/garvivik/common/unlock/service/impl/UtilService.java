/*
 * Looks up one brand's details by fetching the whole brand list from a configured URL and picking
 * the entry whose name matches. The caller's access token is forwarded as the Authorization
 * header. The response body is read as a JSON array, and each element is mapped to a Brand through
 * the injected ObjectMapper.
 */
package com.garvivik.common.unlock.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvivik.common.unlock.config.RestTemplateConfig;
import com.garvivik.common.unlock.domain.Brand;
import com.garvivik.common.unlock.domain.exception.UnlockException;
import com.garvivik.common.unlock.domain.types.AccessToken;

import java.io.IOException;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.json.JSONArray;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class UtilService {

    @NonNull private final RestTemplateConfig restTemplateConfig;
    @NonNull private final ObjectMapper objectMapper;

    /**
     * Filled by Spring from this configuration key; the brand list is fetched from it again on
     * every call.
     */
    @Value("${cola.common.scania.global.brand.url}")
    private String scaniaBrandUrl;

    public Brand getBrandDetails(AccessToken accessToken, String brand) {
        HttpHeaders headers = new HttpHeaders();
        // The token value is sent as is, with no scheme prefix added.
        headers.add("Authorization", accessToken.getValue());
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<String> request = new HttpEntity<>(headers);
        ResponseEntity<String> response = restTemplateConfig.exchange(scaniaBrandUrl, HttpMethod.GET, request, String.class);
        final JSONArray jsonResponse = new JSONArray(response.getBody());
        for (Object element : jsonResponse) {
            Brand brandDetails = readBrand(element);
            // Exact, case-sensitive match; elements are mapped one at a time, so an element after
            // the match is never read.
            if(brandDetails.getBrand().equals(brand)){
                return brandDetails;
            }
        }
        // When no brand in the list has that name, the result is null, not an exception.
        return null;
    }

    private Brand readBrand(Object element) {
        try {
            return objectMapper.readValue(element.toString(), Brand.class);
        } catch (IOException e) {
            // A mapping failure becomes a 400 UnlockException, and the IOException cause is not
            // kept.
            throw new UnlockException(HttpStatus.BAD_REQUEST, "Unexpected error occured while performing HTTP GET request");
        }
    }

}
