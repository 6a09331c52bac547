/*
 * Sends unlock requests to OAS and reads part information from it. Each call builds fresh headers
 * with a bearer token fetched from the token service under the key OAS. Every URL is the
 * configured base URL joined to a configured path. The unlock call POSTs the payload as JSON and
 * does not read the reply, while the part lookup sends a bodyless GET and maps the JSON reply to
 * SLPartInformation.
 */
package com.garvivik.common.unlock.intrastructure.rest;

import com.garvivik.common.unlock.config.OasConfigurationProperties;
import com.garvivik.common.unlock.domain.oaspart.SLPartInformation;
import com.garvivik.common.unlock.domain.oasunlockpayload.OasUnlockPayload;
import com.garvivik.common.unlock.intrastructure.OasClient;
import com.garvivik.common.unlock.service.impl.TokenService;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Slf4j
@Service
@AllArgsConstructor
public class OasRestClient implements OasClient {

    @NonNull
    @Qualifier("oasRestTemplate")
    private final RestTemplate restTemplate;
    @NonNull
    private final TokenService tokenService;
    @NonNull
    private final OasConfigurationProperties oasProps;

    @Override
    public void requestUnlock(OasUnlockPayload oasUnlockPayload) {
        String requestUrl = oasProps.getBaseUrl() + oasProps.getUnlockForSharingPath();
        HttpEntity<OasUnlockPayload> requestEntity = new HttpEntity<OasUnlockPayload>(oasUnlockPayload, createHeaders());
        // The String reply returned here is not inspected.
        restTemplate.postForEntity(requestUrl, requestEntity, String.class);
    }

    @Override
    public SLPartInformation getPartInformation(List<String> partIds) {
        String requestUrl = oasProps.getBaseUrl() + oasProps.getPartInformationPath();
        // The entity carries only headers; its body is null.
        HttpEntity<List<String>> requestEntity = new HttpEntity<>(null, createHeaders());
        ResponseEntity<SLPartInformation>
            jobResponse =
            restTemplate.exchange(requestUrl, HttpMethod.GET, requestEntity,
                SLPartInformation.class, String.join(",", partIds));
        return jobResponse.getBody();
    }

    private HttpHeaders createHeaders() {
        // Anonymous subclass with an instance initializer, so each call creates a new header set
        // and asks the token service for a token again.
        return new HttpHeaders() {{
            set(HttpHeaders.AUTHORIZATION, "Bearer " + tokenService.getAccessToken("OAS"));
            setContentType(MediaType.APPLICATION_JSON);
            setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
            // Both language ranges carry the same weight, 0.9.
            setAcceptLanguage(Arrays.asList(new Locale.LanguageRange("en-US", 0.9),
                new Locale.LanguageRange("en", 0.9)));
        }};
    }

}
