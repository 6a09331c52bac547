/*
 * Supplies the Apache-based HTTP client shared by the AWS SDK clients. A fixed outbound proxy is
 * added only when the active-profile string equals "default" exactly.
 */
package com.garvivik.common.unlock.config.aws;

import java.net.URI;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import software.amazon.awssdk.http.SdkHttpClient;
import software.amazon.awssdk.http.apache.ApacheHttpClient;
import software.amazon.awssdk.http.apache.ProxyConfiguration;

@Configuration
public class AwsSdkHttpClient {

    /**
     * Falls back to "default" when no profile is set, so an unconfigured run goes through the
     * proxy, while a list such as "default,dev" matches no case and connects directly.
     */
    @Value("${spring.profiles.active:default}")
    private String activeProfile;

    @Bean
    public SdkHttpClient configureSdkHttpClient() {
        //  Configuring Apache HTTP Client with a proxy when "default" profile is active.
        if (activeProfile.equals("default")) {
            ProxyConfiguration proxy = ProxyConfiguration.builder()
                    .endpoint(URI.create("http://outbound.example:8080"))
                    .build();
            return ApacheHttpClient.builder()
                    .proxyConfiguration(proxy)
                    .build();
        }
        // Every other profile value gets a client without a proxy.
        return ApacheHttpClient.builder()
                .build();
    }
}
