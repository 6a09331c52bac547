/*
 * Language-tagged value string. Lombok's @Data generates getValue, setValue, getLang, setLang,
 * equals, hashCode and toString.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Value {

    @SerializedName("lang")
    private String lang;
    @SerializedName("value")
    private String Value;

}
