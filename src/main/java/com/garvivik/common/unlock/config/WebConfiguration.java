/*
 * Registers a single CORS mapping whose path pattern comes from configuration, using Spring's
 * default CORS settings for it.
 */
package com.garvivik.common.unlock.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebConfiguration implements WebMvcConfigurer {
    /**
     * The property is required, so the context fails to start if it is undefined.
     */
    @Value("${ams.instance.cors.registry.mapping}")
    private String CORS_REGISTRY_MAPPING;

    @Override
    public void addCorsMappings(CorsRegistry registry) {
        registry.addMapping(CORS_REGISTRY_MAPPING);
    }
}
