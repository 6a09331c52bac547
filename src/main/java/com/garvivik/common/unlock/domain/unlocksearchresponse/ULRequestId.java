package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?ULRequestId in a SPARQL JSON result.
 */
public class ULRequestId extends OCRPart.PartAttribute {
}
