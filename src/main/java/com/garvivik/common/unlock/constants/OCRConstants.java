/*
 * Shared names for OCR records in JSON-LD form: the @id and @graph keys, a double-dash separator,
 * plain author and brand values, and prefixed property names for rdf:type, owl:NamedIndividual and
 * the champ: user and brand fields.
 */
package com.garvivik.common.unlock.constants;

public final class OCRConstants
{
    public static final String SEPERATOR = "--";
    public static final String OCR_ID_PROPERTY = "@id";
    public static final String OCR_GRAPH_PROPERTY = "@graph";
    public static final String CRC_AUTHOR = "author";
    /**
     * A plain value with no champ: prefix, unlike the prefixed property names below.
     */
    public static final String OWNERBBRAND = "SCANIA";

    public static final String OCR_NAMEDINDIVIDUAL_PROPERTY = "owl:NamedIndividual";
    public static final String OCR_RDFTYPE_PROPERTY = "rdf:type";
    public static final String OCR_AUTHOR_PROPERTY = "champ:author";
    public static final String OCR_BRAND_PROPERTY = "champ:Brand";

    /**
     * The user and brand fields all carry the champ: prefix, so they match only keys written in
     * that prefixed form.
     */
    public static final String OCR_USERID_PROPERTY = "champ:userId";
    public static final String OCR_USERNAME_PROPERTY = "champ:userName";
    public static final String OCR_SYSTEMNAME_PROPERTY = "champ:systemName";

    public static final String OCR_BRANDID_PROPERTY = "champ:BrandId";
    public static final String OCR_BRANDNAME_PROPERTY = "champ:BrandName";
    public static final String OCR_BRANDNATOCAGECODE_PROPERTY = "champ:BrandNatoCageCode";

}
