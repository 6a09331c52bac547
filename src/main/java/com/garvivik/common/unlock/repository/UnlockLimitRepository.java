/*
 * Looks up unlock-limit records by partition key and saves them whole, reporting a missing record
 * as an empty Optional.
 */
package com.garvivik.common.unlock.repository;

import com.garvivik.common.unlock.domain.UnlockLimitEntity;

import java.util.Optional;

public interface UnlockLimitRepository {
    Optional<UnlockLimitEntity> findById(String id);
    UnlockLimitEntity save(UnlockLimitEntity unlockLimitEntity);
}
