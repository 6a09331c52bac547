package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.api.dto.ColaUnlockObjectResponseDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockSimplifiedResponseDTO;
import com.garvivik.common.unlock.domain.LatestApproverResponse;
import com.garvivik.common.unlock.domain.types.AccessToken;

import java.util.List;

public interface IUnlockObjectService {

    void createUnlockRequest(AccessToken accessToken, ColaUnlockRequestDTO unlockRequestDTO);

    List<ColaUnlockSimplifiedResponseDTO> getUnlockObjects(String requestId);

    List<ColaUnlockObjectResponseDTO> getAllUnlockObjectsDetails(String accessToken, List<String> objectId, List<String> partIds);

    List<ColaUnlockObjectResponseDTO> getUnlockObjectList(String accessToken, List<String> objectId, List<String> partIds);

    List<ColaUnlockObjectResponseDTO> getUnlockObjectsForULR(String requestId);

    List<LatestApproverResponse> getLatestApprovers(List<String> pcIds, String brandCode);
}
