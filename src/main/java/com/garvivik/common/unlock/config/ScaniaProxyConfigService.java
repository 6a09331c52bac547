/*
 * Builds the Apache HttpClient-backed request factory used for outbound REST calls, with standard
 * cookie handling and, on the default profile, an outbound proxy.
 */
package com.garvivik.common.unlock.config;

import org.apache.http.HttpHost;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClientBuilder;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.stereotype.Service;

/**
 * Sets the corporate proxy for all client calls
 */
@Service
public class ScaniaProxyConfigService {

    /**
     * Falls back to "default" when no active profile is configured, which turns the proxy on.
     */
    @Value("${spring.profiles.active:default}")
    private String activeProfile;

    public HttpComponentsClientHttpRequestFactory initClientHttpRequest() {
        HttpClientBuilder client = HttpClientBuilder.create()
                .setDefaultRequestConfig(RequestConfig.custom()
                        .setCookieSpec(CookieSpecs.STANDARD)
                        .build());

        // Exact string match, so a value listing several profiles such as "dev,default" gets no
        // proxy.
        if (activeProfile.equals("default")) {
            // apply proxy address when running on the default profile
            client.setProxy(HttpHost.create("proxy.example:8080"));
        }

        // A new client and factory are built on every call.
        return new HttpComponentsClientHttpRequestFactory(client.build());
    }
}
