package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?ULObjectDescription in a SPARQL JSON result.
 */
public class ULObjectDescription extends OCRPart.PartAttribute {
}
