/*
 * Immutable result holding an allowed flag and a remaining quota that may be null.
 */
package com.garvivik.common.unlock.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
@AllArgsConstructor
public class UnlockAllowedResponse {
    /**
     * For a boolean field that already starts with is, Lombok names the getter isAllowed().
     */
    private final boolean isAllowed;
    private final Integer remainingQuota;
}
