/*
 * Holds SPARQL query texts as compile-time String constants, with no state or methods. Each text
 * declares the rdfs, rdf and project-vocabulary prefixes. It then checks that a resource exists,
 * lists parts with their unlock status, or pulls the linked part, status object, change log,
 * request, project and user data. Parameters enter in two ways: %s slots filled in order by
 * String.format, and a literal PLACEHOLDER1 token swapped for a comma-separated term list inside
 * an IN filter. The _LW select variants keep only each status object's newest change log entries,
 * while the construct variants keep all of them.
 */
package com.garvivik.common.unlock.constants;

/**
 * 
 * @className QueryConstants
 *
 * @Description Class encapsulate all the SPARQL queries as String Constants.
 * 
 *
 */
public class QueryConstants {

	// Result limit clause
	public static final String QUERY_LIMIT_CLAUSE = " LIMIT 100000000000 ";

    // CRR validation
    public static final String QUERY_CRR_EXISTS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + " PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n "
            +" construct {?s2 champ:hasPart ?s .?s3 champ:hasPart ?s1 .} \n "
            +" where {  ?s champ:PartId \\\"%s\\\" . ?s1 champ:PartId \\\"%s\\\" . ?s2 champ:hasPart ?s . ?s3 champ:hasPart ?s1 . FILTER(?s2 = ?s3)} ";

	// Author validation
	public static final String QUERY_USER_EXISTS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
			+ "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n" + "select * where { \n" + "   champ:author--%s--%s \n" + "   champ:userName ?o .  \n" + "}";

	// Part id validation
    public static final String QUERY_PART_EXISTS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n" + "select * where { \n" + "   champ:Part--SCANIA--%s \n" + "   champ:PartId ?o . \n" + "}";
   

    /**
     * Matches any resource typed as a brand whose IRI text contains the one %s value, using
     * CONTAINS on str(?s), so it is a substring test rather than an exact match. A value of XY
     * matches an IRI ending in --XY and also one ending in --XYZ, and a value that occurs in the
     * namespace part matches every brand. Only ?s is returned, one row per matching brand. In the
     * resulting text the %s has a backslash-quote pair on each side, because the Java literal
     * escapes both the backslash and the quote.
     */
    public static final String QUERY_BRAND_EXISTS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n"
            + "select ?s where { \n"
            + "    ?s rdf:type champ:Brand . \n"
            + "    FILTER((CONTAINS((str(?s)), \\\"%s\\\")))\n"
            + "}";

    // ULSO ID validation
    public static final String QUERY_ULSO_EXISTS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n" + "select * where { \n" + "champ:ULSO--SCANIA--%s--%s ?p ?o . \n" + " }";

