/*
 * Builds JSON-LD node objects for authors, brands, parts, unlock requests (ULR), unlock status
 * objects (ULSO), their change logs (ULSOC) and projects, and pretty-prints a framed JSON-LD
 * graph. Each builder gives its node an @id made of the configured schema base URL plus a local
 * name, a two-entry rdf:type ending in owl:NamedIndividual, and links to other nodes as
 * "champ:"-prefixed references. Those references only connect if their local names match the local
 * names that the other builders put into @id. The get, post and put builders for one node kind
 * differ only in which fields they include. The only shared state is the injected configuration,
 * so the builders may be called in any order, and timestamps are read from the UTC clock on each
 * call.
 */
package com.garvivik.common.unlock.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jsonldjava.core.JsonLdOptions;
import com.github.jsonldjava.core.JsonLdProcessor;
import com.github.jsonldjava.utils.JsonUtils;
import com.google.common.base.Charsets;
import com.garvivik.common.unlock.api.dto.ColaUnlockRequestDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockStatusObjectDTO;
import com.garvivik.common.unlock.config.OcrConfigurationProperties;
import com.garvivik.common.unlock.domain.Author;
import com.garvivik.common.unlock.domain.Brand;
import com.garvivik.common.unlock.service.ILDFormatService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import net.minidev.json.JSONObject;

import org.springframework.stereotype.Service;

/**
 * Spring bean whose only dependency arrives through the Lombok-generated constructor; the builders
 * keep no per-call state between invocations.
 */
@Service
@RequiredArgsConstructor
public class LDFormatService implements ILDFormatService {

    @NonNull
    private final OcrConfigurationProperties props;

    /**
     * This method converts a given Author instance to its representation in champ format
     *
     * @param author - the Author to be converted
     * @return a JSONObject representing the Author Instance in champ RDF format
     */
    @Override
    public JSONObject convertAuthorToChampLDFormat(Author author) {

        // The @id brand segment is upper-cased, and a null brand becomes empty. For example, brand
        // "man" and userId "u1" give base + "author--MAN--u1", while a null brand gives base +
        // "author----u1".
        JSONObject ldFormat = new JSONObject();
        ldFormat.appendField("@id", props.getSchemaBaseUrl() + "author--" + ((author.getBrand() != null) ? author.getBrand().toUpperCase() : "") + "--" + author.getUserId());
        ldFormat.appendField("champ:userId", author.getUserId());
        ldFormat.appendField("champ:userName", author.getUserName());
        ldFormat.appendField("champ:Brand", (author.getBrand() != null) ? author.getBrand().toUpperCase() : "");
        ldFormat.appendField("champ:systemName", author.getSystem());
        // This branch sets the final champ:systemName value. A null system, a blank one or the
        // literal text "null" falls back to "OCR"; any other value is stored unchanged.
        if (author.getSystem() == null || author.getSystem().trim().isEmpty() || author.getSystem().equals("null")) {
            ldFormat.appendField("champ:systemName", "OCR");
        } else {
            ldFormat.appendField("champ:systemName", author.getSystem());
        }

        // Marks the node both as an instance of the champ author class and as an OWL named
        // individual; every builder here follows this same two-entry pattern.
        String[] rdfTypes = {"champ:author", "owl:NamedIndividual"};
        ldFormat.appendField("rdf:type", rdfTypes);
        return ldFormat;
    }

    @Override
    public JSONObject getBrandDetailsAsJsonLD(Brand brand) {
        JSONObject ldFormat = new JSONObject();
        String[] rdfTypes = {"champ:Brand", "owl:NamedIndividual"};
        // Unlike author IDs, the brand ID is appended as-is, with no prefix and no upper-casing. A
        // "champ:" + partnerBrand reference from the other builders therefore only resolves to
        // this node when the case matches exactly.
        ldFormat.appendField("@id", props.getSchemaBaseUrl() + brand.getBrand());
        ldFormat.appendField("champ:BrandId", brand.getBrand());
        ldFormat.appendField("champ:BrandName", brand.getName());
        ldFormat.appendField("champ:BrandNatoCageCode", brand.getNatoCageCode());
        ldFormat.appendField("rdf:type", rdfTypes);
        return ldFormat;
    }


