/*
 * One step of a job, holding its name, the request sent, the response received and the result
 * content, each mapped by Gson from the matching lowercase JSON key. The result is the entry point
 * to the Content tree that holds the step's objects and messages.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Jobstep {
    @SerializedName("jobstepresult")
    private Jobstepresult Jobstepresult;
    @SerializedName("name")
    private String Name;
    @SerializedName("request")
    private Request Request;
    @SerializedName("response")
    private Response Response;

    public Jobstepresult getJobstepresult() {
        return Jobstepresult;
    }

    public void setJobstepresult(Jobstepresult jobstepresult) {
        this.Jobstepresult = jobstepresult;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public Request getRequest() {
        return Request;
    }

    public void setRequest(Request request) {
        this.Request = request;
    }

    public Response getResponse() {
        return Response;
    }

    public void setResponse(Response response) {
        this.Response = response;
    }


}