    // ULSO validation by part id, any brand
    public static final String QUERY_ULSO_ANY_BRAND_EXISTS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n" + "select * where { \n" + "?part champ:hasUnlockStatusObject ?UnlockStatusObject . \n"
            +"?part champ:PartId ?PartID . \n" + "   FILTER(?PartID in (\\\"%s\\\") ) \n" + "}";

    // ULR ID validation
    public static final String QUERY_ULR_EXISTS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n" + "select * where { \n" + "champ:%s ?p ?o . \n" + " }";

    // ProjectID validation
    public static final String QUERY_PROJECT_EXISTS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n" + "select * where { \n" + "champ:Project--%s ?p ?o . \n" + " }";

    /**
     * Takes three %s slots in order: the local name of the resource whose RequestType is tested, a
     * request type literal and a brand local name. The type test only gates the query: if the
     * named resource lacks that type, no row survives. When it passes, ?s is any subject holding
     * that same literal under any predicate, the named resource included, and the query returns
     * the status objects of the given brand linked from each such ?s. The unconstrained ?s ?p1 ?o3
     * pattern yields one row per triple of ?s, which DISTINCT collapses to one row per status
     * object.
     */
    public static final String QUERY_ULR_UNIQUE_KEY_EXISTS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" 
                    + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
                    + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
                    + "select DISTINCT ?ulro where {\n"
                    + "champ:%s champ:RequestType ?o .\n FILTER (?o in (\\\"%s\\\")) \n"
                    + " ?s ?p ?o .\n"
                    + " ?s ?p1 ?o3;\n"
                    + " champ:hasUnlockStatusObject ?ulro .\n"
                    + " ?ulro champ:hasBrand champ:%s .\n }";

    /**
     * A select taking four %s slots in order: request id, request type, request id, brand local
     * name. The first BIND yields the request IRI only when that request has the type, otherwise
     * the literal NO. A literal never matches as a triple subject, so the next pattern then finds
     * nothing and the result is empty. The second BIND applies the same test to each status
     * object's brand. The bound IRI comes from the third slot while the test uses the first, so
     * both need the same id. With a match, ?o3 repeats once per triple of the status object, as
     * there is no DISTINCT.
     */
    public static final String QUERY_CONSTRUCT_ULR_UNIQUE_KEY_EXISTS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" 
                + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
                + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
                + "select ?o3\n"
                + "where {\n"
                + " bind( if ( exists { champ:ULR--%s champ:RequestType \\\"%s\\\" }, champ:ULR--%s  , \\\"NO\\\") as ?o ) \n"
                + " ?o champ:hasUnlockStatusObject ?o2 .\n"
                + " bind( if ( exists { ?o2 champ:hasBrand champ:%s },?o2  , \\\"NO\\\") as ?o3 )\n"
                + " ?o3 ?p ?o4 . \n"
                + "}";
    
    // Get UL Status and UL Object id
    
    public static final String QUERY_GET_OBJECT_UL_STATUS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"+
            "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"+
            "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"+
            "select ?ULObject ?ULObjectDescription ?ULStatus ?ULBrand  ?ULRequest where { \n"+
            "?part champ:PartId \\\"%s\\\" . \n"+
            " ?part champ:PartId ?ULObject . \n"+
            "?part champ:PartDescription ?ULObjectDescription . \n"+
            "?part champ:hasUnlockStatusObject ?UnlockStatusObject . \n"+
            "?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n"+
            "?UnlockStatusObject champ:hasBrand ?ULBrand . \n"+
            "?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc . \n"+
            "?Ulroc champ:hasUnlockRequest ?ULRequest . \n}";
    
    /**
     * The PLACEHOLDER1 token must be replaced with part id literals, for example two quoted ids
     * separated by a comma, since String.format leaves the token untouched. The FILTER runs
     * straight into the next pattern with no line break, which SPARQL accepts after a closing
     * parenthesis. Its place in the group does not matter, since a FILTER applies to the whole
     * group. Every pattern is required, so a part without a description or without a change log
     * pointing to a request yields no row. DISTINCT merges change logs that point to the same
     * request: three logs on one request give one row, two requests give two.
     */
    public static final String QUERY_GET_OBJECTS_UL_STATUS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"+
    "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"+
    "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"+
    "select DISTINCT " +     
    "  ?ULObject ?ULObjectDescription ?ULStatus ?ULBrand  ?ULRequest where { \n"+
    "?part champ:PartId ?partId . \n" +
    " FILTER (?partId in (PLACEHOLDER1))"+
    "?part champ:PartId ?ULObject . \n"+
    "?part champ:PartDescription ?ULObjectDescription . \n"+
    "?part champ:hasUnlockStatusObject ?UnlockStatusObject . \n"+
    "?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n"+
    "?UnlockStatusObject champ:hasBrand ?ULBrand . \n"+
    "?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc . \n"+
    "?Ulroc champ:hasUnlockRequest ?ULRequest . \n}";

    /**
     * Needs both steps: PLACEHOLDER1 swapped for part id literals, and one %s filled with a brand
     * local name that is joined as a fixed IRI on hasBrand. Only part id and status are projected,
     * so DISTINCT folds rows that differ just in description, request or change log. A part whose
     * status object has five change logs yields one row per distinct status. Description, change
     * log and request must still match even though they are not returned. If PLACEHOLDER1 is
     * replaced before formatting, String.format reads any percent sign in the part ids as a format
     * marker.
     */
    public static final String QUERY_GET_OBJECTS_UL_STATUS_BRAND = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"+
    "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"+
    "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"+
    "select DISTINCT ?ULObject ?ULStatus where{ \n"+
    "?part champ:PartId ?ULObject . \n" +
    " FILTER (?ULObject in (PLACEHOLDER1))"+
    "?part champ:PartId ?ULObject . \n"+
    "?part champ:PartDescription ?ULObjectDescription . \n"+
    "?part champ:hasUnlockStatusObject ?UnlockStatusObject . \n"+
    "?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n"+
    "?UnlockStatusObject champ:hasBrand champ:%s . \n"+
    "?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc . \n"+
    "?Ulroc champ:hasUnlockRequest ?ULRequest . \n} ";

    /**
     * Takes PLACEHOLDER1 part id literals and one %s brand local name. The subquery keeps only
     * status objects of that brand whose status is the literal Approved, and computes each one's
     * latest change log timestamp. The outer FILTER keeps change logs at or after that maximum,
     * which means only those equal to it. Logs at t1, t2 and t3 leave just the t3 log, while two
     * logs sharing the top time both stay and can give two rows. From each kept log the query
     * follows the request to its request id and its approver's userId, so a request with no
     * approver or no userId drops the row.
     */
    public static final String QUERY_GET_OBJECTS_UL_APPROVER = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#>\n"+
    "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n"+
    "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n"+
    "      \n" +
    "select DISTINCT ?ULObject ?ULRequestId ?ULStatus ?ULUserId where{\n"+
    "    {\n"+
    "        SELECT ?UnlockStatusObject ?ULObject (max(?timestamp) AS ?latestdate)\n"+
    "        WHERE{\n"+
    "            ?part champ:PartId ?ULObject .\n"+
    "            FILTER (?ULObject in (PLACEHOLDER1))\n"+
    "            ?part champ:hasUnlockStatusObject ?UnlockStatusObject .\n"+
    "            ?UnlockStatusObject champ:UnlockStatus \\\"Approved\\\" .\n"+
    "            ?UnlockStatusObject champ:hasBrand champ:%s .\n"+
    "            ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?changelog .\n"+
    "            ?changelog champ:Timestamp ?timestamp .\n"+
    "        }GROUP BY ?UnlockStatusObject ?ULObject\n"+
    "    }\n"+
    "    ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc .\n"+
    "    ?Ulroc champ:Timestamp ?dv .\n"+
    "       FILTER( ?dv >= ?latestdate )"+
    "    ?UnlockStatusObject champ:UnlockStatus ?ULStatus .\n"+
    "    ?Ulroc champ:hasUnlockRequest ?ULRequest .\n"+
    "    ?ULRequest champ:RequestId ?ULRequestId .\n"+
    "    ?ULRequest champ:hasApprover ?ULApprover .\n"+
    "    ?ULApprover champ:userId ?ULUserId .\n"+
    "}";

    /**
     * Takes no parameters and walks every part that has a status object, returning part id,
     * description, status, brand IRI and request IRI. The hasUnlockStatusObject pattern appears
     * twice with the same variables, which joins a pattern with itself and changes no rows.
     * Nothing here bounds the result, so it grows with the whole store. LIMIT text such as
     * QUERY_LIMIT_CLAUSE is valid SPARQL when appended after the closing brace. DISTINCT keeps one
     * row per distinct mix of part id, description, status, brand and request, even when several
     * change logs point at the same request.
     */
    public static final String QUERY_GET_ALL_OBJECTS_UL_STATUS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"+
    "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"+
    "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"+
    "select DISTINCT " +     
    "  ?ULObject ?ULObjectDescription ?ULStatus ?ULBrand  ?ULRequest where { \n"+
    "?part champ:hasUnlockStatusObject ?UnlockStatusObject. \n"+
    " ?part champ:PartId ?ULObject . \n"+
    "?part champ:PartDescription ?ULObjectDescription . \n"+
    "?part champ:hasUnlockStatusObject ?UnlockStatusObject . \n"+
    "?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n"+
    "?UnlockStatusObject champ:hasBrand ?ULBrand . \n"+
    "?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc . \n"+
    "?Ulroc champ:hasUnlockRequest ?ULRequest . \n}";
    
    /**
     * PLACEHOLDER1 must hold brand IRIs, such as prefixed names, because ?brandId is the object of
     * hasBrand and the IN test compares it to those terms; a plain literal never equals an IRI.
     * The filter is on ?brandId, while the returned ?ULBrand comes from a second, separate
     * hasBrand pattern. A status object carrying brands A and B, with only A listed, therefore
     * returns rows for both A and B. Apart from the brand filter, the rows match
     * QUERY_GET_ALL_OBJECTS_UL_STATUS, including the repeated status object pattern that adds no
     * rows.
     */
    public static final String QUERY_GET_BRAND_OBJECTS_UL_STATUS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"+
            "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"+
            "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"+
            "select DISTINCT " +     
            "  ?ULObject ?ULObjectDescription ?ULStatus ?ULBrand  ?ULRequest where { \n"+
            "?part champ:hasUnlockStatusObject ?UnlockStatusObject. \n"+
            " ?part champ:PartId ?ULObject . \n"+
            "?part champ:PartDescription ?ULObjectDescription . \n"+
            "?part champ:hasUnlockStatusObject ?UnlockStatusObject . \n"+
            "?UnlockStatusObject champ:hasBrand ?brandId . \n"+
            "FILTER (?brandId in (PLACEHOLDER1))"+
            "?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n"+
            "?UnlockStatusObject champ:hasBrand ?ULBrand . \n"+
            "?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc . \n"+
            "?Ulroc champ:hasUnlockRequest ?ULRequest . \n}";
    
    /**
     * Takes one %s, the local name of any resource that links status objects through
     * hasUnlockStatusObject, and PLACEHOLDER1 as a list of status literals. A status object is
     * kept only when that resource and some part both link to it and its status is in the list. If
     * the resource links two status objects, one Approved and one not, and the list holds only
     * Approved, just the first yields rows. The UnlockStatus pattern is written twice with the
     * same variables, so it adds no rows, and the FILTER applies to the whole group wherever it
     * sits.
     */
    public static final String QUERY_GET_ULO_STATUS_OBJECTS_UL_STATUS = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"+
            "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"+
            "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"+
            "select DISTINCT " +     
            "  ?ULObject ?ULObjectDescription ?ULStatus ?ULBrand  ?ULRequest where { \n"+
            "champ:%s champ:hasUnlockStatusObject ?UnlockStatusObject. \n"+
            " ?part champ:hasUnlockStatusObject ?UnlockStatusObject. \n"+
            " ?part champ:PartId ?ULObject . \n"+
            "?part champ:PartDescription ?ULObjectDescription . \n"+
            "?part champ:hasUnlockStatusObject ?UnlockStatusObject . \n"+
            "?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n"+
            "FILTER (?ULStatus in (PLACEHOLDER1))"+
            "?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n"+
            "?UnlockStatusObject champ:hasBrand ?ULBrand . \n"+
            "?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc . \n"+
            "?Ulroc champ:hasUnlockRequest ?ULRequest . \n}";
   
    /**
     * Fills three %s slots, normally with the same search text. Each is used as a case-insensitive
     * regular expression against part id, part description or request id, and a part matches if
     * any UNION branch does. The text is a pattern, not a literal, and is not anchored: 12 matches
     * X-123, and a dot matches any character. The construct template writes ?ulr hasProject
     * ?project, but the store is read through the inverse of the project's hasUnlockRequests, so
     * the output carries a link that the source stores the other way. Template triples whose
     * variables stayed unbound, as OPTIONAL ones may, are left out.
     */
    public static final String QUERY_GET_ULRequest_graphObjects = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "       construct { \n"
            + "    ?UnlockStatusObject \n"
            + "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n "
            + "           ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
            + "    ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"
            + "   ?ulbrand ?ulbrandp ?ulbrando . \n"
            + "   ?ulroc champ:UnlockStatus ?ulrocstatus . \n"
            + "    ?ulroc champ:Timestamp ?ulroctimestamp . \n"
            + "    ?ulroc champ:hasUnlockRequest ?ulr . \n"
            + "    ?ulr champ:RequestType ?ulrtype . \n"
            + "    ?ulr champ:WorkflowStatus ?ulrstatus . \n"
            + "    ?ulr champ:Comment ?ulrcomment . \n"
            + "    ?ulr champ:Timestamp ?ulrtime . \n"
            + "    ?ulr champ:hasApprover ?ulrapp . \n"
            + "    ?ulr champ:hasRequester ?ulrreq . \n"
            + "?ulr champ:hasProject ?project . \n "
            + "?project ?projectp ?projecto . \n"
            + "    ?ulrreq ?reqp ?reqo . \n"
            + "    ?ulrapp ?appp ?appo . \n"
            + "    ?part ?p9 ?UnlockStatusObject . \n"
            + "    ?part champ:hasBrand ?partBrand . \n "
            + "  ?part champ:PartId ?partId . \n"
            + "    ?part champ:PartDescription ?partDescription . \n"
            + "    ?part champ:PartComment ?partComment . \n"
            + "    ?part champ:PartType ?partType . \n"
            + "   ?partBrand ?partBrandp ?partBrando . \n"
            + "   } \n"
            + "   where {  "
            + "\n{ \n?part champ:PartId ?partId . \n"
            + "    FILTER(regex(str(?partId), \\\"%s\\\" , \\\"i\\\"))\n}\n"
            + "union \n{\n?part champ:PartDescription ?partDescription . \n"
            + "    FILTER(regex(str(?partDescription), \\\"%s\\\" , \\\"i\\\"))\n}\n"
            + "union \n{\n ?ulr champ:RequestId ?reqId . \n"
            + "    FILTER(regex(str(?reqId), \\\"%s\\\" , \\\"i\\\"))\n?ulr champ:hasUnlockStatusObject ?UnlockStatusObject. \n"
            + "                ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n}"
            + " \n               ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n"
            + "               ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?ulroc .  \n"
            + "               ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
            + "               ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"
            + "               ?ulbrand ?ulbrandp ?ulbrando . \n"
            + "               ?ulroc champ:UnlockStatus ?ulrocstatus . \n"
            + " OPTIONAL {              ?ulroc champ:Timestamp ?ulroctimestamp . }\n"
            + " OPTIONAL {              ?ulroc champ:hasUnlockRequest ?ulr . }\n"
            + " OPTIONAL {              ?ulr champ:RequestType ?ulrtype . }\n"
            + " OPTIONAL {              ?ulr champ:WorkflowStatus ?ulrstatus . }\n"
            + " OPTIONAL {   ?ulr champ:Comment ?ulrcomment . } \n"
            + "               ?ulr champ:Timestamp ?ulrtime . \n"
            + "               ?ulr champ:hasApprover ?ulrapp . \n"
            + "               ?ulr champ:hasRequester ?ulrreq . \n "
            + "?ulr ^(champ:hasUnlockRequests) ?project . \n "
            + "?project ?projectp ?projecto . \n"
            + " OPTIONAL {              ?ulrreq ?reqp ?reqo . }\n "
            + " OPTIONAL {             ?ulrapp ?appp ?appo . }\n"
            + "            ?part ?p9 ?UnlockStatusObject . \n"
            + "               ?part champ:hasBrand ?partBrand . \n"
            + "               ?part champ:PartId ?partId . \n"
            + " OPTIONAL { ?part champ:PartDescription ?partDescription . }\n"
            + " OPTIONAL { ?part champ:PartComment ?partComment . } \n"
            + " OPTIONAL {  ?part champ:PartType ?partType . } \n"
            + "            ?partBrand ?partBrandp ?partBrando . \n"
            + "} \n";

    /**
     * Uses the same three search slots as QUERY_GET_ULRequest_graphObjects but returns flat rows.
     * The subquery groups by status object and takes its newest change log timestamp. The outer
     * FILTER keeps logs at that time only, so each status object reports the request of its latest
     * change, plus any ties. Unlike the construct form, every outer pattern is required: a part
     * with no PartType, a request without an approver userName, or a request that no project links
     * to is dropped. ?ULObject, bound by the first UNION branch, is not projected from the
     * subquery, so the outer PartId pattern binds it afresh for each part.
     */
    public static final String QUERY_GET_ULRequest_graphObjects_LW = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"+
    "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n"+
    "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n"+
    "      \n" +
    "select DISTINCT ?PartBrandId ?ULObject ?ULObjectDescription ?PartType ?ULBrandId ?ULStatus ?ULRequestId ?ULProjectId ?ULApproverName where{\n"+
    "    {\n"+
    "        SELECT ?UnlockStatusObject (max(?timestamp) AS ?latestdate)\n"+
    "        WHERE{\n"+
    "{ \n?part champ:PartId ?ULObject . \n"
    + "    FILTER(regex(str(?ULObject), \\\"%s\\\" , \\\"i\\\"))\n}\n"
    + "union \n{\n?part champ:PartDescription ?ULObjectDescription . \n"
    + "    FILTER(regex(str(?ULObjectDescription), \\\"%s\\\" , \\\"i\\\"))\n}\n"
    + "union \n{\n ?ulr champ:RequestId ?reqId . \n"
    + "    FILTER(regex(str(?reqId), \\\"%s\\\" , \\\"i\\\"))\n?ulr champ:hasUnlockStatusObject ?UnlockStatusObject. \n"
    + " ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n} "
    + "\n            ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n"
    + "            ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?changelog .\n"
    + "            ?changelog champ:Timestamp ?timestamp .\n"
    + "        }GROUP BY ?UnlockStatusObject\n"
    + "    }\n"
    + "    ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc .\n"
    + "    ?Ulroc champ:Timestamp ?dv .\n"
    + "       FILTER( ?dv >= ?latestdate )"
    + "    ?UnlockStatusObject ^champ:hasUnlockStatusObject ?haspart .\n"
    + "    ?haspart rdf:type champ:Part .\n"
    + "    ?haspart champ:PartId ?ULObject .\n"
    + "    ?haspart champ:PartType ?PartType .\n"
    + "    ?haspart champ:PartDescription ?ULObjectDescription .\n"
    + "    ?haspart champ:hasBrand ?partBrand .\n"
    + "    ?partBrand champ:BrandId ?PartBrandId .\n"
    + "    ?UnlockStatusObject champ:hasBrand ?ULBrand .\n"
    + "    ?ULBrand champ:BrandId ?ULBrandId .\n"
    + "    ?UnlockStatusObject champ:UnlockStatus ?ULStatus .\n"
    + "    ?Ulroc champ:hasUnlockRequest ?ULRequest .\n"
    + "    ?ULRequest champ:RequestId ?ULRequestId .\n"
    + "    ?ULRequest ^champ:hasUnlockRequests ?project .\n"
    + "    ?project champ:ProjectId ?ULProjectId .\n"
    + "    ?ULRequest champ:hasApprover ?ULApprover .\n"
    + "    ?ULApprover champ:userName ?ULApproverName .\n"
    + "}";          

    /**
     * Takes no parameters and builds the graph for every part that has a status object. Compared
     * with the search form, the change log timestamp, request type and workflow status are
     * required here, while request comment, time, approver and requester are optional. Patterns
     * such as ?ulbrand ?ulbrandp ?ulbrando copy every triple of the brand, project, requester,
     * approver and part brand into the output, so new properties on those resources show up
     * without editing the query. A construct result is a set of triples, so the many solutions
     * these wide joins produce collapse to distinct triples.
     */
    public static final String QUERY_GET_ALL_ULO_ULRequest_graphObjects = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" 
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "       construct { \n"+
            "    ?UnlockStatusObject \n" +
            "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n "
          + "           ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"+
            "    ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"+
            "   ?ulbrand ?ulbrandp ?ulbrando . \n" +
            "   ?ulroc champ:UnlockStatus ?ulrocstatus . \n" +
            "    ?ulroc champ:Timestamp ?ulroctimestamp . \n" +
            "    ?ulroc champ:hasUnlockRequest ?ulr . \n" +
            "    ?ulr champ:RequestType ?ulrtype . \n" +
            "    ?ulr champ:WorkflowStatus ?ulrstatus . \n" +
            "    ?ulr champ:Comment ?ulrcomment . \n" +
            "    ?ulr champ:Timestamp ?ulrtime . \n" +
            "    ?ulr champ:hasApprover ?ulrapp . \n" +
            "    ?ulr champ:hasRequester ?ulrreq . \n"+
            "?ulr champ:hasProject ?project . \n " +
            "?project ?projectp ?projecto . \n"+
            "    ?ulrreq ?reqp ?reqo . \n" +
            "    ?ulrapp ?appp ?appo . \n" +
            "    ?part ?p9 ?UnlockStatusObject . \n" +
            "    ?part champ:hasBrand ?partBrand . \n " +
            "  ?part champ:PartId ?partId . \n" +
            "    ?part champ:PartDescription ?partDescription . \n" +
            "    ?part champ:PartComment ?partComment . \n"+
            "               ?part champ:PartType ?partType . \n"+
            "   ?partBrand ?partBrandp ?partBrando . \n" +
            "   } \n"+
            "   where {  "+
            "\n               ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n" +
            "               ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?ulroc .  \n" +
            "               ?UnlockStatusObject champ:hasBrand ?ulbrand . \n" +
            "               ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n" +
            "               ?ulbrand ?ulbrandp ?ulbrando . \n" +
            "               ?ulroc champ:UnlockStatus ?ulrocstatus . \n" +
            "               ?ulroc champ:Timestamp ?ulroctimestamp . \n" +
            "               ?ulroc champ:hasUnlockRequest ?ulr . \n" +
            "               ?ulr champ:RequestType ?ulrtype . \n" +
            "               ?ulr champ:WorkflowStatus ?ulrstatus . \n" +
            " OPTIONAL {   ?ulr champ:Comment ?ulrcomment .} \n" +
            " OPTIONAL {              ?ulr champ:Timestamp ?ulrtime . } \n" +
            " OPTIONAL {              ?ulr champ:hasApprover ?ulrapp . }\n"+
            " OPTIONAL {              ?ulr champ:hasRequester ?ulrreq . }\n"+
            " ?ulr ^(champ:hasUnlockRequests) ?project . \n " +
            "?project ?projectp ?projecto . \n"+
            "  OPTIONAL {             ?ulrreq ?reqp ?reqo . }\n" +
            "  OPTIONAL {             ?ulrapp ?appp ?appo . }\n" +
            "            ?part ?p9 ?UnlockStatusObject . \n" +
            "               ?part champ:hasBrand ?partBrand . \n " +
            "              ?part champ:PartId ?partId . \n"+
            "  OPTIONAL {  ?part champ:PartDescription ?partDescription . }\n" +
            "  OPTIONAL {  ?part champ:PartComment ?partComment . } \n"+
            "  OPTIONAL {  ?part champ:PartType ?partType . } \n"+
            "            ?partBrand ?partBrandp ?partBrando . \n" +
            "} \n";

    /**
     * Flat, parameterless form of the all-parts graph query. Inside the subquery ?ULObject is
     * never bound, so grouping by it leaves one group per status object. The projected ?ULObject
     * stays unbound and places no constraint on the outer join; the outer PartId pattern supplies
     * it. The FILTER keeps change logs whose timestamp equals the group maximum, so a status
     * object with logs at t1 and t2 reports only the t2 request. No rows come from parts lacking
     * PartType, PartDescription or a typed Part declaration, or from requests without a project or
     * approver name.
     */
    public static final String QUERY_GET_ALL_ULO_ULRequest_graphObjects_LW = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"+
    "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n"+
    "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n"+
    "      \n" +
    "select DISTINCT ?PartBrandId ?ULObject ?ULObjectDescription ?PartType ?ULBrandId ?ULStatus ?ULRequestId ?ULProjectId ?ULApproverName where{\n"+
    "    {\n"+
    "        SELECT ?UnlockStatusObject ?ULObject (max(?timestamp) AS ?latestdate)\n"+
    "        WHERE{\n"+
    "            ?part champ:hasUnlockStatusObject ?UnlockStatusObject .\n"+
    "            ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?changelog .\n"+
    "            ?changelog champ:Timestamp ?timestamp .\n"+
    "        }GROUP BY ?UnlockStatusObject ?ULObject\n"+
    "    }\n"+
    "    ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc .\n"+
    "    ?Ulroc champ:Timestamp ?dv .\n"+
    "       FILTER( ?dv >= ?latestdate )"+
    "    ?UnlockStatusObject ^champ:hasUnlockStatusObject ?haspart .\n"+
    "    ?haspart rdf:type champ:Part .\n"+
    "    ?haspart champ:PartId ?ULObject .\n"+
    "    ?haspart champ:PartType ?PartType .\n"+
    "    ?haspart champ:PartDescription ?ULObjectDescription .\n"+
    "    ?haspart champ:hasBrand ?partBrand .\n"+
    "    ?partBrand champ:BrandId ?PartBrandId .\n"+
    "    ?UnlockStatusObject champ:hasBrand ?ULBrand .\n"+
    "    ?ULBrand champ:BrandId ?ULBrandId .\n"+
    "    ?UnlockStatusObject champ:UnlockStatus ?ULStatus .\n"+
    "    ?Ulroc champ:hasUnlockRequest ?ULRequest .\n"+
    "    ?ULRequest champ:RequestId ?ULRequestId .\n"+
    "    ?ULRequest ^champ:hasUnlockRequests ?project .\n"+
    "    ?project champ:ProjectId ?ULProjectId .\n"+
    "    ?ULRequest champ:hasApprover ?ULApprover .\n"+
    "    ?ULApprover champ:userName ?ULApproverName .\n"+
    "}";

    /**
     * Takes one %s, the id that completes the request IRI ULR--%s. It gathers the graph for each
     * status object that request links through hasUnlockStatusObject, along with the parts that
     * link the same status object. The rest mirrors QUERY_GET_ALL_ULO_ULRequest_graphObjects, so
     * it returns every change log and request of each status object, not only the given request. A
     * status object shared with another request therefore brings in that request's data as well.
     * An id with no such request yields an empty graph.
     */
    public static final String QUERY_GET_ULO_OF_ULR_ULRequest_graphObjects = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" 
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "       construct { \n"
            + "    ?UnlockStatusObject \n" 
            + "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n "
            + "           ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
            + "    ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"
            + "   ?ulbrand ?ulbrandp ?ulbrando . \n"
            + "   ?ulroc champ:UnlockStatus ?ulrocstatus . \n" 
            + "    ?ulroc champ:Timestamp ?ulroctimestamp . \n"
            + "    ?ulroc champ:hasUnlockRequest ?ulr . \n"
            + "    ?ulr champ:RequestType ?ulrtype . \n"
            + "    ?ulr champ:WorkflowStatus ?ulrstatus . \n"
            + "    ?ulr champ:Comment ?ulrcomment . \n"
            + "    ?ulr champ:Timestamp ?ulrtime . \n"
            + "    ?ulr champ:hasApprover ?ulrapp . \n" 
            + "    ?ulr champ:hasRequester ?ulrreq . \n"
            + "?ulr champ:hasProject ?project . \n "
            + "?project ?projectp ?projecto . \n"
            + "    ?ulrreq ?reqp ?reqo . \n" 
            + "    ?ulrapp ?appp ?appo . \n"
            + "    ?part ?p9 ?UnlockStatusObject . \n" 
            + "    ?part champ:hasBrand ?partBrand . \n "
            + "  ?part champ:PartId ?partId . \n" 
            + "    ?part champ:PartDescription ?partDescription . \n" 
            + "    ?part champ:PartComment ?partComment . \n"
            + "               ?part champ:PartType ?partType . \n" +
              "   ?partBrand ?partBrandp ?partBrando . \n" +
              "   } \n"+"   where {  \n"
            + "champ:ULR--%s champ:hasUnlockStatusObject ?UnlockStatusObject. \n"
            + "                ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n"
            + "               ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?ulroc .  \n"
            + "               ?UnlockStatusObject champ:hasBrand ?ulbrand . \n" 
            + "               ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"
            + "               ?ulbrand ?ulbrandp ?ulbrando . \n" 
            + "               ?ulroc champ:UnlockStatus ?ulrocstatus . \n" 
            + "               ?ulroc champ:Timestamp ?ulroctimestamp . \n"
            + "               ?ulroc champ:hasUnlockRequest ?ulr . \n" 
            + "               ?ulr champ:RequestType ?ulrtype . \n"
            + "               ?ulr champ:WorkflowStatus ?ulrstatus . \n" 
            + " OPTIONAL {   ?ulr champ:Comment ?ulrcomment . } \n"
            + " OPTIONAL {              ?ulr champ:Timestamp ?ulrtime . }\n"
            + " OPTIONAL {    ?ulr champ:hasApprover ?ulrapp .} \n" 
            + " OPTIONAL {              ?ulr champ:hasRequester ?ulrreq . }\n"
            + " ?ulr ^(champ:hasUnlockRequests) ?project . \n "
            + "?project ?projectp ?projecto . \n"
            + "  OPTIONAL {             ?ulrreq ?reqp ?reqo . }\n" 
            + "  OPTIONAL {             ?ulrapp ?appp ?appo . }\n"
            + "            ?part ?p9 ?UnlockStatusObject . \n" 
            + "               ?part champ:hasBrand ?partBrand . \n "
            + "              ?part champ:PartId ?partId . \n"
            + "  OPTIONAL {  ?part champ:PartDescription ?partDescription . }\n"
            + "  OPTIONAL {  ?part champ:PartComment ?partComment . }\n"
            + "  OPTIONAL {  ?part champ:PartType ?partType . } \n"+
              "            ?partBrand ?partBrandp ?partBrando . \n" +
              "} \n";

    /**
     * PLACEHOLDER1 must hold brand IRIs. Here the filter and the output both use ?ulbrand, so only
     * listed brands appear on status objects. This differs from QUERY_GET_BRAND_OBJECTS_UL_STATUS,
     * where the returned brand is a separate variable. The ?part ?p9 ?UnlockStatusObject pattern
     * is OPTIONAL in this query only. The first required pattern already links ?part to the status
     * object, so that pattern always matches at least hasUnlockStatusObject. The repeated hasBrand
     * pattern adds no rows. As in the other construct forms, unbound template variables drop their
     * triples.
     */
    public static final String QUERY_GET_ULO_OF_BRAND_ULRequest_graphObjects = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n" +
              "       construct { \n"+
              "    ?UnlockStatusObject \n"+
              "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n "
              + "           ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"+
              "    ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"+
              "   ?ulbrand ?ulbrandp ?ulbrando . \n" +
              "   ?ulroc champ:UnlockStatus ?ulrocstatus . \n" +
              "    ?ulroc champ:Timestamp ?ulroctimestamp . \n" +
              "    ?ulroc champ:hasUnlockRequest ?ulr . \n" +
              "    ?ulr champ:RequestType ?ulrtype . \n" +
              "    ?ulr champ:WorkflowStatus ?ulrstatus . \n" +
              "    ?ulr champ:Comment ?ulrcomment . \n" +
              "    ?ulr champ:Timestamp ?ulrtime . \n" +
              "    ?ulr champ:hasApprover ?ulrapp . \n" +
              "    ?ulr champ:hasRequester ?ulrreq . \n"+
              "?ulr champ:hasProject ?project . \n "
              + "?project ?projectp ?projecto . \n"+
              "    ?ulrreq ?reqp ?reqo . \n" +
              "    ?ulrapp ?appp ?appo . \n" +
              "    ?part ?p9 ?UnlockStatusObject . \n" +
              "    ?part champ:hasBrand ?partBrand . \n "
              + "  ?part champ:PartId ?partId . \n" +
              "    ?part champ:PartDescription ?partDescription . \n" +
              "    ?part champ:PartComment ?partComment . \n"+
              "               ?part champ:PartType ?partType . \n"+
              "   ?partBrand ?partBrandp ?partBrando . \n" +
              "   } \n"+
              "   where {  "+
              "\n               ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n" +
              "               ?UnlockStatusObject champ:hasBrand ?ulbrand . \n" +
              "               FILTER (?ulbrand in (PLACEHOLDER1))"+
              "               ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?ulroc .  \n" +
              "               ?UnlockStatusObject champ:hasBrand ?ulbrand . \n" +
              "               ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n" +
              "               ?ulbrand ?ulbrandp ?ulbrando . \n" +
              "               ?ulroc champ:UnlockStatus ?ulrocstatus . \n" +
              "               ?ulroc champ:Timestamp ?ulroctimestamp . \n" +
              "               ?ulroc champ:hasUnlockRequest ?ulr . \n" +
              "               ?ulr champ:RequestType ?ulrtype . \n" +
              "               ?ulr champ:WorkflowStatus ?ulrstatus . \n" +
              " OPTIONAL {   ?ulr champ:Comment ?ulrcomment . }\n " +
              " OPTIONAL {             ?ulr champ:Timestamp ?ulrtime .} \n" +
              " OPTIONAL {              ?ulr champ:hasApprover ?ulrapp . }\n" +
              "  OPTIONAL {             ?ulr champ:hasRequester ?ulrreq .} \n"+
              " ?ulr ^(champ:hasUnlockRequests) ?project . \n "
              + "?project ?projectp ?projecto . \n"+
              " OPTIONAL {              ?ulrreq ?reqp ?reqo . }\n" +
              " OPTIONAL {              ?ulrapp ?appp ?appo . }\n" +
              " OPTIONAL {           ?part ?p9 ?UnlockStatusObject . }\n" +
              "               ?part champ:hasBrand ?partBrand . \n "
              + "              ?part champ:PartId ?partId . \n"+
              "  OPTIONAL {             ?part champ:PartDescription ?partDescription . }\n" +
              "  OPTIONAL {  ?part champ:PartComment ?partComment . } \n"+
              "   OPTIONAL {            ?part champ:PartType ?partType . }\n"+
              "            ?partBrand ?partBrandp ?partBrando . \n" +
              "} \n";

    /**
     * Takes PLACEHOLDER1 as brand IRIs, applied to ?ulbrand inside the subquery, which then gives
     * each matching status object its latest change log timestamp. ?ulbrand is not projected out,
     * so the outer ?ULBrand is matched again without the filter. A status object carrying one
     * listed brand and one unlisted brand returns rows for both brand ids. ?ULObject is grouped on
     * but unbound in the subquery, so grouping is per status object. All outer patterns are
     * required, so a part without PartType, or a request lacking an approver name, is left out.
     */
    public static final String QUERY_GET_ULO_OF_BRAND_ULRequest_graphObjects_LW = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"+
    "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n"+
    "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n"+
    "      \n" +
    "select DISTINCT ?PartBrandId ?ULObject ?ULObjectDescription ?PartType ?ULBrandId ?ULStatus ?ULRequestId ?ULProjectId ?ULApproverName where{\n"+
    "    {\n"+
    "        SELECT ?UnlockStatusObject ?ULObject (max(?timestamp) AS ?latestdate)\n"+
    "        WHERE{\n"+
    "            ?part champ:hasUnlockStatusObject ?UnlockStatusObject .\n"+
    "            ?UnlockStatusObject champ:hasBrand ?ulbrand . \n" +
    "               FILTER (?ulbrand in (PLACEHOLDER1))"+
    "            ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?changelog .\n"+
    "            ?changelog champ:Timestamp ?timestamp .\n"+
    "        }GROUP BY ?UnlockStatusObject ?ULObject\n"+
    "    }\n"+
    "    ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc .\n"+
    "    ?Ulroc champ:Timestamp ?dv .\n"+
    "       FILTER( ?dv >= ?latestdate )"+
    "    ?UnlockStatusObject ^champ:hasUnlockStatusObject ?haspart .\n"+
    "    ?haspart rdf:type champ:Part .\n"+
    "    ?haspart champ:PartId ?ULObject .\n"+
    "    ?haspart champ:PartType ?PartType .\n"+
    "    ?haspart champ:PartDescription ?ULObjectDescription .\n"+
    "    ?haspart champ:hasBrand ?partBrand .\n"+
    "    ?partBrand champ:BrandId ?PartBrandId .\n"+
    "    ?UnlockStatusObject champ:hasBrand ?ULBrand .\n"+
    "    ?ULBrand champ:BrandId ?ULBrandId .\n"+
    "    ?UnlockStatusObject champ:UnlockStatus ?ULStatus .\n"+
    "    ?Ulroc champ:hasUnlockRequest ?ULRequest .\n"+
    "    ?ULRequest champ:RequestId ?ULRequestId .\n"+
    "    ?ULRequest ^champ:hasUnlockRequests ?project .\n"+
    "    ?project champ:ProjectId ?ULProjectId .\n"+
    "    ?ULRequest champ:hasApprover ?ULApprover .\n"+
    "    ?ULApprover champ:userName ?ULApproverName .\n"+
    "}";

    /**
     * PLACEHOLDER1 must hold status literals. The filter and the output share ?ulStatus, so only
     * status values from the list are written to the graph. The change log timestamp, request type
     * and workflow status are required. The request comment, time, approver and requester are
     * optional and drop their triples when absent. The UnlockStatus and hasBrand patterns appear
     * twice with the same variables and add no rows. Every change log of each kept status object
     * is included, not only the latest; the _LW form narrows this to the newest.
     */
    public static final String QUERY_GET_ULO_OF_ULO_STATUS_ULRequest_graphObjects = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" 
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n" +
              "       construct { \n"+
              "    ?UnlockStatusObject \n"+
              "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n "
              + "           ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"+
              "    ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"+
              "   ?ulbrand ?ulbrandp ?ulbrando . \n" +
              "   ?ulroc champ:UnlockStatus ?ulrocstatus . \n" +
              "    ?ulroc champ:Timestamp ?ulroctimestamp . \n" +
              "    ?ulroc champ:hasUnlockRequest ?ulr . \n" +
              "    ?ulr champ:RequestType ?ulrtype . \n" +
              "    ?ulr champ:WorkflowStatus ?ulrstatus . \n" +
              "    ?ulr champ:Comment ?ulrcomment . \n" +
              "    ?ulr champ:Timestamp ?ulrtime . \n" +
              "    ?ulr champ:hasApprover ?ulrapp . \n" +
              "    ?ulr champ:hasRequester ?ulrreq . \n"+
              "?ulr champ:hasProject ?project . \n "
              + "?project ?projectp ?projecto . \n"+
              "    ?ulrreq ?reqp ?reqo . \n" +
              "    ?ulrapp ?appp ?appo . \n" +
              "    ?part ?p9 ?UnlockStatusObject . \n" +
              "    ?part champ:hasBrand ?partBrand . \n "
              + "  ?part champ:PartId ?partId . \n" +
              "    ?part champ:PartDescription ?partDescription . \n" +
              "    ?part champ:PartComment ?partComment . \n"+
              "               ?part champ:PartType ?partType . \n"+
              "   ?partBrand ?partBrandp ?partBrando . \n" +
              "   } \n"+
              "   where {  "+
              "\n               ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n" +
              "               ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n" +
              "               FILTER (?ulStatus in (PLACEHOLDER1))"+
              "               ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?ulroc .  \n" +
              "               ?UnlockStatusObject champ:hasBrand ?ulbrand . \n" +
              "               ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n" +
              "               ?ulbrand ?ulbrandp ?ulbrando . \n" +
              "               ?ulroc champ:UnlockStatus ?ulrocstatus . \n" +
              "               ?ulroc champ:Timestamp ?ulroctimestamp . \n" +
              "               ?ulroc champ:hasUnlockRequest ?ulr . \n" +
              "               ?ulr champ:RequestType ?ulrtype . \n" +
              "               ?ulr champ:WorkflowStatus ?ulrstatus . \n" +
              " OPTIONAL {   ?ulr champ:Comment ?ulrcomment . }\n" +
              " OPTIONAL {              ?ulr champ:Timestamp ?ulrtime . }\n" +
              " OPTIONAL {              ?ulr champ:hasApprover ?ulrapp . }\n" +
              " OPTIONAL {              ?ulr champ:hasRequester ?ulrreq . }\n"+
              " ?ulr ^(champ:hasUnlockRequests) ?project . \n "
              + "?project ?projectp ?projecto . \n"+
              " OPTIONAL {              ?ulrreq ?reqp ?reqo . }\n" +
              " OPTIONAL {              ?ulrapp ?appp ?appo . }\n" +
              "            ?part ?p9 ?UnlockStatusObject . \n" +
              "               ?part champ:hasBrand ?partBrand . \n "
              + "              ?part champ:PartId ?partId . \n"+
              "    OPTIONAL {           ?part champ:PartDescription ?partDescription . }\n" +
              "  OPTIONAL {  ?part champ:PartComment ?partComment . }\n" +
              "  OPTIONAL {  ?part champ:PartType ?partType . }\n"+
              "            ?partBrand ?partBrandp ?partBrando . \n" +
              "} \n";

    /**
     * PLACEHOLDER1 must hold status literals, tested on ?ULStatus inside the subquery. That
     * variable is not projected out, so the outer UnlockStatus pattern binds ?ULStatus afresh. A
     * status object with two status values, only one of them listed, returns rows for both. The
     * subquery groups per status object, since ?ULObject is unbound there, and the outer FILTER
     * keeps only change logs at the latest timestamp, ties included. The required outer patterns
     * drop parts with no PartType or description, and requests with no project, request id or
     * approver name.
     */
    public static final String QUERY_GET_ULO_OF_ULO_STATUS_ULRequest_graphObjects_LW = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"+
    "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n"+
    "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n"+
    "      \n" +
    "select DISTINCT ?PartBrandId ?ULObject ?ULObjectDescription ?PartType ?ULBrandId ?ULStatus ?ULRequestId ?ULProjectId ?ULApproverName where{\n"+
    "    {\n"+
    "        SELECT ?UnlockStatusObject ?ULObject (max(?timestamp) AS ?latestdate)\n"+
    "        WHERE{\n"+
    "            ?part champ:hasUnlockStatusObject ?UnlockStatusObject .\n"+
    "            ?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n" +
    "               FILTER (?ULStatus in (PLACEHOLDER1))"+
    "            ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?changelog .\n"+
    "            ?changelog champ:Timestamp ?timestamp .\n"+
    "        }GROUP BY ?UnlockStatusObject ?ULObject\n"+
    "    }\n"+
    "    ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc .\n"+
    "    ?Ulroc champ:Timestamp ?dv .\n"+
    "       FILTER( ?dv >= ?latestdate )"+
    "    ?UnlockStatusObject ^champ:hasUnlockStatusObject ?haspart .\n"+
    "    ?haspart rdf:type champ:Part .\n"+
    "    ?haspart champ:PartId ?ULObject .\n"+
    "    ?haspart champ:PartType ?PartType .\n"+
    "    ?haspart champ:PartDescription ?ULObjectDescription .\n"+
    "    ?haspart champ:hasBrand ?partBrand .\n"+
    "    ?partBrand champ:BrandId ?PartBrandId .\n"+
    "    ?UnlockStatusObject champ:hasBrand ?ULBrand .\n"+
    "    ?ULBrand champ:BrandId ?ULBrandId .\n"+
    "    ?UnlockStatusObject champ:UnlockStatus ?ULStatus .\n"+
    "    ?Ulroc champ:hasUnlockRequest ?ULRequest .\n"+
    "    ?ULRequest champ:RequestId ?ULRequestId .\n"+
    "    ?ULRequest ^champ:hasUnlockRequests ?project .\n"+
    "    ?project champ:ProjectId ?ULProjectId .\n"+
    "    ?ULRequest champ:hasApprover ?ULApprover .\n"+
    "    ?ULApprover champ:userName ?ULApproverName .\n"+
    "}";
}
