/*
 * Wraps the JSON key "jobresponse". From the Jobresponse it returns, a reader reaches the job's
 * steps and their result content.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class SLPartInformation {
    @SerializedName("jobresponse")
    private Jobresponse Jobresponse;

    public Jobresponse getJobresponse() {
        return Jobresponse;
    }

    public void setJobresponse(Jobresponse jobresponse) {
        this.Jobresponse = jobresponse;
    }


}
