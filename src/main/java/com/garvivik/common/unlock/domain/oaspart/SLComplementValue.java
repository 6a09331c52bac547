/*
 * One value string with its language code, read by Gson from the keys "value" and "lang". Unlike
 * Value, it has hand-written accessors and no generated equals or hashCode.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class SLComplementValue {
    @SerializedName("value")
    private String Value;
    @SerializedName("lang")
    private String Lang;
    public String getValue() {
        return Value;
    }
    public void setValue(String value) {
        Value = value;
    }
    public String getLang() {
        return Lang;
    }
    public void setLang(String lang) {
        Lang = lang;
    } 

    
    

}
