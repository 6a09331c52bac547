/*
 * Creates unlock requests for a token's user and reads unlock objects back. Results come either
 * simplified or in full, looked up by id, by request id, or filtered by brand and status lists. It
 * also reports the latest approvers for a set of part ids within one brand.
 */
package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.api.dto.ColaUnlockObjectResponseDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockSimplifiedResponseDTO;
import com.garvivik.common.unlock.domain.LatestApproverResponse;
import com.garvivik.common.unlock.domain.types.AccessToken;

import java.util.List;

public interface IUnlockObjectService {

    void createUnlockRequest(AccessToken accessToken, ColaUnlockRequestDTO unlockRequestDTO);

    List<ColaUnlockSimplifiedResponseDTO> getUnlockObjects(String id);

    List<ColaUnlockObjectResponseDTO> getAllUnlockObjectsDetails(String id, List<String> brandList, List<String> statusList);

    List<ColaUnlockObjectResponseDTO> getUnlockObjectList(String id, List<String> brandList, List<String> statusList);

    List<ColaUnlockObjectResponseDTO> getUnlockObjectsForULR(String requestId);

    List<LatestApproverResponse> getLatestApprovers(List<String> partIds, String brand);
}
