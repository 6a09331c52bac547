/*
 * Carries which downstream API failed, the HTTP status it answered and its error text. The getters
 * expose the three separately, and the exception message joins them in that order.
 */
package com.garvivik.common.unlock.domain.exception;

import com.garvivik.common.unlock.domain.DownstreamApi;

import lombok.Getter;

import org.springframework.http.HttpStatus;

/**
 * A downstream API answered with an error status.
 */
@Getter
public class RestClientException extends RuntimeException
{
    private final DownstreamApi api;
    private final HttpStatus statusCode;
    private final String error;

    public RestClientException(DownstreamApi api, HttpStatus statusCode, String error)
    {
        super(String.format("%s answered %s: %s", api, statusCode, error));
        this.api = api;
        this.statusCode = statusCode;
        this.error = error;
    }
}
