/*
 * Immutable DynamoDB item keyed by pk and holding an unlock count, which may be null. The enhanced
 * client builds instances through the Lombok builder.
 */
package com.garvivik.common.unlock.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

import software.amazon.awssdk.enhanced.dynamodb.mapper.annotations.DynamoDbImmutable;
import software.amazon.awssdk.enhanced.dynamodb.mapper.annotations.DynamoDbPartitionKey;

@Value
@Builder
@AllArgsConstructor
@DynamoDbImmutable(builder = UnlockLimitEntity.UnlockLimitEntityBuilder.class)
public class UnlockLimitEntity
{
    String pk;
    Integer numberOfUnlocks;
    /**
     * Written by hand so the partition key annotation sits on the getter; Lombok then skips making
     * its own.
     */
    @DynamoDbPartitionKey
    public String getPk()
    {
        return pk;
    }
}
