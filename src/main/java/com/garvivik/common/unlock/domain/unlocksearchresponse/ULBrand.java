package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?ULBrand in a SPARQL JSON result.
 */
public class ULBrand extends OCRPart.PartAttribute {
}
