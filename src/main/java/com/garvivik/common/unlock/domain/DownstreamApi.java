/*
 * Five named call targets: TOKEN, OAS, OCR, COMMON_PART and AMS.
 */
package com.garvivik.common.unlock.domain;

public enum DownstreamApi
{
    TOKEN, OAS, OCR, COMMON_PART, AMS
}
