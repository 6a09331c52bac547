/*
 * Binds the user service settings under "cola.common.ams": the base URL, three endpoint paths and
 * an application id. Validation stops the application from starting if any of them is absent.
 */
package com.garvivik.common.unlock.config;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@Data
@Validated
@ConfigurationProperties(prefix = "cola.common.ams")
public class UserServiceConfigurationProperties {

    @NotNull
    private String url;

    @NotNull
    private String userAccessSummaryPath;

    @NotNull
    private String adminOverridePath;

    @NotNull
    private String userSearchPath;

    @NotNull
    private String applicationId;
}
