/*
 * Request half of a job step, with the headers sent, free-form parameters and a request id.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class Request {
    @SerializedName("headers")
    private List<Header> Headers;
    @SerializedName("parameters")
    private List<java.lang.Object> Parameters;
    @SerializedName("requestid")
    private String Requestid;

    public List<Header> getHeaders() {
        return Headers;
    }

    public void setHeaders(List<Header> headers) {
        this.Headers = headers;
    }

    public List<java.lang.Object> getParameters() {
        return Parameters;
    }

    public void setParameters(List<java.lang.Object> parameters) {
        this.Parameters = parameters;
    }

    public String getRequestid() {
        return Requestid;
    }

    public void setRequestid(String requestid) {
        this.Requestid = requestid;
    }

    

}
