/*
 * Binds the token settings under the "token" prefix, and because of @Validated with @NotNull,
 * startup fails if any of the five values is missing.
 */
package com.garvivik.common.unlock.config;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@Data
@Validated
@ConfigurationProperties(prefix = "token")
public class TokenConfigurationProperties {

    @NotNull
    private String serviceUrl;

    @NotNull
    private String ocrBasicAuthKey;

    @NotNull
    private String scope;

    @NotNull
    private String jwkUrl;

    @NotNull
    private String jwtIssuer;

}
