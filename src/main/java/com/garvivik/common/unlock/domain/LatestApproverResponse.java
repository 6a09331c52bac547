/*
 * Immutable Jackson result that holds a part id, a request id, an approver user id, an unlock
 * status and a flag for whether an unlock request exists. Instances are made with the Lombok
 * builder.
 */
package com.garvivik.common.unlock.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.Value;

/**
 * NON_NULL drops null strings from the JSON, but the primitive hasUnlockRequest is always written;
 * partId and then unlockStatus lead the output order.
 */
@Value
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "partId", "unlockStatus", "description", "hasValidDescription" })
public class LatestApproverResponse {
    @JsonProperty("partId")
    String partId;

    @JsonProperty("requestId")
    String requestId;

    @JsonProperty("approverUserId")
    String approverUserId;

    @JsonProperty("unlockStatus")
    String unlockStatus;

    // Lombok's getter is turned off, so the method below is the only accessor, and Jackson writes
    // it under this same name.
    @JsonProperty("hasUnlockRequest")
    @Getter(AccessLevel.NONE)
    boolean hasUnlockRequest;

    @JsonProperty("hasUnlockRequest")
    public boolean hasUnlockRequest() {
        return hasUnlockRequest;
    }
}
