/*
 * Decides whether a token's user may unlock a given number of parts, and adds unlocked parts to a
 * running total.
 */
package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.domain.UnlockAllowedResponse;
import com.garvivik.common.unlock.domain.types.AccessToken;

public interface UnlockLimitService {
    UnlockAllowedResponse unlockAllowed(AccessToken accessToken, int noOfPartsToUnlock);

    Integer updateUnlockQuantity(Integer noOfPartsUnlocked);
}
