/*
 * Tags error responses with the OCR API, so raised exceptions name it.
 */
package com.garvivik.common.unlock.domain.exception.handler;

import com.garvivik.common.unlock.domain.DownstreamApi;

public class OcrResponseErrorHandler extends DownstreamResponseErrorHandler {

    public OcrResponseErrorHandler() {
        super(DownstreamApi.OCR);
    }
}
