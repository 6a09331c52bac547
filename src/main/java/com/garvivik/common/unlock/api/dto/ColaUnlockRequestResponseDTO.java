/*
 * Reports a partner brand's unlock status with details of its latest request and a change log of
 * earlier entries. It is assembled through the Lombok builder or the all-args constructor.
 */
package com.garvivik.common.unlock.api.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ColaUnlockRequestResponseDTO {
    private String 			partnerBrand;
    private String 			unlockStatus;
    private String 			latestRequestId;
    private String		 	latestTimeStamp;
    private String 			latestRequestComment;
    private String 			latestApproverName;
    private List<ColaUnlockResponseChangeLogDTO> ChangeLog;
}
