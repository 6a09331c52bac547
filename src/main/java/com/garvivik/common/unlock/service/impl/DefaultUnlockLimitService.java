/*
 * Enforces a daily unlock quota using two kinds of records in UnlockLimitRepository. A record
 * under the fixed key current_limit holds the allowed count, and a per-day record keyed by today's
 * ISO date holds the parts unlocked so far. unlockAllowed checks a request against these, skipping
 * the check entirely for super unlock admins. updateUnlockQuantity adds the unlocked parts to
 * today's counter.
 */
package com.garvivik.common.unlock.service.impl;

import com.garvivik.common.unlock.domain.UnlockAllowedResponse;
import com.garvivik.common.unlock.domain.UnlockLimitEntity;
import com.garvivik.common.unlock.domain.exception.UnlockLimitMissingException;
import com.garvivik.common.unlock.domain.types.AccessToken;
import com.garvivik.common.unlock.repository.UnlockLimitRepository;
import com.garvivik.common.unlock.service.UnlockLimitService;

import java.time.LocalDate;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Service
@Slf4j
@RequiredArgsConstructor
public class DefaultUnlockLimitService implements UnlockLimitService {
    private static final String UNLOCK_LIMIT_KEY = "current_limit";

    @NonNull
    private final UnlockLimitRepository unlockLimitRepository;

    @NonNull
    private final UserService userService;

    public UnlockAllowedResponse unlockAllowed(AccessToken accessToken, int noOfPartsToUnlock) {

        if (hasUnlimitedUnlocks(accessToken)) {
            log.info("User is super unlock admin, overriding limit");
            return UnlockAllowedResponse.builder().isAllowed(true).build();
        }

        return hasEnoughRemainingQuota(noOfPartsToUnlock);
    }

    @Override
    public synchronized Integer updateUnlockQuantity(Integer noOfPartsUnlocked) {
        return unlockLimitRepository.findById(LocalDate.now().toString())
                .map(entity -> saveUnlockLimit(entity.getNumberOfUnlocks() + noOfPartsUnlocked))
                .orElseGet(() -> saveUnlockLimit(noOfPartsUnlocked)).getNumberOfUnlocks();
    }

    private UnlockLimitEntity saveUnlockLimit(int totalPartsUnlocked) {
        // Replaces today's record whole with the new total. The key comes from LocalDate.now(), so
        // days roll over at midnight in the JVM default zone.
        return unlockLimitRepository.save(UnlockLimitEntity.builder().pk(LocalDate.now().toString()).numberOfUnlocks(totalPartsUnlocked).build());
    }

    private boolean hasUnlimitedUnlocks(AccessToken accessToken) {
        return userService.isUnlockForShareSuperAdmin(accessToken);
    }

    private UnlockAllowedResponse hasEnoughRemainingQuota(int noOfPartsToUnlock) {

        // A missing current_limit record aborts the check with UnlockLimitMissingException rather
        // than allowing or denying.
        Integer currentLimit =  unlockLimitRepository.findById(UNLOCK_LIMIT_KEY)
                .orElseThrow(UnlockLimitMissingException::new).getNumberOfUnlocks();

        // Example: with a limit of 10 and 7 used today, a request for 3 is allowed (7+3 <= 10) and
        // a request for 4 is denied. remainingQuota is 3 in both cases and goes negative once
        // usage passes the limit.
        return unlockLimitRepository.findById(LocalDate.now().toString())
                .map(entity -> UnlockAllowedResponse.builder()
                        .isAllowed(entity.getNumberOfUnlocks() + noOfPartsToUnlock <= currentLimit)
                        .remainingQuota(currentLimit - entity.getNumberOfUnlocks())
                        .build())
                .orElseGet(() -> {
                    // No record for today means nothing has been used yet. An allowed result
                    // leaves remainingQuota unset, while a denied one reports the full limit.
                    if (noOfPartsToUnlock <= currentLimit) {
                        return UnlockAllowedResponse.builder().isAllowed(true).build();
                    }

                    return UnlockAllowedResponse.builder()
                            .isAllowed(false)
                            .remainingQuota(currentLimit)
                            .build();
                });
    }
}
