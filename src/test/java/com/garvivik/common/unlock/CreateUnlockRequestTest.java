/*
 * Exercises the unlock request endpoint end to end against the stub server. Creating a request
 * writes jobs to OAS and objects to OCR, and it adds the number of objects to today's row in the
 * AWS limit table. Each test seeds or removes that row, posts through the shared helpers, and then
 * reads the counter and the part endpoints back to see what was stored or refused. The numbers
 * used show a daily limit of ten that a super admin may exceed.
 */
package com.garvivik.common.unlock;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class CreateUnlockRequestTest extends StubbedServiceTest {

    private static final String REQUEST = "/unlock/v1/request";
    /**
     * LocalDate.toString gives the ISO year-month-day form, which serves as today's key in the
     * limit table; it is computed once when the class loads.
     */
    private static final String TODAY = LocalDate.now().toString();

    /**
     * Reads today's counter from its numeric N attribute in the stubbed AWS table row.
     */
    private static int unlocksToday() {
        return STUBS.aws().item(LIMIT_TABLE, TODAY).path("numberOfUnlocks").path("N").asInt();
    }

    /**
     * Asks the part status endpoint, with an ordinary user token, about a brand and a
     * comma-separated id list.
     */
    private List<Map<String, Object>> partStatus(String brand, String ids) {
        return getList(token("SCANIA_u1001"), "/unlock/v1/part/status?brand=" + brand + "&ids=" + ids).getBody();
    }

    /**
     * Polls the jobs recorded by the OAS stub for one matching this object, request id,
     * organization code and Requested status. It tries 50 times, 100 ms apart (about 5 seconds),
     * so a job written after the create call has answered is still found.
     */
    private static boolean oasJobFor(String objectId, String requestId) throws InterruptedException {
        for (int attempt = 0; attempt < 50; attempt++) {
            if (STUBS.oas().unlockJobs().contains(Map.of("instance", objectId, "organizationcode", "M0002",
                    "requestid", requestId, "sharingstatus", "Requested"))) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    void createsTheRequestInOasAndOcrAndCountsItsObjects() throws InterruptedException {
        // Seeding 3 means the two objects below must bring the count to exactly 5, proving it
        // rises by the number of objects.
        STUBS.aws().putNumber(LIMIT_TABLE, TODAY, "numberOfUnlocks", 3);

        ResponseEntity<String> created = post(token("SCANIA_u1001"), REQUEST, unlockRequest("ULR/CR/1", "MAN", "Requested", "2200001", "2200002"));

        assertThat(created.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(unlocksToday()).isEqualTo(5);
        assertThat(oasJobFor("2200001", "ULR/CR/1")).isTrue();
        assertThat(oasJobFor("2200002", "ULR/CR/1")).isTrue();
        // Searching parts by request id returns each object of that request.
        List<Map<String, Object>> objects = getList(token("SCANIA_u1001"), "/unlock/v1/part?id=ULR/CR/1").getBody();
        assertThat(objects).extracting(object -> object.get("objectId")).containsExactlyInAnyOrder("2200001", "2200002");
        assertThat(objects).allSatisfy(object -> {
            assertThat(object).containsEntry("project", "P-ULR/CR/1").containsEntry("objectType", "Part");
            // Each object holds one status entry, whose string form carries the partner brand, the
            // status, the request id and both user names from the helper payload.
            assertThat(object.get("unlockStatuses")).asList().singleElement().asString()
                    .contains("partnerBrand=MAN", "unlockStatus=Requested", "latestRequestId=ULR/CR/1",
                            "userName=Anna Approver", "userName=Ulla Requester");
        });
    }

    @Test
    void refusesUnlocksPastTodaysLimitUnlessTheUserIsSuperAdmin() {
        // With 9 already used and a limit of 10, two objects exceed the single unlock left, so the
        // request is refused and the count stays at 9.
        STUBS.aws().putNumber(LIMIT_TABLE, TODAY, "numberOfUnlocks", 9);
        Map<String, Object> twoObjects = unlockRequest("ULR-CR-2", "MAN", "Requested", "2200003", "2200004");

        ResponseEntity<String> refused = post(token("SCANIA_u1001"), REQUEST, twoObjects);

        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
        assertThat(refused.getBody()).contains("Attempted to unlock 2 parts, but only 1 more unlocks are allowed today");
        assertThat(unlocksToday()).isEqualTo(9);
        // A refused request stores nothing, so its objects still have no unlock request.
        assertThat(partStatus("MAN", "2200003")).singleElement().satisfies(part -> assertThat(part).containsEntry("hasUnlockRequest", false));

        // a super admin whose brand comes from the Cognito group "<poolId>_<brand>"
        String superAdmin = STUBS.signIn().mint("a2001", new String[] {"eu-west-1_LocalPool_SCANIA"}, SCOPE, 3600);
        // The same two objects pass for the super admin, and the count still rises: 9 plus 2 gives
        // 11.
        assertThat(post(superAdmin, REQUEST, twoObjects).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(unlocksToday()).isEqualTo(11);
    }

    @Test
    void firstUnlocksOfTheDayAreCheckedAgainstTheLimitAlone() {
        // With today's row removed there is no prior count, so 11 objects are compared with the
        // full limit of 10 and refused.
        STUBS.aws().remove(LIMIT_TABLE, TODAY);
        String[] elevenObjects = {"2200010", "2200011", "2200012", "2200013", "2200014", "2200015", "2200016", "2200017", "2200018", "2200019", "2200020"};

        ResponseEntity<String> refused = post(token("SCANIA_u1001"), REQUEST, unlockRequest("ULR-CR-3", "MAN", "Requested", elevenObjects));

        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
        assertThat(refused.getBody()).contains("Attempted to unlock 11 parts, but only 10 more unlocks are allowed today");
        assertThat(post(token("SCANIA_u1001"), REQUEST, unlockRequest("ULR-CR-3", "MAN", "Requested", "2200010")).getStatusCode())
                .isEqualTo(HttpStatus.OK);
        // Only the accepted single-object request was counted, so the new row starts at 1.
        assertThat(unlocksToday()).isEqualTo(1);
    }

    @Test
    void aLaterRequestUpdatesTheStatusOfThePartForThatBrand() {
        String superAdmin = token("SCANIA_a2001");
        post(superAdmin, REQUEST, unlockRequest("ULR-CR-4", "MAN", "Requested", "2200030"));

        // A second request for the same object and partner brand, now Approved, succeeds.
        assertThat(post(superAdmin, REQUEST, unlockRequest("ULR-CR-5", "MAN", "Approved", "2200030")).getStatusCode()).isEqualTo(HttpStatus.OK);

        // The part's current status for that brand becomes the later request's Approved.
        assertThat(partStatus("MAN", "2200030")).singleElement().satisfies(part -> assertThat(part).containsEntry("unlockStatus", "Approved"));
        List<Map<String, Object>> objects = getList(superAdmin, "/unlock/v1/part?id=2200030").getBody();
        // The status entry names the later request as latest, while its history still holds both
        // request ids.
        assertThat(objects).singleElement().extracting(object -> object.get("unlockStatuses")).asList().singleElement().asString()
                .contains("unlockStatus=Approved, latestRequestId=ULR-CR-5")
                .contains("requestId=ULR-CR-5", "requestId=ULR-CR-4");
    }

    /**
     * Reusing a request id with another partner brand is rejected, and nothing is stored for the
     * second request's object.
     */
    @Test
    void aRequestIdCannotBeReusedForAnotherPartnerBrand() {
        String superAdmin = token("SCANIA_a2001");
        assertThat(post(superAdmin, REQUEST, unlockRequest("ULR-CR-6", "MAN", "Requested", "2200040")).getStatusCode()).isEqualTo(HttpStatus.OK);

        ResponseEntity<String> refused = post(superAdmin, REQUEST, unlockRequest("ULR-CR-6", "NAVISTAR", "Requested", "2200041"));

        // The service answers this case with 500, and the body carries its message.
        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(refused.getBody()).contains("You can't use Same ULR ID for different request Type and Other Partner Brand.");
        assertThat(partStatus("NAVISTAR", "2200041")).singleElement().satisfies(part -> assertThat(part).containsEntry("hasUnlockRequest", false));
    }
}
