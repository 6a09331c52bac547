/*
 * Keys and type names for unlock request records in JSON-LD form. They cover the @id and @graph
 * keys, the champ: prefixed property names for requests, status objects, change logs, projects and
 * parts, and the bare ULR, ULSO and ULSOC type tokens. Some names are built from other constants
 * here by string concatenation, which stays a compile-time constant. Plain unprefixed keys such as
 * brand, status, id and ulrId sit at the end.
 */
package com.garvivik.common.unlock.constants;

public final class ULRConstants {
    public static final String ULR_COMPANY_PROPERTY = "SCANIA";
    /**
     * Same double-dash value as the separator in OCRConstants.
     */
    public static final String ULR_SEPERATOR = "--";
    public static final String ULR_ID_PROPERTY = "@id";
    public static final String ULR_GRAPH_PROPERTY = "@graph";
    public static final String ULR_PART = "Part";
    public static final String PROJECT = "Project";

    /**
     * Only the bare prefix, with no local name after it.
     */
    public static final String ULR_CHAMP_PROPERTY = "champ:";
    public static final String ULR_CHAMP_ULR_PROPERTY = "champ:";
    public static final String ULR_CHAMP_ULSO_PROPERTY = "champ:ULSO";
    public static final String ULR_CHAMP_ULSOC_PROPERTY = "champ:ULSOC";
    /**
     * Unprefixed type tokens; their champ: forms are ULR_CHAMP_ULSO_PROPERTY and
     * ULR_CHAMP_ULSOC_PROPERTY.
     */
    public static final String ULR_PROPERTY = "ULR";
    public static final String ULSOC_PROPERTY = "ULSOC";
    public static final String ULSO_PROPERTY = "ULSO";

    public static final String ULR_REQUESTID_PROPERTY = "champ:RequestId";
    public static final String ULR_REQUESTTYPE_PROPERTY = "champ:RequestType";
    public static final String ULR_TIMESTAMP_PROPERTY = "champ:Timestamp";
    public static final String ULR_WORKFLOWSTATUS_PROPERTY = "champ:WorkflowStatus";
    public static final String ULR_HASREQUESTER_PROPERTY = "champ:hasRequester";
    public static final String ULR_HASAPPROVER_PROPERTY = "champ:hasApprover";
    public static final String ULR_HASULSOBJECTS_PROPERTY = "champ:hasUnlockStatusObject";
    public static final String ULR_COMMENT_PROPERTY = "champ:Comment";
    public static final String ULR_ULR_PROPERTY = "champ:UnlockRequest";

    /**
     * Same values as the matching OCRConstants names, so both record kinds use one type
     * vocabulary.
     */
    public static final String ULR_NAMEDINDIVIDUAL_PROPERTY = "owl:NamedIndividual";
    public static final String ULR_RDFTYPE_PROPERTY = "rdf:type";
    public static final String ULR_HASBRAND_PROPERTY = "champ:hasBrand";
    public static final String ULR_HASULSOCOBJECTS_PROPERTY = "champ:hasUnlockStatusObjectChangeLog";
    public static final String PROJECT_HASULRs_PROPERTY = "champ:hasUnlockRequests";
    /**
     * Built from PROJECT, so the value is "champ:Project"; the next line appends Id to give
     * "champ:ProjectId".
     */
    public static final String PROJECT_PROPERTY = "champ:" + PROJECT;
    public static final String PROJECT_PROJETCID_PROPERTY = PROJECT_PROPERTY + "Id";
    public static final String ULR_ULSO_PROPERTY = "champ:UnlockStatusObject";
    public static final String ULR_ULSO_UNLOCK_STATUS_PROPERTY = "champ:UnlockStatus";

    /**
     * These values match two of the DownstreamApi constant names.
     */
    public static final String OCR = "OCR";
    public static final String OAS = "OAS";

    public static final String ULR_HASULR_PROPERTY = "champ:hasUnlockRequest";
    /**
     * Each part name is "champ:" + ULR_PART + a suffix, for example "champ:PartId" and
     * "champ:PartDescription".
     */
    public static final String ULR_PARTID_PROPERTY = "champ:" + ULR_PART + "Id";
    public static final String ULR_PARTDESCRIPTION_PROPERTY = "champ:" + ULR_PART + "Description";
    public static final String ULR_PARTCOMMENT_PROPERTY = "champ:" + ULR_PART + "Comment";
    public static final String ULR_PARTTYPE_PROPERTY = "champ:" + ULR_PART + "Type";

    public static final String BRAND = "brand";
    public static final String STATUS = "status";

    // Could be partno or description
    public static final String DESCRIPTIONORID = "id";
    /**
     * An unprefixed key, unlike the champ:RequestId property name.
     */
    public static final String ULRID = "ulrId";

    public static final String ALL = "all";
}
