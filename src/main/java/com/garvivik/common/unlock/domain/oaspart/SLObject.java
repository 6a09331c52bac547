/*
 * One object listed in a content node, with a display type name, type, values, an optional
 * relation and nested typed groups. Readers go from Content's objects list to this class, then to
 * getRelation().getSLRObjects() for related objects or to getObjects() for sub-groups.
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class SLObject {
    @SerializedName("displaytypename")
    private String Displaytypename;
    @SerializedName("type")
    private String Type;
    @SerializedName("values")
    private List<Value> Values;
    /**
     * Null when the JSON object has no relation key.
     */
    @SerializedName("relation")
    private Relation Relation;
    /**
     * Object here is this package's Object class, not java.lang.Object, because a type in the same
     * package takes precedence over the implicit java.lang import.
     */
    @SerializedName("objects")
    private List<Object> Objects;
       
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
    public Relation getRelation() {
        return Relation;
    }
    public void setRelation(Relation relation) {
        this.Relation = relation;
    }
    public List<Object> getObjects() {
        return Objects;
    }
    public void setObjects(List<Object> objects) {
        this.Objects = objects;
    }    

}
