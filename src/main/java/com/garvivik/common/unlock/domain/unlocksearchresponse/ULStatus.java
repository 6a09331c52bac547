package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?ULStatus in a SPARQL JSON result.
 */
public class ULStatus extends OCRPart.PartAttribute {
}
