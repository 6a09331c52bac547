/*
 * One message attached to a content node, made of an id, the message text and a severity string.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Message {
    @SerializedName("id")
    private String Id;
    /**
     * Has no SerializedName, so Gson matches this field by its Java name, message_text, unless its
     * naming policy says otherwise.
     */
    private String message_text;
    @SerializedName("severity")
    private String Severity;
    
    public String getId() {
        return Id;
    }
    public void setId(String id) {
        Id = id;
    }
    public String getMessage_text() {
        return message_text;
    }
    public void setMessage_text(String message_text) {
        this.message_text = message_text;
    }
    public String getSeverity() {
        return Severity;
    }
    public void setSeverity(String severity) {
        Severity = severity;
    }  
    
    

}
