package com.garvivik.common.unlock.service.impl;

import com.amazonaws.xray.AWSXRay;
import com.amazonaws.xray.entities.Segment;
import com.garvivik.common.unlock.api.dto.ColaUnlockObjectResponseDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockSimplifiedResponseDTO;
import com.garvivik.common.unlock.domain.LatestApproverResponse;
import com.garvivik.common.unlock.domain.types.AccessToken;
import com.garvivik.common.unlock.service.IUnlockObjectService;
import com.garvivik.common.unlock.service.UnlockService;
import com.garvivik.common.unlock.utils.StringUtil;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * Coordinates unlock requests across the OAS service and the graph store, and maps graph query
 * results into response DTOs.
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class UnlockObjectService implements IUnlockObjectService {

    private final DefaultOasService defaultOasService;

    private final UnlockService unlockService;

    private final ValidationService validationService;

    private final MapperService mapperService;

    /**
     * Creates unlock status in external OAS and objects and unlock request data in main db.
     *
     * @param accessToken       Access authorization token for the request
     * @param unlockRequestDTO  Unlock parameters from the server
     */
    @Override
    public void createUnlockRequest(AccessToken accessToken, ColaUnlockRequestDTO unlockRequestDTO) {
        //Call to OAS service
        Instant startTime = Instant.now();
        log.info("Unlock Execution is Started towards OAS - {}", unlockRequestDTO.getRequestId());
        // runAsync does not wait. The OAS call runs on the common pool while the graph write below
        // proceeds, and the success log on the next line is written before OAS finishes. An OAS
        // failure never reaches the caller of this method.
        CompletableFuture.runAsync(() -> {
            // X-Ray keeps the current segment per thread, so the segment is begun inside the task,
            // on the thread that calls OAS.
            AWSXRay.beginSegment("Unlock backend service");
                defaultOasService.createUnlockStatus(accessToken, unlockRequestDTO);
        }).whenComplete(handleWhenComplete(startTime));
        log.info("Unlock Execution is Successful OAS - {}", unlockRequestDTO.getRequestId());

        // This timing covers only the graph write. The OAS duration is logged from the completion
        // callback instead.
        Instant ocrStartTime = Instant.now();
        log.info("Unlock Execution is Stared in Graph DB - {}", unlockRequestDTO.getRequestId());
        unlockService.createUnlockTriplesV1(accessToken, unlockRequestDTO);
        log.info("Unlock Execution is Successful in Graph DB - {}", unlockRequestDTO.getRequestId());

        Instant ocrFinishTime = Instant.now();
        long ocrTimeElapsed = Duration.between(ocrStartTime, ocrFinishTime).toMillis();
        log.info("OCR took {}", ocrTimeElapsed);
    }

    private Segment beginSegmentIfMissing(){
        log.info("Checking for segment, will result in `Suppressing AWS X-Ray context missing exception` error log if missing");
        Segment segment = AWSXRay.getCurrentSegment();
        if (segment != null && !segment.isEmitted()) {
            return segment;
        }
        return AWSXRay.beginSegment("Unlock backend service");
    }

    /**
     * Logs the OAS duration measured from start, records any failure on the current segment and
     * ends the segment. The first lambda parameter receives the task's Void result.
     */
    private BiConsumer<Void, Throwable> handleWhenComplete(Instant start){
        return (segment, e) -> {
            Instant finish = Instant.now();
            long timeElapsed = Duration.between(start, finish).toMillis();
            log.info("OAS took {}", timeElapsed);
            if (e != null) {
                AWSXRay.getCurrentSegment().addException(e);
            }
            log.info("Ending segment");
            AWSXRay.endSegment();
        };
    }

    /**
     * Get ULR id and project ID of the latest details
     *
     * @param id    Unlock Object Id
     * @return      DTO of Unlock object Response
     */
    @Override
    public List<ColaUnlockSimplifiedResponseDTO> getUnlockObjects(String id) {
        return unlockService.getUnlockObjects(id);
    }

    /**
     *
     * Get all Unlock object details from Graph DB
     *
     * @param id            Filters with Unlock Object Id
     * @param brandList     Filters with brand-ids List of Partner Assigned.
     * @param statusList    Filters with status-ids list of status type.
     * @return              Returns List of ColaUnlockObjectResponseDTOS.
     */
    @Override
    public List<ColaUnlockObjectResponseDTO> getAllUnlockObjectsDetails(String id, List<String> brandList, List<String> statusList){
        // Holds the filter keys sent to the graph query. When validation fails, only the key all
        // is sent, with a null value, which HashMap accepts.
        Map<String, List<String>> queryMap = new HashMap<>();
        if(validationService.validateFilterQueryParams(id, brandList, statusList)) {
            // Null or empty lists are left out rather than sent as empty filters.
            if (brandList != null && brandList.size() > 0)
                queryMap.put("brand", brandList);
            if (statusList != null && statusList.size() > 0)
                queryMap.put("status", statusList);
            if(StringUtil.isNotNullOrEmpty(id)){
                List<String> idList = new ArrayList<>();
                idList.add(id);
                queryMap.put("id", idList);
            }
        }else{
            queryMap.put("all", null);
        }
        String ulrResponse = unlockService.filterUnlockObjects(queryMap);
        List<ColaUnlockObjectResponseDTO> colaUnlockObjectResponseDTOS = new ArrayList<>();
        // An empty result string yields an empty list without parsing.
        if(!ulrResponse.isEmpty()){
        colaUnlockObjectResponseDTOS = mapperService.mapUnlockGenericResponseToColaUnlockDTOs(ulrResponse);
        }
            return colaUnlockObjectResponseDTOS;
    }

    /**
     *
     * Filter Unlock Objects
     *
     * @param id            Filters with Unlock Object Id
     * @param brandList     Filters with brand-ids List of Partner Assigned.
     * @param statusList     Filters with status-ids list of status type.
     * @return              Returns List of ColaUnlockObjectResponseDTOS.
     */
    @Override
    public List<ColaUnlockObjectResponseDTO> getUnlockObjectList(String id, List<String> brandList, List<String> statusList){
        // Builds the same filter map as getAllUnlockObjectsDetails but returns the lightweight
        // query result directly.
        Map<String, List<String>> queryMap = new HashMap<>();
        if(validationService.validateFilterQueryParams(id, brandList, statusList)) {
            if (brandList != null && brandList.size() > 0)
                queryMap.put("brand", brandList);
            if (statusList != null && statusList.size() > 0)
                queryMap.put("status", statusList);
            if(StringUtil.isNotNullOrEmpty(id)){
                List<String> idList = new ArrayList<>();
                idList.add(id);
                queryMap.put("id", idList);
            }
        }else{
            queryMap.put("all", null);
        }
        return unlockService.filterUnlockObjectsLw(queryMap);

    }

    /**
     * Get all Unlock object details for ULR.
     *
     * @param ulrId    Unlock Id
     * @return          DTO of Unlock object Response
     */
    @Override
    public List<ColaUnlockObjectResponseDTO> getUnlockObjectsForULR(String ulrId) {
        String ulrResponse = unlockService.getUnlockObjectsOfULR(ulrId);
        List<ColaUnlockObjectResponseDTO> colaUnlockObjectResponseDTOS = new ArrayList<>();
        // Only null is skipped here. An empty string goes on to the mapper, where Jackson finds no
        // content and the call ends in a 500 UnlockException.
        if(ulrResponse != null){
            colaUnlockObjectResponseDTOS = mapperService.mapUnlockGenericResponseToColaUnlockDTOs(ulrResponse);
        }
        return colaUnlockObjectResponseDTOS;
    }

    @Override
    public List<LatestApproverResponse> getLatestApprovers(List<String> partIds, String brand)  {
        return unlockService.getLatestApprovers(partIds, brand);
    }
}
