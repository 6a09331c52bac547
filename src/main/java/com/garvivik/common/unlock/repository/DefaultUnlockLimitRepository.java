/*
 * Saves and loads unlock-limit records in a DynamoDB table through the enhanced client, keyed by
 * partition value alone; DefaultUnlockLimitService uses it for both the per-day counter and the
 * current_limit record.
 */
package com.garvivik.common.unlock.repository;

import com.garvivik.common.unlock.domain.UnlockLimitEntity;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

import software.amazon.awssdk.enhanced.dynamodb.DynamoDbTable;
import software.amazon.awssdk.enhanced.dynamodb.Key;

@Service
@RequiredArgsConstructor
public class DefaultUnlockLimitRepository implements UnlockLimitRepository {

    private final DynamoDbTable<UnlockLimitEntity> unlockLimitTable;

    public Optional<UnlockLimitEntity> findById(String id) {
        // getItem returns null when no item has this partition key, and ofNullable turns that into
        // an empty Optional.
        final UnlockLimitEntity maybeUnlockLimit = unlockLimitTable.getItem(Key.builder().partitionValue(id).build());
        return Optional.ofNullable(maybeUnlockLimit);
    }

    public UnlockLimitEntity save(UnlockLimitEntity unlockLimitEntity) {
        unlockLimitTable.putItem(unlockLimitEntity);
        return unlockLimitEntity;
    }
}
