package com.garvivik.common.unlock.domain.ocrpartsearch;

import com.garvivik.common.unlock.domain.unlocksearchresponse.Head;

/**
 * POJO class for Part Search Result
 */
public class OCRPartSearchResponse {

    /**
     * Both head and results are null until set. The head type is shared with the unlock search
     * response model.
     */
    private Head head;
    private OCRPartResult results;

    /**
     * Setter for Head
     * 
     * @param head unlock search query head property.
     */
    public void setHead(Head head) {
        this.head = head;
    }

    /**
     * Getter for Head
     * 
     * @return Head unlock search query head property
     */
    public Head getHead() {
        return head;
    }

    /**
     * Setter for OCRPartResult
     * 
     * @param results object that contain List of OCRParts
     */
    public void setResults(OCRPartResult results) {
        this.results = results;
    }

    /**
     * Getter for OCRPartResult
     * 
     * @return OCRPartResult object with list of OCRParts
     */
    public OCRPartResult getResults() {
        // Returns null when no results were set, so callers check it before reading the bindings.
        return results;
    }
}
