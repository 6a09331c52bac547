/*
 * Talks to the OCR service by sending JSON strings with a bearer token from the token service
 * under the key OCR. Every call goes through handleRequest, which wraps the body with new headers
 * and returns the reply as a String. Searches POST the caller's body to the search path, then
 * either parse the reply with Gson into UnlockSearchResponse or return it raw. Triple creation and
 * update send the JSON object's text to one triples path, by POST and by PUT respectively. Both
 * throw HttpClientErrorException when the reply status is anything but 201 Created.
 */
package com.garvivik.common.unlock.intrastructure.rest;

import com.google.gson.Gson;
import com.garvivik.common.unlock.config.OcrConfigurationProperties;
import com.garvivik.common.unlock.domain.unlocksearchresponse.UnlockSearchResponse;
import com.garvivik.common.unlock.intrastructure.OcrClient;
import com.garvivik.common.unlock.service.impl.TokenService;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import net.minidev.json.JSONObject;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

@Slf4j
@Service
@AllArgsConstructor
public class OcrRestClient implements OcrClient {

    @NonNull
    @Qualifier("ocrRestTemplate")
    private final RestTemplate restTemplate;
    @NonNull
    private final TokenService tokenService;
    @NonNull
    private final OcrConfigurationProperties props;

    @Override
    public UnlockSearchResponse doSearchToJson(String searchPostBody) {
        ResponseEntity<String> response =
            handleRequest(HttpMethod.POST, props.getBaseUrl() + props.getSearchPath(), searchPostBody);

        // A new Gson instance is made per call; a null or empty body makes fromJson return null
        // rather than throw.
        return new Gson().fromJson(response.getBody(), UnlockSearchResponse.class);
    }

    @Override
    public String doSearchToString(String searchPostBody) {
        ResponseEntity<String> response =
            handleRequest(HttpMethod.POST, props.getBaseUrl() + props.getSearchPath(), searchPostBody);

        // Returns the body unparsed, which may be null if the reply had none.
        return response.getBody();
    }

    @Override
    public void createTriple(JSONObject jsonObject) {
        String postUrl = props.getBaseUrl() + props.getCreateTriplesPath();
        // The JSON object is serialised with toString and sent as the raw request body.
        ResponseEntity<String> postResponse = handleRequest(HttpMethod.POST, postUrl, jsonObject.toString());

        // Only 201 passes, so a 200 or 204 reply is treated as a failure too, and the exception
        // carries that status and the reply body.
        if (postResponse.getStatusCode() != HttpStatus.CREATED) {
            log.error("Error Occured while calling SDP Triple Service POST");
            throw new HttpClientErrorException(postResponse.getStatusCode(), "Error during POST call: " + postResponse.getBody());
        }
    }

    @Override
    public void updateTriple(JSONObject jsonObject) {
        // Update targets the same path as create; only the HTTP method differs.
        String postUrl = props.getBaseUrl() + props.getCreateTriplesPath();
        ResponseEntity<String> putResponse = handleRequest(HttpMethod.PUT, postUrl, jsonObject.toString());

        // The PUT is judged by the same rule as the POST: any status other than 201 raises the
        // exception with that status and the reply body.
        if (putResponse.getStatusCode() != HttpStatus.CREATED) {
            log.error("Error Occured while calling SDP Triple Service POST");
            throw new HttpClientErrorException(putResponse.getStatusCode(), "Error during PUT call: " + putResponse.getBody());
        }
    }

    private ResponseEntity<String> handleRequest(HttpMethod method, String requestUrl, String postObject) {

        // Raw HttpEntity type; the String body is sent as given under the JSON content type, and a
        // null body sends a request with headers only.
        HttpEntity requestEntity = new HttpEntity<>(postObject, createHeaders());
        return restTemplate.exchange(requestUrl, method, requestEntity, String.class);
    }

    private HttpHeaders createHeaders() {
        HttpHeaders httpHeaders = new HttpHeaders();
        // A token is fetched for every request, since the headers are rebuilt on each call.
        httpHeaders.set(HttpHeaders.AUTHORIZATION, "Bearer " + tokenService.getAccessToken("OCR"));
        httpHeaders.setContentType(MediaType.APPLICATION_JSON);
        return httpHeaders;
    }
}
