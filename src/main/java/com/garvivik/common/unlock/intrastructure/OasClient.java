/*
 * Declares two calls: sending an unlock request payload, and fetching part information for a list
 * of part ids.
 */
package com.garvivik.common.unlock.intrastructure;

import com.garvivik.common.unlock.domain.oaspart.SLPartInformation;
import com.garvivik.common.unlock.domain.oasunlockpayload.OasUnlockPayload;

import java.util.List;

public interface OasClient {
    void requestUnlock(OasUnlockPayload oasUnlockPayload);
    SLPartInformation getPartInformation(List<String> partIds);
}
