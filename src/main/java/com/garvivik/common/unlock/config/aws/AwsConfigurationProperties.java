/*
 * Binds the properties under the "aws" prefix into a validated Spring bean, and binding fails on
 * any unknown key under that prefix because ignoreUnknownFields is false. The Optional fields
 * start empty, so callers check for presence rather than null. region and dynamoDbTableNamePrefix
 * have no default, so validation stops startup unless both are set. The SDK client configuration
 * reads region from here, and the table configuration reads the name prefix.
 */
package com.garvivik.common.unlock.config.aws;

import com.amazonaws.regions.Regions;
import com.garvivik.common.unlock.domain.types.Password;
import com.garvivik.common.unlock.domain.types.ProxyHost;

import java.net.URL;
import java.util.Optional;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.springframework.boot.autoconfigure.context.PropertyPlaceholderAutoConfiguration;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.validation.annotation.Validated;

@Data
@Validated
@Configuration
@EnableConfigurationProperties
@Import(PropertyPlaceholderAutoConfiguration.class)
@ConfigurationProperties(prefix = "aws", ignoreUnknownFields = false)
public class AwsConfigurationProperties {

    @NotNull
    private Optional<String> profileName = Optional.empty();
    @NotNull
    private Optional<Password> accessKey = Optional.empty();
    @NotNull
    private Optional<Password> secretKey = Optional.empty();
    @NotNull
    private Optional<Password> sessionToken = Optional.empty();
    /**
     * A com.amazonaws Regions constant; the client configuration passes its getName() string, such
     * as "eu-west-1", to Region.of.
     */
    @NotNull
    private Regions region;
    @NotNull
    private boolean forceProxy;
    @NotNull
    private Optional<ProxyHost> proxy = Optional.empty();
    /**
     * Defaults to true when the property is absent, while forceProxy defaults to false.
     */
    @NotNull
    private boolean useHttps = true;
    /**
     * Joined to the base table name with no separator, so "dev-" gives "dev-cola-unlock-limit".
     */
    @NotNull
    private String dynamoDbTableNamePrefix;
    @NotNull
    private Optional<URL> dynamoDbEndpoint = Optional.empty();
    @NotNull
    private Optional<URL> ssmEndpoint = Optional.empty();
    @NotNull
    private Optional<URL> cognitoEndpoint = Optional.empty();
    @NotNull
    private Optional<String> cognitoUserPoolId = Optional.empty();
}
