/*
 * Typed group shaped like SLObject's value groups, but its entries are SLComplementValue, each
 * carrying a language code beside the value string.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class SLComplementObjects {
    @SerializedName("displaytypename")
    private String Displaytypename;
    @SerializedName("type")
    private String Type;
    /**
     * Entries keep the value text and its lang code apart, just as in the JSON, so callers can
     * pick entries by language.
     */
    @SerializedName("values")
    private List<SLComplementValue> Values;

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

    public List<SLComplementValue> getValues() {
        return Values;
    }

    public void setValues(List<SLComplementValue> values) {
        this.Values = values;
    }

    
    

}
