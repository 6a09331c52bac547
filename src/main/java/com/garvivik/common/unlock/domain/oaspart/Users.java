/*
 * User identities attached to a job or content node: who authenticated, on whose behalf the job
 * runs, and whom it runs as.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Users {
    @SerializedName("authenticated")
    private String Authenticated;
    /**
     * Carries a Jackson name rather than a Gson one, so Jackson maps run_on_behalf_of here, while
     * Gson with default naming looks for the key RunOnBehalfOf.
     */
    @JsonProperty(value = "run_on_behalf_of")
    private String RunOnBehalfOf;
    @SerializedName("runas")
    private String Runas;
    public String getAuthenticated() {
        return Authenticated;
    }
    public void setAuthenticated(String authenticated) {
        Authenticated = authenticated;
    }
    public String getRunOnBehalfOf() {
        return RunOnBehalfOf;
    }
    public void setRunOnBehalfOf(String runOnBehalfOf) {
        RunOnBehalfOf = runOnBehalfOf;
    }
    public String getRunas() {
        return Runas;
    }
    public void setRunas(String runas) {
        Runas = runas;
    }

    
}
