/*
 * Top-level unlock operations. It creates unlock triples from a request for a token's user. It
 * also queries unlock objects by part id, by a filter map or by ULR id, and gives per-part status
 * and latest approvers for a target brand. Filters map string keys to value lists;
 * filterUnlockObjects yields a String and filterUnlockObjectsLw yields DTOs.
 */
package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.api.dto.ColaUnlockObjectResponseDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockSimplifiedResponseDTO;
import com.garvivik.common.unlock.domain.LatestApproverResponse;
import com.garvivik.common.unlock.domain.commonpart.PartStatusResponse;
import com.garvivik.common.unlock.domain.types.AccessToken;

import java.util.List;
import java.util.Map;

public interface UnlockService {
    void createUnlockTriplesV1(AccessToken accessToken, ColaUnlockRequestDTO unlockRequestDTO);

    List<ColaUnlockSimplifiedResponseDTO> getUnlockObjects(String partId);

    String filterUnlockObjects(Map<String, List<String>> filters);

    List<ColaUnlockObjectResponseDTO> filterUnlockObjectsLw(Map<String, List<String>> filters);

    String getUnlockObjectsOfULR(String ulrId);

    List<PartStatusResponse> getUnlockStatus(List<String> partIds, String targetBrand);

    List<LatestApproverResponse> getLatestApprovers(List<String> partIds, String targetBrand);
}
