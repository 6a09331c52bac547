/*
 * Immutable wrapper around one JobRequest; the Lombok constructor throws NullPointerException when
 * given null.
 */
package com.garvivik.common.unlock.domain.oasunlockpayload;

import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class OasUnlockPayload {

    @NonNull
    @Getter
    private final JobRequest jobrequest;
}
