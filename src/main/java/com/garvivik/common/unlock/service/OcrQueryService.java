package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.api.dto.ColaUnlockObjectResponseDTO;
import com.garvivik.common.unlock.domain.unlocksearchresponse.UnlockSearchResponse;

import java.util.List;
import java.util.Map;

public interface OcrQueryService {

    boolean userExist(String mail, String natoCageCode);

    boolean partExist(String partNo);

    boolean ulrObjectExist(String requestId, String objectId );

    boolean ulrObjectExistForAnyBrand(String requestId);

    boolean ulrExist(String requestId);

    boolean ulrUniqueExist(String projectId, String requestId, String natoCageCode);

    boolean projectExist(String projectId);

    boolean brandExist(String natoCageCode);

    UnlockSearchResponse getUnlockObjects(String accessToken);

    UnlockSearchResponse getUnlockStatus(List<String> partIds, String brand);

    UnlockSearchResponse getLatestApprovers(List<String> partIds, String brand);

    String filterUnlockObjects(Map<String, List<String>> filters);

    List<ColaUnlockObjectResponseDTO> filterUnlockObjectsLw(Map<String, List<String>> filters);

    String getUnlockObjectsOfULR(String requestId);
}
