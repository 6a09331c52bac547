/*
 * Stand-in for the sign-in service (the Cognito user pool): serves the JWK set of a key it makes at
 * /cognito/<poolId>/.well-known/jwks.json and mints access tokens signed with that key for a user named in the call:
 * POST /cognito/token with the form fields username, groups (optional, comma separated), scope and
 * expires_in (seconds, default 3600; a negative one gives an expired token). The answer is the token itself.
 */
package stubs;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.jwk.JWKSet;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public final class SignIn implements StubServer.Handler {

    private final String poolId;
    private final RSAKey key;

    SignIn(String poolId) {
        this.poolId = poolId;
        try {
            key = new RSAKeyGenerator(2048).keyID(UUID.randomUUID().toString()).generate();
        } catch (JOSEException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/cognito/" + poolId + "/.well-known/jwks.json") && exchange.getRequestMethod().equals("GET")) {
            StubServer.send(exchange, 200, new JWKSet(key.toPublicJWK()).toString());
        } else if (path.equals("/cognito/token") && exchange.getRequestMethod().equals("POST")) {
            // Unlike Cognito, no password or client is checked; the username alone gets a token.
            Map<String, String> form = StubServer.form(StubServer.body(exchange));
            if (form.getOrDefault("username", "").isEmpty()) {
                StubServer.error(exchange, 400, "username is required");
                return;
            }
            String groups = form.get("groups");
            StubServer.send(exchange, 200, "text/plain", mint(form.get("username"),
                    groups == null ? null : groups.split(","), form.get("scope"),
                    Long.parseLong(form.getOrDefault("expires_in", "3600"))));
        } else {
            StubServer.error(exchange, 404, "No such user pool or path: " + path);
        }
    }

    /**
     * @return an access token for the user, signed with this user pool's key
     */
    public String mint(String username, String[] groups, String scope, long expiresInSeconds) {
        long now = System.currentTimeMillis();
        // Cognito keeps one sub per user and an https issuer URL; here each token gets a random
        // sub and issuer cognito/<poolId>.
        JWTClaimsSet.Builder claims = new JWTClaimsSet.Builder()
                .subject(UUID.randomUUID().toString())
                .issuer("cognito/" + poolId)
                .claim("token_use", "access")
                .claim("username", username)
                .claim("scope", scope)
                .issueTime(new Date(now))
                .expirationTime(new Date(now + expiresInSeconds * 1000));
        if (groups != null) {
            claims.claim("cognito:groups", Arrays.asList(groups));
        }
        SignedJWT jwt = new SignedJWT(new JWSHeader.Builder(JWSAlgorithm.RS256).keyID(key.getKeyID()).build(), claims.build());
        try {
            jwt.sign(new RSASSASigner(key));
        } catch (JOSEException e) {
            throw new IllegalStateException(e);
        }
        return jwt.serialize();
    }

    /**
     * @param authorization an Authorization header value
     * @return whether it holds an unexpired token signed with this user pool's key
     */
    boolean accepts(String authorization) {
        try {
            SignedJWT jwt = SignedJWT.parse(authorization.replaceFirst("^Bearer ", ""));
            return jwt.verify(new RSASSAVerifier(key.toRSAPublicKey()))
                    && jwt.getJWTClaimsSet().getExpirationTime().after(new Date());
        } catch (ParseException | JOSEException e) {
            return false;
        }
    }
}
