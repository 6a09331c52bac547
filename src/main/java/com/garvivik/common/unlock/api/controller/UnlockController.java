/*
 * Exposes the unlock REST API under /unlock/v1 by delegating to three injected services. A POST
 * unlock request is checked against the daily quota first, then created, and only after creation
 * is the quota counter raised by the number of objects in the request. The GET endpoints only
 * read: unlock objects by one or more ids, filtered detail or list views by id, brand and status,
 * per-part status, and the latest approvers. Every endpoint requires an Authorization header bound
 * to AccessToken, but only the quota check and the status lookup pass it on to a service.
 */
package com.garvivik.common.unlock.api.controller;

import com.garvivik.common.unlock.api.dto.ColaUnlockObjectResponseDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockSimplifiedResponseDTO;
import com.garvivik.common.unlock.domain.LatestApproverResponse;
import com.garvivik.common.unlock.domain.UnlockAllowedResponse;
import com.garvivik.common.unlock.domain.commonpart.PartStatusResponse;
import com.garvivik.common.unlock.domain.exception.UnlockException;
import com.garvivik.common.unlock.domain.exception.UnlockLimitExceededException;
import com.garvivik.common.unlock.domain.types.AccessToken;
import com.garvivik.common.unlock.service.IUnlockObjectService;
import com.garvivik.common.unlock.service.UnlockLimitService;
import com.garvivik.common.unlock.service.UnlockStatusService;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@EnableScheduling
@RequestMapping("/unlock/v1")
@AllArgsConstructor
@Slf4j
@Validated
public class UnlockController {

    @NonNull
    private final IUnlockObjectService unlockObjectService;
    @NonNull
    private final UnlockLimitService unlockLimitService;

    @NonNull
    private final UnlockStatusService unlockStatusService;

    /**
     * The method is synchronized on the singleton controller, so the quota check, the creation and
     * the counter update run as one unit per instance. Without it, two concurrent requests could
     * both pass the check before either updates the count.
     */
    @PostMapping({"/request"})
    public synchronized ResponseEntity<?> createUnlockRequest(@RequestHeader(name = "Authorization") final AccessToken accessToken, @RequestBody final ColaUnlockRequestDTO requestBody) throws UnlockException {

        // Throws UnlockLimitExceededException before anything is created, so a rejected request
        // leaves no unlock record and no change to the counter.
        checkUnlockLimit(accessToken, requestBody);

        // Only create the unlock request if the limit is not exceeded
        unlockObjectService.createUnlockRequest(accessToken, requestBody);
        // The counter grows by the object count only after createUnlockRequest returns; if
        // creation throws UnlockException, the quota is not consumed.
        final var unlockedToday = unlockLimitService.updateUnlockQuantity(requestBody.getObjects().size());
        log.info("Unlock successful for {}. Parts unlocked so far today: {}", requestBody.getRequestId(), unlockedToday);
        return ResponseEntity.ok().build();
    }

    @GetMapping({"/part/unlockdetail"})
    public ResponseEntity<?> getUnlockStatus(@RequestHeader(name = "Authorization") final AccessToken accessToken,
                                             @RequestParam(value = "id", required = false) final String id, @RequestParam(value = "ids", required = false) final List<String> ids) {


        // A single id takes precedence: if id is present, or ids is absent, only
        // getUnlockObjects(id) is called, with id possibly null. Only when id is missing and ids
        // is given are results gathered per id and concatenated in order, e.g. ids=[A,B] gives A's
        // objects followed by B's.
        List<ColaUnlockSimplifiedResponseDTO> ulres = id != null || ids == null ? unlockObjectService.getUnlockObjects(id)
                : ids.stream().flatMap(each -> unlockObjectService.getUnlockObjects(each).stream()).collect(Collectors.toList());
        return ResponseEntity.ok(ulres);
    }


    /**
     * All filters are optional and are passed through unchanged, as nulls when absent, to the
     * detail query.
     */
    @GetMapping({"/part"})
    public ResponseEntity<?> getUnlockStatus(@RequestHeader(name = "Authorization") final AccessToken accessToken,
                                             @RequestParam(value = "id", required = false) final String id,

                                             @RequestParam(value = "brand", required = false) List<String> brandList,
                                             @RequestParam(value = "status", required = false) final List<String> statusList) {


        List<ColaUnlockObjectResponseDTO> colaUnlockObjectResponseDTOS = unlockObjectService.getAllUnlockObjectsDetails(id, brandList, statusList);
        return ResponseEntity.ok(colaUnlockObjectResponseDTOS);
    }
    /**
     * Same parameters as /part, but it delegates to getUnlockObjectList instead of
     * getAllUnlockObjectsDetails.
     */
    @GetMapping({"/list"})
    public ResponseEntity<?> getUnlockList(@RequestHeader(name = "Authorization") final AccessToken accessToken,
                                             @RequestParam(value = "id", required = false) final String id,

                                             @RequestParam(value = "brand", required = false) List<String> brandList,
                                             @RequestParam(value = "status", required = false) final List<String> statusList) {


        List<ColaUnlockObjectResponseDTO> colaUnlockObjectResponseDTOS = unlockObjectService.getUnlockObjectList(id, brandList, statusList);
        return ResponseEntity.ok(colaUnlockObjectResponseDTOS);
    }
    /**
     * Both brand and ids are required, so Spring rejects the request if either is missing; the
     * token is forwarded to the status service.
     */
    @GetMapping({"/part/status"})
    public ResponseEntity<?> getDescriptionAndUnlockStatus(@RequestHeader(name = "Authorization") final AccessToken accessToken,
                                                           @RequestParam(value = "brand") final String brand, @RequestParam(value = "ids") final List<String> ids) {
        List<PartStatusResponse> partInfoResponses = unlockStatusService.getStatus(ids, accessToken, brand);
        return ResponseEntity.ok(partInfoResponses);
    }


    /**
     * Both brand and ids are required query parameters; the token is not forwarded.
     */
    @GetMapping({"/part/approver"})
    public ResponseEntity<?> getUnlockApprovers(@RequestHeader(name = "Authorization") final AccessToken accessToken,
                                                final @RequestParam(value = "brand") String brand,
                                                @RequestParam(value = "ids") final List<String> ids) {

        final List<LatestApproverResponse> latestApproverResponse = unlockObjectService.getLatestApprovers(ids, brand);
        return ResponseEntity.ok(latestApproverResponse);
    }

    /**
     * The service decides whether the requested object count fits; the controller only turns a
     * refusal into an exception.
     */
    private void checkUnlockLimit(final AccessToken accessToken, final ColaUnlockRequestDTO requestBody) {
        final UnlockAllowedResponse unlockAllowedResponse = unlockLimitService.unlockAllowed(accessToken, requestBody.getObjects().size());
        if (!unlockAllowedResponse.isAllowed()) {
            // The exception carries the requested count and the remaining quota, e.g. 5 requested
            // with 3 left gives (5, 3).
            throw new UnlockLimitExceededException(requestBody.getObjects().size(), unlockAllowedResponse.getRemainingQuota());
        }
    }
}
