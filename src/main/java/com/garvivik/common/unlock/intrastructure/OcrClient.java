/*
 * Declares calls that create and update triples from JSON objects and run a search, returning
 * either a parsed response or raw text.
 */
package com.garvivik.common.unlock.intrastructure;

import com.garvivik.common.unlock.domain.unlocksearchresponse.UnlockSearchResponse;

import net.minidev.json.JSONObject;

public interface OcrClient {
    void createTriple(JSONObject jsonObject);
    void updateTriple(JSONObject jsonObject);
    UnlockSearchResponse doSearchToJson(String searchRequest);
    String doSearchToString(String searchRequest);
}
