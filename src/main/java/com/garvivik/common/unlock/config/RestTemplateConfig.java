package com.garvivik.common.unlock.config;

import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * The rest template used to fetch brands from the global brand service.
 */
@Component
public class RestTemplateConfig extends RestTemplate {

    /**
     * Every request of this template goes through the client request factory that the proxy config
     * service builds.
     */
    public RestTemplateConfig(ScaniaProxyConfigService scaniaProxyConfigService) {
        super(scaniaProxyConfigService.initClientHttpRequest());
    }
}
