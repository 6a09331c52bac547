/*
 * Stand-in for OAS: records the CollaborationUnlockForSharing_v1 jobs posted to /oas/jobs/unlock-for-sharing
 * (GET on that path lists them) and answers part information at /oas/parts/<id>,<id>... in the jobresponse shape,
 * for the ids that stubs/data/parts.json knows. Only tokens from the OAS token endpoint are accepted.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checks each request's bearer token with its own TokenIssuer, then serves one of three routes. It
 * records a posted unlock job only when the job name and the exact set of parameter names match,
 * and lists the recorded jobs on GET. It builds a part-information answer for the comma-separated
 * ids in the path, silently skipping ids the parts data lacks. The job list is synchronized and
 * copied whenever it is read.
 */
public final class Oas implements StubServer.Handler {

    private static final String UNLOCK_JOBS = "/oas/jobs/unlock-for-sharing";
    private static final String PARTS = "/oas/parts/";
    private static final String UNLOCK_JOB_NAME = "CollaborationUnlockForSharing_v1";
    private static final Set<String> UNLOCK_JOB_PARAMETERS = Set.of("instance", "organizationcode", "requestid", "sharingstatus");

    private final TokenIssuer tokens;
    private final JsonNode parts;
    private final List<Map<String, String>> unlockJobs = Collections.synchronizedList(new ArrayList<>());

    Oas(TokenIssuer tokens, JsonNode parts) {
        this.tokens = tokens;
        this.parts = parts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (!tokens.accepts(StubServer.authorization(exchange))) {
            StubServer.error(exchange, 401, "Unauthorized");
        } else if (path.equals(UNLOCK_JOBS) && method.equals("POST")) {
            recordUnlockJob(exchange);
        } else if (path.equals(UNLOCK_JOBS) && method.equals("GET")) {
            StubServer.send(exchange, 200, StubServer.JSON.writeValueAsString(unlockJobs()));
        } else if (path.startsWith(PARTS) && method.equals("GET")) {
            StubServer.send(exchange, 200, partInformation(path.substring(PARTS.length()).split(",")).toString());
        } else {
            StubServer.error(exchange, 404, "No such path: " + path);
        }
    }

    private void recordUnlockJob(HttpExchange exchange) throws IOException {
        JsonNode job = StubServer.JSON.readTree(StubServer.body(exchange)).path("jobrequest");
        Map<String, String> parameters = new HashMap<>();
        job.path("parameters").forEach(parameter -> parameters.put(parameter.path("name").asText(), parameter.path("value").asText(null)));
        if (!UNLOCK_JOB_NAME.equals(job.path("jobName").asText()) || !parameters.keySet().equals(UNLOCK_JOB_PARAMETERS)) {
            StubServer.error(exchange, 400, "Expected job " + UNLOCK_JOB_NAME + " with parameters " + UNLOCK_JOB_PARAMETERS);
            return;
        }
        unlockJobs.add(parameters);
        StubServer.send(exchange, 201, StubServer.JSON.createObjectNode().put("jobid", "JOB-" + unlockJobs.size()).toString());
    }

    private ObjectNode partInformation(String[] ids) {
        ObjectNode answer = StubServer.JSON.createObjectNode();
        ObjectNode jobresponse = answer.putObject("jobresponse").put("name", "PartInformation");
        ArrayNode contents = jobresponse.putArray("jobsteps").addObject().putObject("jobstepresult").putObject("content").putArray("content");
        for (String id : ids) {
            JsonNode part = parts.get(id);
            if (part != null) {
                ObjectNode content = contents.addObject().put("type", part.path("type").asText());
                content.putArray("values").addObject().put("value", id);
                content.putArray("objects").addObject().put("type", "item_name_long")
                        .putArray("values").addObject().put("lang", "en").put("value", part.path("description").asText());
            }
        }
        return answer;
    }

    /**
     * @return the parameters of each unlock job recorded so far
     */
    public List<Map<String, String>> unlockJobs() {
        synchronized (unlockJobs) {
            return new ArrayList<>(unlockJobs);
        }
    }
}
