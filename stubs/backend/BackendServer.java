// Stand-in for the game's backend, which is not here: a small HTTPS server on 127.0.0.1:8989
// (stubs/hosts points backend.example at it) that checks logins and creates orders. Its certificate,
// target/backend.p12, is made by the build, and the tests trust it (-Djavax.net.ssl.trustStore).
//   POST /game/login      openid, token, ...        -> {"status":1|0,"iswhite":1|0}
//   POST /sg/creareorder  uid, serverid, ...        -> {"errno":0,"orderid":"..."} or {"errno":1}
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    private final HttpsServer server;
    private final Set<String> whitelist;
    private int orders = 0;

    //the form fields of the last request, for the caller to read
    public volatile Map<String, String> lastParams = new HashMap<String, String>();

    public BackendServer(String... whitelist) throws Exception {
        this.whitelist = new HashSet<String>(Arrays.asList(whitelist));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        FileInputStream certificate = new FileInputStream("target/backend.p12");
        keyStore.load(certificate, "changeit".toCharArray());
        certificate.close();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8989), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/game/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> p = readForm(exchange);
                String openid = p.get("openid");
                boolean valid = openid != null && !openid.isEmpty() && p.get("token") != null && !p.get("token").isEmpty();
                answer(exchange, "{\"status\":" + (valid ? 1 : 0) + ",\"iswhite\":" + (valid && BackendServer.this.whitelist.contains(openid) ? 1 : 0) + "}");
            }
        });
        server.createContext("/sg/creareorder", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> p = readForm(exchange);
                if (p.get("uid") == null || p.get("uid").isEmpty() || p.get("serverid") == null || p.get("serverid").isEmpty()) {
                    answer(exchange, "{\"errno\":1}");
                } else {
                    answer(exchange, "{\"errno\":0,\"orderid\":\"" + nextOrderId() + "\"}");
                }
            }
        });
        server.start();
    }

    private synchronized String nextOrderId() {
        orders++;
        return "o" + System.currentTimeMillis() + "_" + orders;
    }

    private Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        lastParams = params;
        return params;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    public void stop() {
        server.stop(0);
    }
}
