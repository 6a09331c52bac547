/*
 * Pairs an object id and description with the list of that object's unlock details.
 */
package com.garvivik.common.unlock.api.dto;

import java.util.List;

import lombok.Data;

@Data
public class ColaUnlockSimplifiedResponseDTO {
	private String  			objectId;
	private String				description;
	private List<ColaUnlockObjectDetailsDTO> colaUnlockObjectDetailsList;

}
