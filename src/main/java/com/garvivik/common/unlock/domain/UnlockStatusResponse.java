/*
 * Immutable pair of a part id and a description, made with the builder or the all-args
 * constructor.
 */
package com.garvivik.common.unlock.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
@AllArgsConstructor
public class UnlockStatusResponse {
    private final String partId;
    private final String description;
}
