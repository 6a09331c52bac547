/*
 * Records an unlock request as JSON-LD and reads unlock state back through the query service.
 * createUnlockTriplesV1 checks that the request id is not reused with another type or partner
 * brand. It then fills two shared lists: the POST list holds new nodes and the PUT list holds
 * replacements for nodes that already exist. Brands go in first, then per-object part, status and
 * changelog nodes built in parallel tasks, then the request, project and user nodes, and finally
 * one POST and an optional PUT. The read methods map query bindings onto response objects, one per
 * binding or one per requested part id.
 */
package com.garvivik.common.unlock.service.impl;

import com.amazonaws.xray.AWSXRay;
import com.amazonaws.xray.entities.Entity;
import com.garvivik.common.unlock.api.dto.ColaUnlockObjectDetailsDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockObjectResponseDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockSimplifiedResponseDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockStatusObjectDTO;
import com.garvivik.common.unlock.constants.ULRConstants;
import com.garvivik.common.unlock.domain.Brand;
import com.garvivik.common.unlock.domain.LatestApproverResponse;
import com.garvivik.common.unlock.domain.commonpart.PartStatusResponse;
import com.garvivik.common.unlock.domain.exception.UnlockException;
import com.garvivik.common.unlock.domain.types.AccessToken;
import com.garvivik.common.unlock.domain.unlocksearchresponse.Bindings;
import com.garvivik.common.unlock.domain.unlocksearchresponse.UnlockSearchResponse;
import com.garvivik.common.unlock.intrastructure.OcrClient;
import com.garvivik.common.unlock.service.ILDFormatService;
import com.garvivik.common.unlock.service.OcrQueryService;
import com.garvivik.common.unlock.service.UnlockService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import net.minidev.json.JSONObject;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
@Slf4j
public class DefaultUnlockService implements UnlockService {

    @NonNull
    private final OcrClient ocrClient;

    @NonNull
    private final OcrQueryService ocrQueryService;

    @NonNull
    private final ILDFormatService ldFormatService;

    @NonNull
    private final UtilService utilService;

