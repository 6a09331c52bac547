/*
 * Base of the integration tests: it boots the whole application on a random port under the test
 * profile, pointed at one in-process stub server. The server starts in a static initializer,
 * before any Spring context is built, so the AWS system properties are already set when the
 * application reads them. Since the field is static, every subclass in the run shares the same
 * server and its data. Helpers build request payloads, mint tokens and send calls with
 * TestRestTemplate.
 */
package com.garvivik.common.unlock;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import stubs.StubServer;

/**
 * Runs the service on a random port against the stand-ins of stubs/, started in-process on a free port.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.profiles.active=test")
public abstract class StubbedServiceTest {

    /**
     * Scope every minted token carries; SecurityTest shows that another scope is refused.
     */
    protected static final String SCOPE = "unlock/access";
    /**
     * Table holding the daily unlock count that the tests seed and read.
     */
    protected static final String LIMIT_TABLE = "local-cola-unlock-limit";

    protected static final StubServer STUBS = startStubs();

    @Autowired
    protected TestRestTemplate http;

    private static StubServer startStubs() {
        try {
            // Port 0 lets the server take a free port, and the URL is read back from it
            // afterwards.
            StubServer stubs = StubServer.start(0, Path.of("stubs/data"));
            // The AWS endpoint and test credentials go in as system properties so that AWS calls
            // reach the stub server.
            System.setProperty("aws.endpointUrl", stubs.url());
            System.setProperty("aws.accessKeyId", "test");
            System.setProperty("aws.secretAccessKey", "test");
            return stubs;
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so the failure is rethrown
            // unchecked.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Runs while the context is built and exposes the stub URL to the application as stubs.url.
     */
    @DynamicPropertySource
    static void stubProperties(DynamicPropertyRegistry registry) {
        registry.add("stubs.url", STUBS::url);
    }

    /**
     * Builds one request body in which every object repeats the request's workflow status as its
     * unlock status. Project and comments derive from the request id: for example, ULR-X gives
     * project P-ULR-X and comment "comment of ULR-X". Requester and approver are fixed, and only
     * the requester has a system.
     */
    protected static Map<String, Object> unlockRequest(String requestId, String partnerBrand, String status, String... objectIds) {
        return Map.of("requestId", requestId, "requestType", "UnlockForSharing", "project", "P-" + requestId,
                "partnerBrand", partnerBrand, "workflowStatus", status, "comment", "comment of " + requestId,
                "requester", Map.of("userId", "u1001", "userName", "Ulla Requester", "brand", "SCANIA", "system", "COLA"),
                "approver", Map.of("userId", "a2001", "userName", "Anna Approver", "brand", "SCANIA"),
                "objects", Arrays.stream(objectIds).map(id -> Map.of("objectId", id, "description", "PART " + id,
                        "objectType", "Part", "unlockStatus", status, "comment", "object " + id)).collect(Collectors.toList()));
    }

    /**
     * Mints a one-hour token with the unlock scope and no groups for the given username.
     */
    protected static String token(String username) {
        return STUBS.signIn().mint(username, null, SCOPE, 3600);
    }

    protected ResponseEntity<String> get(String token, String path) {
        return http.exchange(path, HttpMethod.GET, new HttpEntity<>(headers(token)), String.class);
    }

    /**
     * Decodes a JSON array into generic maps; the anonymous type reference keeps the list's
     * element type at run time.
     */
    protected ResponseEntity<List<Map<String, Object>>> getList(String token, String path) {
        return http.exchange(path, HttpMethod.GET, new HttpEntity<>(headers(token)), new ParameterizedTypeReference<>() {
        });
    }

    protected ResponseEntity<String> post(String token, String path, Object body) {
        return http.exchange(path, HttpMethod.POST, new HttpEntity<>(body, headers(token)), String.class);
    }

    /**
     * A null token leaves the Authorization header out, which the tests use for unauthenticated
     * calls.
     */
    private static HttpHeaders headers(String token) {
        HttpHeaders headers = new HttpHeaders();
        if (token != null) {
            headers.setBearerAuth(token);
        }
        return headers;
    }
}
