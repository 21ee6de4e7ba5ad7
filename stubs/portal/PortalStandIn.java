// Stand-in for the portal's servers, which cannot be reached here: the mobile API (config/get,
// login, user/st), OSAPI REST (people, payment), the makeRequest proxy, the promotion feed and list,
// images, the update APK and the browser login page. An HTTP server on 127.0.0.1 (the JDK's
// HttpServer) whose answers are computed from the state its caller sets. interceptor() points an
// OkHttp client (the SDK's shared builder) at it: path and query stay, scheme, host and port change.
// It never marks a payment paid by itself; only a caller's markPaid does.
package portal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

public class PortalStandIn {

    private static final Gson GSON = new Gson();
    private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final String appId;
    private final String consumerKey;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AtomicInteger counter = new AtomicInteger();

    // State the caller sets.
    public volatile boolean maintenance;
    public volatile String maintenanceMessage;
    /** When set, config/get answers 503 with this text. */
    public volatile String configError;
    public volatile long latestVersionCode;
    public volatile boolean forceUpdate;
    public volatile String updateDescription;
    /** The update APK's bytes; null answers 404. */
    public volatile byte[] apk;
    public volatile boolean useCustomPromotion;
    public final List<Map<String, Object>> promotions = new ArrayList<>();
    /** The user who signs in at the browser login page; null, and the page answers an error. */
    public volatile Map<String, Object> browserUser;

    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final Map<String, String> autoLoginTokens = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> oauthTokens = new ConcurrentHashMap<>();
    private final Map<String, String> securityTokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> payments = new ConcurrentHashMap<>();

