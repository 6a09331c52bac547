/*
 * Fills in a part's description. It asks CommonPartInfoClient for the common part behind the
 * response's part id, then copies the response with that description and a hasPartInfo flag. A
 * missing part, missing part information or missing description each yields the DESC_NOT_FOUND
 * marker with hasPartInfo false.
 */
package com.garvivik.common.unlock.service.impl;

import com.garvivik.common.unlock.domain.commonpart.CommonPart;
import com.garvivik.common.unlock.domain.commonpart.PartInformation;
import com.garvivik.common.unlock.domain.commonpart.PartStatusResponse;
import com.garvivik.common.unlock.domain.types.AccessToken;
import com.garvivik.common.unlock.intrastructure.CommonPartInfoClient;
import com.garvivik.common.unlock.service.CommonPartService;

import java.util.Optional;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class DefaultCommonPartService implements CommonPartService {

    /**
     * Marker for a missing description; buildResponse sets hasPartInfo by comparing against this
     * exact text.
     */
    private static final String DESC_NOT_FOUND = "DESC_NOT_FOUND";
    @NonNull
    CommonPartInfoClient commonPartInfoClient;

    @Override
    public PartStatusResponse getPartDescription(AccessToken accessToken, PartStatusResponse partInfo) {
        Optional<CommonPart> maybeCommonPart = commonPartInfoClient.getPartDescription(accessToken, partInfo.getPartId());

        if (maybeCommonPart.isPresent()) {
            // A part with no information falls back to an empty PartInformation, so the chain
            // still ends in DESC_NOT_FOUND instead of throwing.
            String desc = maybeCommonPart.get().getMaybePartInformation()
                    .orElseGet(() -> new PartInformation(Optional.empty()))
                    .getMaybeDescription()
                    .orElse(DESC_NOT_FOUND);
            return buildResponse(partInfo, desc);
        }

        return buildResponse(partInfo, DESC_NOT_FOUND);
    }

    private PartStatusResponse buildResponse(PartStatusResponse partInfo, String desc) {
        // toBuilder copies every other field of partInfo unchanged; only description and
        // hasPartInfo differ in the result.
        return partInfo.toBuilder()
                .description(desc)
                .hasPartInfo(!desc.equals(DESC_NOT_FOUND))
                .build();
    }
}
