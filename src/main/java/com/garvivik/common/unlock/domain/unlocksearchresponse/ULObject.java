package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?ULObject in a SPARQL JSON result.
 */
public class ULObject extends OCRPart.PartAttribute {
}