    @Override
    public void createUnlockTriplesV1(AccessToken accessToken, ColaUnlockRequestDTO unlockRequestDTO) {

        // Rejects an id that is already stored unless the stored entry has this same id, type and
        // partner brand, so a brand-new id passes and an exact repeat passes too.
        if (ocrQueryService.ulrExist(unlockRequestDTO.getRequestId()) && !ocrQueryService.ulrUniqueExist(
                unlockRequestDTO.getRequestId(), unlockRequestDTO.getRequestType(),
                unlockRequestDTO.getPartnerBrand())) {

            log.error("ULR combination is not unique");

            throw new UnlockException(HttpStatus.INTERNAL_SERVER_ERROR,
                    "You can't use Same ULR ID for different request Type and Other Partner Brand.");
        }

        // Filled concurrently by the async tasks below
        List<JSONObject> ldObjectListToPost = Collections.synchronizedList(new ArrayList<>());
        List<JSONObject> ldObjectListToPut = Collections.synchronizedList(new ArrayList<>());

        List<ColaUnlockStatusObjectDTO> colaUnlockStatusObjectDTOs = unlockRequestDTO.getObjects();

        // Brands are added on the calling thread before any task starts, the company constant
        // first and then the partner brand, each only when it is not yet stored and its details
        // can be fetched.
        addBrandIfExists(accessToken, ldObjectListToPost, ULRConstants.ULR_COMPANY_PROPERTY);
        addBrandIfExists(accessToken, ldObjectListToPost, unlockRequestDTO.getPartnerBrand());

        List<CompletableFuture<Void>> futureList = new ArrayList<>();

        for (ColaUnlockStatusObjectDTO unlockStatusObjectDTO : colaUnlockStatusObjectDTOs) {

            // The X-Ray trace entity is captured on the request thread because runAsync without an
            // executor runs on the common ForkJoinPool, whose threads do not carry it; each task
            // sets it again before opening its subsegment.
            Entity segment = AWSXRay.getGlobalRecorder().getTraceEntity();

            CompletableFuture<Void> future = CompletableFuture.runAsync(
                    () -> {
                        AWSXRay.getGlobalRecorder().setTraceEntity(segment);
                        AWSXRay.beginSubsegment("Post OCR unlock");
                        partObjectChangelog(unlockRequestDTO, ldObjectListToPost, ldObjectListToPut,
                                unlockStatusObjectDTO);
                    }).whenComplete((t, e) -> {
                // whenComplete runs whether the task succeeded or threw, so the subsegment is
                // always closed; the exception is only logged and recorded here, and the returned
                // future still fails, so the wait below throws.
                if (e != null) {
                    log.error("Exception handling payload", e);
                    AWSXRay.getCurrentSubsegment().addException(e);
                }
                AWSXRay.endSubsegment();
            });
            futureList.add(future);
        }

        // allOf completes once every task has finished and fails if any task failed; with an empty
        // object list it is already complete.
        CompletableFuture<Void> composedFuture = CompletableFuture.allOf(
                futureList.toArray(new CompletableFuture[futureList.size()]));

        // Blocking here means every part, status and changelog node is in the lists before the
        // request, project and user nodes are appended; the order among part nodes still depends
        // on thread scheduling.
        waitForCompletion(composedFuture);

        // An exact id, type and brand match means the request node already exists, so a partial
        // POST form and a PUT form are sent; otherwise the full node goes into the POST list only.
        if (ocrQueryService.ulrUniqueExist(unlockRequestDTO.getRequestId(), unlockRequestDTO.getRequestType(),
                unlockRequestDTO.getPartnerBrand())) {
            ldObjectListToPost.add(ldFormatService.postULRAsJSONLDFormat(unlockRequestDTO));
            ldObjectListToPut.add(ldFormatService.putULRAsJSONLDFormat(unlockRequestDTO));
        } else {
            ldObjectListToPost.add(ldFormatService.getULRAsJSONLDFormat(unlockRequestDTO));
        }

        // Same existing-versus-new split as the request node, keyed on the project.
        if (ocrQueryService.projectExist(unlockRequestDTO.getProject())) {
            ldObjectListToPost.add(ldFormatService.postProjectAsJSONLDFormat(unlockRequestDTO));
            ldObjectListToPut.add(ldFormatService.putProjectAsJSONLDFormat(unlockRequestDTO));
        } else {
            ldObjectListToPost.add(ldFormatService.getProjectAsJSONLDFormat(unlockRequestDTO));
        }

        // The requester is added only when both brand and user id are present and the query
        // service does not already know that user, so a request without requester data adds no
        // user node.
        if (unlockRequestDTO.getRequester() != null &&
                unlockRequestDTO.getRequester().getBrand() != null &&
                unlockRequestDTO.getRequester().getUserId() != null &&
                !ocrQueryService.userExist(unlockRequestDTO.getRequester().getBrand(),
                        unlockRequestDTO.getRequester().getUserId())) {
            ldObjectListToPost.add(ldFormatService.convertAuthorToChampLDFormat(unlockRequestDTO.getRequester()));
        }

        if (unlockRequestDTO.getApprover() != null &&
                unlockRequestDTO.getApprover().getBrand() != null &&
                unlockRequestDTO.getApprover().getUserId() != null &&
                !ocrQueryService.userExist(unlockRequestDTO.getApprover().getBrand(),
                        unlockRequestDTO.getApprover().getUserId())) {
            ldObjectListToPost.add(ldFormatService.convertAuthorToChampLDFormat(unlockRequestDTO.getApprover()));
        }

        // All POST nodes travel in one JSON-LD document under @graph, so createTriple is called
        // exactly once per request.
        JSONObject postObject = new JSONObject();
        postObject.appendField("@graph", ldObjectListToPost);

        log.info("Posting to SDP triple service.");
        ocrClient.createTriple(postObject);

        // The PUT is skipped when nothing already existed, for example a new request id with a new
        // project and only unknown parts.
        if (ldObjectListToPut.size() > 0) {
            JSONObject putObject = new JSONObject();
            putObject.appendField("@graph", ldObjectListToPut);

            log.info("Putting to SDP triple service.");
            ocrClient.updateTriple(putObject);
        }
    }

    /**
     * Any failure becomes an UnlockException with status 500; on interrupt the thread's interrupt
     * flag is set again before throwing, so callers further up can still see it.
     */
    private void waitForCompletion(CompletableFuture<Void> composedFuture) {
        try {
            composedFuture.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new UnlockException(HttpStatus.INTERNAL_SERVER_ERROR, e.getMessage(), e);
        } catch (ExecutionException e) {
            throw new UnlockException(HttpStatus.INTERNAL_SERVER_ERROR, e.getMessage(), e);
        }
    }

