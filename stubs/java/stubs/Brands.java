/*
 * Stand-in for the global brand service: the list of brands (brand, name, natoCageCode) from stubs/data/brands.json
 * at /brands. The caller must pass on a token of the sign-in stand-in.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

public final class Brands implements StubServer.Handler {

    private final SignIn signIn;
    private final JsonNode brands;

    Brands(SignIn signIn, JsonNode brands) {
        this.signIn = signIn;
        this.brands = brands;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!signIn.accepts(StubServer.authorization(exchange))) {
            StubServer.error(exchange, 401, "Unauthorized");
        } else if (!exchange.getRequestURI().getPath().equals("/brands") || !exchange.getRequestMethod().equals("GET")) {
            StubServer.error(exchange, 404, "No such path: " + exchange.getRequestURI().getPath());
        } else {
            StubServer.send(exchange, 200, brands.toString());
        }
    }
}