    public PortalStandIn(String appId, String consumerKey) throws IOException {
        this.appId = appId;
        this.consumerKey = consumerKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder().scheme("http")
                    .host(server.getAddress().getAddress().getHostAddress())
                    .port(server.getAddress().getPort()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    /** A portal member; the map holds the profile fields that OSAPI people answers with. */
    public Map<String, Object> addUser(String id, String nickname) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("nickname", nickname);
        user.put("profileUrl", baseUrl() + "/profile/" + id);
        user.put("thumbnailUrl", baseUrl() + "/img/" + id + ".png");
        user.put("userType", "member");
        user.put("grade", 1);
        user.put("languagesSpoken", "en");
        user.put("activeSub", "none");
        users.put(id, user);
        return user;
    }

    /** An auto-login token that the mobile API's login accepts for this user. */
    public String issueAutoLoginToken(Map<String, Object> user) {
        String token = "autologin-" + counter.incrementAndGet();
        autoLoginTokens.put(token, (String) user.get("id"));
        return token;
    }

    /** A promotion in the list; its image is served here. Dates are "yyyy-MM-dd HH:mm:ss" UTC. */
    public Map<String, Object> addPromotion(String title, int order, String startDate, String endDate) {
        Map<String, Object> promotion = new LinkedHashMap<>();
        promotion.put("title", title);
        promotion.put("imageLink", baseUrl() + "/img/" + title + ".png");
        promotion.put("customPromotionLink", baseUrl() + "/promo/" + title);
        promotion.put("startDate", startDate);
        promotion.put("endDate", endDate);
        promotion.put("order", order);
        promotions.add(promotion);
        return promotion;
    }

    public Map<String, Object> getPayment(String paymentId) {
        return payments.get(paymentId);
    }

    public void markPaid(String paymentId) {
        payments.get(paymentId).put("status", 2);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (method.equals("POST") && path.equals("/config/get")) {
                configGet(ex, json(body));
            } else if (method.equals("POST") && path.equals("/login")) {
                mobileLogin(ex, json(body));
            } else if (method.equals("POST") && path.equals("/user/st")) {
                userSt(ex, json(body));
            } else if (path.startsWith("/social_android/rest/")) {
                osapi(ex, method, path.substring("/social_android/rest/".length()).split("/"), query, body);
            } else if (path.equals("/gadgets/makeRequest")) {
                makeRequest(ex, query);
            } else if (path.endsWith("/promotions/promotions.json")) {
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("useCustomPromotion", useCustomPromotion);
                config.put("customPromotionLink", baseUrl() + "/promotions/list.json");
                send(ex, 200, GSON.toJson(config));
            } else if (path.equals("/promotions/list.json")) {
                synchronized (promotions) {
                    send(ex, 200, GSON.toJson(promotions));
                }
            } else if (path.startsWith("/img/")) {
                send(ex, 200, png(path.hashCode()), "image/png");
            } else if (path.equals("/apk/game.apk")) {
                byte[] bytes = apk;
                if (bytes == null) send(ex, 404, "no apk"); else send(ex, 200, bytes, "application/vnd.android.package-archive");
            } else if (method.equals("GET") && path.equals("/login/")) {
                loginPage(ex, query);
            } else {
                send(ex, 404, "not found: " + path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void configGet(HttpExchange ex, Map<String, Object> request) throws IOException {
        if (configError != null) {
            send(ex, 503, configError);
            return;
        }
        if (!appId.equals(request.get("app_id"))) {
            send(ex, 400, "unknown app_id");
            return;
        }
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("code", latestVersionCode);
        version.put("force_update", forceUpdate);
        version.put("update_url", baseUrl() + "/apk/game.apk");
        version.put("description", updateDescription);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("maintenance", maintenance);
        config.put("maintenance_config", singleton("message", maintenanceMessage));
        config.put("version_config", version);
        send(ex, 200, GSON.toJson(config));
    }

    private void mobileLogin(HttpExchange ex, Map<String, Object> request) throws IOException {
        String token = (String) request.get("autologin_token");
        String userId = token == null ? null : autoLoginTokens.get(token);
        if (!appId.equals(request.get("app_id")) || userId == null) {
            send(ex, 401, "{\"code\":\"ng\",\"error_no\":401,\"error_message\":\"autologin token refused\"}");
            return;
        }
        send(ex, 200, GSON.toJson(login(userId, token)));
    }

    /** A new session, OAuth token and secret for the user, as the login response JSON. */
    private Map<String, Object> login(String userId, String autoLoginToken) {
        int n = counter.incrementAndGet();
        String sessionId = "session-" + n;
        String oauthToken = "token-" + n;
        sessions.put(sessionId, userId);
        oauthTokens.put(oauthToken, userId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("session_id", sessionId);
        result.put("autologin_token", autoLoginToken);
        result.put("oauth_token", oauthToken);
        result.put("oauth_token_secret", "secret-" + n);
        result.put("user_id", userId);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", "ok");
        response.put("result", result);
        return response;
    }

    private void userSt(HttpExchange ex, Map<String, Object> request) throws IOException {
        Object sessionId = request.get("session_id");
        String userId = sessionId == null ? null : sessions.get(sessionId);
        if (!appId.equals(request.get("app_id")) || userId == null) {
            send(ex, 401, "unknown session");
            return;
        }
        String st = "st-" + counter.incrementAndGet();
        securityTokens.put(st, userId);
        send(ex, 200, GSON.toJson(singleton("st", st)));
    }

    private void loginPage(HttpExchange ex, Map<String, String> query) throws IOException {
        String scheme = query.get("scheme");
        if (!appId.equals(query.get("appId")) || scheme == null) {
            send(ex, 400, "unknown app");
            return;
        }
        Map<String, Object> user = browserUser;
        Map<String, Object> response;
        if (user == null) {
            response = new LinkedHashMap<>();
            response.put("code", "ng");
            response.put("error_no", 1);
            response.put("error_message", "login cancelled");
        } else {
            String userId = (String) user.get("id");
            response = login(userId, issueAutoLoginToken(user));
        }
        ex.getResponseHeaders().set("Location",
                scheme + "://login?response=" + URLEncoder.encode(GSON.toJson(response), StandardCharsets.UTF_8));
        send(ex, 302, "");
    }

    /** The user of the OAuth token in the Authorization header, "" for a consumer-only request. */
    private String authorize(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        Map<String, String> oauth = new HashMap<>();
        if (header != null && header.startsWith("OAuth ")) {
            Matcher m = OAUTH_PARAM.matcher(header);
            while (m.find()) {
                oauth.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
            }
        }
        // Only the signature's presence is checked; an OAuth 1.0 provider recomputes and compares
        // it.
        if (!consumerKey.equals(oauth.get("oauth_consumer_key")) || oauth.get("oauth_signature") == null) {
            return null;
        }
        String token = oauth.get("oauth_token");
        return token == null || token.isEmpty() ? "" : oauthTokens.get(token);
    }

    private void osapi(HttpExchange ex, String method, String[] segments, Map<String, String> query, String body)
            throws IOException {
        String viewer = authorize(ex);
        if (viewer == null) {
            send(ex, 401, "OAuth signature with a known consumer key required");
            return;
        }
        String guid = segments.length > 1 ? segments[1] : "";
        if (guid.equals("@me")) {
            guid = viewer;
        }
        if (segments[0].equals("people") && method.equals("GET")) {
            Map<String, Object> user = users.get(guid);
            if (user == null) {
                send(ex, 404, "no such person");
                return;
            }
            Map<String, Object> person = new LinkedHashMap<>(user);
            if (query.containsKey("fields")) {
                person.keySet().retainAll(Arrays.asList(query.get("fields").split(",")));
            }
            send(ex, 200, GSON.toJson(singleton("entry", person)));
        } else if (segments[0].equals("payment") && !viewer.isEmpty() && viewer.equals(guid)) {
            if (method.equals("POST")) {
                Map<String, Object> payment = json(body);
                String paymentId = "payment-" + counter.incrementAndGet();
                payment.put("paymentId", paymentId);
                payment.put("userId", viewer);
                payment.put("status", 1);
                payment.put("transactionUrl", baseUrl() + "/payment/transaction/" + paymentId);
                payment.put("orderedTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                payments.put(paymentId, payment);
                send(ex, 200, GSON.toJson(singleton("entry", payment)));
            } else {
                Map<String, Object> payment = segments.length > 4 ? payments.get(segments[4]) : null;
                if (payment == null || !viewer.equals(payment.get("userId"))) {
                    send(ex, 404, "no such payment");
                } else {
                    send(ex, 200, GSON.toJson(singleton("entry", payment)));
                }
            }
        } else {
            send(ex, 403, "not allowed");
        }
    }

    /** Fetches the loopback URL it is given, for a signed request with a valid st. */
    private void makeRequest(HttpExchange ex, Map<String, String> query) throws IOException {
        String viewer = authorize(ex);
        String stUser = query.get("st") == null ? null : securityTokens.get(query.get("st"));
        if (viewer == null || viewer.isEmpty() || !viewer.equals(stUser)) {
            send(ex, 401, "signed request with a valid st required");
            return;
        }
        String target = query.get("url");
        URL url = new URL(target);
        if (!InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
            send(ex, 403, "only loopback destinations are fetched here");
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        String httpMethod = query.getOrDefault("httpMethod", "GET");
        connection.setRequestMethod(httpMethod);
        if (httpMethod.equals("POST")) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query.getOrDefault("postData", "").getBytes(StandardCharsets.UTF_8));
            }
        }
        int rc = connection.getResponseCode();
        InputStream in = rc < 400 ? connection.getInputStream() : connection.getErrorStream();
        String destinationBody = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("rc", rc);
        reply.put("body", destinationBody);
        // The proxy guards its JSON with a prefix that the SDK skips.
        send(ex, 200, "throw 1; < guard >" + GSON.toJson(singleton(target, reply)));
    }

    private static Map<String, Object> singleton(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> json(String body) {
        Map<String, Object> map = GSON.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
        return map == null ? new LinkedHashMap<>() : map;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** A small PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int code, byte[] body, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }
}
