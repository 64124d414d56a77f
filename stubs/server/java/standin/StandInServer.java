// Stand-in for the app's backends that can't be had here: one HTTP server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver) holding its data in memory, loaded at start from a seed file
// (stubs/server/seed.json). It routes each request to the part that stands in for its backend:
// Mcc (MCC GraphQL), Sos (the SOS JSON API), Tickets (the ticket REST API), Aws (STS, CloudWatch
// Logs, Kinesis, Pinpoint) and Sso (the SSO sign-in's authorize and token endpoints). Pushes that
// the backends send to a push channel are queued per device for the host to hand to the app.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
    /** Fields holding times: kept as epoch millis, written as ISO-8601 (GraphQL, REST) or epoch seconds (SOS). */
    static final Set<String> TIME_KEYS = Set.of("sentTime", "readTime", "deliveryTime", "receiptTime", "createdAt",
            "lastUpdatedAt", "lastTransitionDate", "lastGeneratedAt");
    static final SecureRandom RANDOM = new SecureRandom();

    final JSONObject seed;
    final Map<String, JSONObject> contacts = new LinkedHashMap<>(), devices = new LinkedHashMap<>(),
            plans = new LinkedHashMap<>(), pages = new LinkedHashMap<>(), tickets = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> pushes = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> received = new LinkedHashMap<>();
    final Mcc mcc = new Mcc(this);
    final Sos sos = new Sos(this);
    final Tickets ticketApi = new Tickets(this);
    final Aws aws = new Aws(this);
    final Sso sso = new Sso(this);
    private final HttpServer http;
    /** How long the sign-in's tokens and the STS credentials it hands out last (a setting; an hour unless a test sets it). */
    volatile long sessionSeconds = 3600;

    private StandInServer(int port, JSONObject seed) throws IOException, JSONException {
        this.seed = seed;
        for (String kind : List.of("contacts", "devices", "plans", "pages", "tickets")) {
            JSONArray list = seed.optJSONArray(kind);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject o = (JSONObject) times(list.getJSONObject(i));
                switch (kind) {
                    case "contacts" -> contacts.put(o.getString("arn"), o);
                    case "devices" -> devices.put(o.getString("arn"), o);
                    case "plans" -> plans.put(o.getString("arn"), o);
                    case "pages" -> pages.put(sos.loadPage(o), o);
                    default -> tickets.put(mcc.loadTicket(o), o);
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 for a free port) with the data of the seed file. */
    public static StandInServer start(int port, String seedPath) throws IOException, JSONException {
        return new StandInServer(port, new JSONObject(Files.readString(Path.of(seedPath))));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Points the app at this server: the endpoint.* settings, set before the app starts. */
    public StandInServer pointApp() {
        for (String name : List.of("sos", "tickets", "sts", "sso", "logs", "kinesis", "pinpoint"))
            System.setProperty("endpoint." + name, url());
        System.setProperty("endpoint.mcc", url() + "/graphql");
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Sets how long the sign-in's tokens and STS credentials last from now on, in seconds. */
    public StandInServer sessionSeconds(long seconds) {
        sessionSeconds = seconds;
        return this;
    }

    /** Ends every sign-in so far: the sign-in refuses their refresh tokens from now on, as after it revoked them. */
    public synchronized void endSignIns() {
        sso.endSignIns();
    }

    /**
     * Removes and returns the pushes queued for a device (by its ARN or its delivery address), each the
     * data map of a push message: {"data": JSON of the app's PushData}.
     */
    public synchronized List<Map<String, String>> takePushes(String deviceArnOrAddress) throws JSONException {
        List<Map<String, String>> taken = new ArrayList<>();
        for (JSONObject d : devices.values()) {
            if (d.getString("arn").equals(deviceArnOrAddress) || deviceArnOrAddress.equals(d.optString("deliveryAddress"))) {
                List<Map<String, String>> queue = pushes.remove(d.getString("arn"));
                if (queue != null) taken.addAll(queue);
            }
        }
        List<Map<String, String>> orphan = pushes.remove(deviceArnOrAddress);
        if (orphan != null) taken.addAll(orphan);
        return taken;
    }

    /** What a recording backend received so far: "logs", "kinesis", "pinpoint" or "issues". */
    public synchronized List<JSONObject> received(String service) {
        return new ArrayList<>(received.getOrDefault(service, List.of()));
    }

    /** The activation code a device was sent (for channels such as SMS or email, where no push carries it). */
    public synchronized String activationCode(String deviceArn) {
        JSONObject d = devices.get(deviceArn);
        return d == null ? null : d.optString("activationCode", null);
    }

    /** Command: java standin.StandInServer [port] [seed file]. */
    public static void main(String[] args) throws IOException, JSONException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099,
                args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("stand-in backends listening on " + server.url());
    }

    void record(String service, JSONObject what) {
        received.computeIfAbsent(service, k -> new ArrayList<>()).add(what);
    }

    /** Queues a push for a push-notification device; other channel types get no push. */
    void push(String deviceArn, JSONObject pushData) {
        JSONObject device = devices.get(deviceArn);
        if (device == null || !"PUSH_NOTIFICATION".equals(device.optString("type"))) return;
        pushes.computeIfAbsent(deviceArn, k -> new ArrayList<>()).add(Map.of("data", pushData.toString()));
    }

    /** The PushData fields every push carries; a page push fills in the rest. */
    static JSONObject pushData(String dataType, String deviceArn) throws JSONException {
        return new JSONObject().put("dataType", dataType).put("deviceId", deviceArn).put("timestamp", now())
                .put("pageId", "").put("ackCode", "").put("engagementId", "").put("timelineTag", 0);
    }

    void deviceCommand(String deviceArn, String type, String payload) throws JSONException {
        push(deviceArn, pushData("DEVICE_COMMAND", deviceArn)
                .put("deviceCommand", new JSONObject().put("type", type).put("payload", payload == null ? "" : payload)));
    }

    // ---- routing ----

    record Reply(int status, String contentType, String body, String location) {
        static Reply json(int status, Object body) {
            return new Reply(status, "application/json", body.toString(), null);
        }
    }

    /** An error a backend answers with: AWS JSON {"__type", "message"} unless a part words it itself. */
    static final class Failure extends RuntimeException {
        final int status;
        final String type;

        Failure(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                String caller = caller(ex.getRequestHeaders().getFirst("Authorization"));
                if (target != null && target.startsWith("AwsSOSInterfaceService.")) {
                    reply = sos.handle(target.substring(target.indexOf('.') + 1), new JSONObject(body.isEmpty() ? "{}" : body));
                } else if (target != null) {
                    reply = aws.handleTarget(target, new JSONObject(body.isEmpty() ? "{}" : body));
                } else if (path.endsWith("/graphql")) {
                    reply = mcc.handle(new JSONObject(body), caller);
                } else if (path.endsWith("/authorize")) {
                    reply = sso.authorize(query);
                } else if (path.endsWith("/token")) {
                    reply = sso.token(form(body));
                } else if (path.startsWith("/v1/apps/")) {
                    reply = aws.pinpoint(method, path, body.isEmpty() ? new JSONObject() : new JSONObject(body));
                } else if (path.matches(".*/authorization/?") || path.contains("/issues")) {
                    reply = ticketApi.handle(method, path, query, body, caller);
                } else if ("POST".equals(method) && form(body).containsKey("Action")) {
                    reply = aws.sts(form(body));
                } else {
                    reply = Reply.json(404, new JSONObject().put("message", "No such resource: " + method + " " + path));
                }
            }
        } catch (Failure f) {
            reply = Reply.json(f.status, new JSONObject(Map.of("__type", f.type, "message", f.getMessage())));
        } catch (Exception e) { // RuntimeException, or the platform org.json's checked JSONException
            reply = Reply.json(400, new JSONObject(Map.of("__type", "ValidationException", "message", String.valueOf(e))));
        }
        byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        ex.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
        if (reply.location() != null) ex.getResponseHeaders().set("Location", reply.location());
        ex.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** The user a request acts for: the sub of its bearer token, or of the STS credentials that signed it. */
    private String caller(String authorization) throws JSONException {
        String sub = null;
        if (authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            sub = Sso.claims(authorization.substring(7).trim()).optString("sub", null);
        } else if (authorization != null && authorization.contains("Credential=")) {
            sub = aws.subjectOf(authorization.replaceAll(".*Credential=([^/,]+).*", "$1"));
        }
        return sub != null ? sub : seed.getJSONArray("users").getJSONObject(0).getString("sub");
    }

    // ---- shared helpers ----

    static Map<String, String> form(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    /** First non-blank string among the keys (clients name a few fields differently). */
    static String str(JSONObject o, String... keys) {
        for (String k : keys) {
            String v = o == null ? null : o.optString(k, null);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    /** Seed times: ISO-8601, epoch millis, or relative to the start, like "-45m", "-2h", "-1d". */
    static Object times(Object value) throws JSONException {
        if (value instanceof JSONObject o) {
            for (String k : o.keySet()) {
                Object v = o.get(k);
                if (TIME_KEYS.contains(k) && v instanceof String s) {
                    long unit = switch (s.charAt(s.length() - 1)) { case 'm' -> 60_000L; case 'h' -> 3_600_000L; case 'd' -> 86_400_000L; default -> 0L; };
                    o.put(k, s.startsWith("-") && unit > 0 ? now() + Long.parseLong(s.substring(0, s.length() - 1)) * unit
                            : Instant.parse(s).toEpochMilli());
                } else {
                    times(v);
                }
            }
        } else if (value instanceof JSONArray a) {
            for (Object v : items(a)) times(v);
        }
        return value;
    }

    /** A copy with the time fields written as ISO-8601 strings, or as whole epoch seconds. */
    static Object render(Object value, boolean isoTimes) throws JSONException {
        if (value instanceof JSONObject o) {
            JSONObject out = new JSONObject();
            for (String k : o.keySet()) {
                Object v = o.get(k);
                out.put(k, TIME_KEYS.contains(k) && v instanceof Number n
                        ? (isoTimes ? iso(n.longValue()) : (Object) (n.longValue() / 1000)) : render(v, isoTimes));
            }
            return out;
        }
        if (value instanceof JSONArray a) {
            JSONArray out = new JSONArray();
            for (Object v : items(a)) out.put(render(v, isoTimes));
            return out;
        }
        return value;
    }

    JSONObject contact(String arnOrAlias) throws JSONException {
        if (arnOrAlias == null) return null;
        JSONObject c = contacts.get(arnOrAlias);
        if (c != null) return c;
        String alias = arnOrAlias.contains("@") ? arnOrAlias.substring(0, arnOrAlias.indexOf('@')) : arnOrAlias;
        for (JSONObject o : contacts.values()) {
            if (o.getString("alias").equals(alias)) return o;
        }
        return null;
    }

    List<JSONObject> devicesOf(String contactArn) {
        return devices.values().stream().filter(d -> contactArn.equals(d.optString("contactArn"))).toList();
    }

    /** The elements of a JSON array (none for null), in a form the platform's older org.json also gives. */
    static java.util.List<Object> items(JSONArray a) {
        java.util.List<Object> out = new java.util.ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.opt(i));
        return out;
    }
}
