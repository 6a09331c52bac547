/*
 * Immutable job description pairing a job name with a list of Parameters; Lombok's generated
 * constructor throws NullPointerException if either is null.
 */
package com.garvivik.common.unlock.domain.oasunlockpayload;

import java.util.List;

import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class JobRequest {
    @NonNull
    @Getter
    private final String jobName;

    @NonNull
    @Getter
    private final List<Parameters> parameters;

}
