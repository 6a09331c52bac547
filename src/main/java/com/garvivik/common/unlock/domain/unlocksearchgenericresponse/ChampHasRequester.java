/*
 * Maps a requester node of framed JSON-LD with the same keys as the approver node: @id, user id,
 * user name, champ:Brand and system name. Unknown keys are skipped.
 */
package com.garvivik.common.unlock.domain.unlocksearchgenericresponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChampHasRequester {
    @JsonProperty("@id")
    private String id;

    @JsonProperty("champ:userId")
    private String champUserId;

    @JsonProperty("champ:userName")
    private String champUserName;

    @JsonProperty("champ:Brand")
    private String champBrand;

    @JsonProperty("champ:systemName")
    private String champSystemName;
}
