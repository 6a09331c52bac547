package com.garvivik.common.unlock.utils;

import com.garvivik.common.unlock.domain.OCRQuery;

/**
 * A SPARQL query on unlock requests for the OCR search.
 */
public class ULRQuery extends OCRQuery {

    /**
     * Adds no behavior; the request body comes from OCRQuery.toString.
     */
    public ULRQuery(String query) {
        super(query);
    }
}
