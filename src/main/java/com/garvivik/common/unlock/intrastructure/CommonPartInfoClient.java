/*
 * Declares a token-authorised lookup of one part's description by part id, yielding an Optional.
 */
package com.garvivik.common.unlock.intrastructure;

import com.garvivik.common.unlock.domain.commonpart.CommonPart;
import com.garvivik.common.unlock.domain.types.AccessToken;

import java.util.Optional;

public interface CommonPartInfoClient {

    Optional<CommonPart> getPartDescription(AccessToken accessToken, String partId);
}
