/*
 * Response half of a job step, with the headers returned and the HTTP status.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class Response {
    @SerializedName("headers")
    private List<Header> Headers;
    @SerializedName("httpstatus")
    private String Httpstatus;
    public List<Header> getHeaders() {
        return Headers;
    }
    public void setHeaders(List<Header> headers) {
        Headers = headers;
    }
    public String getHttpstatus() {
        return Httpstatus;
    }
    public void setHttpstatus(String httpstatus) {
        Httpstatus = httpstatus;
    }
    

}
