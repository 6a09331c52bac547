/*
 * Answers existence checks for users, parts, ULR objects and ULRs, projects and brands. It also
 * runs searches that return unlock objects, statuses and latest approvers per part id. Filter
 * lookups take a map from string keys to value lists. filterUnlockObjects returns a raw String,
 * while filterUnlockObjectsLw returns response DTOs. getUnlockObjectsOfULR also returns a String.
 */
package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.api.dto.ColaUnlockObjectResponseDTO;
import com.garvivik.common.unlock.domain.unlocksearchresponse.UnlockSearchResponse;

import java.util.List;
import java.util.Map;

public interface OcrQueryService {

    boolean userExist(String userBrand, String userId);

    boolean partExist(String partNo);

    boolean ulrObjectExist(String partNumber, String targetBrand);

    boolean ulrObjectExistForAnyBrand(String partNumber);

    boolean ulrExist(String requestId);

    boolean ulrUniqueExist(String requestId, String requestType, String requestBrand);

    boolean projectExist(String projectId);

    boolean brandExist(String brandId);

    UnlockSearchResponse getUnlockObjects(String partId);

    UnlockSearchResponse getUnlockStatus(List<String> partIds, String brand);

    UnlockSearchResponse getLatestApprovers(List<String> partIds, String brand);

    String filterUnlockObjects(Map<String, List<String>> filters);

    List<ColaUnlockObjectResponseDTO> filterUnlockObjectsLw(Map<String, List<String>> filters);

    String getUnlockObjectsOfULR(String requestId);
}
