/*
 * Resolves the user or user details behind an access token, and tells whether that user is an
 * unlock-for-share super admin.
 */
package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.api.dto.UserDTO;
import com.garvivik.common.unlock.domain.types.AccessToken;

import java.util.List;
import java.util.Optional;

public interface IUserService {

    Optional<UserDTO> getUser(AccessToken accessToken);

    List<UserDTO> getUserDetails(AccessToken accessToken);

    boolean isUnlockForShareSuperAdmin(AccessToken accessToken);
}
