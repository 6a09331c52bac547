/*
 * Gson-mapped content node from a job step result, holding identifying strings, messages, users,
 * values and the SL objects it lists. A node can hold child nodes through its own content list, so
 * a result forms a tree that callers walk recursively. Lombok's generated toString follows that
 * tree too.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class Content {
    @SerializedName("alias")
    private String Alias;
    @SerializedName("appendices")
    private List<java.lang.Object> Appendices;
    @SerializedName("content")
    private List<Content> Content;
    @SerializedName("displaytypename")
    private String Displaytypename;
    @SerializedName("jobid")
    private String Jobid;
    @SerializedName("messages")
    private List<Message> Messages;
    @SerializedName("objects")
    private List<SLObject> Objects;
    @SerializedName("senderref")
    private String Senderref;
    @SerializedName("senderxml")
    private String Senderxml;
    /**
     * Kept as the raw JSON string; nothing here parses it as a date.
     */
    @SerializedName("timestamp")
    private String Timestamp;
    @SerializedName("type")
    private String Type;
    @SerializedName("users")
    private Users Users;
    @SerializedName("values")
    private List<Value> Values;

    public String getAlias() {
        return Alias;
    }   
    public void setAlias(String alias) {
        this.Alias = alias;
    }
    public List<java.lang.Object> getAppendices() {
        return Appendices;
    }
    public void setAppendices(List<java.lang.Object> appendices) {
        this.Appendices = appendices;
    }
    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this node.
     */
    public List<Content> getContent() {
        return Content;
    }
    public void setContent(List<Content> content) {
        this.Content = content;
    }
    public String getDisplaytypename() {
        return Displaytypename;
    }
    public void setDisplaytypename(String displaytypename) {
        this.Displaytypename = displaytypename;
    }
    public String getJobid() {
        return Jobid;
    }
    public void setJobid(String jobid) {
        this.Jobid = jobid;
    } 

    public List<Message> getMessages() {
        return Messages;
    }

    public void setMessages(List<Message> messages){
        this.Messages = messages;
    }

    public List<SLObject> getObjects() {
        return Objects;
    }

    public void setObjects(List<SLObject> objects) {
        this.Objects = objects;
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
    public String getType() {
        return Type;
    }
    public void setType(String type) {
        this.Type = type;
    }
    public Users getUsers() {
        return Users;
    }
    public void setUsers(Users users) {
        this.Users = users;
    }
    public List<Value> getValues() {
        return Values;
    }
    public void setValues(List<Value> values) {
        this.Values = values;
    }    

}
