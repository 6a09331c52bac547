/*
 * An immutable name and value pair, set once by the constructor and read through getters.
 */
package com.garvivik.common.unlock.domain.oasunlockpayload;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class Parameters {
    @Getter
    private final String name;

    @Getter
    private final String value;
}
