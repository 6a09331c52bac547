package com.garvivik.common.unlock.domain.ocrpartsearch;

import java.util.List;

/**
 * POJO class for Part search query results
 */
public class OCRPartResult {

    /**
     * Package-private and null until setBindings is called, so getBindings can return null instead
     * of an empty list.
     */
    List<OCRPart> bindings;

    /**
     * getBindings() returns list of part object.
     * 
     * @return List of part
     */
    public List<OCRPart> getBindings() {
        return bindings;
    }

    /**
     * Setter for Bindings
     * 
     * @param bindings the list of part objects
     */
    public void setBindings(List<OCRPart> bindings) {
        this.bindings = bindings;
    }

}
