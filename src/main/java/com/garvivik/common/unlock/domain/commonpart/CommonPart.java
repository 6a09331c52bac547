/*
 * Jackson value holding a part's optional information, read from the JSON key "partInformation";
 * @NonFinal leaves the immutable class open to subclassing.
 */
package com.garvivik.common.unlock.domain.commonpart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

import lombok.Value;
import lombok.experimental.NonFinal;

/* Optional information about a part */
@Value
@NonFinal
public class CommonPart
{
    @JsonProperty("partInformation")
    Optional<PartInformation> maybePartInformation;
}
