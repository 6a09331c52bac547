/*
 * Turns exceptions escaping any controller into JSON error bodies with an HTTP status chosen per
 * exception type. Spring picks the handler whose parameter type is closest to the thrown
 * exception, so the Exception handler only runs when no more specific one matches. Most handlers
 * wrap a message in SimpleErrorResponse through simpleErrorResponse, while RestClientException
 * gets the richer ErrorResponse built by errorResponse.
 */
package com.garvivik.common.unlock.config;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.garvivik.common.unlock.domain.DownstreamApi;
import com.garvivik.common.unlock.domain.exception.RestClientException;
import com.garvivik.common.unlock.domain.exception.UnlockException;
import com.garvivik.common.unlock.domain.exception.UnlockLimitExceededException;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.Builder;
import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MissingRequestHeaderException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.server.ResponseStatusException;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

/**
 * Global (all-controllers) exception handler.
 *
 * Exception handling logic for handling exceptions thrown by controllers
 */
@ControllerAdvice
public class RestControllerExceptionConfiguration extends ResponseEntityExceptionHandler {
    
    /**
     * Separate from the inherited logger field used by the ResourceAccessException handler; this
     * one logs the downstream and fallback errors.
     */
    private final Logger LOGGER = LoggerFactory.getLogger(getClass());
    
    /**
     * Missing request headers become 400 with the exception's own message as the body.
     */
    @ResponseBody
    @ExceptionHandler
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public SimpleErrorResponse handle(MissingRequestHeaderException ex) {
        return simpleErrorResponse(ex.getMessage());
    }
    
    /**
     * Exceeding the unlock limit is reported as 403, passing the exception message through
     * unchanged.
     */
    @ResponseBody
    @ExceptionHandler
    @ResponseStatus(HttpStatus.FORBIDDEN)
    public SimpleErrorResponse handle(UnlockLimitExceededException ex) {
        return simpleErrorResponse(ex.getMessage());
    }
    
    /**
     * UnlockException errors are reported as 500 while still exposing their message to the caller.
     */
    @ResponseBody
    @ExceptionHandler
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public SimpleErrorResponse handle(UnlockException ex) {
        return simpleErrorResponse(ex.getMessage());
    }
    
    /**
     * Catch all exception handler for {@link ResponseStatusException}
     *
     * @param ex the exception
     * @return the exception response
     */
    @ResponseBody
    @ExceptionHandler
    public ResponseEntity<SimpleErrorResponse> handle(ResponseStatusException ex) {
        // Status and headers come from the exception itself, so a thrown ResponseStatusException
        // with 404 yields a 404 response carrying its message.
        return new ResponseEntity<>(simpleErrorResponse(ex.getMessage()), ex.getResponseHeaders(), ex.getStatus());
    }
    
    /**
     * Catch all exception handler for {@link ResourceAccessException}
     *
     * @param ex the exception
     * @return the exception response
     */
    @ResponseBody
    @ExceptionHandler
    public ResponseEntity<SimpleErrorResponse> handle(ResourceAccessException ex) {
        // The full stack trace goes to the log only; the caller gets a generic message below.
        logger.error("Unhandled exception", ex);
        
        // getMostSpecificCause digs to the root cause, so an I/O error wrapping a
        // SocketTimeoutException maps to 504 rather than 500.
        if (ex.getMostSpecificCause() instanceof SocketTimeoutException) {
            return new ResponseEntity<>(simpleErrorResponse("The request for data could not be completed in time. " +
                    "Please try again later"), null, HttpStatus.GATEWAY_TIMEOUT);
        }
        
        // Any other access failure, such as a refused connection, falls through to a 500.
        return new ResponseEntity<>(simpleErrorResponse("Unhandled error, please contact support"),
                null, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    /**
     * Downstream call failures keep the downstream status code instead of being flattened to 500.
     */
    @ResponseBody
    @ExceptionHandler({RestClientException.class})
    public ResponseEntity<ErrorResponse> handle(RestClientException ex, HttpServletRequest request) {
        LOGGER.error("An error happened while calling {} on {} Downstream API", ex.getApi(), request.getRequestURI(), ex);
        // The path recorded in the body is the URI of the incoming request.
        return new ResponseEntity<>(errorResponse(ex, request.getRequestURI()), ex.getStatusCode());
    }

    /**
     * Catch all exception handler
     *
     * @param ex the exception
     * @return the exception response
     */
    @ResponseBody
    @ExceptionHandler
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public SimpleErrorResponse handle(Exception ex, HttpServletRequest request) {
        // Logs the request URI with the stack trace but returns a fixed message so exception
        // details are not exposed.
        LOGGER.error("Fallback to catch all exception handler on {}", request.getRequestURI(), ex);
        return simpleErrorResponse("Internal server error");
    }
    /**
     * Maps the downstream status to both its numeric value and reason phrase, so a 503 gives
     * status 503 and error "Service Unavailable".
     */
    private ErrorResponse errorResponse(RestClientException ex, String path) {
        return ErrorResponse.builder()
                .status(ex.getStatusCode().value())
                .error(ex.getStatusCode().getReasonPhrase())
                .message(ex.getError())
                .api(ex.getApi())
                .path(path)
                .build();
    }

    private SimpleErrorResponse simpleErrorResponse(String message) {
        return SimpleErrorResponse.builder().message(message).build();
    }

    /**
     * NON_NULL omits unset fields, so a body built with only a message serializes as just that
     * message.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Builder
    @Getter
    private static class SimpleErrorResponse {
        private final String message;
        private final List<String> errors;
    }

    /**
     * timestamp is never set by errorResponse and is therefore left out of the JSON, while status,
     * being an int, is always written.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Builder
    @Getter
    private static class ErrorResponse {
        private final String timestamp;
        private final int status;
        private final String error;
        private final String message;
        private final DownstreamApi api;
        private final String path;
    }
}
