/*
 * Calls the user service with HTTP GET through a RestTemplate, joining configured paths onto the
 * configured base URL. Both lookups build the same header-only request from the caller's token.
 * They fill the path's URI template placeholders from the arguments by position. A JSON array
 * reply becomes a list, or an empty list when the reply has no body.
 */
package com.garvivik.common.unlock.intrastructure.rest;

import com.garvivik.common.unlock.api.dto.UserDTO;
import com.garvivik.common.unlock.config.UserServiceConfigurationProperties;
import com.garvivik.common.unlock.domain.UserAccessSummary;
import com.garvivik.common.unlock.domain.types.AccessToken;
import com.garvivik.common.unlock.intrastructure.AmsClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
@AllArgsConstructor
public class AmsRestClient implements AmsClient {

    @NonNull
    @Qualifier("amsRestTemplate")
    private final RestTemplate restTemplate;
    @NonNull
    private final UserServiceConfigurationProperties props;

    @Override
    public List<UserDTO> getUserDetails(AccessToken accessToken, String userId) {
        HttpEntity<String> request = createRequestEntity(accessToken);
        // The userId fills the first placeholder in the configured search path.
        ResponseEntity<UserDTO[]> response = restTemplate.exchange(props.getUrl() + props.getUserSearchPath(),
            HttpMethod.GET, request, UserDTO[].class, userId);

        // Arrays.asList gives a fixed-size list backed by the response array, so callers cannot
        // add or remove entries.
        return response.hasBody() ? Arrays.asList(response.getBody()) : Collections.emptyList();
    }

    @Override
    public List<UserAccessSummary> getUserAccessSummaryForApplication(AccessToken accessToken, String userId) {
        HttpEntity<String> request = createRequestEntity(accessToken);
        // Variables expand in order: userId goes into the first placeholder of the override path,
        // and the configured application id into the second.
        ResponseEntity<UserAccessSummary[]> response = restTemplate.exchange(props.getUrl() + props.getAdminOverridePath(),
            HttpMethod.GET, request, UserAccessSummary[].class, userId, props.getApplicationId());

        return response.hasBody() ? Arrays.asList(response.getBody()) : Collections.emptyList();
    }

    private HttpEntity<String> createRequestEntity(AccessToken accessToken) {
        HttpHeaders headers = new HttpHeaders();
        // The token value is sent unchanged, so any scheme prefix must already be part of it; the
        // request carries no body despite the JSON content type.
        headers.add("Authorization", accessToken.getValue());
        headers.setContentType(MediaType.APPLICATION_JSON);
        return new HttpEntity<>(headers);
    }
}
