/*
 * Related object listed under an SLObject's relation, with display type name, type and values and
 * no further nesting. Gson reads the SerializedName keys, and the Jackson annotation makes Jackson
 * skip unmatched JSON keys rather than fail on them.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@JsonIgnoreProperties(ignoreUnknown = true)
@ToString
public class SLRObject {

    @SerializedName("displaytypename")
    private String Displaytypename;
    @SerializedName("type")
    private String Type;
    @SerializedName("values")
    private List<Value> Values;

    public String getDisplaytypename() {
        return Displaytypename;
    }

    public void setDisplaytypename(String displaytypename) {
        this.Displaytypename = displaytypename;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public List<Value> getValues() {
        return Values;
    }

    public void setValues(List<Value> values) {
        this.Values = values;
    }

    


    
    

}
