package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?PartId in a SPARQL JSON result.
 */
public class PartId extends OCRPart.PartAttribute {
}
