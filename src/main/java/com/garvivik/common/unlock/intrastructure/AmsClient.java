/*
 * Declares lookups of a user's details and of that user's access summaries for an application,
 * both made with a caller-supplied access token.
 */
package com.garvivik.common.unlock.intrastructure;

import com.garvivik.common.unlock.api.dto.UserDTO;
import com.garvivik.common.unlock.domain.UserAccessSummary;
import com.garvivik.common.unlock.domain.types.AccessToken;

import java.util.List;

public interface AmsClient {

    List<UserDTO> getUserDetails(AccessToken accessToken, String userId);
    List<UserAccessSummary> getUserAccessSummaryForApplication(AccessToken accessToken, String userId);

}
