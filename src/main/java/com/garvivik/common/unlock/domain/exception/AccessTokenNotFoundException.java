/*
 * Unchecked exception for a missing access token, mapped by Spring MVC to HTTP 500 when it reaches
 * a handler unhandled.
 */
package com.garvivik.common.unlock.domain.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
public class AccessTokenNotFoundException extends RuntimeException
{
    /**
     * The text is passed on as the exception message.
     */
    public AccessTokenNotFoundException(String exception)
    {
        super(exception);
    }
}
