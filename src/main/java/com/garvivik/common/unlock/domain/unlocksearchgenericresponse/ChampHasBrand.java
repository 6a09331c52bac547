/*
 * Maps a brand node of framed JSON-LD, reading only @id and champ:BrandId and skipping every other
 * key.
 */
package com.garvivik.common.unlock.domain.unlocksearchgenericresponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChampHasBrand {
    @JsonProperty("@id")
    private String id;

    @JsonProperty("champ:BrandId")
    private String champBrandId;
}
