/*
 * Holds the objects an SLObject relates to. Gson reads them from the JSON key "objects" into the
 * SLRObjects field.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class Relation {
    @SerializedName("objects")
    private List<SLRObject> SLRObjects;

    public List<SLRObject> getSLRObjects() {
        return SLRObjects;
    }

    /**
     * Named after the JSON key rather than the field. Gson sets the field directly and does not
     * call this.
     */
    public void setObjects(List<SLRObject> objects) {
        this.SLRObjects = objects;
    }

 
}
