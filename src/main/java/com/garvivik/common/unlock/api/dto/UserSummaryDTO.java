/*
 * Holds summary fields for a user as a Lombok data class; with NON_NULL, Jackson leaves any field
 * that is still null out of the JSON.
 */
package com.garvivik.common.unlock.api.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * Object holding summary data about a user.
 *
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserSummaryDTO {
    private String accessFunctionId;
    private String applicationId;
    private String appRuleId;
    private String description;
    private String name;
}
