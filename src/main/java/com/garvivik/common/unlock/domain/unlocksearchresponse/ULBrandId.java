package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?ULBrandId in a SPARQL JSON result.
 */
public class ULBrandId extends OCRPart.PartAttribute {
}
