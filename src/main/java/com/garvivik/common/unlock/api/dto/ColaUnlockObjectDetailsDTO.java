/*
 * Mutable carrier for an unlock object's target brand, unlock status and request id.
 */
package com.garvivik.common.unlock.api.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ColaUnlockObjectDetailsDTO {

    private String targetBrand;
    private String unlockStatus;

    private String requestId;

}
