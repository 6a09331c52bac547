/*
 * Checks the read endpoints on requests written once for the whole class. The per-class lifecycle
 * lets a non-static @BeforeAll post them with the super admin token and keep an ordinary user
 * token in a field for every read. Answers are filtered down to this class's three object ids
 * because every test class writes to the same static stub server. Each test reads through the
 * list, detail, status and approver endpoints, often reducing objects to "brand status request"
 * strings for set comparison.
 */
package com.garvivik.common.unlock;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * The read endpoints on what three requests wrote: 1100001 and 1100002 requested for MAN, 1100001 and 1100003
 * requested for NAVISTAR, then 1100001 approved for MAN.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ReadEndpointsTest extends StubbedServiceTest {

    /**
     * Object ids written by this class; statuses keeps only objects whose id is in this set.
     */
    private static final Set<Object> OUR_PARTS = Set.of("1100001", "1100002", "1100003");

    /**
     * Assigned in createRequests, so it is null until that has run; the per-class instance keeps
     * it for all tests.
     */
    private String user;

    @BeforeAll
    void createRequests() {
        user = token("SCANIA_u1001");
        String superAdmin = token("SCANIA_a2001");
        // Order matters: the third request approves 1100001 for the first brand after the first
        // request set it to Requested, and later tests expect Approved as its latest status.
        for (Map<String, Object> request : List.of(unlockRequest("ULR-RD-1", "MAN", "Requested", "1100001", "1100002"),
                unlockRequest("ULR-RD-2", "NAVISTAR", "Requested", "1100001", "1100003"),
                unlockRequest("ULR-RD-3", "MAN", "Approved", "1100001"))) {
            assertThat(post(superAdmin, "/unlock/v1/request", request).getStatusCode()).isEqualTo(HttpStatus.OK);
        }
    }

    /** Our objects of an unlock objects or unlock list answer, by id, each with its statuses as "brand status request" strings. */
    private Map<Object, Set<String>> statuses(String path) {
        // Drops foreign objects, groups the rest by id and flattens every status of an object into
        // one set. For example, an object with statuses for two brands yields a set of two
        // strings, and an id that is absent from the answer is absent from the map.
        return getList(user, path).getBody().stream()
                .filter(object -> OUR_PARTS.contains(object.get("objectId")))
                .collect(Collectors.groupingBy(object -> object.get("objectId"), Collectors.flatMapping(
                        object -> ((List<Map<String, Object>>) object.get("unlockStatuses")).stream()
                                .map(status -> status.get("partnerBrand") + " " + status.get("unlockStatus") + " " + status.get("latestRequestId")),
                        Collectors.toSet())));
    }

    @Test
    void unlockDetailGivesEachStatusOfThePart() {
        List<Map<String, Object>> details = getList(user, "/unlock/v1/part/unlockdetail?id=1100001").getBody();

        // Every detail row is for the asked id, with the description from the helper's "PART "
        // prefix.
        assertThat(details).allSatisfy(detail -> assertThat(detail).containsEntry("objectId", "1100001").containsEntry("description", "PART 1100001"));
        // Brand and request id arrive as IRIs, so the regexes strip everything through '#' and
        // through "#ULR--". All three requests appear, and the first one reads Approved: each row
        // carries the object's current status for that brand, not the status it was sent with.
        assertThat(details).flatExtracting(detail -> (List<Map<String, Object>>) detail.get("colaUnlockObjectDetailsList"))
                .extracting(status -> status.get("targetBrand").toString().replaceAll(".*#", "") + " " + status.get("unlockStatus")
                        + " " + status.get("requestId").toString().replaceAll(".*#ULR--", ""))
                .containsExactlyInAnyOrder("MAN Approved ULR-RD-1", "MAN Approved ULR-RD-3", "NAVISTAR Requested ULR-RD-2");
    }

    @Test
    void unlockObjectsCarryTheStatusAndHistoryOfEachPartnerBrand() {
        List<Map<String, Object>> objects = getList(user, "/unlock/v1/part").getBody();

        // Each object has one entry per partner brand, holding that brand's latest request.
        assertThat(statuses("/unlock/v1/part")).containsExactlyInAnyOrderEntriesOf(Map.of(
                "1100001", Set.of("MAN Approved ULR-RD-3", "NAVISTAR Requested ULR-RD-2"),
                "1100002", Set.of("MAN Requested ULR-RD-1"),
                "1100003", Set.of("NAVISTAR Requested ULR-RD-2")));
        Map<String, Object> part = objects.stream().filter(object -> object.get("objectId").equals("1100001")).findFirst().orElseThrow();
        // Description, type and comment come from the object part of the payload.
        assertThat(part).containsEntry("description", "PART 1100001").containsEntry("objectType", "Part").containsEntry("comment", "object 1100001");
        Map<String, Object> man = ((List<Map<String, Object>>) part.get("unlockStatuses")).stream()
                .filter(status -> status.get("partnerBrand").equals("MAN")).findFirst().orElseThrow();
        // The latest request comment is the one from the third request, the latest for that brand.
        assertThat(man).containsEntry("latestRequestComment", "comment of ULR-RD-3");
        // The change log lists the newest request first; approver id and requester name come from
        // each request's payload.
        assertThat((List<Map<String, Object>>) man.get("changeLog"))
                .extracting(log -> log.get("requestId") + " " + log.get("unlockStatus") + " " + ((Map<?, ?>) log.get("approver")).get("userId")
                        + " " + ((Map<?, ?>) log.get("requester")).get("userName"))
                .containsExactly("ULR-RD-3 Approved a2001 Ulla Requester", "ULR-RD-1 Requested a2001 Ulla Requester");
    }

    @Test
    void unlockObjectsAreFilteredByIdDescriptionRequestBrandAndStatus() {
        // The id filter matches the object id, the description case-insensitively (lower-case
        // "part" finds "PART 1100002") and the request id case-insensitively.
        assertThat(statuses("/unlock/v1/part?id=1100003")).containsOnlyKeys("1100003");
        assertThat(statuses("/unlock/v1/part?id=part 1100002")).containsOnlyKeys("1100002");
        // A request id match also narrows each object to the status of that request's brand.
        assertThat(statuses("/unlock/v1/part?id=ulr-rd-2")).containsExactlyInAnyOrderEntriesOf(Map.of(
                "1100001", Set.of("NAVISTAR Requested ULR-RD-2"), "1100003", Set.of("NAVISTAR Requested ULR-RD-2")));
        // A brand filter keeps only objects with that brand, and only that brand's statuses.
        assertThat(statuses("/unlock/v1/part?brand=NAVISTAR")).containsOnlyKeys("1100001", "1100003")
                .allSatisfy((id, statuses) -> assertThat(statuses).allMatch(status -> status.startsWith("NAVISTAR")));
        // A status filter keeps only the matching status; only 1100001 is Approved.
        assertThat(statuses("/unlock/v1/part?status=Approved")).containsExactlyInAnyOrderEntriesOf(Map.of(
                "1100001", Set.of("MAN Approved ULR-RD-3")));
        // No match still answers 200 with an empty list.
        ResponseEntity<List<Map<String, Object>>> noMatch = getList(user, "/unlock/v1/part?status=Rejected");
        assertThat(noMatch.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(noMatch.getBody()).isEmpty();
        // search text is taken as text, quotes and regex characters included
        assertThat(getList(user, "/unlock/v1/part?id=1100001\"").getBody()).isEmpty();
        // "1100.01" would match 1100001 if the dot were a regex wildcard; the empty answer shows
        // it is matched literally.
        assertThat(statuses("/unlock/v1/part?id=1100.01")).isEmpty();
    }

    @Test
    void unlockListGivesTheLatestStatusPerObjectAndBrand() {
        // The list endpoint gives the same latest status per object and brand as the objects
        // endpoint.
        assertThat(statuses("/unlock/v1/list")).containsExactlyInAnyOrderEntriesOf(Map.of(
                "1100001", Set.of("MAN Approved ULR-RD-3", "NAVISTAR Requested ULR-RD-2"),
                "1100002", Set.of("MAN Requested ULR-RD-1"),
                "1100003", Set.of("NAVISTAR Requested ULR-RD-2")));
        // A single-id list answer also carries project, object brand, description and the latest
        // approver's name.
        assertThat(getList(user, "/unlock/v1/list?id=1100002").getBody()).singleElement().satisfies(object -> assertThat(object)
                .containsEntry("project", "P-ULR-RD-1").containsEntry("objectBrand", "SCANIA").containsEntry("description", "PART 1100002")
                .extracting("unlockStatuses").asList().singleElement().asString().contains("latestApproverName=Anna Approver"));
        // The brand filter keeps only that brand's statuses here too.
        assertThat(statuses("/unlock/v1/list?brand=NAVISTAR")).containsExactlyInAnyOrderEntriesOf(Map.of(
                "1100001", Set.of("NAVISTAR Requested ULR-RD-2"), "1100003", Set.of("NAVISTAR Requested ULR-RD-2")));
        // The status filter keeps only Approved statuses here too.
        assertThat(statuses("/unlock/v1/list?status=Approved")).containsExactlyInAnyOrderEntriesOf(Map.of(
                "1100001", Set.of("MAN Approved ULR-RD-3")));
        // The list endpoint also treats the dot literally.
        assertThat(statuses("/unlock/v1/list?id=1100.01")).isEmpty();
    }

    @Test
    void partStatusJoinsTheOcrStatusWithOasPartInformation() {
        // Results keep the order of the asked ids. 1100003 has part information but no request for
        // this brand, so its status is null and its request flag false. 9999999 has neither, so
        // all its fields are null or false. Descriptions differ from the request payload, which
        // shows they come from OAS.
        List<Map<String, Object>> parts = getList(user, "/unlock/v1/part/status?brand=MAN&ids=1100001,1100003,9999999").getBody();

        assertThat(parts).extracting(part -> part.get("partId") + " " + part.get("unlockStatus") + " " + part.get("hasUnlockRequest")
                        + " " + part.get("description") + " " + part.get("objectType") + " " + part.get("hasPartInfo"))
                .containsExactly("1100001 Approved true BRACKET, EXHAUST SILENCER Part true",
                        "1100003 null false INSTALLATION DRAWING, CAB Document true",
                        "9999999 null false null null false");
        // With quotes appended to brand and id, the endpoint still answers one row, finding no
        // unlock request.
        assertThat(getList(user, "/unlock/v1/part/status?brand=MAN\"&ids=1100001\"").getBody()).singleElement()
                .satisfies(part -> assertThat(part).containsEntry("hasUnlockRequest", false));
    }

    @Test
    void latestApproverIsTakenFromTheLatestApprovedRequest() {
        // 1100001's approver comes from ULR-RD-3, its Approved request, while 1100002 has only a
        // Requested one and so yields nulls and false.
        List<Map<String, Object>> approvers = getList(user, "/unlock/v1/part/approver?brand=MAN&ids=1100001,1100002").getBody();

        assertThat(approvers).extracting(part -> part.get("partId") + " " + part.get("requestId") + " " + part.get("approverUserId")
                        + " " + part.get("unlockStatus") + " " + part.get("hasUnlockRequest"))
                .containsExactly("1100001 ULR-RD-3 a2001 Approved true", "1100002 null null null false");
    }

    @Test
    void downstreamErrorsReachTheCallerWithTheirStatusAndApi() {
        // u9999 is unknown to the AMS stub, and its 404 and message reach the caller with api AMS
        // in the body.
        ResponseEntity<String> unknownUser = post(token("SCANIA_u9999"), "/unlock/v1/request", unlockRequest("ULR-RD-4", "MAN", "Requested", "1100004"));
        assertThat(unknownUser.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(unknownUser.getBody()).contains("\"api\":\"AMS\"", "User u9999 not found");
    }
}
