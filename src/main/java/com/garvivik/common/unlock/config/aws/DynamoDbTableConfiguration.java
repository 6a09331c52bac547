/*
 * Registers the typed DynamoDB table handle for UnlockLimitEntity. It joins the configured name
 * prefix to a fixed base name and pairs that name with a schema derived from the entity class.
 */
package com.garvivik.common.unlock.config.aws;

import com.garvivik.common.unlock.domain.UnlockLimitEntity;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import software.amazon.awssdk.enhanced.dynamodb.DynamoDbEnhancedClient;
import software.amazon.awssdk.enhanced.dynamodb.DynamoDbTable;
import software.amazon.awssdk.enhanced.dynamodb.TableSchema;

@Configuration
public class DynamoDbTableConfiguration {

    /**
     * Built once from the entity class when this class loads and reused for the bean.
     */
    private static final TableSchema<UnlockLimitEntity> UNLOCK_LIMIT_ENTITY_TABLE_SCHEMA = TableSchema.fromClass(UnlockLimitEntity.class);

    private static final String UNLOCK_LIMIT_TABLE_NAME = "cola-unlock-limit";

    @Bean
    public DynamoDbTable<UnlockLimitEntity> configureUnlockLimitTable(AwsConfigurationProperties props, DynamoDbEnhancedClient enhancedClient) {
        // The name is plain concatenation, so the prefix "prod-" gives "prod-cola-unlock-limit".
        return enhancedClient.table(props.getDynamoDbTableNamePrefix() + UNLOCK_LIMIT_TABLE_NAME, UNLOCK_LIMIT_ENTITY_TABLE_SCHEMA);
    }
}
