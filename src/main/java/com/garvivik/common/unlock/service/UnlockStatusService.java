/*
 * Returns status responses for a list of part ids within one brand, fetched with the caller's
 * access token.
 */
package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.domain.commonpart.PartStatusResponse;
import com.garvivik.common.unlock.domain.types.AccessToken;

import java.util.List;

public interface UnlockStatusService {
    List<PartStatusResponse> getStatus(List<String> partIds, AccessToken accessToken, String brand);
}
