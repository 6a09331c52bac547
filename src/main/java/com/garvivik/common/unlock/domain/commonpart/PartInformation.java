/*
 * Immutable Jackson value carrying a part's optional description, nested under CommonPart's
 * "partInformation" key.
 */
package com.garvivik.common.unlock.domain.commonpart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

import lombok.Value;
import lombok.experimental.NonFinal;

/* Contain description for Part */
@Value
@NonFinal
public class PartInformation
{
    @JsonProperty("description")
    Optional<String> maybeDescription;
}
