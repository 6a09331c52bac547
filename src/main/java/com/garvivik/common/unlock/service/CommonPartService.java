/*
 * Returns a copy of a part status response with its description filled in, looked up with the
 * caller's access token.
 */
package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.domain.commonpart.PartStatusResponse;
import com.garvivik.common.unlock.domain.types.AccessToken;

public interface CommonPartService {
    PartStatusResponse getPartDescription(AccessToken accessToken, PartStatusResponse partInfo);
}
