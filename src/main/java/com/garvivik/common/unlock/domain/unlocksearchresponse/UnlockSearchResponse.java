package com.garvivik.common.unlock.domain.unlocksearchresponse;

import lombok.Data;

/**
 * The SPARQL JSON result of an OCR search.
 */
@Data
public class UnlockSearchResponse {
    /**
     * head and results mirror the two top-level members of a SPARQL JSON result.
     */
    private Head head;
    private Results results;
}
