/*
 * Key names for a user pool id, a username and a brand; the two username keys hold the same value.
 */
package com.garvivik.common.unlock.constants;

public class PMDConstants {
    public static final String COGNITO_USER_POOL_ID = "CognitoUserPoolId";
    public static final String COGNITO_USERNAME = "username";
    public static final String USERNAME = "username";

    public static final String BRAND = "brand";
}
