package com.garvivik.common.unlock.config;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;

/**
 * Spring security configuration
 *
 * * Protected by JWT validation
 * * Health Checks and swagger are whitelisted at the top
 * * Any JWT with the {@link TokenConfigurationProperties#getScope()} is allowed to enter
 *
 */
@Configuration
@EnableWebSecurity
@RequiredArgsConstructor
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class WebSecurityConfig extends WebSecurityConfigurerAdapter {

    @NonNull
    private final TokenConfigurationProperties props;

    /**
     * Paths include the /unlock prefix and are matched before the scope rule.
     */
    private static final String[] AUTH_WHITELIST = {
            "/unlock/v1/healthcheck",
            "/unlock/swagger-resources/**",
            "/unlock/swagger-ui.html",
            "/unlock/api-docs",
            "/unlock/webjars/**",
    };

    @Override
    protected void configure(final HttpSecurity httpSecurity) throws Exception {
        httpSecurity
                // Optimized for JWT token-based module.
                // Disabling CSRF and Session state (Session managed through generated token)
                .csrf().disable()
                .exceptionHandling().authenticationEntryPoint((request, response, authException) -> unauthorized(response)).and()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                // Swagger, API docs and Health Checks
                .authorizeRequests().antMatchers(AUTH_WHITELIST).permitAll().and()
                // Others are requested with valid scope
                .authorizeRequests().mvcMatchers("/**").hasAuthority("SCOPE_" + props.getScope()).anyRequest().authenticated().and()
                // Using jwt token for protecting resource
                .oauth2ResourceServer(configurer -> configurer.jwt());

        // Allows framing from the same origin and adds no-cache headers to responses.
        httpSecurity.headers().frameOptions().sameOrigin().cacheControl();
    }

    /**
     * sendError hands the 401 to the servlet container's error handling rather than writing a body
     * here.
     */
    private void unauthorized(final HttpServletResponse response) throws IOException {
        response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorized");
    }

}
