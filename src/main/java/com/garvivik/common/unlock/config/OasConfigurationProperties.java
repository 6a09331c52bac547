/*
 * Binds the settings under the "oas" prefix: a base URL, several request paths and the
 * parameter-store key for the token. Because of @Validated, startup fails if any @NotNull value is
 * missing.
 */
package com.garvivik.common.unlock.config;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

/**
 * Properties for OAS configuration.
 *
 */
@Data
@Validated
@ConfigurationProperties(prefix = "oas")
public class OasConfigurationProperties {
    @NotNull
    private String baseUrl;
    @NotNull
    private String tokenPath;
    @NotNull
    private String unlockForSharingPath;
    @NotNull
    private String partInformationPath;
    @NotNull
    private String paramStoreTokenKey;
}
