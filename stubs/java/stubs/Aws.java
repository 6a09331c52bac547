/*
 * Stand-in for the AWS services the unlock service uses, on the AWS JSON protocol at "/":
 * SSM Parameter Store GetParameter, with the values of stubs/data/parameters.json, and DynamoDB GetItem and PutItem,
 * holding items in memory per table and key, seeded from stubs/data/dynamodb.json.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers SSM GetParameter and DynamoDB GetItem and PutItem on the AWS JSON protocol, choosing the
 * operation by the X-Amz-Target header. Items sit in per-table maps keyed by the JSON of their
 * single key attribute. The item, remove and putNumber methods read and change those same maps
 * directly.
 */
public final class Aws implements StubServer.Handler {

    private static final String SSM_JSON = "application/x-amz-json-1.1";
    private static final String DYNAMODB_JSON = "application/x-amz-json-1.0";

    private final JsonNode parameters;
    /** Key attribute name per table. */
    private final Map<String, String> keys = new HashMap<>();
    /** Items per table, by the value of their key attribute. */
    private final Map<String, Map<JsonNode, JsonNode>> tables = new HashMap<>();

    Aws(JsonNode parameters, JsonNode dynamoDb) {
        this.parameters = parameters;
        dynamoDb.fields().forEachRemaining(table -> {
            String key = table.getValue().path("key").asText();
            keys.put(table.getKey(), key);
            Map<JsonNode, JsonNode> items = new ConcurrentHashMap<>();
            table.getValue().path("items").forEach(item -> items.put(item.get(key), item));
            tables.put(table.getKey(), items);
        });
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        if (!exchange.getRequestURI().getPath().equals("/") || target == null) {
            StubServer.error(exchange, 404, "No such path: " + exchange.getRequestURI().getPath());
            return;
        }
        JsonNode request = StubServer.JSON.readTree(StubServer.body(exchange));
        switch (target) {
            case "AmazonSSM.GetParameter":
                getParameter(exchange, request.path("Name").asText());
                break;
            case "DynamoDB_20120810.GetItem":
                getItem(exchange, request);
                break;
            case "DynamoDB_20120810.PutItem":
                putItem(exchange, request);
                break;
            default:
                awsError(exchange, SSM_JSON, "UnknownOperationException", "Operation not served: " + target);
        }
    }

    private void getParameter(HttpExchange exchange, String name) throws IOException {
        if (!parameters.has(name)) {
            awsError(exchange, SSM_JSON, "ParameterNotFound", "Parameter " + name + " not found.");
            return;
        }
        // Every parameter comes back as a SecureString at version 1 in this stub, whatever type
        // and version it has in Parameter Store.
        ObjectNode parameter = StubServer.JSON.createObjectNode()
                .put("Name", name).put("Type", "SecureString").put("Value", parameters.get(name).asText()).put("Version", 1);
        StubServer.send(exchange, 200, SSM_JSON, StubServer.JSON.createObjectNode().set("Parameter", parameter).toString());
    }

    private void getItem(HttpExchange exchange, JsonNode request) throws IOException {
        Map<JsonNode, JsonNode> table = table(exchange, request);
        if (table != null) {
            JsonNode item = table.get(request.path("Key").get(keys.get(request.path("TableName").asText())));
            ObjectNode answer = StubServer.JSON.createObjectNode();
            if (item != null) {
                answer.set("Item", item);
            }
            StubServer.send(exchange, 200, DYNAMODB_JSON, answer.toString());
        }
    }

    private void putItem(HttpExchange exchange, JsonNode request) throws IOException {
        Map<JsonNode, JsonNode> table = table(exchange, request);
        if (table != null) {
            JsonNode item = request.path("Item");
            JsonNode key = item.get(keys.get(request.path("TableName").asText()));
            if (key == null) {
                awsError(exchange, DYNAMODB_JSON, "ValidationException", "The item has no key attribute");
                return;
            }
            // This stub always overwrites and ignores any ConditionExpression in the request,
            // unlike DynamoDB, which checks the condition before writing.
            table.put(key, item);
            StubServer.send(exchange, 200, DYNAMODB_JSON, "{}");
        }
    }

    private Map<JsonNode, JsonNode> table(HttpExchange exchange, JsonNode request) throws IOException {
        Map<JsonNode, JsonNode> table = tables.get(request.path("TableName").asText());
        if (table == null) {
            awsError(exchange, DYNAMODB_JSON, "ResourceNotFoundException", "Requested resource not found");
        }
        return table;
    }

    /**
     * @return the item of the table with this string key, or null
     */
    public JsonNode item(String tableName, String key) {
        return tables.get(tableName).get(StubServer.JSON.createObjectNode().put("S", key));
    }

    /** Removes the item of the table with this string key. */
    public void remove(String tableName, String key) {
        tables.get(tableName).remove(StubServer.JSON.createObjectNode().put("S", key));
    }

    /** Puts an item with a string key and one number attribute. */
    public void putNumber(String tableName, String key, String attribute, int number) {
        ObjectNode item = StubServer.JSON.createObjectNode();
        item.putObject(keys.get(tableName)).put("S", key);
        item.putObject(attribute).put("N", String.valueOf(number));
        tables.get(tableName).put(item.get(keys.get(tableName)), item);
    }

    private static void awsError(HttpExchange exchange, String contentType, String type, String message) throws IOException {
        exchange.getResponseHeaders().set("x-amzn-ErrorType", type);
        StubServer.send(exchange, 400, contentType,
                StubServer.JSON.createObjectNode().put("__type", type).put("message", message).toString());
    }
}
