package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?ULRequest in a SPARQL JSON result.
 */
public class ULRequest extends OCRPart.PartAttribute {
}
