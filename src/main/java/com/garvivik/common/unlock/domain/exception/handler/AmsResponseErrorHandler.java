/*
 * Turns an HTTP error reply from the AMS service into a RestClientException that carries the
 * status code and the full response body, so a Spring REST client using this handler gets the
 * downstream error text instead of Spring's default exception.
 */
package com.garvivik.common.unlock.domain.exception.handler;

import com.garvivik.common.unlock.domain.DownstreamApi;
import com.garvivik.common.unlock.domain.exception.RestClientException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;

@Slf4j
public class AmsResponseErrorHandler extends DefaultResponseErrorHandler {

    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        // Only 4xx and 5xx statuses throw; any other status returns normally.
        if (response.getStatusCode().is4xxClientError() || response.getStatusCode().is5xxServerError()) {
            // Pass the response body on as the error message
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody()))) {
                // Lines are joined with no separator, so a body of "a", newline, "b" becomes "ab".
                String errorMessage = reader.lines().collect(Collectors.joining(""));
                // Throwing inside the try block still closes the reader, and the response body
                // stream with it.
                throw new RestClientException(DownstreamApi.AMS, response.getStatusCode(), errorMessage);
            }

        }
    }
}
