/*
 * Sends the unlock status of each object in an unlock request, acting with the caller's token.
 */
package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.api.dto.ColaUnlockRequestDTO;
import com.garvivik.common.unlock.domain.types.AccessToken;

public interface OasService {

    void createUnlockStatus(AccessToken accessToken, ColaUnlockRequestDTO unlockRequestDTO);

}
