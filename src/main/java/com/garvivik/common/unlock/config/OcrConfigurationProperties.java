/*
 * Binds the settings under the "ocr" prefix: a schema base URL, a service base URL, and the paths
 * for creating triples and for searching.
 */
package com.garvivik.common.unlock.config;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Properties for OCR configuration.
 *
 */
@Data
@ConfigurationProperties(prefix = "ocr")
public class OcrConfigurationProperties {
    @NotNull
    private String schemaBaseUrl;
    @NotNull
    private String baseUrl;
    @NotNull
    private String createTriplesPath;
    @NotNull
    private String searchPath;
}
