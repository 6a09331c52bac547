/*
 * Carries one unlock request: its id and type, project and partner brand, workflow status,
 * requester, approver, comment and the per-object statuses it covers. Lombok @Data generates the
 * accessors.
 */
package com.garvivik.common.unlock.api.dto;

import com.garvivik.common.unlock.domain.Author;

import java.util.List;

import lombok.Data;

@Data
public class ColaUnlockRequestDTO {
	private	String				requestId;
	private	String				requestType;
	private	String              project;
	private	String              partnerBrand;
	private String 				workflowStatus;
	private Author				requester;
	private Author				approver;
	private String				comment;
	/**
	 * Stays null until set, since no initializer is given.
	 */
	private List<ColaUnlockStatusObjectDTO> objects;
}
