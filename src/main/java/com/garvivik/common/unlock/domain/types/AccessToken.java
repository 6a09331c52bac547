package com.garvivik.common.unlock.domain.types;

import lombok.Value;

/**
 * The value of the Authorization header of a request, passed on unchanged to AMS and the brand service.
 */
@Value
public class AccessToken {
    String value;
}
