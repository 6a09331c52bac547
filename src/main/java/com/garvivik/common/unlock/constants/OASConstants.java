/*
 * Keys for an OAS unlock call: a job name, plus the property names for the item, the organization
 * code, the request id and the sharing status.
 */
package com.garvivik.common.unlock.constants;

public final class OASConstants
{
    public static final String OAS_UNLOCK_JOB_PROPERTY = "CollaborationUnlockForSharing_v1";
    public static final String OAS_UNLOCK_ITEM_PROPERTY = "instance";
    public static final String OAS_UNLOCK_ORG_PROPERTY = "organizationcode";
    public static final String OAS_UNLOCK_REQUEST_ID_PROPERTY = "requestid";
    public static final String OAS_UNLOCK_SHARING_STATUS_PROPERTY = "sharingstatus";
}
