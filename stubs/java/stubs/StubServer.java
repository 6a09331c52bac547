/*
 * Stand-in program for the outside services of the unlock service, all on one local port:
 * sign-in (Cognito user pool), SSM Parameter Store and DynamoDB, the token service and the OAS token endpoint,
 * OAS, OCR (the SDP triple service), AMS and the global brand service. Each lives in its own file beside this one;
 * their data files are in stubs/data. Start: StubServer [port] [data folder], by default 8099 and stubs/data.
 */
package stubs;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final SignIn signIn;
    private final Aws aws;
    private final Oas oas;

    private StubServer(int port, Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        JsonNode parameters = JSON.readTree(data.resolve("parameters.json").toFile());
        signIn = new SignIn(parameters.path("CognitoUserPoolId").asText());
        aws = new Aws(parameters, JSON.readTree(data.resolve("dynamodb.json").toFile()));
        TokenIssuer ocrTokens = new TokenIssuer(parameters.path("OcrBasicAuthKey").asText());
        TokenIssuer oasTokens = new TokenIssuer(parameters.path("OasBasicAuthKey").asText());
        oas = new Oas(oasTokens, JSON.readTree(data.resolve("parts.json").toFile()));

        route("/", aws);
        route("/cognito/", signIn);
        route("/token", ocrTokens);
        route("/oas/token", oasTokens);
        route("/oas/", oas);
        route("/ocr/", new Ocr(ocrTokens));
        route("/ams/", new Ams(signIn, JSON.readTree(data.resolve("ams-users.json").toFile())));
        route("/brands", new Brands(signIn, JSON.readTree(data.resolve("brands.json").toFile())));
        server.start();
    }

    /**
     * Starts the stand-ins.
     *
     * @param port the local port, 0 for a free one
     * @param data the folder of the data files
     * @return the running stand-ins
     * @throws IOException when the port or a data file can't be had
     */
    public static StubServer start(int port, Path data) throws IOException {
        return new StubServer(port, data);
    }

    public static void main(String[] args) throws IOException {
        ((ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME)).setLevel(ch.qos.logback.classic.Level.INFO);
        StubServer stubs = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099, Path.of(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Stand-ins listening on " + stubs.url());
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public SignIn signIn() {
        return signIn;
    }

    public Aws aws() {
        return aws;
    }

    public Oas oas() {
        return oas;
    }

    private void route(String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (JsonProcessingException e) {
                error(exchange, 400, "Malformed JSON: " + e.getOriginalMessage());
            } catch (RuntimeException e) {
                send(exchange, 500, "{\"message\":" + JSON.writeValueAsString(String.valueOf(e.getMessage())) + "}");
            } finally {
                exchange.close();
            }
        });
    }

    /** An {@link HttpHandler} whose exchange is closed for it. */
    interface Handler extends HttpHandler {
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The parameters of a query string or a form body. */
    static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] nameValue = pair.split("=", 2);
                values.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    static String authorization(HttpExchange exchange) {
        String value = exchange.getRequestHeaders().getFirst("Authorization");
        return value == null ? "" : value;
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json", json);
    }

    static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static void error(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, "{\"message\":" + JSON.writeValueAsString(message) + "}");
    }
}
