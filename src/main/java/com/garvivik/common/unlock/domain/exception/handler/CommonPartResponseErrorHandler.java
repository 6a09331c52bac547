/*
 * Binds the shared error-status handling to the COMMON_PART API, so raised exceptions name it.
 */
package com.garvivik.common.unlock.domain.exception.handler;

import com.garvivik.common.unlock.domain.DownstreamApi;

public class CommonPartResponseErrorHandler extends DownstreamResponseErrorHandler {

    public CommonPartResponseErrorHandler() {
        super(DownstreamApi.COMMON_PART);
    }
}
