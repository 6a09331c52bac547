/*
 * Builds the SSM client and DynamoDB enhanced client beans. Both share the one SdkHttpClient bean
 * and the region from AwsConfigurationProperties. Spring supplies both final fields through the
 * generated constructor, which null-checks them. Only region is read from the properties, so
 * credentials and endpoints come from the SDK defaults.
 */
package com.garvivik.common.unlock.config.aws;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import software.amazon.awssdk.enhanced.dynamodb.DynamoDbEnhancedClient;
import software.amazon.awssdk.http.SdkHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.ssm.SsmClient;

@Configuration
@RequiredArgsConstructor
public class AwsSdkClientConfiguration {

    @NonNull
    private final AwsConfigurationProperties props;
    @NonNull
    private final SdkHttpClient httpClient;

    @Bean
    public SsmClient configureSsmClient() {
        return SsmClient.builder()
                        .region(Region.of(props.getRegion().getName()))
                        .httpClient(httpClient)
                        .build();
    }

    @Bean
    public DynamoDbEnhancedClient configureDynamoDbEnhancedClient() {
        // The enhanced client wraps this plain client, which is built the same way but is not
        // registered as a bean of its own.
        DynamoDbClient regularClient = DynamoDbClient.builder()
                                                     .region(Region.of(props.getRegion().getName()))
                                                     .httpClient(httpClient)
                                                     .build();
        return DynamoDbEnhancedClient.builder()
                                     .dynamoDbClient(regularClient)
                                     .build();
    }
}