    /**
     * Runs once per status object on a worker thread: adds the part nodes, then the status object
     * node, then a changelog node, all sharing one changelog version string.
     */
    private void partObjectChangelog(ColaUnlockRequestDTO unlockRequestDTO, List<JSONObject> ldObjectListToPost, List<JSONObject> ldObjectListToPut, ColaUnlockStatusObjectDTO unlockStatusObjectDTO) {
        // The version is "N", then a random integer from 0 to 1000, then "0"; for example
        // Math.random() = 0.4567 gives 0.4567 × 1001 = 457.16, which truncates to 457 and yields
        // "N4570".
        String changeLogVersion = ("N" + (int) (Math.random() * 1001)) +  "0";

        String partId = addPartObject(unlockRequestDTO, ldObjectListToPost, ldObjectListToPut, unlockStatusObjectDTO);

        // Existence of the status object is checked for this part and the partner brand only,
        // unlike addPartObject, which checks across all brands.
        if (ocrQueryService.ulrObjectExist(partId, unlockRequestDTO.getPartnerBrand())) {
            ldObjectListToPost.add(ldFormatService.postULSOAsJSONLDFormat(unlockRequestDTO, unlockStatusObjectDTO, changeLogVersion));
            ldObjectListToPut.add(ldFormatService.putULSOAsJSONLDFormat(unlockRequestDTO, unlockStatusObjectDTO, changeLogVersion));
        } else {
            ldObjectListToPost.add(ldFormatService.getULSOAsJSONLDFormat(unlockRequestDTO, unlockStatusObjectDTO, changeLogVersion));
        }

        // A new changelog node is posted for every object, whichever branch above was taken.
        ldObjectListToPost.add(ldFormatService.getULSOCAsJSONLDFormat(unlockRequestDTO, unlockStatusObjectDTO, changeLogVersion));
    }

    /**
     * Builds one response per binding, each with a single details entry; bindings are not grouped,
     * so a part with three bindings yields three entries, and no bindings yields an empty list.
     */
    @Override
    public List<ColaUnlockSimplifiedResponseDTO> getUnlockObjects(String partId) {

        UnlockSearchResponse unlockSearchResponse = ocrQueryService.getUnlockObjects(partId);
        List<ColaUnlockSimplifiedResponseDTO> colaUnlockSimplifiedResponseDTOList = new ArrayList<>();
        List<Bindings> unlockDetails = unlockSearchResponse.getResults().getBindings();

        for(Bindings unlockObjects: unlockDetails) {
            ColaUnlockSimplifiedResponseDTO colaUnlockSimplifiedResponseDTO = new ColaUnlockSimplifiedResponseDTO();
            List<ColaUnlockObjectDetailsDTO> colaUnlockObjectDetailsDTOList = new ArrayList<>();

            colaUnlockSimplifiedResponseDTO.setObjectId(unlockObjects.getULObject().getValue());
            colaUnlockSimplifiedResponseDTO.setDescription(unlockObjects.getULObjectDescription().getValue());

            ColaUnlockObjectDetailsDTO colaUnlockObjectDetailsDTO = new ColaUnlockObjectDetailsDTO();
            colaUnlockObjectDetailsDTO.setRequestId(unlockObjects.getULRequest().getValue());
            colaUnlockObjectDetailsDTO.setTargetBrand(unlockObjects.getULBrand().getValue());
            colaUnlockObjectDetailsDTO.setUnlockStatus(unlockObjects.getULStatus().getValue());

            colaUnlockObjectDetailsDTOList.add(colaUnlockObjectDetailsDTO);

            colaUnlockSimplifiedResponseDTO.setColaUnlockObjectDetailsList(colaUnlockObjectDetailsDTOList);

            colaUnlockSimplifiedResponseDTOList.add(colaUnlockSimplifiedResponseDTO);
        }

        return colaUnlockSimplifiedResponseDTOList;
    }

    /**
     * Passes the query map straight to the query service; this method and the next two add no
     * logic of their own.
     */
    @Override
    public String filterUnlockObjects(Map<String, List<String>> queryMap) {
        return ocrQueryService.filterUnlockObjects(queryMap);
    }

    @Override
    public List<ColaUnlockObjectResponseDTO> filterUnlockObjectsLw(Map<String, List<String>> queryMap) {
        return ocrQueryService.filterUnlockObjectsLw(queryMap);
    }

    @Override
    public String getUnlockObjectsOfULR(String ulrId) {
        return ocrQueryService.getUnlockObjectsOfULR(ulrId);
    }

