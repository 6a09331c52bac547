/*
 * Stand-in for AMS: the access summaries of a user for an application, from stubs/data/ams-users.json, at
 * /ams/users/<userId>/applications/<applicationId>/access-summary. A user it doesn't know gets 404.
 * The caller must pass on a token of the sign-in stand-in.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Ams implements StubServer.Handler {

    private static final Pattern ACCESS_SUMMARY = Pattern.compile("/ams/users/([^/]+)/applications/([^/]+)/access-summary");

    private final SignIn signIn;
    private final JsonNode users;

    Ams(SignIn signIn, JsonNode users) {
        this.signIn = signIn;
        this.users = users;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher path = ACCESS_SUMMARY.matcher(exchange.getRequestURI().getPath());
        if (!signIn.accepts(StubServer.authorization(exchange))) {
            StubServer.error(exchange, 401, "Unauthorized");
        } else if (!path.matches() || !exchange.getRequestMethod().equals("GET")) {
            StubServer.error(exchange, 404, "No such path: " + exchange.getRequestURI().getPath());
        } else if (!users.has(path.group(1))) {
            StubServer.error(exchange, 404, "User " + path.group(1) + " not found");
        } else {
            JsonNode summaries = users.get(path.group(1)).get(path.group(2));
            StubServer.send(exchange, 200, summaries == null ? "[]" : summaries.toString());
        }
    }
}
