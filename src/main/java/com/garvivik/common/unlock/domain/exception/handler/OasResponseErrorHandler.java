/*
 * Tags error responses with the OAS API, so raised exceptions name it.
 */
package com.garvivik.common.unlock.domain.exception.handler;

import com.garvivik.common.unlock.domain.DownstreamApi;

public class OasResponseErrorHandler extends DownstreamResponseErrorHandler {

    public OasResponseErrorHandler() {
        super(DownstreamApi.OAS);
    }
}
