package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Web stand-in: one local server, https on port 443 and http on port 80, in place of the servers
 * the app's code names by host (they can't be had here). The host names resolve to it through the
 * hosts file and its certificate is trusted through the trust store that stubs/standin/make.sh
 * writes and the pom hands to the test JVM. Each answer is computed by a route of {@link Routes}
 * from the request's host, path, query and form; a request no route takes gets 404.
 *
 * Settings (system properties): standin.address (the address it binds and the hosts file names,
 * default 127.0.0.1), standin.keystore (its key and certificate, PKCS12, password "changeit").
 */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the server once per JVM (Robolectric's sandboxes share the JVM, so the mark is a system property). */
    public static synchronized void start() {
        if (System.getProperty("standin.running") != null) {
            return;
        }
        String address = System.getProperty("standin.address", "127.0.0.1");
        try {
            char[] pass = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/standin.p12"))) {
                keys.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
            for (HttpServer server : new HttpServer[]{https, http}) {
                server.createContext("/", StandIn::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "standin");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            }
            System.setProperty("standin.running", address);
        } catch (Exception e) {
            throw new IllegalStateException("web stand-in could not start on " + address, e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Route route = Routes.find(request.method, request.host, request.path);
            reply = route == null ? Reply.status(404, "no route for " + request.host + request.path) : route.answer(request);
        } catch (RuntimeException e) {
            reply = Reply.status(400, String.valueOf(e));
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One route's answer for one request. */
    public interface Route {
        Reply answer(Request request);
    }

    /** What a route reads: method, scheme, host (no port), path, and the query's and the form's fields. */
    public static final class Request {
        public final String method;
        public final boolean https;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            https = exchange instanceof HttpsExchange;
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
            path = exchange.getRequestURI().getPath();
            query = fields(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? fields(body.toString(StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        }

        private static Map<String, String> fields(String encoded) {
            Map<String, String> map = new LinkedHashMap<>();
            if (encoded == null || encoded.isEmpty()) {
                return map;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return map;
        }
    }

    /** A status, a content type and a body. */
    public static final class Reply {
        final int code;
        final String type;
        final String body;

        private Reply(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        public static Reply json(String body) {
            return new Reply(200, "application/json", body);
        }

        public static Reply text(String type, String body) {
            return new Reply(200, type, body);
        }

        public static Reply status(int code, String message) {
            return new Reply(code, "text/plain", message);
        }
    }
}
