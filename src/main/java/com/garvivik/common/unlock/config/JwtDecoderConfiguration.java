/*
 * Builds the JWT decoder bean, which downloads a JSON Web Key set over HTTP and checks tokens
 * against it. The user pool id is read from the parameter store inside an X-Ray segment. The
 * key-set address is either a configured Cognito endpoint or the standard regional address. Every
 * key-set request goes through an interceptor that opens and closes its own X-Ray segment.
 */
package com.garvivik.common.unlock.config;

import com.amazonaws.xray.AWSXRay;
import com.garvivik.common.unlock.config.aws.AwsConfigurationProperties;
import com.garvivik.common.unlock.service.ParameterStoreService;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.security.oauth2.jwt.JwtDecoder;
import org.springframework.security.oauth2.jwt.NimbusJwtDecoder;
import org.springframework.web.client.RestOperations;

/**
 * The JWT decoder bean is defined in this class.
 *
 */
@Configuration
@Slf4j
@RequiredArgsConstructor
public class JwtDecoderConfiguration {

    private static final String XRAY_SEGMENT_NAME = "Unlock backend service";
    @NonNull
    private final ParameterStoreService paramStore;
    @NonNull
    private final AwsConfigurationProperties awsProps;

    /**
     * Takes region as the first format argument and pool id as the second.
     */
    private static final String JWK_URI = "https://cognito-idp.%s.amazonaws.com/%s/.well-known/jwks.json";

    /**
     * Creates a JWT decoder that is used to validate JWT tokens against the JWK set of the Cognito user pool.
     *
     * @return a JwtDecoder that can be used for JWT token validation
     */
    @Bean(name = "decoder")
    public JwtDecoder jwtDecoder(RestTemplateBuilder builder, ScaniaProxyConfigService scaniaProxyConfigService) {
        // The proxy-aware request factory is created once, and the supplier hands back that same
        // instance each time the builder asks for one.
        HttpComponentsClientHttpRequestFactory clientHttpReq = scaniaProxyConfigService.initClientHttpRequest();
        RestOperations rest = builder.requestFactory(() -> clientHttpReq)
                .additionalInterceptors(interceptFetchJwk())
                .build();
        // When a Cognito endpoint is configured, the template becomes that URL plus
        // "/%2$s/.well-known/jwks.json", so String.format ignores the region and inserts only the
        // pool id; otherwise both values fill JWK_URI in order.
        return NimbusJwtDecoder
                .withJwkSetUri(String.format(awsProps.getCognitoEndpoint().map(url -> url + "/%2$s/.well-known/jwks.json").orElse(JWK_URI),
                        awsProps.getRegion().getName(), cognitoUserPoolId()))
                .restOperations(rest)
                .build();
    }

    private ClientHttpRequestInterceptor interceptFetchJwk() {
        return (request, body, execution) -> {
            // The finally block ends the segment even if the key-set request throws, so no segment
            // stays open after the call.
            AWSXRay.beginSegment(XRAY_SEGMENT_NAME);
            try {
                return execution.execute(request, body);
            } finally {
                AWSXRay.endSegment();
            }
        };
    }

    private String cognitoUserPoolId() {
        // createSegment runs the parameter lookup inside a named segment and returns the looked-up
        // value.
        return AWSXRay.createSegment(XRAY_SEGMENT_NAME, () ->
                paramStore.getParam("CognitoUserPoolId"));
    }

}
