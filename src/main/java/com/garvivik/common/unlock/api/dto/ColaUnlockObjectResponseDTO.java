/*
 * Response shape for one unlock object: its descriptive fields plus its list of unlock request
 * statuses. Null fields are left out of the JSON, and toBuilder lets callers copy an instance and
 * change selected fields.
 */
package com.garvivik.common.unlock.api.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
public class ColaUnlockObjectResponseDTO {

    private String objectId;
    private String description;

    private String objectType;

    private String Comment;

    private String project;
    private String objectBrand;

    /**
     * One entry per unlock request recorded for this object.
     */
    private List<ColaUnlockRequestResponseDTO> unlockStatuses;
}