    /**
     * Returns one entry per requested id, in input order, using the first binding whose object
     * value equals the id; with no match hasUnlockRequest is false and the status stays unset, and
     * a repeated id gives a repeated entry.
     */
    @Override
    public List<PartStatusResponse> getUnlockStatus(List<String> partIds, String targetBrand) {
        UnlockSearchResponse unlockSearchResponse = ocrQueryService.getUnlockStatus(partIds, targetBrand);

        return partIds
                .stream()
                .map(partId -> unlockSearchResponse.getResults().getBindings().stream()
                        .filter(binding -> partId.equals(binding.getULObject().getValue()))
                        .findFirst()
                        .map(binding -> PartStatusResponse.builder()
                                .partId(partId)
                                .unlockStatus(binding.getULStatus().getValue())
                                .hasUnlockRequest(true)
                                .build())
                        .orElseGet(() -> PartStatusResponse.builder()
                                .partId(partId)
                                .hasUnlockRequest(false)
                                .build())
                )
                .collect(Collectors.toList());
    }

    /**
     * Same matching as getUnlockStatus, but also copies the request id and approver user id from
     * the first matching binding.
     */
    @Override
    public List<LatestApproverResponse> getLatestApprovers(List<String> partIds, String targetBrand) {
        UnlockSearchResponse unlockSearchResponse = ocrQueryService.getLatestApprovers(partIds, targetBrand);

        return partIds
                .stream()
                .map(partId -> unlockSearchResponse.getResults().getBindings().stream()
                        .filter(binding -> partId.equals(binding.getULObject().getValue()))
                        .findFirst()
                        .map(binding -> LatestApproverResponse.builder()
                                .partId(binding.getULObject().getValue())
                                .unlockStatus(binding.getULStatus().getValue())
                                .requestId(binding.getULRequestId().getValue())
                                .approverUserId(binding.getULUserId().getValue())
                                .hasUnlockRequest(true)
                                .build())
                        .orElseGet(() -> LatestApproverResponse.builder()
                                .partId(partId)
                                .hasUnlockRequest(false)
                                .build())
                )
                .collect(Collectors.toList());

    }

    /**
     * Checks whether the part exists in GraphDB and adds the matching part objects
     * to the POST and PUT lists.
     *
     * @param unlockRequestDTO           unlock request json
     * @param ldObjectListToPost         ldobject list that will be added to graphDB in POST
     * @param ldObjectListToPut          ldobject list that will be sent to graphDB in PUT
     * @param unlockStatusObjectDTO      status object of the part
     * @return the part id
     */
    private String addPartObject(ColaUnlockRequestDTO unlockRequestDTO,
                               List<JSONObject> ldObjectListToPost,
                               List<JSONObject> ldObjectListToPut,
                               ColaUnlockStatusObjectDTO unlockStatusObjectDTO) {

        String partId = unlockStatusObjectDTO.getObjectId();
        log.debug("Checking for Part Exists in GraphDB: {}", partId);

        // Three cases: an unknown part gets its full node in the POST list; a known part that has
        // a status object for some brand gets a partial POST form and a PUT form; a known part
        // with no status object gets its full node in the PUT list only.
        if (ocrQueryService.partExist(partId)) {
            if (ocrQueryService.ulrObjectExistForAnyBrand(partId)) {
                ldObjectListToPost.add(ldFormatService.postUnlockPartAsJSONLDFormat(unlockRequestDTO, unlockStatusObjectDTO));
                ldObjectListToPut.add(ldFormatService.putUnlockPartAsJSONLDFormat(unlockRequestDTO, unlockStatusObjectDTO));
            } else {
                ldObjectListToPut.add(ldFormatService.getUnlockPartAsJSONLDFormat(unlockRequestDTO, unlockStatusObjectDTO));
            }
        } else {
            ldObjectListToPost.add(ldFormatService.getUnlockPartAsJSONLDFormat(unlockRequestDTO, unlockStatusObjectDTO));
        }
        return partId;
    }

    /**
     * Adds a brand node only when the query service reports the brand absent and the lookup
     * returns details; a null lookup adds nothing and raises no error.
     */
    private void addBrandIfExists(AccessToken accessToken, List<JSONObject> ldObjectListToPost, String brandId) {
        if (!ocrQueryService.brandExist(brandId)) {
            Brand brand = utilService.getBrandDetails(accessToken, brandId);

            if (brand != null) {
                ldObjectListToPost.add(ldFormatService.getBrandDetailsAsJsonLD(brand));
            }
        }
    }

}
