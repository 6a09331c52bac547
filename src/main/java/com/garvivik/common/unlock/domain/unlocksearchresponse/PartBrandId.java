package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?PartBrandId in a SPARQL JSON result.
 */
public class PartBrandId extends OCRPart.PartAttribute {
}
