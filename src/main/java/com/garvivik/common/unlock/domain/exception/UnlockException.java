/*
 * Unchecked exception that carries an error code, a message and an HTTP status; constructors given
 * a code string derive the status from it.
 */
package com.garvivik.common.unlock.domain.exception;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.validation.Errors;
import org.springframework.validation.ObjectError;

public class UnlockException extends RuntimeException
{
    
    private String errorCode;

    private String errorMessage;
    
    private HttpStatus status;
    
    /**
     * Joins each validation error's toString into one bracketed list, e.g. "[a, b]"; code and
     * status stay null.
     */
    public UnlockException(Errors errors)
    {
        List<String> messageList = new ArrayList<String>();
        for(ObjectError error : errors.getAllErrors())
        {
            messageList.add(error.toString());
        }
        this.errorMessage = messageList.toString();
    }

    public HttpStatus getStatus()
    {
        return status;
    }

    public void setStatus(HttpStatus status)
    {
        this.status = status;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public UnlockException(String exception)
    {
        super(exception);
    }
    
    
    /**
     * errorCode must be parseable by statusOf, otherwise construction itself throws.
     */
    public UnlockException(String errorCode, String errorMessage, Exception e)
    {
        super(e);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.status = statusOf(errorCode);
    }
    
    public UnlockException(HttpStatus httpStatus, String errorMessage, Exception e)
    {
        super(e);
        // HttpStatus.toString() gives forms like "500 INTERNAL_SERVER_ERROR", which statusOf can
        // read back.
        this.errorCode = httpStatus.toString();
        this.errorMessage = errorMessage;
        this.status = httpStatus;
    }

    /**
     * Without a super call getMessage() stays null; the text lives only in errorMessage.
     */
    public UnlockException(String errorCode, String errorMessage)
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.status = statusOf(errorCode);
    }
    
    public UnlockException(HttpStatus httpStatus, String errorMessage)
    {
        super(errorMessage);
        this.status = httpStatus;
        this.errorMessage = errorMessage;
        this.errorCode = httpStatus.toString();
    }

    /** The status of an error code given as a number, as "500 INTERNAL_SERVER_ERROR" or as a name */
    private static HttpStatus statusOf(String errorCode)
    {
        // Keeps the text before the first space, so "404 NOT_FOUND" gives "404"; a null code
        // throws NullPointerException.
        String code = errorCode.split(" ")[0];
        // Digits go through the numeric lookup, others through the enum name; an unknown code or
        // name throws IllegalArgumentException.
        return code.matches("\\d+") ? HttpStatus.valueOf(Integer.parseInt(code)) : HttpStatus.valueOf(code);
    }
}
