package com.garvivik.common.unlock.config;

import com.garvivik.common.unlock.domain.exception.handler.AmsResponseErrorHandler;
import com.garvivik.common.unlock.domain.exception.handler.CommonPartResponseErrorHandler;
import com.garvivik.common.unlock.domain.exception.handler.OasResponseErrorHandler;
import com.garvivik.common.unlock.domain.exception.handler.OcrResponseErrorHandler;
import com.garvivik.common.unlock.domain.exception.handler.TokenErrorHandler;

import java.time.Duration;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

/**
 * RestClient configuration.
 *
 */
@Configuration
public class RestClientConfiguration {

    /**
     * The rest template used to communicate with OAS.
     *
     * @param builder used to create RestTemplates.
     * @param scaniaProxyConfigService used to proxy requests.
     * @return Configured with a corresponding error handler for OAS.
     */
    @Bean(name = "oasRestTemplate")
    public RestTemplate oasRestTemplate(RestTemplateBuilder builder, ScaniaProxyConfigService scaniaProxyConfigService) {
        // A new handler instance is passed for each bean, so no handler is shared between
        // services.
        return restTemplate(builder, scaniaProxyConfigService, new OasResponseErrorHandler());
    }

    /**
     * The rest template used to communicate with OCR.
     *
     * @return Configured with a corresponding error handler for OCR.
     */
    @Bean(name = "ocrRestTemplate")
    public RestTemplate ocrRestTemplate(RestTemplateBuilder builder, ScaniaProxyConfigService scaniaProxyConfigService) {
        return restTemplate(builder, scaniaProxyConfigService, new OcrResponseErrorHandler());
    }

    /**
     * The rest template used to communicate with Common-part.
     *
     * @return Configured with a corresponding error handler for Common-part.
     */
    @Bean(name = "commonPartRestTemplate")
    public RestTemplate commonPartRestTemplate(RestTemplateBuilder builder, ScaniaProxyConfigService scaniaProxyConfigService) {
        return restTemplate(builder, scaniaProxyConfigService, new CommonPartResponseErrorHandler());
    }

    /**
     * The rest template used to fetch tokens.
     *
     * @return Configured with a corresponding error handler for token requests.
     */
    @Bean(name = "tokenRestTemplate")
    public RestTemplate tokenRestTemplate(RestTemplateBuilder builder, ScaniaProxyConfigService scaniaProxyConfigService) {
        // Token requests get a separate template, so their errors go through TokenErrorHandler
        // rather than the handler of the service that needs the token.
        return restTemplate(builder, scaniaProxyConfigService, new TokenErrorHandler());
    }

    /**
     * The rest template used to communicate with AMS.
     *
     * @return Configured with a corresponding error handler for AMS.
     */
    @Bean(name = "amsRestTemplate")
    public RestTemplate amsRestTemplate(RestTemplateBuilder builder, ScaniaProxyConfigService scaniaProxyConfigService) {
        return restTemplate(builder, scaniaProxyConfigService, new AmsResponseErrorHandler());
    }

    /**
     * Shared by all the client beans. Each gets a request factory from its own
     * initClientHttpRequest call, a 28-second read timeout and the error handler passed in. Error
     * responses from each service are therefore handled by that service's handler. This is a plain
     * public method, not a bean.
     */
    public RestTemplate restTemplate(RestTemplateBuilder builder, ScaniaProxyConfigService scaniaProxyConfigService, ResponseErrorHandler responseErrorHandler){
        // The supplier always returns this one factory, so every request made through the template
        // shares it.
        HttpComponentsClientHttpRequestFactory clientHttpReq = scaniaProxyConfigService.initClientHttpRequest();
        return builder.requestFactory(() -> clientHttpReq)
                .setReadTimeout(Duration.ofSeconds(28))
                .errorHandler(responseErrorHandler)
                .build();
    }
}
