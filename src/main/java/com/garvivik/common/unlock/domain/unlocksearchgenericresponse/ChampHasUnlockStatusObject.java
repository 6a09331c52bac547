/*
 * Jackson model of one object's unlock state: an identifier, a status string, a brand, and a list
 * of change-log entries, each linking a timestamp and status to an unlock request. Unknown JSON
 * keys are kept in additionalProperties and written back out. equals and hashCode cover all four
 * mapped fields and the extra keys, and reach down through the change-log entries into their
 * nested requests.
 */
package com.garvivik.common.unlock.domain.unlocksearchgenericresponse;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Because of NON_NULL, a change log that was never set is omitted from the output, whereas an
 * empty list is still written as [].
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"@id", "champ:UnlockStatus", "champ:hasBrand", "champ:hasUnlockStatusObjectChangeLog"})
public class ChampHasUnlockStatusObject {
    @JsonProperty("@id")
    private String id;

    @JsonProperty("champ:UnlockStatus")
    private String champUnlockStatus;

    @JsonProperty("champ:hasBrand")
    private ChampHasBrand champHasBrand;

    // No list is created here, so the getter can return null and callers must check for it before
    // iterating.
    @JsonProperty("champ:hasUnlockStatusObjectChangeLog")
    private List<ChampHasUnlockStatusObjectChangeLog> champHasUnlockStatusObjectChangeLog = null;

    // Holds keys without a matching field; it is created eagerly so the any-setter can always add
    // to it.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("@id")
    public String getId() {
        return id;
    }

    @JsonProperty("@id")
    public void setId(final String id) {
        this.id = id;
    }

    @JsonProperty("champ:UnlockStatus")
    public String getChampUnlockStatus() {
        return champUnlockStatus;
    }

    @JsonProperty("champ:UnlockStatus")
    public void setChampUnlockStatus(final String champUnlockStatus) {
        this.champUnlockStatus = champUnlockStatus;
    }

    @JsonProperty("champ:hasBrand")
    public ChampHasBrand getChampHasBrand() {
        return champHasBrand;
    }

    @JsonProperty("champ:hasBrand")
    public void setChampHasBrand(final ChampHasBrand champHasBrand) {
        this.champHasBrand = champHasBrand;
    }

    @JsonProperty("champ:hasUnlockStatusObjectChangeLog")
    public List<ChampHasUnlockStatusObjectChangeLog> getChampHasUnlockStatusObjectChangeLog() {
        return champHasUnlockStatusObjectChangeLog;
    }

    // Stores the caller's list reference as-is, so later edits to that list show up here and in
    // equals.
    @JsonProperty("champ:hasUnlockStatusObjectChangeLog")
    public void setChampHasUnlockStatusObjectChangeLog(final List<ChampHasUnlockStatusObjectChangeLog> champHasUnlockStatusObjectChangeLog) {
        this.champHasUnlockStatusObjectChangeLog = champHasUnlockStatusObjectChangeLog;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated unmapped key replaces the value stored earlier.
    @JsonAnySetter
    public void setAdditionalProperty(final String name, final Object value) {
        this.additionalProperties.put(name, value);
    }

    // Built from the same five values as equals, which keeps the hash consistent with equality.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).append(additionalProperties).append(champHasBrand).append(champUnlockStatus)
                .append(champHasUnlockStatusObjectChangeLog).toHashCode();
    }

    // The change-log lists are compared with List.equals, which is order-sensitive: two logs with
    // the same entries in a different order are not equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChampHasUnlockStatusObject)) {
            return false;
        }
        ChampHasUnlockStatusObject rhs = ((ChampHasUnlockStatusObject)other);
        return new EqualsBuilder().append(id, rhs.id).append(additionalProperties, rhs.additionalProperties)
                .append(champHasBrand, rhs.champHasBrand).append(champUnlockStatus, rhs.champUnlockStatus)
                .append(champHasUnlockStatusObjectChangeLog, rhs.champHasUnlockStatusObjectChangeLog).isEquals();
    }
}
