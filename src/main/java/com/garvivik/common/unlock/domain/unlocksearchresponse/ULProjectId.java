package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?ULProjectId in a SPARQL JSON result.
 */
public class ULProjectId extends OCRPart.PartAttribute {
}
