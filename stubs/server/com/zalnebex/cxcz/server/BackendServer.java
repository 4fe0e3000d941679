// Stand-in for the app's own backend (JSON API + SOAP service): HTTPS on loopback, state in memory
// seeded from api-data.json and soap-data.json beside this file. Started by the tests and by the start command.
package com.zalnebex.cxcz.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * One instance a class loader, listening on the port of the {@code cxcz.host} setting (any free one if
 * unset); the newest instance takes the port over.
 */
public final class BackendServer {

    /** One request: form, query and top-level JSON body values together in {@link #params}. */
    public static final class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** The bytes of each multipart file part, by its name. */
        public final Map<String, byte[]> files = new HashMap<>();
        public final String body;

        Req(String path, String body) {
            this.path = path;
            this.body = body;
        }

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    private static BackendServer instance;

    private final MockWebServer server = new MockWebServer();
    private final HeldCertificate certificate;
    private final Map<String, Handler> routes = new HashMap<>();
    final Gson gson = new Gson();
    /** The tables: name -> rows, seeded from api-data.json and soap-data.json. */
    public final Map<String, List<Map<String, Object>>> data = new HashMap<>();
    /** accessToken -> member id ("" for a visitor). */
    public final Map<String, String> tokens = new HashMap<>();

    public static synchronized BackendServer get() {
        if (instance == null || System.getProperties().get(BackendServer.class.getName()) != instance.server) {
            instance = new BackendServer();
        }
        return instance;
    }

    private BackendServer() {
        try {
            certificate = new HeldCertificate.Builder()
                    .addSubjectAlternativeName(InetAddress.getByName("localhost").getCanonicalHostName())
                    .addSubjectAlternativeName("localhost").build();
            // a first socket initialises JSSE here, before Robolectric installs Conscrypt as a JVM-wide provider
            javax.net.ssl.SSLSocketFactory ssl = new HandshakeCertificates.Builder().heldCertificate(certificate).build()
                    .sslSocketFactory();
            ssl.createSocket().close();
            server.useHttps(ssl, false);
            reset();
            JsonApi.register(this);
            SoapService.register(this);
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return BackendServer.this.dispatch(request);
                }
            });
            // a sandbox of another Robolectric configuration may hold the port: hand it over
            Object previous = System.getProperties().get(BackendServer.class.getName());
            if (previous instanceof Closeable) {
                ((Closeable) previous).close();
            }
            System.getProperties().put(BackendServer.class.getName(), server);
            String host = System.getProperty("cxcz.host", "");
            server.start(InetAddress.getByName("localhost"),
                    host.contains(":") ? Integer.parseInt(host.substring(host.indexOf(':') + 1)) : 0);
            System.setProperty("cxcz.host", "localhost:" + server.getPort());
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Reloads the seed data and forgets every issued token. */
    public synchronized void reset() {
        data.clear();
        tokens.clear();
        for (String file : new String[]{"/api-data.json", "/soap-data.json"}) {
            try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream(file),
                    StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, Object>>> seed = gson.fromJson(r,
                        new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                    data.put(e.getKey(), new ArrayList<>(e.getValue()));
                }
            } catch (Exception e) {
                throw new IllegalStateException(file + " unreadable", e);
            }
        }
    }

    /** How many requests have reached the stand-in since it started. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /** The server certificate in PEM form, for a client to trust. */
    public String certificatePem() {
        return certificate.certificatePem();
    }

    public List<Map<String, Object>> table(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Routes the path unless it has a route already (an uploaded file keeps its own). */
    void routeIfAbsent(String path, Handler handler) {
        routes.putIfAbsent(path, handler);
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        String target = request.getPath();
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
        byte[] raw = request.getBody().readByteArray();
        String body = new String(raw, StandardCharsets.UTF_8);
        Req req = new Req(path, body);
        for (String name : request.getHeaders().names()) {
            req.headers.put(name.toLowerCase(), request.getHeader(name));
        }
        if (q >= 0) {
            parseForm(target.substring(q + 1), req.params);
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, req.params);
        } else if (type != null && type.startsWith("multipart/")) {
            Multipart.parse(type, raw, req.params, req.files);
        } else if (type != null && type.contains("json") && body.trim().startsWith("{")) {
            Map<String, Object> json = gson.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
            for (Map.Entry<String, Object> e : json.entrySet()) {
                Object v = e.getValue();
                req.params.put(e.getKey(), v instanceof String ? (String) v : gson.toJson(v));
            }
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            return new MockResponse().setResponseCode(404).setBody("no such path: " + path);
        }
        Object reply = handler.handle(req);
        if (reply instanceof MockResponse) {
            return (MockResponse) reply;
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(reply instanceof String ? (String) reply : gson.toJson(reply));
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
                // a malformed pair is left out
            }
        }
    }

    /** The JSON envelope every new-API call answers with. */
    static Map<String, Object> envelope(int code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("success", code == 200);
        m.put("message", message);
        m.put("timestamp", System.currentTimeMillis());
        m.put("result", result);
        return m;
    }

    static Map<String, Object> ok(Object result) {
        return envelope(200, "操作成功", result);
    }

    static Map<String, Object> fail(int code, String message) {
        return envelope(code, message, null);
    }

    public String issueToken(String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        return token;
    }
}
