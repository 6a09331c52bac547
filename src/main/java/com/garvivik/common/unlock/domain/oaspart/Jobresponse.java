/*
 * Job record held inside SLPartInformation, with the job id and name, its parameters, the ordered
 * steps it ran, and the sender reference, raw sender XML, timestamp, URL and user identities. Gson
 * fills the fields by reflection through the SerializedName keys and does not call the setters.
 * The setters serve code that builds or adjusts a response by hand. Readers usually go from
 * getJobsteps() to each step's result content.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class Jobresponse {
    @SerializedName("jobid")
    private String Jobid;
    @SerializedName("jobparams")
    private List<Jobparam> Jobparams;
    @SerializedName("jobsteps")
    private List<Jobstep> Jobsteps;
    @SerializedName("name")
    private String Name;
    @SerializedName("senderref")
    private String Senderref;
    @SerializedName("senderxml")
    private String Senderxml;
    @SerializedName("timestamp")
    private String Timestamp;
    @SerializedName("url")
    private String Url;
    @SerializedName("users")
    private Users Users;

    public String getJobid() {
        return Jobid;
    }
    public void setJobid(String jobid) {
        this.Jobid = jobid;
    }
    public List<Jobparam> getJobparams() {
        return Jobparams;
    }
    public void setJobparams(List<Jobparam> jobparams) {
        this.Jobparams = jobparams;
    }
    /**
     * Returns the stored list reference, or null when the JSON has no jobsteps key.
     */
    public List<Jobstep> getJobsteps() {
        return Jobsteps;
    }
    public void setJobsteps(List<Jobstep> jobsteps) {
        this.Jobsteps = jobsteps;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        this.Name = name;
    }
    public String getSenderref() {
        return Senderref;
    }
    public void setSenderref(String senderref) {
        this.Senderref = senderref;
    }
    public String getSenderxml() {
        return Senderxml;
    }
    public void setSenderxml(String senderxml) {
        this.Senderxml = senderxml;
    }
    public String getTimestamp() {
        return Timestamp;
    }
    public void setTimestamp(String timestamp) {
        this.Timestamp = timestamp;
    }
    public String getUrl() {
        return Url;
    }
    public void setUrl(String url) {
        this.Url = url;
    }
    public Users getUsers() {
        return Users;
    }
    public void setUsers(Users users) {
        this.Users = users;
    }
    
    

}
