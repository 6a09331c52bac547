package com.garvivik.common.unlock.api.dto;

import lombok.Data;

/**
 * Object to hold information about {@link ColaUnlockStatusDTO unlock status} for an object.
 *
 */
@Data
public class ColaUnlockStatusObjectDTO {
    private String objectId;
    private String description;
    private String objectType;
    /**
     * A plain string, not an enum, so any status value passes through unchecked.
     */
    private String unlockStatus;
    private String comment;
}
