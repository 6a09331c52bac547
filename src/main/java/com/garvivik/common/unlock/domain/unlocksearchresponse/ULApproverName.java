package com.garvivik.common.unlock.domain.unlocksearchresponse;

import com.garvivik.common.unlock.domain.ocrpartsearch.OCRPart;

/**
 * Value of the variable ?ULApproverName in a SPARQL JSON result.
 */
public class ULApproverName extends OCRPart.PartAttribute {
}
