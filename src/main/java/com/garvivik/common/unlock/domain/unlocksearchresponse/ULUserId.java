package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?ULUserId in a SPARQL JSON result.
 */
public class ULUserId extends OCRPart.PartAttribute {
}
