/*
 * Immutable response describing a part's unlock state, built through Lombok's builder and written
 * as JSON with null fields left out.
 */
package com.garvivik.common.unlock.domain.commonpart;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.Accessors;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@Builder(toBuilder = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "partId", "unlockStatus", "description", "hasValidDescription" })
public class PartStatusResponse
{

    @JsonProperty("partId")
    String partId;

    @JsonProperty("description")
    String description;

    @JsonProperty("objectType")
    String objectType;

    @JsonProperty("unlockStatus")
    String unlockStatus;

    @Accessors(fluent = true)
    @JsonProperty("hasUnlockRequest")
    boolean hasUnlockRequest;

    @Accessors(fluent = true)
    @JsonProperty("hasPartInfo")
    boolean hasPartInfo;

}
