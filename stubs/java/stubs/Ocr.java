/*
 * Stand-in for OCR, the SDP triple service, on Apache Jena ARQ with an in-memory graph.
 * POST /ocr/triples adds the nodes of a JSON-LD "@graph" without "@context": the prefixes champ:, rdf: and owl: are
 * expanded, champ:has... links and rdf:type are node references, other values literals. PUT on the same path replaces,
 * per subject, the values of the properties it names. POST /ocr/search runs the SPARQL query of the body
 * {"query": ...}: SELECT answers SPARQL 1.1 JSON results, CONSTRUCT answers JSON-LD, or no body when it finds nothing;
 * a query it can't parse gets 400.
 * Only tokens from the token service stand-in are accepted.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import org.apache.jena.query.Query;
import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.QueryExecutionFactory;
import org.apache.jena.query.QueryFactory;
import org.apache.jena.query.QueryParseException;
import org.apache.jena.query.ResultSetFormatter;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.riot.RDFDataMgr;
import org.apache.jena.riot.RDFFormat;
import org.apache.jena.vocabulary.OWL;
import org.apache.jena.vocabulary.RDF;

/**
 * Every write and query of the single Jena model holds the model's lock, so a search never sees a
 * half-applied POST or PUT body; the query is parsed before taking the lock. Names pass through
 * expand, which leaves a name unchanged when it has no colon or an unknown prefix. Values that are
 * not references become plain string literals, so JSON numbers and booleans lose their type.
 */
public final class Ocr implements StubServer.Handler {

    private static final String CHAMP = "http://sdp.collaborationlayer-traton.com/champ#";
    private static final Map<String, String> PREFIXES = Map.of("champ", CHAMP, "rdf", RDF.getURI(), "owl", OWL.getURI());

    private final TokenIssuer tokens;
    private final Model model = ModelFactory.createDefaultModel();

    Ocr(TokenIssuer tokens) {
        this.tokens = tokens;
        model.setNsPrefixes(PREFIXES);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (!tokens.accepts(StubServer.authorization(exchange))) {
            StubServer.error(exchange, 401, "Unauthorized");
        } else if (path.equals("/ocr/triples") && (method.equals("POST") || method.equals("PUT"))) {
            JsonNode graph = StubServer.JSON.readTree(StubServer.body(exchange)).path("@graph");
            synchronized (model) {
                graph.forEach(node -> write(node, method.equals("PUT")));
            }
            StubServer.send(exchange, 201, "{}");
        } else if (path.equals("/ocr/search") && method.equals("POST")) {
            search(exchange, StubServer.JSON.readTree(StubServer.body(exchange)).path("query").asText());
        } else {
            StubServer.error(exchange, 404, "No such path: " + path);
        }
    }

    private void write(JsonNode node, boolean replace) {
        Resource subject = model.createResource(expand(node.path("@id").asText()));
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            if (field.getKey().equals("@id")) {
                continue;
            }
            Property property = model.createProperty(expand(field.getKey()));
            if (replace) {
                model.removeAll(subject, property, null);
            }
            boolean reference = field.getKey().startsWith("champ:has") || field.getKey().equals("rdf:type");
            for (JsonNode value : field.getValue().isArray() ? field.getValue() : StubServer.JSON.createArrayNode().add(field.getValue())) {
                if (!value.isNull()) {
                    model.add(subject, property, reference ? model.createResource(expand(value.asText())) : model.createLiteral(value.asText()));
                }
            }
        }
    }

    private static String expand(String name) {
        int colon = name.indexOf(':');
        String namespace = colon < 0 ? null : PREFIXES.get(name.substring(0, colon));
        return namespace == null ? name : namespace + name.substring(colon + 1);
    }

    private void search(HttpExchange exchange, String queryText) throws IOException {
        Query query;
        try {
            query = QueryFactory.create(queryText);
        } catch (QueryParseException e) {
            StubServer.error(exchange, 400, "Malformed query: " + e.getMessage());
            return;
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        synchronized (model) {
            try (QueryExecution execution = QueryExecutionFactory.create(query, model)) {
                if (query.isSelectType()) {
                    ResultSetFormatter.outputAsJSON(answer, execution.execSelect());
                } else if (query.isConstructType()) {
                    Model constructed = execution.execConstruct();
                    constructed.setNsPrefixes(PREFIXES);
                    if (!constructed.isEmpty()) {
                        RDFDataMgr.write(answer, constructed, RDFFormat.JSONLD);
                    }
                } else {
                    StubServer.error(exchange, 400, "Only SELECT and CONSTRUCT queries are served");
                    return;
                }
            }
        }
        StubServer.send(exchange, 200, answer.toString(StandardCharsets.UTF_8));
    }
}
