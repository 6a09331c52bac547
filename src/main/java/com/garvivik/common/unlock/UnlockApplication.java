/*
 * Starts the Spring Boot unlock service and binds four configuration property classes (user
 * service, OAS, token and OCR settings) so other beans can inject them.
 */
package com.garvivik.common.unlock;

import com.garvivik.common.unlock.config.OasConfigurationProperties;
import com.garvivik.common.unlock.config.OcrConfigurationProperties;
import com.garvivik.common.unlock.config.TokenConfigurationProperties;
import com.garvivik.common.unlock.config.UserServiceConfigurationProperties;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * Component scanning starts from this package, so controllers and services must live under it to
 * be registered.
 */
@SpringBootApplication
@EnableConfigurationProperties({UserServiceConfigurationProperties.class, OasConfigurationProperties.class, TokenConfigurationProperties.class, OcrConfigurationProperties.class})
public class UnlockApplication {

    public static void main(String[] args) {
        SpringApplication.run(UnlockApplication.class, args);
    }
}
