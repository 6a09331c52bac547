package com.garvivik.common.unlock.domain;

import lombok.Data;

/**
 * A brand as the global brand service lists it.
 */
@Data
public class Brand {
    private String brand;
    private String name;
    private String natoCageCode;
}
