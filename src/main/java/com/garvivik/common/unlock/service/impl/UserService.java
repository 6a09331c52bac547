/*
 * Works out the caller's user id from a Cognito access token and asks the AMS client about that
 * user. Each public method first takes the user id from the token payload, reading the user pool
 * id from the parameter store on every call. It then passes the token and that id to AmsClient,
 * which returns user details or access summaries.
 */
package com.garvivik.common.unlock.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvivik.common.unlock.api.dto.UserDTO;
import com.garvivik.common.unlock.domain.UserAccessSummary;
import com.garvivik.common.unlock.domain.exception.UnlockException;
import com.garvivik.common.unlock.domain.types.AccessToken;
import com.garvivik.common.unlock.intrastructure.AmsClient;
import com.garvivik.common.unlock.lib.security.CognitoJWTParser;
import com.garvivik.common.unlock.service.IUserService;
import com.garvivik.common.unlock.service.ParameterStoreService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.json.JSONObject;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Slf4j
@RequiredArgsConstructor
@Service
public class UserService implements IUserService {
    /**
     * Matched as a substring of each access function, not by equality.
     */
    private static final String SUPER_ADMIN = "Super_Admin_Unlock_For_Share";

    /**
     * Lombok puts both final fields in the generated constructor and makes it throw
     * NullPointerException when either is null.
     */
    @NonNull private final AmsClient amsClient;
    @NonNull private final ParameterStoreService parameterStoreService;

    @Override
    public Optional<UserDTO> getUser(AccessToken accessToken) {
        // Takes the first of the returned details, so an empty list gives an empty Optional.
        return getUserDetails(accessToken).stream().findFirst();
    }

    @Override
    public List<UserDTO> getUserDetails(AccessToken accessToken) {
        final String userId = getUserIdFromToken(accessToken);
        return amsClient.getUserDetails(accessToken, userId);
    }

    @Override
    public boolean isUnlockForShareSuperAdmin(AccessToken accessToken) {
        final String userId = getUserIdFromToken(accessToken);
        List<UserAccessSummary> userAccessSummaries = amsClient.getUserAccessSummaryForApplication(accessToken, userId);
        // True if at least one summary's access function contains the marker; an empty summary
        // list gives false.
        return userAccessSummaries.stream().anyMatch(accessSummary -> accessSummary.getAccessFunction().contains(SUPER_ADMIN));
    }

    private String getUserIdFromToken(AccessToken accessToken) {
        Map<String, String> userNameBrandMap = getUserIdAndBrandFromToken(accessToken);
        // Only the username entry of the map is read here.
        return userNameBrandMap.get("username");
    }

    // Username is either "<brand>_<id>", or the brand is taken from a Cognito group named "<poolId>_<brand>"
    private Map<String, String> getUserIdAndBrandFromToken(AccessToken accessToken) {
        // Fetched before the payload is parsed, so the lookup happens even when the username
        // branch does not use the pool id.
        final String userPoolId = parameterStoreService.getParam("CognitoUserPoolId");
        Map<String, String> userNameBrandMap = new HashMap<>();
        try {
            final JSONObject jsonObject = CognitoJWTParser.getPayload(accessToken.getValue());
            final String userName = jsonObject.get("username")!=null ? jsonObject.get("username").toString() : null;
            if(userName!=null && userName.contains("_")){
                // Example: "acme_123" gives brand "acme" and username "123"; with more
                // underscores, as in "a_b_c", only the first two parts are kept.
                String[] userDetails = userName.split("_");
                userNameBrandMap.put("brand", userDetails[0]);
                userNameBrandMap.put("username", userDetails[1]);
            }
            else{
                String brand = null;
                final List<String> groupNames = new ObjectMapper().readValue(jsonObject.get("cognito:groups").toString(), List.class);
                for(String groupName : groupNames) {
                    if(groupName.contains(userPoolId)){
                        // With pool id "P1", group "P1_acme" splits into an empty string and
                        // "acme", so the brand is "acme"; if several groups match, the last one
                        // wins.
                        String[] splitGroupName = groupName.split(userPoolId +"_");
                        if(splitGroupName.length > 1){
                            brand = splitGroupName[1];
                        }
                    }
                }
                userNameBrandMap.put("brand", brand);
                userNameBrandMap.put("username", userName);
            }
            return userNameBrandMap;
        } catch (Exception e) {
            log.error("Error getting user", e);
            // Any exception from parsing the payload or the groups is logged and rethrown as an
            // UnlockException with status 500, with the cause's message appended to the text.
            throw new UnlockException(HttpStatus.INTERNAL_SERVER_ERROR, "Unable to retrieve user id from token"+e.getMessage());
        }
    }
}
