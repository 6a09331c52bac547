/*
 * Jackson model of one unlock-status change-log entry: an identifier, a timestamp, the unlock
 * status it records, and the linked ChampHasUnlockRequest. Unknown JSON keys are collected in
 * additionalProperties and emitted again as top-level keys. equals and hashCode cover every mapped
 * field and the extra keys, so two entries match only if their nested requests are equal as well.
 */
package com.garvivik.common.unlock.domain.unlocksearchgenericresponse;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Null fields, such as an entry with no linked request, are left out of the written JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"@id", "champ:Timestamp", "champ:UnlockStatus", "champ:hasUnlockRequest"})
public class ChampHasUnlockStatusObjectChangeLog implements Serializable {
    @JsonProperty("@id")
    private String id;

    // Kept as the raw string; ordering entries by time would need parsing elsewhere.
    @JsonProperty("champ:Timestamp")
    private String champTimestamp;

    @JsonProperty("champ:UnlockStatus")
    private String champUnlockStatus;

    // Deserialized into a full ChampHasUnlockRequest, whose own equals and hashCode then take part
    // in this entry's comparison.
    @JsonProperty("champ:hasUnlockRequest")
    private ChampHasUnlockRequest champHasUnlockRequest;

    // Excluded as a named property; the any-getter and any-setter read and fill it instead.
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

    @JsonProperty("champ:Timestamp")
    public String getChampTimestamp() {
        return champTimestamp;
    }

    @JsonProperty("champ:Timestamp")
    public void setChampTimestamp(final String champTimestamp) {
        this.champTimestamp = champTimestamp;
    }

    @JsonProperty("champ:UnlockStatus")
    public String getChampUnlockStatus() {
        return champUnlockStatus;
    }

    @JsonProperty("champ:UnlockStatus")
    public void setChampUnlockStatus(final String champUnlockStatus) {
        this.champUnlockStatus = champUnlockStatus;
    }

    @JsonProperty("champ:hasUnlockRequest")
    public ChampHasUnlockRequest getChampHasUnlockRequest() {
        return champHasUnlockRequest;
    }

    @JsonProperty("champ:hasUnlockRequest")
    public void setChampHasUnlockRequest(final ChampHasUnlockRequest champHasUnlockRequest) {
        this.champHasUnlockRequest = champHasUnlockRequest;
    }

    // Returns the live map, not a copy, so outside edits change serialization and equality.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each key with no matching field; a duplicate key keeps only its last
    // value.
    @JsonAnySetter
    public void setAdditionalProperty(final String name, final Object value) {
        this.additionalProperties.put(name, value);
    }

    // Hashes the same five values that equals compares, keeping equal entries in the same bucket.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).append(champTimestamp).append(additionalProperties).append(champHasUnlockRequest)
                .append(champUnlockStatus).toHashCode();
    }

    // Each pair is compared null-safely with equals, so two entries whose fields are all null are
    // equal.
    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChampHasUnlockStatusObjectChangeLog)) {
            return false;
        }
        final ChampHasUnlockStatusObjectChangeLog rhs = ((ChampHasUnlockStatusObjectChangeLog)other);
        return new EqualsBuilder().append(id, rhs.id).append(champTimestamp, rhs.champTimestamp)
                .append(additionalProperties, rhs.additionalProperties).append(champHasUnlockRequest, rhs.champHasUnlockRequest)
                .append(champUnlockStatus, rhs.champUnlockStatus).isEquals();
    }

}
