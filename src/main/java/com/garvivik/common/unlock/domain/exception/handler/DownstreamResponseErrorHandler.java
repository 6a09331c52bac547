package com.garvivik.common.unlock.domain.exception.handler;

import com.garvivik.common.unlock.domain.DownstreamApi;
import com.garvivik.common.unlock.domain.exception.RestClientException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;

/**
 * Turns an error status of a downstream API into a {@link RestClientException}, as {@link AmsResponseErrorHandler} does for AMS.
 */
@RequiredArgsConstructor
public abstract class DownstreamResponseErrorHandler extends DefaultResponseErrorHandler {

    private final DownstreamApi api;

    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        // Any other status that reaches this method returns without an exception, and the response
        // is used as it is.
        if (response.getStatusCode().is4xxClientError() || response.getStatusCode().is5xxServerError()) {
            // Pass the response body on as the error message
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody()))) {
                // Lines are joined with no separator, so a multi-line body loses its line breaks;
                // the reader uses the platform charset.
                String errorMessage = reader.lines().collect(Collectors.joining(""));
                // Thrown inside try-with-resources, so the body stream is closed before the
                // exception leaves.
                throw new RestClientException(api, response.getStatusCode(), errorMessage);
            }
        }
    }
}
