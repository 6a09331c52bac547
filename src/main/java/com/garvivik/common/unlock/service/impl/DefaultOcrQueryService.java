/*
 * Builds SPARQL query text for unlock data held in a remote store, and turns the store's answers
 * into booleans, raw search responses, pretty JSON-LD strings or response DTOs. Each public method
 * fills a fixed template in the same way. The template goes through OCRQuery or ULRQuery.
 * String.format then fills its %s markers, and for value lists a PLACEHOLDER1 text substitution
 * follows. The finished text is sent through OcrClient. The existence checks share hasRecords,
 * which only counts result rows. The two filter methods pick one template per query-map key, and
 * the Lw variant regroups select rows by part id into nested DTOs. Between calls nothing is kept
 * but the two injected collaborators.
 */
package com.garvivik.common.unlock.service.impl;

import com.garvivik.common.unlock.api.dto.ColaUnlockObjectResponseDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestResponseDTO;
import com.garvivik.common.unlock.domain.OCRQuery;
import com.garvivik.common.unlock.domain.unlocksearchresponse.Bindings;
import com.garvivik.common.unlock.domain.unlocksearchresponse.UnlockSearchResponse;
import com.garvivik.common.unlock.intrastructure.OcrClient;
import com.garvivik.common.unlock.service.ILDFormatService;
import com.garvivik.common.unlock.service.OcrQueryService;
import com.garvivik.common.unlock.utils.StringUtil;
import com.garvivik.common.unlock.utils.ULRQuery;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * As a Spring service this is a shared bean, but every method works only on local variables and
 * the two final collaborators, so concurrent calls do not share query text or results.
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class DefaultOcrQueryService implements OcrQueryService {

  @NonNull
  private final OcrClient ocrClient;
  /**
   * Only used to turn raw construct responses into the pretty JSON-LD string returned by
   * filterUnlockObjects and getUnlockObjectsOfULR; it is null-checked by the generated constructor
   * like ocrClient.
   */
  @NonNull
  private final ILDFormatService ldFormatService;

  /**
   * Shared by all the exist methods: it runs the select and reports whether at least one binding
   * row came back, whatever the row holds, so the templates only need some pattern that matches
   * when the resource is there.
   */
  private boolean hasRecords(String searchPostBody) {
    // The whole response is parsed into UnlockSearchResponse even though only the number of rows
    // is used below.
    UnlockSearchResponse ocrResponse = ocrClient.doSearchToJson(searchPostBody);
    // Any row counts: one matching triple is enough for true, and zero rows gives false.
    return ocrResponse.getResults().getBindings().size() > 0;
  }

  /**
   * Exists when the store has a userName triple for the author resource built from brand and user
   * id.
   */
  @Override
  public boolean userExist(String userBrand, String userId) {
    // Brand and user id are joined into the subject IRI with double dashes, so brand B1 and user
    // u7 give champ:author--B1--u7 when escapeQueryName leaves them as they are. Both go through
    // escapeQueryName because they sit inside an IRI name. The pattern needs a userName value, so
    // an author resource that lacks userName is reported as absent.
    String searchPostBody = String
        .format(new OCRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "select * where { \n"
            + "   champ:author--%s--%s \n"
            + "   champ:userName ?o .  \n"
            + "}").toString(), StringUtil.escapeQueryName(userBrand), StringUtil.escapeQueryName(userId));
    // True when the author resource has at least one userName value.
    return hasRecords(searchPostBody);
  }

  /**
   * Checks a part under the one brand segment written into the template, not under a brand chosen
   * by the caller.
   */
  @Override
  public boolean partExist(String partNumber) {
    // The brand segment of the part IRI is fixed text, so only parts filed under that brand are
    // found. Part number 123 becomes the subject ending in --123, and it must carry a PartId
    // triple to count.
    String searchPostBody = String
        .format(new OCRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "select * where { \n"
            + "   champ:Part--SCANIA--%s \n"
            + "   champ:PartId ?o . \n"
            + "}").toString(), StringUtil.escapeQueryName(partNumber));
    return hasRecords(searchPostBody);

  }

  /**
   * Checks the unlock status object that links the fixed-brand part to one target brand.
   */
  @Override
  public boolean ulrObjectExist(String partNumber, String targetBrand) {
    // The format arguments go brand first and part second because the IRI lists them in that
    // order. Part P7 with brand B2 gives a subject ending in --B2--P7, and swapping the two would
    // test a different resource. Any triple whose subject is that resource makes it exist.
    String searchPostBody = String
        .format(new OCRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "select * where { \n"
            + "champ:ULSO--SCANIA--%s--%s ?p ?o . \n"
            + " }").toString(), StringUtil.escapeQueryName(targetBrand),StringUtil.escapeQueryName(partNumber));
    return hasRecords(searchPostBody);
  }

  /**
   * Unlike ulrObjectExist, this matches the part by its PartId value, so a part of any brand with
   * any unlock status object counts.
   */
  @Override
  public boolean ulrObjectExistForAnyBrand(String partNumber) {
    // The part number is compared as a quoted literal inside an IN list of one, so it goes through
    // escapeQueryLiteral rather than escapeQueryName. The template writes each quote as a
    // backslash-quote pair. A part is matched only if it also has at least one
    // hasUnlockStatusObject link, so a part with no unlock status object gives false.
    String searchPostBody = String.format(new OCRQuery(
        "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "select * where { \n"
            + "?part champ:hasUnlockStatusObject ?UnlockStatusObject . \n"
            + "?part champ:PartId ?PartID . \n"
            + "   FILTER(?PartID in (\\\"%s\\\") ) \n"
            + "}").toString(), StringUtil.escapeQueryLiteral(partNumber));
    return hasRecords(searchPostBody);
  }

  /**
   * Checks that an unlock request resource with the given id has any triple at all.
   */
  @Override
  public boolean ulrExist(String requestId) {
    // Request id R1 becomes the subject champ:ULR--R1. Any predicate and object match, so a
    // request that has only a type triple still counts.
    String searchPostBody = String
        .format(new OCRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "select * where { \n"
            + "champ:ULR--%s ?p ?o . \n"
            + " }").toString(), StringUtil.escapeQueryName(requestId));
    return hasRecords(searchPostBody);
  }

  /**
   * True only when the request has the given type and is linked to an unlock status object of the
   * given brand that has at least one triple.
   */
  @Override
  public boolean ulrUniqueExist(String requestId, String requestType, String requestBrand) {
    // Four format arguments fill the template in order: request id, request type, request id
    // again, then brand. The first bind gives ?o the request IRI when it has that RequestType
    // literal, and the text "NO" otherwise. A literal can never be the subject of
    // hasUnlockStatusObject, so a wrong type yields zero rows. The second bind does the same for
    // the brand: a status object of another brand becomes "NO", and then the final ?o3 ?p ?o4
    // pattern finds nothing.
    String searchPostBody = String.format(new OCRQuery(
        "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "select ?o3\n"
            + "where {\n"
            + " bind( if ( exists { champ:ULR--%s champ:RequestType \\\"%s\\\" }, champ:ULR--%s  , \\\"NO\\\") as ?o ) \n"
            + " ?o champ:hasUnlockStatusObject ?o2 .\n"
            + " bind( if ( exists { ?o2 champ:hasBrand champ:%s },?o2  , \\\"NO\\\") as ?o3 )\n"
            + " ?o3 ?p ?o4 . \n"
            + "}").toString(), StringUtil.escapeQueryName(requestId), StringUtil.escapeQueryLiteral(requestType),
        StringUtil.escapeQueryName(requestId), StringUtil.escapeQueryName(requestBrand));
    // Zero rows means the request, its type or the brand-specific status object is missing.
    return hasRecords(searchPostBody);
  }

  /**
   * Checks that a project resource with the given id has any triple.
   */
  @Override
  public boolean projectExist(String projectId) {
    // Project id X becomes the subject champ:Project--X. Any triple about it is enough for true.
    String searchPostBody = String
        .format(new OCRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "select * where { \n"
            + "champ:Project--%s ?p ?o . \n"
            + " }").toString(), StringUtil.escapeQueryName(projectId));
    return hasRecords(searchPostBody);
  }

  /**
   * Looks for a resource typed as champ:Brand whose IRI text contains the given id.
   */
  @Override
  public boolean brandExist(String brandId) {
    // CONTAINS is a substring test on the full IRI string, not an equality test. An id like B
    // therefore matches every brand IRI with a B anywhere in it, and the method returns true when
    // at least one brand is typed champ:Brand and matches. The id goes through escapeQueryLiteral
    // because it sits between the backslash-quote pairs.
    String searchPostBody = String
        .format(new OCRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n"
            + "select ?s where { \n"
            + "    ?s rdf:type champ:Brand . \n"
            + "    FILTER((CONTAINS((str(?s)), \\\"%s\\\")))\n"
            + "}").toString(), StringUtil.escapeQueryLiteral(brandId));
    return hasRecords(searchPostBody);
  }


  /**
   * Returns every unlock row of one part as the parsed search response, leaving it to the caller
   * to read the bindings.
   */
  @Override
  public UnlockSearchResponse getUnlockObjects(String partId) {
    // The part is pinned by its PartId literal, and the same value is then read back as ?ULObject.
    // There is no OPTIONAL here, so a part missing a description, a status, a brand, a change log
    // or a change-log request yields no row at all. The result has one row per combination of
    // status object, change log and request, so a status object with three change-log entries
    // gives three rows.
    String searchPostBody = String.format(
        new OCRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "select ?ULObject ?ULObjectDescription ?ULStatus ?ULBrand  ?ULRequest "
            + "where { \n"
            + "?part champ:PartId \\\"%s\\\" . \n"
            + " ?part champ:PartId ?ULObject . \n"
            + "?part champ:PartDescription ?ULObjectDescription . \n"
            + "?part champ:hasUnlockStatusObject ?UnlockStatusObject . \n"
            + "?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n"
            + "?UnlockStatusObject champ:hasBrand ?ULBrand . \n"
            + "?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc . \n"
            + "?Ulroc champ:hasUnlockRequest ?ULRequest . \n"
            + "}").toString(), StringUtil.escapeQueryLiteral(partId));
    // The parsed response goes back as it is; nothing here checks the row count.
    return ocrClient.doSearchToJson(searchPostBody);
  }

  /**
   * Reads the unlock status of several parts toward one target brand, one row per distinct part id
   * and status.
   */
  @Override
  public UnlockSearchResponse getUnlockStatus(List<String> partIds, String targetBrand) {
    // The brand is filled by String.format as an IRI name, giving champ:<brand>. PLACEHOLDER1 in
    // the FILTER stays untouched here and is swapped for the part list afterwards. DISTINCT on
    // ?ULObject ?ULStatus folds the many rows produced by change logs and requests into one row
    // per part-status pair. The description, change log and request patterns still have to match,
    // though, so a part without them is left out.
    String searchPostBody = String.format(
        new ULRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "select DISTINCT ?ULObject ?ULStatus "
            + "where{ \n"
            + "?part champ:PartId ?ULObject . \n"
            + " FILTER (?ULObject in (PLACEHOLDER1))"
            + "?part champ:PartId ?ULObject . \n"
            + "?part champ:PartDescription ?ULObjectDescription . \n"
            + "?part champ:hasUnlockStatusObject ?UnlockStatusObject . \n"
            + "?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n"
            + "?UnlockStatusObject champ:hasBrand champ:%s . \n"
            + "?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc . \n"
            + "?Ulroc champ:hasUnlockRequest ?ULRequest . \n"
            + "} ").toString(), StringUtil.escapeQueryName(targetBrand));
    // This runs after String.format on purpose. Part ids placed in the text before formatting
    // would be parsed by String.format too, so a % in an id could break the call or change the
    // output. The list text itself comes from getInQueryFormat.
    searchPostBody = searchPostBody.replace("PLACEHOLDER1", StringUtil.getInQueryFormat(partIds));
    return ocrClient.doSearchToJson(searchPostBody);

  }

  /**
   * For each listed part whose unlock status toward the target brand is Approved, finds the
   * request and approver user id on its newest change-log entry.
   */
  @Override
  public UnlockSearchResponse getLatestApprovers(List<String> partIds, String targetBrand) {
    // The inner select keeps only status objects with the Approved status and the given brand, and
    // takes the largest change-log timestamp per status object as ?latestdate. The outer part
    // keeps only change-log entries whose timestamp is at least that value. With entries at t1 <
    // t2 only the t2 entry survives, and two entries sharing the newest timestamp both give rows.
    // That entry's request supplies ?ULRequestId, and its approver's userId supplies ?ULUserId.
    String searchPostBody = String.format(
        new ULRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#>\n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n"
            + "      \n"
            + "select DISTINCT ?ULObject ?ULRequestId ?ULStatus ?ULUserId "
            + "where{\n"
            + "    {\n"
            + "        SELECT ?UnlockStatusObject ?ULObject (max(?timestamp) AS ?latestdate)\n"
            + "        WHERE{\n"
            + "            ?part champ:PartId ?ULObject .\n"
            + "            FILTER (?ULObject in (PLACEHOLDER1))\n"
            + "            ?part champ:hasUnlockStatusObject ?UnlockStatusObject .\n"
            + "            ?UnlockStatusObject champ:UnlockStatus \\\"Approved\\\" .\n"
            + "            ?UnlockStatusObject champ:hasBrand champ:%s .\n"
            + "            ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?changelog .\n"
            + "            ?changelog champ:Timestamp ?timestamp .\n"
            + "        }GROUP BY ?UnlockStatusObject ?ULObject\n"
            + "    }\n"
            + "    ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc .\n"
            + "    ?Ulroc champ:Timestamp ?dv .\n"
            + "       FILTER( ?dv >= ?latestdate ) "
            + "   ?UnlockStatusObject champ:UnlockStatus ?ULStatus .\n"
            + "    ?Ulroc champ:hasUnlockRequest ?ULRequest .\n"
            + "    ?ULRequest champ:RequestId ?ULRequestId .\n"
            + "    ?ULRequest champ:hasApprover ?ULApprover .\n"
            + "    ?ULApprover champ:userId ?ULUserId .\n"
            + "}").toString(), StringUtil.escapeQueryName(targetBrand));

    // The part-id list is put in after formatting, for the same reason as in getUnlockStatus.
    searchPostBody = searchPostBody.replace("PLACEHOLDER1", StringUtil.getInQueryFormat(partIds));
    return ocrClient.doSearchToJson(searchPostBody);
  }


  /**
   * Runs one construct query per entry of queryMap and returns the last response as a pretty
   * JSON-LD string; the keys all, brand, status, id and ulrId select the template, and the list
   * value supplies the filter values.
   */
  @Override
  public String filterUnlockObjects(Map<String, List<String>> queryMap) {
    // Holds the query for the current entry. A key that matches no case leaves the previous
    // entry's query in place, and that query is sent again; if it is the first entry, the empty
    // string is sent.
    String searchPostBody = "";
    // Stays null only when queryMap is empty, and then the method returns an empty string without
    // sending any query.
    String responseBody = null;
    // Every entry sends its own query and overwrites responseBody, so only the answer for the
    // entry visited last is returned. Which entry that is depends on the iteration order of the
    // map passed in.
    for (Entry<String, List<String>> entry : queryMap.entrySet()) {
      // Keys are matched exactly and with case, so a key like Brand falls through with no case and
      // reuses the previous query text.
      switch (entry.getKey()) {
        // Needs no values: the list under this key is never read.
        case "all":
          // The construct graph links each unlock status object to its change-log entries, brand,
          // requests, project, requester, approver and part, together with all triples of the
          // brand, project, requester, approver and part brand. Request comment, timestamp,
          // approver and requester, and part description, comment and type, sit in OPTIONAL
          // blocks, so their absence does not drop the object. The project is found via the
          // inverse hasUnlockRequests path but written to the output as ?ulr champ:hasProject
          // ?project.
          searchPostBody = new ULRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
              + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
              + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
              + "       construct { \n"
              + "    ?UnlockStatusObject \n"
              + "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n"
              + "            ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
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
              + "?ulr champ:hasProject ?project . \n"
              + " ?project ?projectp ?projecto . \n"
              + "    ?ulrreq ?reqp ?reqo . \n"
              + "    ?ulrapp ?appp ?appo . \n"
              + "    ?part ?p9 ?UnlockStatusObject . \n"
              + "    ?part champ:hasBrand ?partBrand . \n"
              + "   ?part champ:PartId ?partId . \n"
              + "    ?part champ:PartDescription ?partDescription . \n"
              + "    ?part champ:PartComment ?partComment . \n"
              + "               ?part champ:PartType ?partType . \n"
              + "   ?partBrand ?partBrandp ?partBrando . \n"
              + "   } \n"
              + "   where {  \n"
              + "               ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n"
              + "               ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?ulroc .  \n"
              + "               ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
              + "               ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"
              + "               ?ulbrand ?ulbrandp ?ulbrando . \n"
              + "               ?ulroc champ:UnlockStatus ?ulrocstatus . \n"
              + "               ?ulroc champ:Timestamp ?ulroctimestamp . \n"
              + "               ?ulroc champ:hasUnlockRequest ?ulr . \n"
              + "               ?ulr champ:RequestType ?ulrtype . \n"
              + "               ?ulr champ:WorkflowStatus ?ulrstatus . \n"
              + " OPTIONAL {   ?ulr champ:Comment ?ulrcomment .} \n"
              + " OPTIONAL {              ?ulr champ:Timestamp ?ulrtime . } \n"
              + " OPTIONAL {              ?ulr champ:hasApprover ?ulrapp . }\n"
              + " OPTIONAL {              ?ulr champ:hasRequester ?ulrreq . }\n"
              + " ?ulr ^(champ:hasUnlockRequests) ?project . \n"
              + " ?project ?projectp ?projecto . \n"
              + "  OPTIONAL {             ?ulrreq ?reqp ?reqo . }\n"
              + "  OPTIONAL {             ?ulrapp ?appp ?appo . }\n"
              + "            ?part ?p9 ?UnlockStatusObject . \n"
              + "               ?part champ:hasBrand ?partBrand . \n"
              + "               ?part champ:PartId ?partId . \n"
              + "  OPTIONAL {  ?part champ:PartDescription ?partDescription . }\n"
              + "  OPTIONAL {  ?part champ:PartComment ?partComment . } \n"
              + "  OPTIONAL {  ?part champ:PartType ?partType . } \n"
              + "            ?partBrand ?partBrandp ?partBrando . \n"
              + "} \n").toString();
          // The query text has no placeholders, so no substitution follows.
          break;

        // Narrows the same construct to status objects whose brand is in the given list.
        case "brand":
          // The template matches the all case, apart from the FILTER on ?ulbrand with PLACEHOLDER1
          // and an OPTIONAL around the ?part ?p9 pattern. ?ulbrand is a resource here, because it
          // is also the subject of ?ulbrandp triples. For that reason the list is built by
          // getInQueryFormatPrefix further down, while the status case, which compares literals,
          // uses getInQueryFormat.
          searchPostBody = new ULRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
              + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
              + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
              + "       construct { \n"
              + "    ?UnlockStatusObject \n"
              + "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n"
              + "            ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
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
              + "?ulr champ:hasProject ?project . \n"
              + " ?project ?projectp ?projecto . \n"
              + "    ?ulrreq ?reqp ?reqo . \n"
              + "    ?ulrapp ?appp ?appo . \n"
              + "    ?part ?p9 ?UnlockStatusObject . \n"
              + "    ?part champ:hasBrand ?partBrand . \n"
              + "   ?part champ:PartId ?partId . \n"
              + "    ?part champ:PartDescription ?partDescription . \n"
              + "    ?part champ:PartComment ?partComment . \n"
              + "               ?part champ:PartType ?partType . \n"
              + "   ?partBrand ?partBrandp ?partBrando . \n"
              + "   } \n"
              + "   where {  \n"
              + "               ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n"
              + "               ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
              + "               FILTER (?ulbrand in (PLACEHOLDER1))"
              + "               ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?ulroc .  \n"
              + "               ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
              + "               ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"
              + "               ?ulbrand ?ulbrandp ?ulbrando . \n"
              + "               ?ulroc champ:UnlockStatus ?ulrocstatus . \n"
              + "               ?ulroc champ:Timestamp ?ulroctimestamp . \n"
              + "               ?ulroc champ:hasUnlockRequest ?ulr . \n"
              + "               ?ulr champ:RequestType ?ulrtype . \n"
              + "               ?ulr champ:WorkflowStatus ?ulrstatus . \n"
              + " OPTIONAL {   ?ulr champ:Comment ?ulrcomment . }\n"
              + "  OPTIONAL {             ?ulr champ:Timestamp ?ulrtime .} \n"
              + " OPTIONAL {              ?ulr champ:hasApprover ?ulrapp . }\n"
              + "  OPTIONAL {             ?ulr champ:hasRequester ?ulrreq .} \n"
              + " ?ulr ^(champ:hasUnlockRequests) ?project . \n"
              + " ?project ?projectp ?projecto . \n"
              + " OPTIONAL {              ?ulrreq ?reqp ?reqo . }\n"
              + " OPTIONAL {              ?ulrapp ?appp ?appo . }\n"
              + " OPTIONAL {           ?part ?p9 ?UnlockStatusObject . }\n"
              + "               ?part champ:hasBrand ?partBrand . \n"
              + "               ?part champ:PartId ?partId . \n"
              + "  OPTIONAL {             ?part champ:PartDescription ?partDescription . }\n"
              + "  OPTIONAL {  ?part champ:PartComment ?partComment . } \n"
              + "   OPTIONAL {            ?part champ:PartType ?partType . }\n"
              + "            ?partBrand ?partBrandp ?partBrando . \n"
              + "} \n").toString();
          // Every value in the list is used, unlike the id and ulrId cases, which read only the
          // first one.
          List<String> brandList = entry.getValue();
          // This is a plain text replace with no String.format step, so characters like % in brand
          // values do not disturb anything here.
          searchPostBody = searchPostBody.replace("PLACEHOLDER1",
              StringUtil.getInQueryFormatPrefix(brandList));
          break;

        // Narrows the same construct to status objects whose UnlockStatus literal is in the given
        // list.
        case "status":
          // The template matches the all case apart from the FILTER on ?ulStatus. A status object
          // is kept when its status equals any listed value exactly, as SPARQL IN compares whole
          // values.
          searchPostBody = new ULRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
              + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
              + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
              + "       construct { \n"
              + "    ?UnlockStatusObject \n"
              + "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n"
              + "            ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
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
              + "?ulr champ:hasProject ?project . \n"
              + " ?project ?projectp ?projecto . \n"
              + "    ?ulrreq ?reqp ?reqo . \n"
              + "    ?ulrapp ?appp ?appo . \n"
              + "    ?part ?p9 ?UnlockStatusObject . \n"
              + "    ?part champ:hasBrand ?partBrand . \n"
              + "   ?part champ:PartId ?partId . \n"
              + "    ?part champ:PartDescription ?partDescription . \n"
              + "    ?part champ:PartComment ?partComment . \n"
              + "               ?part champ:PartType ?partType . \n"
              + "   ?partBrand ?partBrandp ?partBrando . \n"
              + "   } \n"
              + "   where {  \n"
              + "               ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n"
              + "               ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"
              + "               FILTER (?ulStatus in (PLACEHOLDER1))"
              + "               ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?ulroc .  \n"
              + "               ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
              + "               ?UnlockStatusObject champ:UnlockStatus ?ulStatus . \n"
              + "               ?ulbrand ?ulbrandp ?ulbrando . \n"
              + "               ?ulroc champ:UnlockStatus ?ulrocstatus . \n"
              + "               ?ulroc champ:Timestamp ?ulroctimestamp . \n"
              + "               ?ulroc champ:hasUnlockRequest ?ulr . \n"
              + "               ?ulr champ:RequestType ?ulrtype . \n"
              + "               ?ulr champ:WorkflowStatus ?ulrstatus . \n"
              + " OPTIONAL {   ?ulr champ:Comment ?ulrcomment . }\n"
              + " OPTIONAL {              ?ulr champ:Timestamp ?ulrtime . }\n"
              + " OPTIONAL {              ?ulr champ:hasApprover ?ulrapp . }\n"
              + " OPTIONAL {              ?ulr champ:hasRequester ?ulrreq . }\n"
              + " ?ulr ^(champ:hasUnlockRequests) ?project . \n"
              + " ?project ?projectp ?projecto . \n"
              + " OPTIONAL {              ?ulrreq ?reqp ?reqo . }\n"
              + " OPTIONAL {              ?ulrapp ?appp ?appo . }\n"
              + "            ?part ?p9 ?UnlockStatusObject . \n"
              + "               ?part champ:hasBrand ?partBrand . \n"
              + "               ?part champ:PartId ?partId . \n"
              + "    OPTIONAL {           ?part champ:PartDescription ?partDescription . }\n"
              + "  OPTIONAL {  ?part champ:PartComment ?partComment . }\n"
              + "  OPTIONAL {  ?part champ:PartType ?partType . }\n"
              + "            ?partBrand ?partBrandp ?partBrando . \n"
              + "} \n").toString();
          // The statuses are compared as literals, so the list goes through getInQueryFormat
          // rather than the prefix variant used for brands.
          List<String> statusList = entry.getValue();
          searchPostBody = searchPostBody
              .replace("PLACEHOLDER1", StringUtil.getInQueryFormat(statusList));
          break;

        // A free-text search: the first value is matched, ignoring case, against part ids, part
        // descriptions and request ids.
        case "id":
          // Only the first element is used, and an empty list makes get(0) throw
          // IndexOutOfBoundsException.
          List<String> descriptionOrId = entry.getValue();
          // The value goes into regex patterns, so it goes through escapeQueryRegex rather than
          // the name or literal escapes.
          String detail = StringUtil.escapeQueryRegex(descriptionOrId.get(0));
          // The three UNION branches find parts whose PartId or PartDescription matches the regex,
          // or parts whose status object is linked from a request whose RequestId matches. In this
          // template the change-log timestamp and request links, and the request type and workflow
          // status, are OPTIONAL, while the request timestamp, approver and requester are
          // required. The template has three %s markers and five copies of detail are passed;
          // String.format ignores the surplus arguments.
          searchPostBody = String.format(new ULRQuery(
              "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
                  + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
                  + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
                  + "       construct { \n"
                  + "    ?UnlockStatusObject \n"
                  + "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n"
                  + "            ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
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
                  + "?ulr champ:hasProject ?project . \n"
                  + " ?project ?projectp ?projecto . \n"
                  + "    ?ulrreq ?reqp ?reqo . \n"
                  + "    ?ulrapp ?appp ?appo . \n"
                  + "    ?part ?p9 ?UnlockStatusObject . \n"
                  + "    ?part champ:hasBrand ?partBrand . \n"
                  + "   ?part champ:PartId ?partId . \n"
                  + "    ?part champ:PartDescription ?partDescription . \n"
                  + "    ?part champ:PartComment ?partComment . \n"
                  + "    ?part champ:PartType ?partType . \n"
                  + "   ?partBrand ?partBrandp ?partBrando . \n"
                  + "   } \n"
                  + "   where {  \n"
                  + "{ \n"
                  + "?part champ:PartId ?partId . \n"
                  + "    FILTER(regex(str(?partId), \\\"%s\\\" , \\\"i\\\"))\n"
                  + "}\n"
                  + "union \n"
                  + "{\n"
                  + "?part champ:PartDescription ?partDescription . \n"
                  + "    FILTER(regex(str(?partDescription), \\\"%s\\\" , \\\"i\\\"))\n"
                  + "}\n"
                  + "union \n"
                  + "{\n"
                  + " ?ulr champ:RequestId ?reqId . \n"
                  + "    FILTER(regex(str(?reqId), \\\"%s\\\" , \\\"i\\\"))\n"
                  + "?ulr champ:hasUnlockStatusObject ?UnlockStatusObject. \n"
                  + "                ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n"
                  + "} \n"
                  + "               ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n"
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
                  + "               ?ulr champ:hasRequester ?ulrreq . \n"
                  + " ?ulr ^(champ:hasUnlockRequests) ?project . \n"
                  + " ?project ?projectp ?projecto . \n"
                  + " OPTIONAL {              ?ulrreq ?reqp ?reqo . }\n"
                  + "  OPTIONAL {             ?ulrapp ?appp ?appo . }\n"
                  + "            ?part ?p9 ?UnlockStatusObject . \n"
                  + "               ?part champ:hasBrand ?partBrand . \n"
                  + "               ?part champ:PartId ?partId . \n"
                  + " OPTIONAL { ?part champ:PartDescription ?partDescription . }\n"
                  + " OPTIONAL { ?part champ:PartComment ?partComment . } \n"
                  + " OPTIONAL {  ?part champ:PartType ?partType . } \n"
                  + "            ?partBrand ?partBrandp ?partBrando . \n"
                  + "} \n").toString(), detail, detail, detail, detail, detail);
          // Searching for p7 also finds P7-100 and any description containing p7, because regex
          // matches anywhere in the string and the i flag ignores case.
          break;

        // Fetches the construct graph for the status objects linked from one unlock request.
        case "ulrId":
          List<String> ulrId = entry.getValue();
          // Only the first list element is read, and an empty list throws
          // IndexOutOfBoundsException here. The id is escaped as an IRI name because it becomes
          // part of champ:ULR--<id>.
          String id = StringUtil.escapeQueryName(ulrId.get(0));
          // The where clause starts from the request IRI itself instead of a FILTER, so only
          // status objects that request is linked to through hasUnlockStatusObject are returned.
          // The rest of the pattern matches the all case, and the query is the same as the one
          // getUnlockObjectsOfULR builds.
          searchPostBody = String.format(new ULRQuery(
              "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
                  + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
                  + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
                  + "       construct { \n"
                  + "    ?UnlockStatusObject \n"
                  + "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n"
                  + "            ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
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
                  + "?ulr champ:hasProject ?project . \n"
                  + " ?project ?projectp ?projecto . \n"
                  + "    ?ulrreq ?reqp ?reqo . \n"
                  + "    ?ulrapp ?appp ?appo . \n"
                  + "    ?part ?p9 ?UnlockStatusObject . \n"
                  + "    ?part champ:hasBrand ?partBrand . \n"
                  + "   ?part champ:PartId ?partId . \n"
                  + "    ?part champ:PartDescription ?partDescription . \n"
                  + "    ?part champ:PartComment ?partComment . \n"
                  + "               ?part champ:PartType ?partType . \n"
                  + "   ?partBrand ?partBrandp ?partBrando . \n"
                  + "   } \n"
                  + "   where {  \n"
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
                  + " ?ulr ^(champ:hasUnlockRequests) ?project . \n"
                  + " ?project ?projectp ?projecto . \n"
                  + "  OPTIONAL {             ?ulrreq ?reqp ?reqo . }\n"
                  + "  OPTIONAL {             ?ulrapp ?appp ?appo . }\n"
                  + "            ?part ?p9 ?UnlockStatusObject . \n"
                  + "               ?part champ:hasBrand ?partBrand . \n"
                  + "               ?part champ:PartId ?partId . \n"
                  + "  OPTIONAL {  ?part champ:PartDescription ?partDescription . }\n"
                  + "  OPTIONAL {  ?part champ:PartComment ?partComment . }\n"
                  + "  OPTIONAL {  ?part champ:PartType ?partType . } \n"
                  + "            ?partBrand ?partBrandp ?partBrando . \n"
                  + "} \n").toString(), id
          );
          // The query is complete after formatting, so no placeholder substitution is needed.
          break;
      }
      // The raw response text is kept for pretty-printing after the loop; a null return leaves
      // responseBody null only if this is the last entry.
      responseBody = ocrClient.doSearchToString(searchPostBody);
    }
    // A null response, or an empty map, gives an empty string instead of calling the formatter.
    return responseBody != null ? ldFormatService.getPrettyUnlockJsonLdString(responseBody) : "";
  }

  /**
   * Select-based counterpart of filterUnlockObjects: it returns for each part the newest unlock
   * request per status object, as nested DTOs. It accepts the keys all, brand, status and id.
   */
  @Override
  public List<ColaUnlockObjectResponseDTO> filterUnlockObjectsLw(
      Map<String, List<String>> queryMap) {
    // As in filterUnlockObjects, an unrecognised key reuses the previous query or sends the empty
    // string, and there is no ulrId case here.
    String searchPostBody = "";
    // The map must hold at least one entry. With an empty map this stays null and the getResults
    // call after the loop throws NullPointerException.
    UnlockSearchResponse responseBody = null;
    // Each entry overwrites responseBody, so the DTOs are built only from the answer of the entry
    // visited last.
    for (Entry<String, List<String>> entry : queryMap.entrySet()) {
      switch (entry.getKey()) {
        // The inner select finds the largest change-log timestamp per status object, and the outer
        // FILTER keeps only change-log entries at or after it. Entries at 10:00 and 11:00
        // therefore give only the 11:00 entry's request. Every outer pattern is required, so a
        // status object whose part lacks a type or description, or whose request lacks a project
        // or an approver name, gives no row.
        case "all":
          //Retrieve all objects with their latest unlock request details
          searchPostBody = new ULRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" +
              "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n" +
              "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n" +
              "      \n" +
              "select DISTINCT ?PartBrandId ?ULObject ?ULObjectDescription ?PartType ?ULBrandId ?ULStatus " +
              "?ULRequestId ?ULProjectId ?ULApproverName where{\n" +
              "    {\n" +
              "        SELECT ?UnlockStatusObject ?ULObject (max(?timestamp) AS ?latestdate)\n" +
              "        WHERE{\n" +
              "            ?part champ:hasUnlockStatusObject ?UnlockStatusObject .\n" +
              "            ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?changelog .\n" +
              "            ?changelog champ:Timestamp ?timestamp .\n" +
              "        }GROUP BY ?UnlockStatusObject ?ULObject\n" +
              "    }\n" +
              "    ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc .\n" +
              "    ?Ulroc champ:Timestamp ?dv .\n" +
              "       FILTER( ?dv >= ?latestdate ) " +
              "   ?UnlockStatusObject ^champ:hasUnlockStatusObject ?haspart .\n" +
              "    ?haspart rdf:type champ:Part .\n" +
              "    ?haspart champ:PartId ?ULObject .\n" +
              "    ?haspart champ:PartType ?PartType .\n" +
              "    ?haspart champ:PartDescription ?ULObjectDescription .\n" +
              "    ?haspart champ:hasBrand ?partBrand .\n" +
              "    ?partBrand champ:BrandId ?PartBrandId .\n" +
              "    ?UnlockStatusObject champ:hasBrand ?ULBrand .\n" +
              "    ?ULBrand champ:BrandId ?ULBrandId .\n" +
              "    ?UnlockStatusObject champ:UnlockStatus ?ULStatus .\n" +
              "    ?Ulroc champ:hasUnlockRequest ?ULRequest .\n" +
              "    ?ULRequest champ:RequestId ?ULRequestId .\n" +
              "    ?ULRequest ^champ:hasUnlockRequests ?project .\n" +
              "    ?project champ:ProjectId ?ULProjectId .\n" +
              "    ?ULRequest champ:hasApprover ?ULApprover .\n" +
              "    ?ULApprover champ:userName ?ULApproverName .\n" +
              "}").toString();
          break;
        // Like the all case, but the inner select only considers status objects whose brand is in
        // the list.
        case "brand":
          // Only the latest-timestamp subquery carries the brand FILTER. The outer patterns rebind
          // ?ULBrand through the same status object, so the row keeps the brand that passed the
          // filter.
          searchPostBody = new ULRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" +
              "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n" +
              "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n" +
              "      \n" +
              "select DISTINCT ?PartBrandId ?ULObject ?ULObjectDescription ?PartType ?ULBrandId ?ULStatus " +
              "?ULRequestId ?ULProjectId ?ULApproverName where{\n" +
              "    {\n" +
              "        SELECT ?UnlockStatusObject ?ULObject (max(?timestamp) AS ?latestdate)\n" +
              "        WHERE{\n" +
              "            ?part champ:hasUnlockStatusObject ?UnlockStatusObject .\n" +
              "            ?UnlockStatusObject champ:hasBrand ?ulbrand . \n" +
              "               FILTER (?ulbrand in (PLACEHOLDER1))" +
              "            ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?changelog .\n" +
              "            ?changelog champ:Timestamp ?timestamp .\n" +
              "        }GROUP BY ?UnlockStatusObject ?ULObject\n" +
              "    }\n" +
              "    ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc .\n" +
              "    ?Ulroc champ:Timestamp ?dv .\n" +
              "       FILTER( ?dv >= ?latestdate ) " +
              "   ?UnlockStatusObject ^champ:hasUnlockStatusObject ?haspart .\n" +
              "    ?haspart rdf:type champ:Part .\n" +
              "    ?haspart champ:PartId ?ULObject .\n" +
              "    ?haspart champ:PartType ?PartType .\n" +
              "    ?haspart champ:PartDescription ?ULObjectDescription .\n" +
              "    ?haspart champ:hasBrand ?partBrand .\n" +
              "    ?partBrand champ:BrandId ?PartBrandId .\n" +
              "    ?UnlockStatusObject champ:hasBrand ?ULBrand .\n" +
              "    ?ULBrand champ:BrandId ?ULBrandId .\n" +
              "    ?UnlockStatusObject champ:UnlockStatus ?ULStatus .\n" +
              "    ?Ulroc champ:hasUnlockRequest ?ULRequest .\n" +
              "    ?ULRequest champ:RequestId ?ULRequestId .\n" +
              "    ?ULRequest ^champ:hasUnlockRequests ?project .\n" +
              "    ?project champ:ProjectId ?ULProjectId .\n" +
              "    ?ULRequest champ:hasApprover ?ULApprover .\n" +
              "    ?ULApprover champ:userName ?ULApproverName .\n" +
              "}").toString();

          // All listed brands are inserted as a resource list through getInQueryFormatPrefix,
          // after the template text is complete.
          List<String> brandList = entry.getValue();
          searchPostBody = searchPostBody
              .replace("PLACEHOLDER1", StringUtil.getInQueryFormatPrefix(brandList));
          break;

        // Like the all case, but the inner select only considers status objects whose status
        // literal is in the list.
        case "status":
          // The status FILTER sits in the inner select. The outer ?ULStatus pattern reads the same
          // status triple again, so the returned status is one of the listed values.
          searchPostBody = new ULRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" +
              "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n" +
              "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n" +
              "      \n" +
              "select DISTINCT ?PartBrandId ?ULObject ?ULObjectDescription ?PartType ?ULBrandId ?ULStatus " +
              "?ULRequestId ?ULProjectId ?ULApproverName where{\n" +
              "    {\n" +
              "        SELECT ?UnlockStatusObject ?ULObject (max(?timestamp) AS ?latestdate)\n" +
              "        WHERE{\n" +
              "            ?part champ:hasUnlockStatusObject ?UnlockStatusObject .\n" +
              "            ?UnlockStatusObject champ:UnlockStatus ?ULStatus . \n" +
              "               FILTER (?ULStatus in (PLACEHOLDER1))" +
              "            ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?changelog .\n" +
              "            ?changelog champ:Timestamp ?timestamp .\n" +
              "        }GROUP BY ?UnlockStatusObject ?ULObject\n" +
              "    }\n" +
              "    ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc .\n" +
              "    ?Ulroc champ:Timestamp ?dv .\n" +
              "       FILTER( ?dv >= ?latestdate ) " +
              "   ?UnlockStatusObject ^champ:hasUnlockStatusObject ?haspart .\n" +
              "    ?haspart rdf:type champ:Part .\n" +
              "    ?haspart champ:PartId ?ULObject .\n" +
              "    ?haspart champ:PartType ?PartType .\n" +
              "    ?haspart champ:PartDescription ?ULObjectDescription .\n" +
              "    ?haspart champ:hasBrand ?partBrand .\n" +
              "    ?partBrand champ:BrandId ?PartBrandId .\n" +
              "    ?UnlockStatusObject champ:hasBrand ?ULBrand .\n" +
              "    ?ULBrand champ:BrandId ?ULBrandId .\n" +
              "    ?UnlockStatusObject champ:UnlockStatus ?ULStatus .\n" +
              "    ?Ulroc champ:hasUnlockRequest ?ULRequest .\n" +
              "    ?ULRequest champ:RequestId ?ULRequestId .\n" +
              "    ?ULRequest ^champ:hasUnlockRequests ?project .\n" +
              "    ?project champ:ProjectId ?ULProjectId .\n" +
              "    ?ULRequest champ:hasApprover ?ULApprover .\n" +
              "    ?ULApprover champ:userName ?ULApproverName .\n" +
              "}").toString();

          // Statuses are compared as literals and listed through getInQueryFormat.
          List<String> statusList = entry.getValue();
          searchPostBody = searchPostBody
              .replace("PLACEHOLDER1", StringUtil.getInQueryFormat(statusList));
          break;

        // Free-text search over part ids, part descriptions and request ids, reduced to the latest
        // change-log entry per matching status object.
        case "id":
          List<String> descriptionOrId = entry.getValue();
          // Only the first list element is read, and an empty list makes get(0) throw
          // IndexOutOfBoundsException. The value is escaped for use inside a regex.
          String detail = StringUtil.escapeQueryRegex(descriptionOrId.get(0));
          // The three case-insensitive regex UNION branches sit inside the inner select, which
          // groups by status object only, so the newest timestamp is taken across every status
          // object the search reaches. The outer query then reads each part's details through the
          // inverse hasUnlockStatusObject path. As in filterUnlockObjects, three %s markers take
          // the first three of five detail arguments.
          searchPostBody = String.format(
              new ULRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n" +
                  "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#>\n" +
                  "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n" +
                  "      \n" +
                  "select DISTINCT ?PartBrandId ?ULObject ?ULObjectDescription ?PartType ?ULBrandId ?ULStatus " +
                  "?ULRequestId ?ULProjectId ?ULApproverName where{\n" +
                  "    {\n" +
                  "        SELECT ?UnlockStatusObject (max(?timestamp) AS ?latestdate)\n" +
                  "        WHERE{\n" +
                  "{ \n" +
                  "?part champ:PartId ?ULObject . \n" +
                  "    FILTER(regex(str(?ULObject), \\\"%s\\\" , \\\"i\\\"))\n" +
                  "}\n" +
                  "union \n" +
                  "{\n" +
                  "?part champ:PartDescription ?ULObjectDescription . \n" +
                  "    FILTER(regex(str(?ULObjectDescription), \\\"%s\\\" , \\\"i\\\"))\n" +
                  "}\n" +
                  "union \n" +
                  "{\n" +
                  " ?ulr champ:RequestId ?reqId . \n" +
                  "    FILTER(regex(str(?reqId), \\\"%s\\\" , \\\"i\\\"))\n" +
                  "?ulr champ:hasUnlockStatusObject ?UnlockStatusObject. \n" +
                  " ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n" +
                  "} \n" +
                  "            ?part champ:hasUnlockStatusObject ?UnlockStatusObject.  \n" +
                  "            ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?changelog .\n" +
                  "            ?changelog champ:Timestamp ?timestamp .\n" +
                  "        }GROUP BY ?UnlockStatusObject\n" +
                  "    }\n" +
                  "    ?UnlockStatusObject champ:hasUnlockStatusObjectChangeLog ?Ulroc .\n" +
                  "    ?Ulroc champ:Timestamp ?dv .\n" +
                  "       FILTER( ?dv >= ?latestdate ) " +
                  "   ?UnlockStatusObject ^champ:hasUnlockStatusObject ?haspart .\n" +
                  "    ?haspart rdf:type champ:Part .\n" +
                  "    ?haspart champ:PartId ?ULObject .\n" +
                  "    ?haspart champ:PartType ?PartType .\n" +
                  "    ?haspart champ:PartDescription ?ULObjectDescription .\n" +
                  "    ?haspart champ:hasBrand ?partBrand .\n" +
                  "    ?partBrand champ:BrandId ?PartBrandId .\n" +
                  "    ?UnlockStatusObject champ:hasBrand ?ULBrand .\n" +
                  "    ?ULBrand champ:BrandId ?ULBrandId .\n" +
                  "    ?UnlockStatusObject champ:UnlockStatus ?ULStatus .\n" +
                  "    ?Ulroc champ:hasUnlockRequest ?ULRequest .\n" +
                  "    ?ULRequest champ:RequestId ?ULRequestId .\n" +
                  "    ?ULRequest ^champ:hasUnlockRequests ?project .\n" +
                  "    ?project champ:ProjectId ?ULProjectId .\n" +
                  "    ?ULRequest champ:hasApprover ?ULApprover .\n" +
                  "    ?ULApprover champ:userName ?ULApproverName .\n" +
                  "}").toString(), detail, detail, detail, detail, detail);
          // The query text is complete after formatting and needs no placeholder substitution.
          break;

      }
      // The select response is parsed so the binding columns can be read by name below.
      responseBody = ocrClient.doSearchToJson(searchPostBody);
    }

    // Groups the rows by part id: rows for part P1 toward brands B1 and B2 become the entry P1
    // mapped to those two rows. Every row must carry ULObject, because getValue is called on it
    // directly.
    Map<String, List<Bindings>> bindingsItemMap =
        responseBody.getResults().getBindings().stream().collect(
            Collectors.groupingBy(binding -> binding.getULObject().getValue()));

    //response DTO for ColaUnlockRequest Response section
    Map<String, List<ColaUnlockRequestResponseDTO>> unlockRequestResponseMap =
        bindingsItemMap.entrySet().stream().collect(Collectors
            .toMap(Entry::getKey,
                e -> e.getValue().stream().map(binding -> ColaUnlockRequestResponseDTO
                    .builder()
                    .partnerBrand(binding.getULBrandId().getValue())
                    .unlockStatus(binding.getULStatus().getValue())
                    .latestRequestId(binding.getULRequestId().getValue())
                    .latestApproverName(binding.getULApproverName().getValue())
                    .build())
                    .collect(Collectors.toList())));

    //response DTO for ColaUnlockObject Response section
    List<ColaUnlockObjectResponseDTO> responseDTO =
        responseBody.getResults().getBindings().stream()
            .map(binding -> ColaUnlockObjectResponseDTO
                .builder()
                .objectId(binding.getULObject().getValue())
                .objectType(binding.getPartType().getValue())
                .objectBrand(binding.getPartBrandId().getValue())
                .description(binding.getULObjectDescription().getValue())
                .project(binding.getULProjectId().getValue())
                .unlockStatuses(unlockRequestResponseMap.get(binding.getULObject().getValue()))
                .build()).distinct().collect(Collectors.toList());

    // For the two P1 rows above, the list holds two DTOs. Both carry the same unlockStatuses list
    // with entries for B1 and B2, and distinct() drops any DTO that its equals reports as matching
    // an earlier one. The keys of unlockRequestResponseMap come from groupingBy, so toMap never
    // sees a duplicate key.
    return responseDTO;
  }

  /**
   * Returns the pretty JSON-LD graph of every status object one unlock request is linked to,
   * together with its parts, brands, change logs, requests, projects and people.
   */
  @Override
  public String getUnlockObjectsOfULR(String ulrId) {
    // The request id is escaped as an IRI name and forms the subject champ:ULR--<id>, which pins
    // the query to that request's status objects. The template matches the ulrId case in
    // filterUnlockObjects, so changes to one are not reflected in the other.
    String searchPostBody = String.format(
        new ULRQuery("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> \n"
            + "PREFIX champ: <http://sdp.collaborationlayer-traton.com/champ#> \n"
            + "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> \n\n"
            + "       construct { \n"
            + "    ?UnlockStatusObject \n"
            + "    champ:hasUnlockStatusObjectChangeLog ?ulroc . \n"
            + "            ?UnlockStatusObject champ:hasBrand ?ulbrand . \n"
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
            + "?ulr champ:hasProject ?project . \n"
            + " ?project ?projectp ?projecto . \n"
            + "    ?ulrreq ?reqp ?reqo . \n"
            + "    ?ulrapp ?appp ?appo . \n"
            + "    ?part ?p9 ?UnlockStatusObject . \n"
            + "    ?part champ:hasBrand ?partBrand . \n"
            + "   ?part champ:PartId ?partId . \n"
            + "    ?part champ:PartDescription ?partDescription . \n"
            + "    ?part champ:PartComment ?partComment . \n"
            + "               ?part champ:PartType ?partType . \n"
            + "   ?partBrand ?partBrandp ?partBrando . \n"
            + "   } \n"
            + "   where {  \n"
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
            + " ?ulr ^(champ:hasUnlockRequests) ?project . \n"
            + " ?project ?projectp ?projecto . \n"
            + "  OPTIONAL {             ?ulrreq ?reqp ?reqo . }\n"
            + "  OPTIONAL {             ?ulrapp ?appp ?appo . }\n"
            + "            ?part ?p9 ?UnlockStatusObject . \n"
            + "               ?part champ:hasBrand ?partBrand . \n"
            + "               ?part champ:PartId ?partId . \n"
            + "  OPTIONAL {  ?part champ:PartDescription ?partDescription . }\n"
            + "  OPTIONAL {  ?part champ:PartComment ?partComment . }\n"
            + "  OPTIONAL {  ?part champ:PartType ?partType . } \n"
            + "            ?partBrand ?partBrandp ?partBrando . \n"
            + "} \n").toString(), StringUtil.escapeQueryName(ulrId));
    // The construct result is taken as raw text because it is handed straight to the JSON-LD
    // formatter.
    String responseBody = ocrClient.doSearchToString(searchPostBody);
    // A null response gives an empty string, and any other response is pretty-printed by
    // ldFormatService.
    return responseBody != null ? ldFormatService.getPrettyUnlockJsonLdString(responseBody) : "";
  }

}
