/*
 * Unchecked exception raised when a request asks for more unlocks than the remaining daily
 * allowance.
 */
package com.garvivik.common.unlock.domain.exception;

public class UnlockLimitExceededException extends RuntimeException
{

    public UnlockLimitExceededException(Integer attemptedUnlock, Integer remainingUnlock)
    {
        // For (5, 2) the message reads "Attempted to unlock 5 parts, but only 2 more unlocks are
        // allowed today".
        super(String.format("Attempted to unlock %s parts, but only %s more unlocks are allowed today", attemptedUnlock,
                remainingUnlock));
    }
}
