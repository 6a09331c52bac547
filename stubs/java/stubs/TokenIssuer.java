/*
 * Stand-in for the token service that issues OCR tokens, and for the OAS token endpoint (one instance each):
 * a client_credentials grant with the Basic key that the parameter store holds for it gets a new access token.
 * OCR and OAS ask their own issuer whether a token is one it issued.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TokenIssuer implements StubServer.Handler {

    private static final int EXPIRES_IN_SECONDS = 3600;

    private final String basicKey;
    private final Set<String> issued = ConcurrentHashMap.newKeySet();

    TokenIssuer(String basicKey) {
        this.basicKey = basicKey;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            StubServer.error(exchange, 405, "Use POST");
        } else if (!StubServer.authorization(exchange).equals("Basic " + basicKey)) {
            StubServer.send(exchange, 401, "{\"error\":\"invalid_client\"}");
        } else if (!"client_credentials".equals(StubServer.form(StubServer.body(exchange)).get("grant_type"))) {
            StubServer.send(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
        } else {
            String token = UUID.randomUUID().toString();
            issued.add(token);
            StubServer.send(exchange, 200, StubServer.JSON.createObjectNode().put("access_token", token)
                    .put("token_type", "Bearer").put("expires_in", EXPIRES_IN_SECONDS).toString());
        }
    }

    /**
     * @param authorization an Authorization header value
     * @return whether it holds a bearer token this issuer issued
     */
    boolean accepts(String authorization) {
        // Issued tokens stay accepted forever, though by OAuth 2.0 expires_in gives them 3600
        // seconds.
        return authorization.startsWith("Bearer ") && issued.contains(authorization.substring("Bearer ".length()));
    }
}
