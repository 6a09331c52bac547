/*
 * Unchecked exception with a fixed message for a missing unlock limit.
 */
package com.garvivik.common.unlock.domain.exception;

public class UnlockLimitMissingException extends RuntimeException
{

    public UnlockLimitMissingException()
    {
        super("Unlock limit missing in database");
    }

}
