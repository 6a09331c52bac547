/*
 * Holds one change-log entry: a request's unlock status, id, timestamp and comment, with its
 * approver and requester.
 */
package com.garvivik.common.unlock.api.dto;

import lombok.Data;

@Data
public class ColaUnlockResponseChangeLogDTO {
    private String 			unlockStatus;
    private String			requestId;
    private String 			timeStamp;
    private String 			comment;
    private ColaUnlockRequestApproverDTO approver;
    private ColaUnlockRequestRequesterDTO requester;
}
