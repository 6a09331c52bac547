/*
 * Reports failing responses as RestClientException tagged with the TOKEN API.
 */
package com.garvivik.common.unlock.domain.exception.handler;

import com.garvivik.common.unlock.domain.DownstreamApi;

public class TokenErrorHandler extends DownstreamResponseErrorHandler {

    public TokenErrorHandler() {
        super(DownstreamApi.TOKEN);
    }
}
