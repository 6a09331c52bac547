package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?PartType in a SPARQL JSON result.
 */
public class PartType extends OCRPart.PartAttribute {
}
