package com.garvivik.common.unlock.domain.unlocksearchgenericresponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * Framed JSON-LD of the unlock objects that an OCR search constructs.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnlockSearchGenericResponse {
    @JsonProperty("@graph")
    private List<Graph> graph;
}
