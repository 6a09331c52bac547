/*
 * Jackson-mapped record of an unlock request: its identifier, request id, type, timestamp,
 * workflow status and comment, plus nested approver, requester and project objects. Fields that
 * are null are left out when writing JSON, and the remaining keys come out in the order listed on
 * the class. Keys with no matching field are collected in additionalProperties and written back as
 * top-level keys, so a read-then-write round trip keeps them. equals and hashCode cover all nine
 * mapped fields and the extra keys.
 */
package com.garvivik.common.unlock.domain.unlocksearchgenericresponse;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The declared order puts hasApprover and hasRequester before Comment, so the output order differs
 * from the order of the fields below.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"@id", "champ:RequestId", "champ:RequestType", "champ:Timestamp", "champ:WorkflowStatus", "champ:hasApprover",
                    "champ:hasRequester", "champ:Comment", "champ:hasProject"})
public class ChampHasUnlockRequest {
    // Java names cannot contain '@' or ':', which is why every field and accessor carries an
    // explicit JsonProperty key.
    @JsonProperty("@id")
    private String id;

    @JsonProperty("champ:RequestId")
    private String champRequestId;

    @JsonProperty("champ:RequestType")
    private String champRequestType;

    // Kept as plain text; nothing here parses the timestamp or checks its format.
    @JsonProperty("champ:Timestamp")
    private String champTimestamp;

    // Any string is accepted; no set of allowed statuses is enforced here.
    @JsonProperty("champ:WorkflowStatus")
    private String champWorkflowStatus;

    @JsonProperty("champ:Comment")
    private String champComment;

    // Jackson builds these nested objects from the JSON sub-objects; they take part in equals only
    // through their own equals methods.
    @JsonProperty("champ:hasApprover")
    private ChampHasApprover champHasApprover;

    @JsonProperty("champ:hasRequester")
    private ChampHasRequester champHasRequester;

    @JsonProperty("champ:hasProject")
    private ChampHasProject champHasProject;

    // JsonIgnore stops the map from appearing as a property named additionalProperties; its
    // entries are flattened through the any-getter instead. It is created eagerly so the
    // any-setter never meets null.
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

    @JsonProperty("champ:RequestId")
    public String getChampRequestId() {
        return champRequestId;
    }

    @JsonProperty("champ:RequestId")
    public void setChampRequestId(final String champRequestId) {
        this.champRequestId = champRequestId;
    }

    @JsonProperty("champ:RequestType")
    public String getChampRequestType() {
        return champRequestType;
    }

    @JsonProperty("champ:RequestType")
    public void setChampRequestType(final String champRequestType) {
        this.champRequestType = champRequestType;
    }

    @JsonProperty("champ:Timestamp")
    public String getChampTimestamp() {
        return champTimestamp;
    }

    @JsonProperty("champ:Timestamp")
    public void setChampTimestamp(final String champTimestamp) {
        this.champTimestamp = champTimestamp;
    }

    @JsonProperty("champ:WorkflowStatus")
    public String getChampWorkflowStatus() {
        return champWorkflowStatus;
    }

    @JsonProperty("champ:WorkflowStatus")
    public void setChampWorkflowStatus(final String champWorkflowStatus) {
        this.champWorkflowStatus = champWorkflowStatus;
    }

    @JsonProperty("champ:Comment")
    public String getChampComment() {
        return champComment;
    }

    @JsonProperty("champ:Comment")
    public void setChampComment(final String champComment) {
        this.champComment = champComment;
    }

    @JsonProperty("champ:hasApprover")
    public ChampHasApprover getChampHasApprover() {
        return champHasApprover;
    }

    @JsonProperty("champ:hasApprover")
    public void setChampHasApprover(final ChampHasApprover champHasApprover) {
        this.champHasApprover = champHasApprover;
    }

    @JsonProperty("champ:hasRequester")
    public ChampHasRequester getChampHasRequester() {
        return champHasRequester;
    }

    @JsonProperty("champ:hasRequester")
    public void setChampHasRequester(final ChampHasRequester champHasRequester) {
        this.champHasRequester = champHasRequester;
    }

    @JsonProperty("champ:hasProject")
    public ChampHasProject getChampHasProject() {
        return champHasProject;
    }

    @JsonProperty("champ:hasProject")
    public void setChampHasProject(final ChampHasProject champHasProject) {
        this.champHasProject = champHasProject;
    }

    // Returns the live map, so a caller's changes alter both what is serialized and what equals
    // compares.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each unmapped key; a repeated key overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(final String name, final Object value) {
        this.additionalProperties.put(name, value);
    }

    // Hashes the same ten values that equals compares, so equal objects share a hash; since every
    // field is mutable, changing one after the object is stored in a hash-based set or map makes
    // it unfindable there.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(champHasRequester).append(champRequestType).append(id).append(champTimestamp)
                .append(champHasApprover).append(additionalProperties).append(champWorkflowStatus).append(champRequestId)
                .append(champComment).append(champHasProject).toHashCode();
    }

    // EqualsBuilder compares each pair null-safely with equals; the instanceof check lets a
    // subclass instance compare equal to this class.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChampHasUnlockRequest)) {
            return false;
        }
        ChampHasUnlockRequest rhs = ((ChampHasUnlockRequest)other);
        return new EqualsBuilder().append(champHasRequester, rhs.champHasRequester).append(champRequestType, rhs.champRequestType)
                .append(id, rhs.id).append(champTimestamp, rhs.champTimestamp).append(champHasApprover, rhs.champHasApprover)
                .append(additionalProperties, rhs.additionalProperties).append(champWorkflowStatus, rhs.champWorkflowStatus)
                .append(champRequestId, rhs.champRequestId).append(champComment, rhs.champComment)
                .append(champHasProject, rhs.champHasProject).isEquals();
    }

}
