/*
 * Maps a JSON object whose keys carry "@" and "champ:" prefixes onto a Java bean through Jackson
 * annotations, binding each field and its accessors to the exact key. Keys that match no property
 * go into additionalProperties through the any-setter and are written back by the any-getter, so
 * unrecognised input round-trips. Nested values are read into ChampHasBrand and a list of
 * ChampHasUnlockStatusObject. Equality and hashing cover every field, including the extra-key map.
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
 * NON_NULL drops null fields on output, so an unset list or brand is left out rather than written
 * as null. The order list omits "champ:PartType", so Jackson writes that key after the listed
 * ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "@id",
        "champ:PartDescription",
        "champ:PartComment",
        "champ:PartId",
        "champ:hasBrand",
        "champ:hasUnlockStatusObject"
})
public class Graph {

    @JsonProperty("@id")
    private String id;
    @JsonProperty("champ:PartDescription")
    private String champPartDescription;
    @JsonProperty("champ:PartComment")
    private String champPartComment;
    @JsonProperty("champ:PartId")
    private String champPartId;
    @JsonProperty("champ:PartType")
    private String champPartType;
    @JsonProperty("champ:hasBrand")
    private ChampHasBrand champHasBrand;
    @JsonProperty("champ:hasUnlockStatusObject")
    private List<ChampHasUnlockStatusObject> champHasUnlockStatusObject = null;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("@id")
    public String getId() {
        return id;
    }

    @JsonProperty("@id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("champ:PartDescription")
    public String getChampPartDescription() {
        return champPartDescription;
    }

    @JsonProperty("champ:PartDescription")
    public void setChampPartDescription(String champPartDescription) {
        this.champPartDescription = champPartDescription;
    }

    @JsonProperty("champ:PartComment")
    public String getChampPartComment() {
        return champPartComment;
    }

    @JsonProperty("champ:PartComment")
    public void setChampPartComment(String champPartComment) {
        this.champPartComment = champPartComment;
    }

    @JsonProperty("champ:PartId")
    public String getChampPartId() {
        return champPartId;
    }

    @JsonProperty("champ:PartId")
    public void setChampPartId(String champPartId) {
        this.champPartId = champPartId;
    }

    @JsonProperty("champ:PartType")
    public String getChampPartType() {
        return champPartType;
    }

    @JsonProperty("champ:PartType")
    public void setChampPartType(String champPartType) {
        this.champPartType = champPartType;
    }

    // Replaces the map itself, so the new map must be non-null and mutable, because
    // setAdditionalProperty puts into whatever map is held here.
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("champ:hasBrand")
    public ChampHasBrand getChampHasBrand() {
        return champHasBrand;
    }

    @JsonProperty("champ:hasBrand")
    public void setChampHasBrand(ChampHasBrand champHasBrand) {
        this.champHasBrand = champHasBrand;
    }

    @JsonProperty("champ:hasUnlockStatusObject")
    public List<ChampHasUnlockStatusObject> getChampHasUnlockStatusObject() {
        return champHasUnlockStatusObject;
    }

    @JsonProperty("champ:hasUnlockStatusObject")
    public void setChampHasUnlockStatusObject(List<ChampHasUnlockStatusObject> champHasUnlockStatusObject) {
        this.champHasUnlockStatusObject = champHasUnlockStatusObject;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the held map itself, so changes made through the result alter this object's
        // serialized output and its equality.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown key overwrites the earlier value, so only the last one is kept.
        this.additionalProperties.put(name, value);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so that equal objects hash equally; a new field must be
        // added to both methods.
        return new HashCodeBuilder().append(champPartDescription).append(champPartComment).append(champPartId).append(champPartType).append(champHasUnlockStatusObject).append(champHasBrand).append(id).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // An instanceof test, so an instance of a Graph subclass can compare equal when its fields
        // match.
        if ((other instanceof Graph) == false) {
            return false;
        }
        Graph rhs = ((Graph) other);
        return new EqualsBuilder().append(champPartDescription, rhs.champPartDescription).append(champPartComment, rhs.champPartComment).append(champPartId, rhs.champPartId).append(champPartType, rhs.champPartType).append(champHasUnlockStatusObject, rhs.champHasUnlockStatusObject).append(champHasBrand, rhs.champHasBrand).append(id, rhs.id).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
