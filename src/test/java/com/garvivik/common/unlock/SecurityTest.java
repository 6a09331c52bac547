/*
 * Checks which calls get past security. The health check answers without a token. Other endpoints
 * need a token signed for the user pool that is unexpired and carries the unlock scope; failed
 * authentication answers 401, and a missing scope answers 403.
 */
package com.garvivik.common.unlock;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class SecurityTest extends StubbedServiceTest {

    private static final String PART_STATUS = "/unlock/v1/part/status?brand=MAN&ids=1100004";

    @Test
    void healthCheckAnswersWithoutToken() {
        assertThat(get(null, "/unlock/v1/healthcheck").getStatusCode()).isEqualTo(HttpStatus.OK);
    }

    @Test
    void onlyUnexpiredTokensOfTheUserPoolWithTheScopeGetPastSecurity() {
        String valid = token("SCANIA_u1001");
        // Keeps header and payload but swaps the signature segment, so only the signature check
        // can reject it.
        String forged = valid.substring(0, valid.lastIndexOf('.') + 1) + "Zm9yZ2Vk";

        assertThat(get(null, PART_STATUS).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        assertThat(get(forged, PART_STATUS).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        // A negative lifetime mints a token that expired 300 seconds ago.
        assertThat(get(STUBS.signIn().mint("SCANIA_u1001", null, SCOPE, -300), PART_STATUS).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        // The token is authenticated but lacks the scope, so it gets 403 rather than 401.
        assertThat(get(STUBS.signIn().mint("SCANIA_u1001", null, "other/scope", 3600), PART_STATUS).getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);

        ResponseEntity<List<Map<String, Object>>> status = getList(valid, PART_STATUS);
        assertThat(status.getStatusCode()).isEqualTo(HttpStatus.OK);
        // The same endpoint answers normally once the token is valid.
        assertThat(status.getBody()).singleElement().satisfies(part -> assertThat(part)
                .containsEntry("partId", "1100004").containsEntry("hasPartInfo", true).containsEntry("hasUnlockRequest", false));
    }
}
