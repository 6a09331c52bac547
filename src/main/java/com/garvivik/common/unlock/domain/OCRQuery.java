package com.garvivik.common.unlock.domain;

import lombok.RequiredArgsConstructor;

/**
 * A SPARQL query for the OCR search; {@link #toString()} gives the body of the search request.
 * Quotes inside the query are already escaped by its callers.
 */
@RequiredArgsConstructor
public class OCRQuery {

    private final String query;

    @Override
    public String toString() {
        // Newlines become the two characters \n so the body stays one JSON string, e.g. "a⏎b"
        // gives {"query": "a\nb"}.
        return "{\"query\": \"" + query.replace("\n", "\\n") + "\"}";
    }
}
