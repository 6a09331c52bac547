/*
 * Turns the JSON text of an unlock search response into a list of object DTOs, each holding its
 * unlock statuses, and each status holding its change log with an approver and a requester. The
 * public entry point mapUnlockGenericResponseToColaUnlockDTOs parses the text with Jackson and
 * then walks down the graph. It builds one object DTO per graph entry, one status DTO per status
 * object, and one change-log DTO per change-log entry, each with one approver and one requester
 * DTO. The class holds no state, but the change-log lists of the parsed input are sorted in place.
 */
package com.garvivik.common.unlock.service.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvivik.common.unlock.api.dto.ColaUnlockObjectResponseDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestApproverDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestRequesterDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestResponseDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockResponseChangeLogDTO;
import com.garvivik.common.unlock.domain.exception.UnlockException;
import com.garvivik.common.unlock.domain.unlocksearchgenericresponse.ChampHasApprover;
import com.garvivik.common.unlock.domain.unlocksearchgenericresponse.ChampHasRequester;
import com.garvivik.common.unlock.domain.unlocksearchgenericresponse.ChampHasUnlockStatusObject;
import com.garvivik.common.unlock.domain.unlocksearchgenericresponse.ChampHasUnlockStatusObjectChangeLog;
import com.garvivik.common.unlock.domain.unlocksearchgenericresponse.Graph;
import com.garvivik.common.unlock.domain.unlocksearchgenericresponse.UnlockSearchGenericResponse;
import com.garvivik.common.unlock.utils.ChangeLogComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class MapperService {

    /**
     * Any exception from parsing or from the nested mapping calls is logged and rethrown as an
     * UnlockException with status 500, so callers get one error type and never a partial list.
     * This includes a null list met in a for loop or an empty change log.
     */
    public List<ColaUnlockObjectResponseDTO> mapUnlockGenericResponseToColaUnlockDTOs(String ulrresponsejson){
        List<ColaUnlockObjectResponseDTO> colaUnlockObjectResponseDTOS = new ArrayList<>();
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // With this feature, a single JSON value where a list is expected is read as a
            // one-element list; for example, a graph given as one object rather than an array
            // still yields one Graph and so one DTO.
            objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            UnlockSearchGenericResponse ulrgenericresponse = objectMapper.readValue(ulrresponsejson, UnlockSearchGenericResponse.class);
            for (Graph ulr : ulrgenericresponse.getGraph()) {
               ColaUnlockObjectResponseDTO colaUnlockObjectResponseDTO =   mapGraphUnlockObjectToColaUnlockObject(ulr);
               colaUnlockObjectResponseDTOS.add(colaUnlockObjectResponseDTO);
            }
        } catch (Exception e) {
            log.error("Error mapping response to ColaUnlockDTO", e);
            throw new UnlockException(HttpStatus.INTERNAL_SERVER_ERROR, "Error mapping response to ColaUnlockDTO", e);
        }
        return colaUnlockObjectResponseDTOS;
    }

    /**
     * Copies the part fields of one graph entry and builds one status DTO per unlock status
     * object, in input order. The project field is not set here but by
     * populateColaUnlockRequestResponses, which receives this DTO.
     */
    public ColaUnlockObjectResponseDTO mapGraphUnlockObjectToColaUnlockObject(Graph graph){
        ColaUnlockObjectResponseDTO colaUnlockObjectResponseDTO = new ColaUnlockObjectResponseDTO();
        colaUnlockObjectResponseDTO.setObjectId(graph.getChampPartId());
        colaUnlockObjectResponseDTO.setDescription(graph.getChampPartDescription());
        colaUnlockObjectResponseDTO.setObjectType(graph.getChampPartType());
        colaUnlockObjectResponseDTO.setComment(graph.getChampPartComment());
        List<ColaUnlockRequestResponseDTO> colaUnlockRequestResponseDTOS = new ArrayList<>();
        List<ChampHasUnlockStatusObject> champHasUnlockStatusObjects = graph.getChampHasUnlockStatusObject();
        for (ChampHasUnlockStatusObject champHasUnlockStatusObject : champHasUnlockStatusObjects) {
            // Passing the parent DTO lets the callee set its project; with several status objects,
            // the one handled last decides the project.
            ColaUnlockRequestResponseDTO colaUnlockRequestResponseDTO= populateColaUnlockRequestResponses(colaUnlockObjectResponseDTO, champHasUnlockStatusObject);
            colaUnlockRequestResponseDTOS.add(colaUnlockRequestResponseDTO);
        }
        colaUnlockObjectResponseDTO.setUnlockStatuses(colaUnlockRequestResponseDTOS);
        return colaUnlockObjectResponseDTO;
    }

    /**
     * Brand and status come from the status object. The latest timestamp, request id, request
     * comment and the parent's project all come from whichever change-log entry
     * ChangeLogComparator places first.
     */
    public ColaUnlockRequestResponseDTO populateColaUnlockRequestResponses(ColaUnlockObjectResponseDTO colaUnlockObjectResponseDTO, ChampHasUnlockStatusObject champHasUnlockStatusObject){
        ColaUnlockRequestResponseDTO colaUnlockRequestResponseDTO = new ColaUnlockRequestResponseDTO();
        colaUnlockRequestResponseDTO.setPartnerBrand(champHasUnlockStatusObject.getChampHasBrand().getChampBrandId());
        colaUnlockRequestResponseDTO.setUnlockStatus(champHasUnlockStatusObject.getChampUnlockStatus());
        List<ColaUnlockResponseChangeLogDTO> colaUnlockResponseChangeLogDTOS = new ArrayList<>();
        List<ChampHasUnlockStatusObjectChangeLog> champHasUnlockStatusObjectChangeLogs = champHasUnlockStatusObject.getChampHasUnlockStatusObjectChangeLog();
        // Sorts the input's own list in place, so the Graph keeps this order afterwards and the
        // change-log DTOs below follow comparator order, not response order.
        Collections.sort(champHasUnlockStatusObjectChangeLogs, new ChangeLogComparator());
        // An empty change log makes get(0) throw; through the public entry point this surfaces as
        // the UnlockException built there.
        colaUnlockRequestResponseDTO.setLatestTimeStamp(champHasUnlockStatusObjectChangeLogs.get(0).getChampTimestamp());
        // The literal prefix champ:ULR-- is removed here as in the change-log mapping, so both
        // carry the same bare id; replace removes every occurrence, not only a leading one.
        colaUnlockRequestResponseDTO.setLatestRequestId(champHasUnlockStatusObjectChangeLogs.get(0).getChampHasUnlockRequest().getId().replace("champ:ULR--",""));
        colaUnlockRequestResponseDTO.setLatestRequestComment(champHasUnlockStatusObjectChangeLogs.get(0).getChampHasUnlockRequest().getChampComment());
        colaUnlockObjectResponseDTO.setProject(champHasUnlockStatusObjectChangeLogs.get(0).getChampHasUnlockRequest().getChampHasProject().getChampProjectId());
        for (ChampHasUnlockStatusObjectChangeLog champHasUnlockStatusObjectChangeLog : champHasUnlockStatusObjectChangeLogs) {
        ColaUnlockResponseChangeLogDTO colaUnlockResponseChangeLogDTO = populateColaUnlockRequestChangeLogResponses(champHasUnlockStatusObjectChangeLog);
        colaUnlockResponseChangeLogDTOS.add(colaUnlockResponseChangeLogDTO);
        }
        colaUnlockRequestResponseDTO.setChangeLog(colaUnlockResponseChangeLogDTOS);
        return colaUnlockRequestResponseDTO;
    }

    /**
     * Status and timestamp come from the change-log entry itself, while request id, comment,
     * approver and requester are all read from the unlock request it links to.
     */
    public ColaUnlockResponseChangeLogDTO populateColaUnlockRequestChangeLogResponses(ChampHasUnlockStatusObjectChangeLog champHasUnlockStatusObjectChangeLog){
        ColaUnlockResponseChangeLogDTO colaUnlockResponseChangeLogDTO = new ColaUnlockResponseChangeLogDTO();
        colaUnlockResponseChangeLogDTO.setUnlockStatus(champHasUnlockStatusObjectChangeLog.getChampUnlockStatus());
        colaUnlockResponseChangeLogDTO.setRequestId(champHasUnlockStatusObjectChangeLog.getChampHasUnlockRequest().getId().replace("champ:ULR--",""));
        colaUnlockResponseChangeLogDTO.setTimeStamp(champHasUnlockStatusObjectChangeLog.getChampTimestamp());
        colaUnlockResponseChangeLogDTO.setComment(champHasUnlockStatusObjectChangeLog.getChampHasUnlockRequest().getChampComment());
        ColaUnlockRequestApproverDTO colaUnlockRequestApproverDTO = populateColaUnlockRequestApproverResponse(champHasUnlockStatusObjectChangeLog.getChampHasUnlockRequest().getChampHasApprover());
        colaUnlockResponseChangeLogDTO.setApprover(colaUnlockRequestApproverDTO);
        ColaUnlockRequestRequesterDTO colaUnlockRequestRequesterDTO = populateColaUnlockRequestRequesterResponse(champHasUnlockStatusObjectChangeLog.getChampHasUnlockRequest().getChampHasRequester());
        colaUnlockResponseChangeLogDTO.setRequester(colaUnlockRequestRequesterDTO);
        return colaUnlockResponseChangeLogDTO;
    }

    /**
     * Copies brand, system name, user name and user id field by field; the requester mapping below
     * does the same for its own type.
     */
    public ColaUnlockRequestApproverDTO populateColaUnlockRequestApproverResponse(ChampHasApprover champHasApprover){
        ColaUnlockRequestApproverDTO colaUnlockRequestApproverDTO = new ColaUnlockRequestApproverDTO();
        colaUnlockRequestApproverDTO.setBrand(champHasApprover.getChampBrand());
        colaUnlockRequestApproverDTO.setSystem(champHasApprover.getChampSystemName());
        colaUnlockRequestApproverDTO.setUserName(champHasApprover.getChampUserName());
        colaUnlockRequestApproverDTO.setUserId(champHasApprover.getChampUserId());
        return colaUnlockRequestApproverDTO;
    }

    public ColaUnlockRequestRequesterDTO populateColaUnlockRequestRequesterResponse(ChampHasRequester champHasRequester){
        ColaUnlockRequestRequesterDTO colaUnlockRequestRequesterDTO = new ColaUnlockRequestRequesterDTO();
        colaUnlockRequestRequesterDTO.setBrand(champHasRequester.getChampBrand());
        colaUnlockRequestRequesterDTO.setSystem(champHasRequester.getChampSystemName());
        colaUnlockRequestRequesterDTO.setUserName(champHasRequester.getChampUserName());
        colaUnlockRequestRequesterDTO.setUserId(champHasRequester.getChampUserId());
        return colaUnlockRequestRequesterDTO;
    }
}