    @Override
    public JSONObject getUnlockPartAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO, ColaUnlockStatusObjectDTO colaUnlockStatusObjectDTO) {
        JSONObject ldFormat = new JSONObject();
        // The brand segment of part IDs is fixed to SCANIA, and champ:hasBrand below is fixed the
        // same way, whatever brand the request names.
        ldFormat.appendField("@id", props.getSchemaBaseUrl() + "Part--SCANIA--" + colaUnlockStatusObjectDTO.getObjectId());
        ldFormat.appendField("champ:hasBrand", "champ:SCANIA");
        ldFormat.appendField("champ:PartId", colaUnlockStatusObjectDTO.getObjectId());
        ldFormat.appendField("champ:PartDescription", colaUnlockStatusObjectDTO.getDescription());
        ldFormat.appendField("champ:PartComment", colaUnlockStatusObjectDTO.getComment());
        ldFormat.appendField("champ:PartType", colaUnlockStatusObjectDTO.getObjectType());
        // Builds a one-element link whose local name is the same as the @id of
        // getULSOAsJSONLDFormat. For partner "MAN" and object "P1" it gives
        // champ:ULSO--SCANIA--MAN--P1.
        String[] hasUnlockStatusObject = {"champ:ULSO--SCANIA" + "--" + colaUnlockRequestDTO.getPartnerBrand()
                + "--"
                + colaUnlockStatusObjectDTO.getObjectId()};
        ldFormat.appendField("champ:hasUnlockStatusObject", hasUnlockStatusObject);
        String[] rdfTypes = {"champ:Part", "owl:NamedIndividual"};
        ldFormat.appendField("rdf:type", rdfTypes);
        return ldFormat;
    }

    @Override
    public JSONObject postUnlockPartAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO, ColaUnlockStatusObjectDTO colaUnlockStatusObjectDTO) {
        // Builds a reduced Part node carrying only its @id, the status-object link and rdf:type,
        // with no descriptive fields.
        JSONObject ldFormat = new JSONObject();
        ldFormat.appendField("@id", props.getSchemaBaseUrl() + "Part--SCANIA--" + colaUnlockStatusObjectDTO.getObjectId());
        String[] hasUnlockStatusObject = {"champ:ULSO--SCANIA" + "--" + colaUnlockRequestDTO.getPartnerBrand()
                + "--"
                + colaUnlockStatusObjectDTO.getObjectId()};
        ldFormat.appendField("champ:hasUnlockStatusObject", hasUnlockStatusObject);
        String[] rdfTypes = {"champ:Part", "owl:NamedIndividual"};
        ldFormat.appendField("rdf:type", rdfTypes);
        return ldFormat;
    }

    @Override
    public JSONObject putUnlockPartAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO, ColaUnlockStatusObjectDTO colaUnlockStatusObjectDTO) {
        // Builds a Part node with the descriptive fields but without champ:PartType or the
        // status-object link; the @id is built the same way as in the other Part builders, so all
        // three describe the same node.
        JSONObject ldFormat = new JSONObject();
        ldFormat.appendField("@id", props.getSchemaBaseUrl() + "Part--SCANIA--" + colaUnlockStatusObjectDTO.getObjectId());
        ldFormat.appendField("champ:hasBrand", "champ:SCANIA");
        ldFormat.appendField("champ:PartId", colaUnlockStatusObjectDTO.getObjectId());
        ldFormat.appendField("champ:PartDescription", colaUnlockStatusObjectDTO.getDescription());
        ldFormat.appendField("champ:PartComment", colaUnlockStatusObjectDTO.getComment());
        String[] rdfTypes = {"champ:Part", "owl:NamedIndividual"};
        ldFormat.appendField("rdf:type", rdfTypes);
        return ldFormat;
    }

    @Override
    public JSONObject getULRAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO) {

        JSONObject linkAsLD = new JSONObject();
        linkAsLD.appendField("@id", props.getSchemaBaseUrl() + "ULR--" + colaUnlockRequestDTO.getRequestId());
        linkAsLD.appendField("champ:RequestId", colaUnlockRequestDTO.getRequestId());
        linkAsLD.appendField("champ:RequestType", colaUnlockRequestDTO.getRequestType());
        // The 'Z' in the pattern is literal text, not a zone field, so the result is correct UTC
        // only because the clock below is read at ZoneOffset.UTC. The value has millisecond
        // precision.
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        String currentTime = dtf.format(now);

        linkAsLD.appendField("champ:Timestamp", currentTime);

        linkAsLD.appendField("champ:WorkflowStatus",
                colaUnlockRequestDTO.getWorkflowStatus());

        linkAsLD.appendField("champ:Comment", colaUnlockRequestDTO.getComment());

        // A null object list throws NullPointerException in the loop; an empty list yields an
        // empty champ:hasUnlockStatusObject array.
        List<ColaUnlockStatusObjectDTO> colaUnlockStatusObjectDTOs = colaUnlockRequestDTO.getObjects();

        List<String> ulrObjects = new ArrayList<>();
        for (ColaUnlockStatusObjectDTO unlockStatusObjectDTO : colaUnlockStatusObjectDTOs) {
            // Each entry uses the same local name as the matching ULSO @id, so the request links
            // to one status object per listed object.
            String str = "champ:ULSO--SCANIA" + "--" + colaUnlockRequestDTO.getPartnerBrand()
                    + "--"
                    + unlockStatusObjectDTO.getObjectId();
            ulrObjects.add(str);
        }
        // Copies the list into a String array so the field holds an array, as the other builders'
        // link fields do.
        String[] hasUnlockStatusObject = new String[ulrObjects.size()];

        for (int j = 0; j < ulrObjects.size(); j++) {
            hasUnlockStatusObject[j] = ulrObjects.get(j);
        }
        linkAsLD.appendField("champ:hasUnlockStatusObject", hasUnlockStatusObject);

        // Approver and requester links hard-code SCANIA, so they match the @id from
        // convertAuthorToChampLDFormat only for authors whose brand upper-cases to SCANIA. A null
        // approver or requester throws NullPointerException.
        linkAsLD.appendField("champ:hasApprover", "champ:author--SCANIA" + "--" + colaUnlockRequestDTO.getApprover().getUserId());

        linkAsLD.appendField("champ:hasRequester", "champ:author--SCANIA" + "--" + colaUnlockRequestDTO.getRequester().getUserId());

        String[] rdfTypes = {"champ:UnlockRequest", "owl:NamedIndividual"};
        linkAsLD.appendField("rdf:type", rdfTypes);
        return linkAsLD;
    }

    @Override
    public JSONObject postULRAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO) {
        // Builds a reduced ULR node with the request ID and status-object links, but without
        // timestamp, status, comment, approver or requester.
        JSONObject linkAsLD = new JSONObject();
        linkAsLD.appendField("@id", props.getSchemaBaseUrl() + "ULR--" + colaUnlockRequestDTO.getRequestId());
        linkAsLD.appendField("champ:RequestId", colaUnlockRequestDTO.getRequestId());
        List<ColaUnlockStatusObjectDTO> colaUnlockStatusObjectDTOs = colaUnlockRequestDTO.getObjects();

        List<String> ulrObjects = new ArrayList<>();
        for (ColaUnlockStatusObjectDTO unlockStatusObjectDTO : colaUnlockStatusObjectDTOs) {
            String str = "champ:ULSO--SCANIA" + "--" + colaUnlockRequestDTO.getPartnerBrand()
                    + "--"
                    + unlockStatusObjectDTO.getObjectId();
            ulrObjects.add(str);
        }
        String[] hasUnlockStatusObject = new String[ulrObjects.size()];

        for (int j = 0; j < ulrObjects.size(); j++) {
            hasUnlockStatusObject[j] = ulrObjects.get(j);
        }
        linkAsLD.appendField("champ:hasUnlockStatusObject", hasUnlockStatusObject);

        String[] rdfTypes = {"champ:UnlockRequest", "owl:NamedIndividual"};
        linkAsLD.appendField("rdf:type", rdfTypes);
        return linkAsLD;
    }

    @Override
    public JSONObject putULRAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO) {

        JSONObject linkAsLD = new JSONObject();
        // Builds a minimal ULR node carrying only its @id, a fresh UTC timestamp and rdf:type.
        linkAsLD.appendField("@id", props.getSchemaBaseUrl() + "ULR--" + colaUnlockRequestDTO.getRequestId());
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        String currentTime = dtf.format(now);
        linkAsLD.appendField("champ:Timestamp", currentTime);
        String[] rdfTypes = {"champ:UnlockRequest", "owl:NamedIndividual"};
        linkAsLD.appendField("rdf:type", rdfTypes);
        return linkAsLD;
    }

    @Override
    public JSONObject getULSOAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO, ColaUnlockStatusObjectDTO colaUnlockStatusObjectDTO, String changeLogVersion) {

        JSONObject linkAsLD = new JSONObject();
        // The local name is ULSO--SCANIA--partner--objectId, which is what the Part and ULR
        // builders reference.
        linkAsLD.appendField("@id", props.getSchemaBaseUrl() + "ULSO--SCANIA" + "--" + colaUnlockRequestDTO.getPartnerBrand() + "--" + colaUnlockStatusObjectDTO.getObjectId());


        linkAsLD.appendField("champ:hasBrand", "champ:" + (colaUnlockRequestDTO.getPartnerBrand()));

        // Points to one change-log entry per version. Partner "MAN", object "P1" and version "3"
        // give champ:ULSOC--SCANIA--MAN--P1--3, the local name of the @id that
        // getULSOCAsJSONLDFormat builds from the same inputs.
        String[] hasUnlockStatusObjectChangeLog = {"champ:ULSOC--SCANIA" + "--" + colaUnlockRequestDTO.getPartnerBrand()
                + "--"
                + colaUnlockStatusObjectDTO.getObjectId() + "--" + changeLogVersion};
        linkAsLD.appendField("champ:hasUnlockStatusObjectChangeLog", hasUnlockStatusObjectChangeLog);
        linkAsLD.appendField("champ:UnlockStatus", colaUnlockStatusObjectDTO.getUnlockStatus());
        String[] rdfTypes = {"champ:UnlockStatusObject", "owl:NamedIndividual"};
        linkAsLD.appendField("rdf:type", rdfTypes);

        return linkAsLD;

    }

    @Override
    public JSONObject postULSOAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO, ColaUnlockStatusObjectDTO colaUnlockStatusObjectDTO, String changeLogVersion) {
        JSONObject linkAsLD = new JSONObject();
        // Builds a reduced ULSO node with only its @id, the change-log link and rdf:type; it has
        // no brand or unlock status.
        linkAsLD.appendField("@id", props.getSchemaBaseUrl() + "ULSO--SCANIA" + "--" + colaUnlockRequestDTO.getPartnerBrand() + "--" + colaUnlockStatusObjectDTO.getObjectId());
        String[] hasUnlockStatusObjectChangeLog = {"champ:ULSOC--SCANIA" + "--" + colaUnlockRequestDTO.getPartnerBrand()
                + "--"
                + colaUnlockStatusObjectDTO.getObjectId() + "--" + changeLogVersion};
        linkAsLD.appendField("champ:hasUnlockStatusObjectChangeLog", hasUnlockStatusObjectChangeLog);
        String[] rdfTypes = {"champ:UnlockStatusObject", "owl:NamedIndividual"};
        linkAsLD.appendField("rdf:type", rdfTypes);
        return linkAsLD;
    }

    @Override
    public JSONObject putULSOAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO, ColaUnlockStatusObjectDTO colaUnlockStatusObjectDTO, String changeLogVersion) {

        JSONObject linkAsLD = new JSONObject();
        // Builds a ULSO node with brand and current unlock status but without a change-log link;
        // the changeLogVersion parameter is not read here.
        linkAsLD.appendField("@id", props.getSchemaBaseUrl() + "ULSO--SCANIA" + "--" + colaUnlockRequestDTO.getPartnerBrand() + "--" + colaUnlockStatusObjectDTO.getObjectId());
        linkAsLD.appendField("champ:hasBrand", "champ:" + (colaUnlockRequestDTO.getPartnerBrand()));
        linkAsLD.appendField("champ:UnlockStatus", colaUnlockStatusObjectDTO.getUnlockStatus());
        String[] rdfTypes = {"champ:UnlockStatusObject", "owl:NamedIndividual"};
        linkAsLD.appendField("rdf:type", rdfTypes);
        return linkAsLD;

    }

    @Override
    public JSONObject getULSOCAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO, ColaUnlockStatusObjectDTO colaUnlockStatusObjectDTO, String changeLogVersion) {

        JSONObject linkAsLD = new JSONObject();
        // The change-log @id adds the version to the ULSO local name, so each version of one
        // status object gets its own node.
        linkAsLD.appendField("@id", props.getSchemaBaseUrl() + "ULSOC--SCANIA" + "--" + colaUnlockRequestDTO.getPartnerBrand() + "--"
                + colaUnlockStatusObjectDTO.getObjectId() + "--" + changeLogVersion);
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        String currentTime = dtf.format(now);
        linkAsLD.appendField("champ:Timestamp", currentTime);
        linkAsLD.appendField("champ:UnlockStatus", colaUnlockStatusObjectDTO.getUnlockStatus());
        // Links back to the request through the same local name that the ULR builders use for
        // their @id (ULR--requestId).
        String[] hasUnlockRequest = {"champ:ULR--" + colaUnlockRequestDTO.getRequestId()};
        linkAsLD.appendField("champ:hasUnlockRequest", hasUnlockRequest);
        String[] rdfTypes = {"champ:UnlockStatusObjectChangeLog", "owl:NamedIndividual"};
        linkAsLD.appendField("rdf:type", rdfTypes);
        return linkAsLD;
    }

    @Override
    public String getPrettyUnlockJsonLdString(String rdfGraphAsJson) {
        // Parses the JSON text, frames it with the fixed unlock frame, then pretty-prints the
        // framed map. Any failure along the way, including parse and framing errors already
        // wrapped by the helpers, surfaces as a RuntimeException.
        try {
            return JsonUtils.toPrettyString(getFramedJson(createJsonObject(rdfGraphAsJson)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Frames the parsed graph with default JsonLdOptions. Checked exceptions from framing or from
     * loading the frame are rethrown wrapped in RuntimeException.
     */
    private static Map<String, Object> getFramedJson(Object json) {
        try {
            return JsonLdProcessor.frame(json, getUnlockJsonLdFrame(), new JsonLdOptions());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object getUnlockJsonLdFrame() throws IOException {

        ObjectMapper om = new ObjectMapper();

        return om.readValue("{ \"@context\":{\n" +
                        "      \"champ\":\"http://sdp.collaborationlayer-traton.com/champ#\"\n" +
                        "   },\n" +
                        " \"champ:hasUnlockStatusObject\":{\n" +

                        "   \"champ:hasUnlockStatusObjectChangeLog\":{   \n" +


                        "   \"champ:hasUnlockRequest\":{" +
                        "      \"champ:hasRequester\":{\n" +
                        "         \"@embed\":\"@always\"\n" +
                        "      },\n" +
                        "      \"champ:hasApprover\":{\n" +
                        "         \"@embed\":\"@always\"\n" +
                        "      },\n" +
                        "     \"champ:hasProject\":{ \n" +
                        "         \"champ:hasBrand\": { \n" +
                        "             \"@embed\": \"@always\" \n" +
                        "           }, \n" +
                        "         \"@embed\":\"@always\" \n" +
                        "       }, \n" +
                        "      \"@embed\": \"@always\" \n" +
                        "     }  \n" +
                        "  \n" +
                        " }  \n" +
                        "  }\n" +
                        "     \n" +
                        "}", HashMap.class);
    }


    /**
     * Encodes the text as UTF-8 bytes and parses it with jsonld-java's JSON reader. The stream is
     * closed by try-with-resources, and any error, including a null argument, is rethrown as
     * RuntimeException.
     */
    private static Object createJsonObject(String ld) {
        try (final InputStream inputStream = new ByteArrayInputStream(ld.getBytes(Charsets.UTF_8))) {
            return JsonUtils.fromInputStream(inputStream);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public JSONObject getProjectAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO) {
        JSONObject linkAsLD = new JSONObject();
        // Project IDs use single hyphens, unlike the other kinds. For example, project "PR1" and
        // partner "MAN" give base + "Project-PR1-MAN".
        linkAsLD.appendField("@id", props.getSchemaBaseUrl() + "Project-" + colaUnlockRequestDTO.getProject() + "-" + colaUnlockRequestDTO.getPartnerBrand());
        linkAsLD.appendField("champ:hasBrand", "champ:" + (colaUnlockRequestDTO.getPartnerBrand()));
        linkAsLD.appendField("champ:ProjectId", colaUnlockRequestDTO.getProject());
        // Links the project to a single request, the one in this DTO, using the ULR local name;
        // the field name is plural but always holds one entry here.
        String[] hasUnlockRequests = {"champ:ULR--" + colaUnlockRequestDTO.getRequestId()};
        linkAsLD.appendField("champ:hasUnlockRequests", hasUnlockRequests);
        String[] rdfTypes = {"champ:Project", "owl:NamedIndividual"};
        linkAsLD.appendField("rdf:type", rdfTypes);
        return linkAsLD;
    }

    @Override
    public JSONObject postProjectAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO) {
        JSONObject linkAsLD = new JSONObject();
        // Builds the same fields as getProjectAsJSONLDFormat, including the request link.
        linkAsLD.appendField("@id", props.getSchemaBaseUrl() + "Project-" + colaUnlockRequestDTO.getProject() + "-" + colaUnlockRequestDTO.getPartnerBrand());
        linkAsLD.appendField("champ:hasBrand", "champ:" + (colaUnlockRequestDTO.getPartnerBrand()));
        linkAsLD.appendField("champ:ProjectId", colaUnlockRequestDTO.getProject());
        String[] hasUnlockRequests = {"champ:ULR--" + colaUnlockRequestDTO.getRequestId()};
        linkAsLD.appendField("champ:hasUnlockRequests", hasUnlockRequests);

        String[] rdfTypes = {"champ:Project", "owl:NamedIndividual"};
        linkAsLD.appendField("rdf:type", rdfTypes);
        return linkAsLD;
    }


    @Override
    public JSONObject putProjectAsJSONLDFormat(ColaUnlockRequestDTO colaUnlockRequestDTO) {
        JSONObject linkAsLD = new JSONObject();
        // Builds a project node with brand and project ID but without the champ:hasUnlockRequests
        // link.
        linkAsLD.appendField("@id", props.getSchemaBaseUrl() + "Project-" + colaUnlockRequestDTO.getProject() + "-" + colaUnlockRequestDTO.getPartnerBrand());
        linkAsLD.appendField("champ:hasBrand", "champ:" + (colaUnlockRequestDTO.getPartnerBrand()));
        linkAsLD.appendField("champ:ProjectId", colaUnlockRequestDTO.getProject());
        String[] rdfTypes = {"champ:Project", "owl:NamedIndividual"};
        linkAsLD.appendField("rdf:type", rdfTypes);
        return linkAsLD;
    }

}
