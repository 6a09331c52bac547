/*
 * Merges unlock status with part descriptions: the unlock statuses for the given parts are fetched
 * first, then part information from the content of the first job step of a single OAS response.
 * Each status is matched to the content whose first value equals its part id. From that content it
 * takes the first "item_name_long" value as the description and the content's type as the object
 * type.
 */
package com.garvivik.common.unlock.service.impl;

import com.garvivik.common.unlock.domain.commonpart.PartStatusResponse;
import com.garvivik.common.unlock.domain.oaspart.Content;
import com.garvivik.common.unlock.domain.types.AccessToken;
import com.garvivik.common.unlock.intrastructure.OasClient;
import com.garvivik.common.unlock.service.UnlockService;
import com.garvivik.common.unlock.service.UnlockStatusService;

import java.util.List;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class DefaultUnlockStatusService implements UnlockStatusService {
    @NonNull
    private final UnlockService unlockService;

    @NonNull
    private final OasClient oasClient;
    /**
     * Marks a missing long description; hasPartInfo is derived from whether this value was used.
     */
    private static final String DESC_NOT_FOUND = "DESC_NOT_FOUND";

    @Override
    public List<PartStatusResponse> getStatus(List<String> partIds, AccessToken accessToken, String brand) {
        List<PartStatusResponse> partStatusResponses = unlockService.getUnlockStatus(partIds, brand);
        // Only the first job step is read, and each step of this chain must be present, since
        // nothing here checks for null or an empty list.
        List<Content> partDescriptions = oasClient.getPartInformation(partIds)
                .getJobresponse()
                .getJobsteps()
                .get(0)
                .getJobstepresult()
                .getContent()
                .getContent();

        // A status with no matching content keeps its fields and gets hasPartInfo false; content
        // found without "item_name_long" still sets the object type but gets DESC_NOT_FOUND and
        // hasPartInfo false.
        return partStatusResponses
                .stream()
                .map(part -> partDescriptions.stream()
                        .filter(desc -> part.getPartId().equals(desc.getValues().get(0).getValue()))
                        .map(content -> {
                            String longDesc = content.getObjects().stream()
                                    .filter(object -> object.getType().equals("item_name_long"))
                                    .map(desc -> desc.getValues().get(0).getValue()).findFirst()
                                    .orElse(DESC_NOT_FOUND);
                            return part.toBuilder()
                                    .description(longDesc)
                                    .objectType(content.getType())
                                    .hasPartInfo(!longDesc.equals(DESC_NOT_FOUND))
                                    .build();
                        })
                        .findFirst()
                        .orElseGet(() -> part.toBuilder().hasPartInfo(false).build())
                )
                .collect(Collectors.toList());
    }

}
