// Stand-in for the app's REST backend (which can't be had here): HTTP server, routing, status codes/error bodies and the endpoint handlers.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import static stubs.backend.Store.o;
import static stubs.backend.Store.str;

/**
 * Serves the endpoints of RestApi/TokenApi under {@code http://127.0.0.1:PORT/api/}. All state lives in memory;
 * reference data comes from data.json (system property {@code backend.data}, else {@code stubs/backend/data.json}).
 */
public final class BackendServer {

    static final String BASE_PATH = "/api/";
    static final String ZERO_NONCE = "00000000-0000-0000-0000-000000000000";
    static final int TICKET_PAGE = 20, PURCHASE_PAGE = 10, JOURNEY_PAGE = 5, DEPARTURE_PAGE = 10;

    private final HttpServer http;
    private final ExecutorService pool;
    final Store st;
    final Transit tr;
    private final List<RouteDef> table = new ArrayList<>();
    private final boolean log = Boolean.getBoolean("backend.log");

    // ---------------------------------------------------------------- lifecycle

    private BackendServer(int port, Store st) throws IOException {
        this.st = st;
        this.tr = new Transit(st);
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend/data.json");
        return new BackendServer(port, new Store(Path.of(path)));
    }

    public int port() { return http.getAddress().getPort(); }

    /** Retrofit base URL, e.g. http://127.0.0.1:8080/api/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + BASE_PATH; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    interface Handler { Res handle(Req r); }

    private static final class RouteDef {
        final String method;
        final String[] parts;
        final Handler h;
        RouteDef(String method, String pattern, Handler h) { this.method = method; this.parts = pattern.split("/"); this.h = h; }
    }

    private void add(String method, String pattern, Handler h) { table.add(new RouteDef(method, pattern, h)); }

    final class Req {
        String method;
        List<String> seg = new ArrayList<>();
        List<String> params = new ArrayList<>();
        Map<String, String> q = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        String authorization;
        private Store.Session session;

        String p(int i) { return params.get(i); }

        /** The caller's session from "Authorization: Bearer <accessToken>"; 401 when missing, unknown or expired. */
        Store.Session session() {
            if (session != null) return session;
            String a = authorization == null ? "" : authorization.trim();
            if (!a.regionMatches(true, 0, "Bearer ", 0, 7)) throw unauthorized("Missing bearer token");
            Store.Session s = st.sessionsByAccess.get(a.substring(7).trim());
            if (s == null || s.revoked) throw unauthorized("Unknown access token");
            if (!st.now().isBefore(s.accessExpires)) throw unauthorized("Access token expired");
            if (s.isUser() && (st.users.get(s.userId) == null || st.users.get(s.userId).deactivated)) throw unauthorized("Account closed");
            session = s;
            return s;
        }

        Store.User user() {
            Store.Session s = session();
            if (!s.isUser()) throw forbidden("USER_TOKEN_REQUIRED", "Only for logged in users");
            return st.users.get(s.userId);
        }

        String b(String k) {
            String v = str(body, k, null);
            return v == null ? null : v.trim();
        }

        String q(String k) { return q.get(k); }
    }

    static final class Res {
        int status;
        JsonElement json;
        byte[] bytes;
        String type;
    }

    static Res ok(JsonElement json) { return json(200, json); }

    static Res json(int status, JsonElement json) {
        Res r = new Res();
        r.status = status;
        r.json = json;
        return r;
    }

    static Res empty() { return json(204, null); }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;
        ApiError(int status, JsonObject body) {
            super(status + " " + body, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** 400 body read by TokenInterceptor/ApiValidationErrorMapper. */
    static ApiError badRequest(String field, String message, String key) {
        return new ApiError(400, o("errors", List.of(o("field", field, "message", message, "messageKey", key))));
    }

    static ApiError badRequest(List<JsonObject> errors) { return new ApiError(400, o("errors", errors)); }

    static JsonObject fieldError(String field, String message, String key) { return o("field", field, "message", message, "messageKey", key); }

    /** Body for codes other than 400/403/500 (ApiRetrofitError): the client shows messageKey, else details. */
    static ApiError error(int status, String title, String details, String key) {
        return new ApiError(status, o("error", title, "title", title, "details", details, "code", String.valueOf(status), "messageKey", key));
    }

    static ApiError unauthorized(String details) { return error(401, "Unauthorized", details, "UNAUTHORIZED"); }

    static ApiError notFound(String details) { return error(404, "Not Found", details, "NOT_FOUND"); }

    static ApiError conflict(String key, String details) { return error(409, "Conflict", details, key); }

    static ApiError forbidden(String key, String details) {
        return new ApiError(403, o("messageKey", key, "error", "Forbidden", "title", "Forbidden", "details", details, "code", "403"));
    }

    ApiError internal(String message, String key) {
        return new ApiError(500, o("refId", "ref-" + st.token(6), "errorMessage", message, "messageKey", key));
    }

    private void handle(HttpExchange ex) {
        Res res;
        String rawPath = ex.getRequestURI().getRawPath();
        try {
            Req r = parse(ex);
            synchronized (st) {
                res = dispatch(r, rawPath);
            }
        } catch (ApiError e) {
            res = json(e.status, e.body);
        } catch (Exception e) {
            e.printStackTrace();
            synchronized (st) {
                ApiError ie = internal(e.toString(), "INTERNAL_ERROR");
                res = json(500, ie.body);
            }
        }
        try {
            String sid = ex.getRequestHeaders().getFirst("sessionid");
            if (sid == null || sid.isBlank()) synchronized (st) { sid = "sess-" + st.token(12); }
            ex.getResponseHeaders().set("sessionid", sid);
            byte[] bytes = res.bytes != null ? res.bytes : res.json == null ? null : Store.GSON.toJson(res.json).getBytes(StandardCharsets.UTF_8);
            if (bytes == null || res.status == 204) {
                ex.sendResponseHeaders(res.status, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", res.type != null ? res.type : "application/json; charset=utf-8");
                ex.sendResponseHeaders(res.status, bytes.length);
                ex.getResponseBody().write(bytes);
            }
            if (log) System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status);
        } catch (IOException e) {
            // client went away
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.authorization = ex.getRequestHeaders().getFirst("Authorization");
        String raw = ex.getRequestURI().getRawPath();
        if (raw.startsWith(BASE_PATH)) {
            for (String s : raw.substring(BASE_PATH.length()).split("/")) {
                if (!s.isEmpty()) r.seg.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                r.q.putIfAbsent(k, v);
            }
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (!text.isEmpty()) {
            if (ct != null && ct.toLowerCase(Locale.ROOT).contains("application/x-www-form-urlencoded")) {
                for (String kv : text.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) r.body.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            } else {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (!e.isJsonObject()) throw badRequest(null, "The request body must be a JSON object", "INVALID_BODY");
                    r.body = e.getAsJsonObject();
                } catch (com.google.gson.JsonParseException e) {
                    throw badRequest(null, "The request body is not valid JSON", "INVALID_JSON");
                }
            }
        }
        return r;
    }

    private Res dispatch(Req r, String rawPath) {
        if (!rawPath.startsWith(BASE_PATH)) throw notFound("Unknown path " + rawPath + " (the API lives under " + BASE_PATH + ")");
        boolean pathKnown = false;
        for (RouteDef d : table) {
            if (d.parts.length != r.seg.size()) continue;
            List<String> params = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < d.parts.length && match; i++) {
                if (d.parts[i].equals("{}")) params.add(r.seg.get(i));
                else match = d.parts[i].equals(r.seg.get(i));
            }
            if (!match) continue;
            pathKnown = true;
            if (!d.method.equals(r.method)) continue;
            r.params = params;
            return d.h.handle(r);
        }
        if (pathKnown) throw error(405, "Method Not Allowed", r.method + " is not supported here", "METHOD_NOT_ALLOWED");
        throw notFound("Unknown path " + rawPath);
    }

    private void routes() {
        // token endpoints (TokenApi)
        add("POST", "accounts/register-device", this::registerDevice);
        add("POST", "accounts/refresh-device", this::refreshDevice);
        add("PUT", "accounts/refresh-token", this::refreshToken);
        add("POST", "accounts/confirmation-token", this::confirmationToken);
        // accounts
        add("POST", "accounts/register", this::register);
        add("POST", "accounts/login-google", r -> socialLogin(r, "google"));
        add("POST", "accounts/login-facebook", r -> socialLogin(r, "facebook"));
        add("POST", "accounts/login", this::login);
        add("POST", "accounts/token", this::token);
        add("POST", "accounts/logout", this::logout);
        add("POST", "accounts/password/forgot", this::forgotPassword);
        add("POST", "accounts/password/reset", this::resetPassword);
        add("POST", "accounts/user/verification", this::resendVerification);
        add("GET", "accounts/verify-email", this::verifyEmail);
        add("POST", "accounts/deactivation", this::deactivate);
        add("POST", "accounts/subscribers", this::subscribe);
        add("POST", "accounts/email", this::checkEmail);
        add("GET", "accounts/user", this::getUser);
        add("PATCH", "accounts/user", this::updateUser);
        add("PUT", "accounts/password", this::changePassword);
        // tickets, orders, purchases
        add("GET", "tickets/client-key", this::clientKey);
        add("GET", "tickets", this::listTickets);
        add("GET", "tickets/{}", this::ticketDetails);
        add("DELETE", "tickets/{}", this::deleteTicket);
        add("POST", "tickets/{}/activation", this::activate);
        add("POST", "tickets/{}/move", this::moveTicket);
        add("PATCH", "tickets/{}/remove-from-device", this::removeFromDevice);
        add("GET", "ticket-orders/client-token", this::clientToken);
        add("POST", "ticket-orders", this::order);
        add("GET", "purchases", this::purchases);
        add("GET", "purchases/{}", this::purchaseDetails);
        add("GET", "purchases/page/{}", this::purchases);
        add("PATCH", "promocode/apply-promocode", this::applyPromo);
        // fares, regions, zones, config
        add("GET", "fares", this::fares);
        add("GET", "regions", this::regions);
        add("GET", "zones", this::zones);
        add("GET", "zones/{}", this::zoneById);
        add("GET", "appconfig", this::appConfig);
        add("GET", "alerts", this::alerts);
        // journeys, timetables, live
        add("GET", "locations", this::locations);
        add("GET", "jalvitor", this::planJourney);
        add("GET", "jalvitor/page/{}", this::journeyPage);
        add("GET", "jalvitor/{}", this::journeyDetails);
        add("GET", "routes/services/search", this::searchRoutes);
        add("GET", "routes/services/{}", this::serviceRoutes);
        add("GET", "services", this::nearbyServices);
        add("GET", "services/{}", this::liveService);
        add("GET", "stops", this::nearbyStops);
        add("GET", "stationboards/{}", this::stationBoard);
        add("GET", "departures/page/{}", this::departuresPage);
        // documents linked from responses, and the stand-in's mailbox
        add("GET", "documents/zones/{}", this::zonePdf);
        add("GET", "documents/timetables/{}", this::timetablePdf);
        add("GET", "documents/purchases/{}", this::purchasePdf);
        add("GET", "_stub/outbox", this::outbox);
    }

    // ---------------------------------------------------------------- validation helpers

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern NAME = Pattern.compile("^\\p{L}[\\p{L} '\\-.]{0,49}$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9 ()\\-]{7,20}$");

    static boolean validEmail(String e) { return e != null && EMAIL.matcher(e).matches(); }

    static boolean strongPassword(String p) {
        return p != null && p.length() >= 8 && p.chars().anyMatch(Character::isLetter) && p.chars().anyMatch(Character::isDigit);
    }

    static boolean validPhone(String p) {
        if (p == null || p.isBlank()) return true;
        long digits = p.chars().filter(Character::isDigit).count();
        return PHONE.matcher(p).matches() && digits >= 7 && digits <= 15;
    }

    private String first(Req r, String... keys) {
        for (String k : keys) {
            String v = r.b(k);
            if (v != null) return v;
        }
        return null;
    }

    private Instant parseTime(String s, String field) {
        if (s == null || s.isBlank()) return null;
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (Exception e) {
            try {
                return ZonedDateTime.parse(s).toInstant();
            } catch (Exception e2) {
                try {
                    return LocalDateTime.parse(s).atZone(st.zone).toInstant();
                } catch (Exception e3) {
                    throw badRequest(field, "Time must be ISO-8601, e.g. 2024-05-01T10:15:30+01:00", "INVALID_TIME");
                }
            }
        }
    }

    private static Double dbl(String s) {
        if (s == null) return null;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private double requireDouble(Req r, String k) {
        Double v = dbl(r.q(k));
        if (v == null) throw badRequest(k, "Query parameter " + k + " must be a number", "INVALID_PARAMETER");
        return v;
    }

    // ---------------------------------------------------------------- accounts

    JsonObject tokenJson(Store.Session s, boolean isNew) {
        Store.User u = s.userId == null ? null : st.users.get(s.userId);
        return o("accessToken", s.access, "refreshToken", s.refresh, "confirmationToken", s.confirmation,
                "verified", u != null && u.verified, "isNew", isNew);
    }

    Res registerDevice(Req r) {
        Store.Device d = st.newDevice(r.b("clientType"), r.b("deviceModel"));
        return ok(tokenJson(st.newSession(d.id, null, false, null), true));
    }

    Res refreshDevice(Req r) {
        String token = r.b("token");
        if (token == null || token.isEmpty()) throw badRequest("token", "The refresh token is required", "TOKEN_REQUIRED");
        Store.Session old = st.sessionsByRefresh.get(token);
        if (old != null && st.now().isBefore(old.refreshExpires) && st.devices.containsKey(old.deviceId)) {
            st.revoke(old);
            return ok(tokenJson(st.newSession(old.deviceId, null, false, null), false));
        }
        // unknown or expired refresh token: the device starts over with a new registration (206 = renovated)
        Store.Device d = st.newDevice(r.b("clientType"), r.b("deviceModel"));
        return json(206, tokenJson(st.newSession(d.id, null, false, null), true));
    }

    Res refreshToken(Req r) {
        String token = first(r, "refreshToken", "token");
        if (token == null || token.isEmpty()) throw badRequest("refreshToken", "The refresh token is required", "TOKEN_REQUIRED");
        Store.Session old = st.sessionsByRefresh.get(token);
        if (old == null || old.revoked || !st.now().isBefore(old.refreshExpires)) throw unauthorized("Unknown or expired refresh token");
        if (old.isUser() && (st.users.get(old.userId) == null || st.users.get(old.userId).deactivated)) throw unauthorized("Account closed");
        // the refresh token is single use; the old access token lasts until the new pair is confirmed
        st.sessionsByRefresh.remove(old.refresh);
        Store.Session s = st.newSession(old.deviceId, old.userId, true, old);
        return ok(tokenJson(s, false));
    }

    Res confirmationToken(Req r) {
        Store.Session s = r.session();
        String c = r.b("confirmationToken");
        if (c == null || s.confirmation == null || !MessageDigest.isEqual(c.getBytes(StandardCharsets.UTF_8), s.confirmation.getBytes(StandardCharsets.UTF_8))) {
            throw badRequest("confirmationToken", "The confirmation token does not belong to this access token", "INVALID_CONFIRMATION_TOKEN");
        }
        s.confirmed = true;
        if (s.predecessor != null) st.revoke(s.predecessor);
        s.predecessor = null;
        return empty();
    }

    Res register(Req r) {
        Store.Session s = r.session();
        String firstName = first(r, "firstName", "firstname"), lastName = first(r, "lastName", "lastname");
        String email = r.b("email"), password = str(r.body, "password", null);
        String phone = first(r, "phoneNumber", "phone"), passenger = r.b("passengerType");
        List<JsonObject> errs = new ArrayList<>();
        if (!validEmail(email)) errs.add(fieldError("email", "Enter a valid e-mail address", "EMAIL_INVALID"));
        else if (st.userByEmail(email) != null) errs.add(fieldError("email", "User already exists", "EMAIL_ALREADY_USED"));
        if (!strongPassword(password)) errs.add(fieldError("password", "Use at least 8 characters with letters and digits", "PASSWORD_TOO_WEAK"));
        if (firstName == null || !NAME.matcher(firstName).matches()) errs.add(fieldError("firstName", "Enter your first name", "FIRST_NAME_INVALID"));
        if (lastName == null || !NAME.matcher(lastName).matches()) errs.add(fieldError("lastName", "Enter your last name", "LAST_NAME_INVALID"));
        if (!validPhone(phone)) errs.add(fieldError("phone", "Enter a valid phone number", "PHONE_INVALID"));
        if (passenger != null && !passenger.isEmpty() && !st.passengerTypes.containsKey(passenger)) {
            errs.add(fieldError("passengerType", "Unknown passenger type", "PASSENGER_TYPE_INVALID"));
        }
        if (!errs.isEmpty()) throw badRequest(errs);
        Store.User u = new Store.User();
        u.id = "usr-" + st.token(9);
        u.email = email;
        u.firstName = firstName;
        u.lastName = lastName;
        u.phone = phone == null ? "" : phone;
        u.passengerType = passenger == null || passenger.isEmpty() ? null : passenger;
        u.marketing = Store.bool(r.body, "marketingChecked", false);
        u.marketingSms = Store.bool(r.body, "marketingSms", false);
        u.marketingInApp = Store.bool(r.body, "marketingInAppMessaging", false);
        u.push = Store.bool(r.body, "optPushNotification", true);
        u.created = st.now();
        st.setPassword(u, password);
        st.users.put(u.id, u);
        if (u.marketing) st.subscribers.add(email.toLowerCase(Locale.ROOT));
        sendVerification(u);
        st.claimGuestItems(u, s.deviceId);
        return ok(tokenJson(st.newSession(s.deviceId, u.id, true, null), true));
    }

    private void sendVerification(Store.User u) {
        u.verificationCode = st.token(12);
        st.mail(u.email, "Verify your e-mail address", "Open " + baseUrl() + "accounts/verify-email?code=" + u.verificationCode + " to verify your account.", u.verificationCode);
    }

    Res socialLogin(Req r, String provider) {
        Store.Session s = r.session();
        String token = r.b("token");
        if (token == null || token.isEmpty()) throw badRequest(null, "The " + provider + " token is required", "SOCIAL_TOKEN_REQUIRED");
        // the provider can't be asked here: the token's payload (JWT middle part, base64url JSON) is taken as verified
        JsonObject claims = null;
        String[] parts = token.split("\\.");
        if (parts.length >= 2) {
            try {
                String json = new String(Base64.getUrlDecoder().decode(parts[1].replace('+', '-').replace('/', '_').replace("=", "")), StandardCharsets.UTF_8);
                claims = JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                claims = null;
            }
        }
        if (claims == null) throw badRequest(null, "The " + provider + " token could not be read", "INVALID_SOCIAL_TOKEN");
        String email = str(claims, "email", null);
        String subject = str(claims, "sub", str(claims, "id", email));
        String given = str(claims, "given_name", str(claims, "first_name", null));
        String family = str(claims, "family_name", str(claims, "last_name", null));
        Store.User u = null;
        for (Store.User x : st.users.values()) if (!x.deactivated && (provider + ":" + subject).equals(x.socialKey)) u = x;
        if (u == null) u = st.userByEmail(email);
        boolean isNew = false;
        if (u == null) {
            List<JsonObject> errs = new ArrayList<>();
            if (!validEmail(email)) errs.add(fieldError("email", "The " + provider + " account has no usable e-mail address", "EMAIL_INVALID"));
            if (given == null || !NAME.matcher(given).matches()) errs.add(fieldError("firstName", "First name missing from the " + provider + " account", "FIRST_NAME_IS_INVALID"));
            if (family == null || !NAME.matcher(family).matches()) errs.add(fieldError("lastName", "Last name missing from the " + provider + " account", "LAST_NAME_IS_INVALID"));
            if (!errs.isEmpty()) throw badRequest(errs);
            u = new Store.User();
            u.id = "usr-" + st.token(9);
            u.email = email;
            u.firstName = given;
            u.lastName = family;
            u.phone = "";
            u.verified = true;
            u.created = st.now();
            st.users.put(u.id, u);
            isNew = true;
        }
        u.social = true;
        u.socialKey = provider + ":" + subject;
        st.claimGuestItems(u, s.deviceId);
        return ok(tokenJson(st.newSession(s.deviceId, u.id, true, null), isNew));
    }

    Res login(Req r) {
        Store.Session s = r.session();
        String email = r.b("email"), password = str(r.body, "password", null), challenge = r.b("codeChallenge");
        if (challenge == null || challenge.isEmpty()) throw badRequest(null, "codeChallenge is required", "CODE_CHALLENGE_REQUIRED");
        Store.User u = st.userByEmail(email);
        if (u == null || !st.checkPassword(u, password)) {
            throw unauthorized("The e-mail address or password is incorrect");
        }
        Store.AuthCode c = new Store.AuthCode();
        c.code = st.token(24);
        c.userId = u.id;
        c.challenge = challenge;
        c.deviceId = s.deviceId;
        c.expires = st.now().plusSeconds(300);
        st.authCodes.put(c.code, c);
        return ok(o("authorizationCode", c.code));
    }

    private static String normB64(String s) {
        return s.replaceAll("\\s", "").replace('+', '-').replace('/', '_').replace("=", "");
    }

    Res token(Req r) {
        Store.Session s = r.session();
        String code = r.b("authorizationCode"), verifier = r.b("codeVerifier");
        Store.AuthCode c = code == null ? null : st.authCodes.remove(code);
        if (c == null || !st.now().isBefore(c.expires)) throw badRequest(null, "The authorization code is unknown, used or expired", "INVALID_AUTHORIZATION_CODE");
        if (verifier == null) throw badRequest(null, "codeVerifier is required", "INVALID_CODE_VERIFIER");
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.UTF_8));
            if (!normB64(Base64.getEncoder().encodeToString(digest)).equals(normB64(c.challenge))) {
                throw badRequest(null, "The code verifier does not match the code challenge", "INVALID_CODE_VERIFIER");
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Store.User u = st.users.get(c.userId);
        if (u == null || u.deactivated) throw badRequest(null, "The account is closed", "ACCOUNT_CLOSED");
        st.claimGuestItems(u, s.deviceId);
        return ok(tokenJson(st.newSession(s.deviceId, u.id, true, null), false));
    }

    Res logout(Req r) {
        Store.Session s = r.session();
        if (s.isUser()) st.revoke(s);
        return ok(tokenJson(st.newSession(s.deviceId, null, true, null), false));
    }

    Res forgotPassword(Req r) {
        r.session();
        String email = r.b("email");
        if (!validEmail(email)) throw badRequest("email", "Enter a valid e-mail address", "EMAIL_INVALID");
        Store.User u = st.userByEmail(email);
        if (u != null && u.hash != null) {
            String code = st.token(12);
            st.passwordResets.put(code, u.id);
            st.mail(u.email, "Reset your password", "Use code " + code + " with accounts/password/reset to choose a new password.", code);
        }
        return empty(); // same answer whether or not the address is known
    }

    Res resetPassword(Req r) {
        String code = r.b("code");
        String userId = code == null ? null : st.passwordResets.get(code);
        Store.User u = userId == null ? null : st.users.get(userId);
        if (u == null || u.deactivated) throw badRequest(null, "The reset code is unknown or used", "INVALID_RESET_CODE");
        String password = str(r.body, "password", str(r.body, "newPassword", null));
        if (!strongPassword(password)) throw badRequest("password", "Use at least 8 characters with letters and digits", "PASSWORD_TOO_WEAK");
        st.passwordResets.remove(code);
        st.setPassword(u, password);
        return empty();
    }

    Res resendVerification(Req r) {
        Store.User u = r.user();
        if (!u.verified) sendVerification(u);
        return empty();
    }

    Res verifyEmail(Req r) {
        String code = r.q("code");
        for (Store.User u : st.users.values()) {
            if (code != null && code.equals(u.verificationCode) && !u.deactivated) {
                u.verified = true;
                u.verificationCode = null;
                return ok(o("email", u.email, "verified", true));
            }
        }
        throw notFound("Unknown verification code");
    }

    Res deactivate(Req r) {
        Store.User u = r.user();
        u.deactivated = true;
        for (Store.Session s : new ArrayList<>(st.sessionsByAccess.values())) if (u.id.equals(s.userId)) st.revoke(s);
        for (Store.Session s : new ArrayList<>(st.sessionsByRefresh.values())) if (u.id.equals(s.userId)) st.revoke(s);
        st.subscribers.remove(u.email.toLowerCase(Locale.ROOT));
        return empty();
    }

    Res subscribe(Req r) {
        r.session();
        String email = r.b("email");
        if (!validEmail(email)) throw badRequest("email", "Enter a valid e-mail address", "EMAIL_INVALID");
        st.subscribers.add(email.toLowerCase(Locale.ROOT));
        return empty();
    }

    Res checkEmail(Req r) {
        r.session();
        String email = r.b("email");
        if (!validEmail(email)) throw badRequest("email", "Enter a valid e-mail address", "EMAIL_INVALID");
        return st.userByEmail(email) != null ? ok(o("accountExists", true)) : empty();
    }

    JsonObject userInfo(Store.User u) {
        return o("firstName", u.firstName, "lastName", u.lastName, "passengerType", u.passengerType, "phone", u.phone, "email", u.email);
    }

    Res getUser(Req r) {
        Store.User u = r.user();
        JsonObject o = userInfo(u);
        o.addProperty("name", (u.firstName + " " + u.lastName).trim());
        o.addProperty("isSocialLogin", u.social);
        o.addProperty("verified", u.verified);
        return ok(o);
    }

    Res updateUser(Req r) {
        Store.User u = r.user();
        String firstName = r.b("firstName"), lastName = r.b("lastName"), phone = r.b("phone"), email = r.b("email"), passenger = r.b("passengerType");
        List<JsonObject> errs = new ArrayList<>();
        if (firstName != null && !NAME.matcher(firstName).matches()) errs.add(fieldError("firstName", "Enter your first name", "FIRST_NAME_INVALID"));
        if (lastName != null && !NAME.matcher(lastName).matches()) errs.add(fieldError("lastName", "Enter your last name", "LAST_NAME_INVALID"));
        if (!validPhone(phone)) errs.add(fieldError("phone", "Enter a valid phone number", "PHONE_INVALID"));
        if (email != null && !validEmail(email)) errs.add(fieldError("email", "Enter a valid e-mail address", "EMAIL_INVALID"));
        if (passenger != null && !passenger.isEmpty() && !st.passengerTypes.containsKey(passenger)) {
            errs.add(fieldError("passengerType", "Unknown passenger type", "PASSENGER_TYPE_INVALID"));
        }
        if (!errs.isEmpty()) throw badRequest(errs);
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            Store.User other = st.userByEmail(email);
            if (other != null && other != u) throw internal("E-mail address already used by another account", "EMAIL_ALREADY_USED");
        }
        if (firstName != null) u.firstName = firstName;
        if (lastName != null) u.lastName = lastName;
        if (phone != null) u.phone = phone;
        if (passenger != null) u.passengerType = passenger.isEmpty() ? null : passenger;
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            u.email = email;
            u.verified = false;
            sendVerification(u);
        }
        return ok(userInfo(u));
    }

    Res changePassword(Req r) {
        Store.User u = r.user();
        String oldPw = str(r.body, "oldPassword", null), newPw = str(r.body, "newPassword", null);
        if (u.hash == null) throw badRequest("password", "This account signs in with " + (u.socialKey == null ? "a social login" : u.socialKey.split(":")[0]), "PASSWORD_NOT_SET");
        if (!st.checkPassword(u, oldPw)) throw badRequest("password", "The current password is incorrect", "INCORRECT_PASSWORD");
        if (!strongPassword(newPw)) throw badRequest("newPassword", "Use at least 8 characters with letters and digits", "PASSWORD_TOO_WEAK");
        st.setPassword(u, newPw);
        return empty();
    }

    // ---------------------------------------------------------------- tickets

    JsonObject ticketJson(Store.Ticket t, String deviceId) {
        String passengerId = t.ownerUserId != null ? t.ownerUserId : t.ownerDeviceId;
        JsonObject validity = o("activateBefore", t.activationType.equals("Variable") ? st.iso(t.validTo) : null,
                "validFrom", st.iso(t.validFrom), "validTo", st.iso(t.validTo), "activeTo", st.iso(t.activeTo),
                "numberOfTrips", t.trips, "numberOfTripsUsed", t.tripsUsed, "daysValid", t.daysValid,
                "timeValid", List.of(), "isValidOnHolidays", true);
        JsonObject values = o("passengerId", passengerId, "uniqueTicketId", t.id, "fareId", t.fareId,
                "activeTo", t.activeTo == null ? "" : st.iso(t.activeTo));
        JsonObject qr = o("fieldMap", List.of("passengerId", "uniqueTicketId", "fareId", "activeTo", "generatedAt", "clientSig", "clientKeyVersion"),
                "delimiter", "|", "values", values);
        return o("period", t.period, "regionId", t.regionId, "regionName", t.regionName, "description", t.description,
                "passengerTypeName", t.passengerTypeName, "fullfilmentMethod", "MTicket", "fareId", t.fareId, "productId", t.productId,
                "activationType", t.activationType, "passengerType", t.passengerType, "price", st.price(t.paid), "name", t.name,
                "id", t.id, "zoneName", t.zoneName, "zoneId", t.zoneId, "validity", validity,
                "status", st.ticketStatus(t, deviceId), "qrData", qr, "createdAt", Store.ticketCreated(t.created));
    }

    private Store.Ticket ownTicket(Req r) {
        Store.Ticket t = st.tickets.get(r.p(0));
        if (t == null || !st.owns(r.session(), t)) throw notFound("No ticket " + r.p(0));
        return t;
    }

    private static final DateTimeFormatter BEFORE = DateTimeFormatter.ofPattern("yyyy-MM-dd+HH:mm");

    /** The client sends the last listed ticket's createdAt (UTC) cut to the minute, as yyyy-MM-dd+HH:mm; older tickets are listed. */
    private Instant parseBefore(String s) {
        String v = s.trim();
        try {
            return LocalDateTime.parse(v.replace(' ', '+'), BEFORE).toInstant(ZoneOffset.UTC);
        } catch (Exception e) {
            try {
                return Store.parseInstant(v);
            } catch (Exception e2) {
                try {
                    return LocalDateTime.parse(v).toInstant(ZoneOffset.UTC);
                } catch (Exception e3) {
                    throw badRequest("before", "before must look like 2024-05-01+10:15", "INVALID_BEFORE");
                }
            }
        }
    }

    Res listTickets(Req r) {
        Store.Session s = r.session();
        String exp = r.q("expired");
        boolean expired = exp != null && exp.equalsIgnoreCase("true");
        Instant cutoff = r.q("before") == null || r.q("before").isEmpty() ? null : parseBefore(r.q("before"));
        List<Store.Ticket> list = new ArrayList<>();
        for (Store.Ticket t : st.tickets.values()) {
            if (!st.owns(s, t)) continue;
            if (Store.isExpiredStatus(st.ticketStatus(t, s.deviceId)) != expired) continue;
            if (cutoff != null && !t.created.isBefore(cutoff)) continue;
            list.add(t);
        }
        list.sort(Comparator.comparing((Store.Ticket t) -> t.created).reversed().thenComparing(t -> t.id));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Ticket t : list.subList(0, Math.min(TICKET_PAGE, list.size()))) out.add(ticketJson(t, s.deviceId));
        List<JsonObject> links = new ArrayList<>();
        if (list.size() > TICKET_PAGE) {
            Instant last = list.get(TICKET_PAGE - 1).created;
            String before = BEFORE.format(LocalDateTime.ofInstant(last, ZoneOffset.UTC));
            links.add(o("rel", "page/next", "href", "tickets?expired=" + expired + "&before=" + before.replace("+", "%2B")));
        }
        return ok(o("tickets", out, "links", links));
    }

    Res ticketDetails(Req r) {
        return ok(o("ticket", ticketJson(ownTicket(r), r.session().deviceId)));
    }

    Res deleteTicket(Req r) {
        Store.Ticket t = ownTicket(r);
        String status = st.ticketStatus(t, r.session().deviceId);
        if (!Store.isExpiredStatus(status) && !status.equals("DeviceRemoved")) throw conflict("CANT_DELETE_TICKET", "Only expired, used or removed tickets can be deleted");
        t.deleted = true;
        return empty();
    }

    Res activate(Req r) {
        Store.Ticket t = ownTicket(r);
        String device = r.session().deviceId;
        if (!st.ticketStatus(t, device).equals("NotActivated")) {
            throw conflict("ONLY_NOT_ACTIVATED_TICKET_CAN_BE_ACTIVATED", "The ticket is " + st.ticketStatus(t, device));
        }
        Instant now = st.now();
        DayOfWeek today = now.atZone(st.zone).getDayOfWeek();
        if (!t.daysValid.contains(Store.dayCode(today))) {
            throw conflict("INVALID_ACTIVATION_DAY_OF_WEEK", "This ticket can be activated on " + String.join(", ", t.daysValid));
        }
        t.activatedAt = now;
        t.activeTo = now.plus(t.activeMinutes, ChronoUnit.MINUTES);
        t.tripsUsed++;
        return ok(o("ticket", ticketJson(t, device)));
    }

    private String ownerEmail(Store.Ticket t) {
        Store.User u = t.ownerUserId == null ? null : st.users.get(t.ownerUserId);
        return u != null ? u.email : t.guestEmail;
    }

    private void newMoveCode(Store.Ticket t) {
        t.moveCode = String.format("%06d", st.random.nextInt(1_000_000));
        st.mail(ownerEmail(t), "Code to move your ticket", "Enter " + t.moveCode + " on your new device to move ticket " + t.name + " (" + t.id + ").", t.moveCode);
    }

    Res moveTicket(Req r) {
        Store.Ticket t = ownTicket(r);
        String code = r.b("code");
        if (code == null || code.isEmpty()) throw conflict("INVALID_MOVE_TICKET_CODE", "Enter the code from the e-mail");
        String device = r.session().deviceId;
        String status = st.ticketStatus(t, device);
        if (Store.isExpiredStatus(status)) throw conflict("CANT_MOVE_TICKET", "The ticket is " + status);
        if (device.equals(t.boundDeviceId)) throw conflict("INVALID_MOVE_TICKET_REQUEST", "The ticket is already on this device");
        Instant now = st.now();
        if (t.lastMoved != null && now.isBefore(t.lastMoved.plusSeconds(60))) throw conflict("OFTEN_REQUEST_FOR_MOVE_TICKET", "The ticket was moved less than a minute ago");
        if (!code.equals(t.moveCode)) throw conflict("INVALID_MOVE_TICKET_CODE", "The code is not right");
        t.boundDeviceId = device;
        t.lastMoved = now;
        newMoveCode(t);
        return ok(o("ticket", ticketJson(t, device)));
    }

    Res removeFromDevice(Req r) {
        Store.Ticket t = ownTicket(r);
        String device = r.session().deviceId;
        String status = st.ticketStatus(t, device);
        // The app asks this from the device that wants the ticket (its "retrieve"): the ticket is
        // taken off the device that holds it unless it is running there, and a new code is mailed.
        boolean running = t.activatedAt != null && st.now().isBefore(t.activeTo);
        if (t.boundDeviceId == null || running || Store.isExpiredStatus(status)) {
            throw conflict("CANT_MOVE_TICKET", "Only a not activated ticket on a device can be removed from it (ticket is " + status + ")");
        }
        t.boundDeviceId = null;
        newMoveCode(t);
        return ok(o("ticket", ticketJson(t, device)));
    }

    Res clientKey(Req r) {
        Store.Session s = r.session();
        // One key a device, kept when its user logs in or out: the app fetches it once, at its start.
        String owner = "d:" + s.deviceId;
        Store.ClientKey k = st.clientKeys.get(owner);
        Instant now = st.now();
        if (k == null || !now.isBefore(k.expires)) {
            Store.ClientKey n = new Store.ClientKey();
            n.value = st.token(32);
            n.version = k == null ? 1 : k.version + 1;
            n.expires = now.plus(7, ChronoUnit.DAYS);
            st.clientKeys.put(owner, n);
            k = n;
        }
        return ok(o("clientKey", o("expiryAt", Store.keyExpiry(k.expires), "value", k.value, "version", String.valueOf(k.version))));
    }

    // ---------------------------------------------------------------- orders and purchases

    Res clientToken(Req r) {
        Store.Session s = r.session();
        JsonObject t = o("version", 2, "authorizationFingerprint", st.token(24), "environment", "sandbox", "merchantId", "stand-in",
                "configUrl", baseUrl() + "ticket-orders/client-token/configuration");
        String token = Base64.getEncoder().encodeToString(Store.GSON.toJson(t).getBytes(StandardCharsets.UTF_8));
        st.clientTokens.put(token, s.isUser() ? s.userId : s.deviceId);
        return ok(o("clientToken", token));
    }

    private static final class Line {
        Store.Fare fare;
        int count;
        double unit;
        String promo;
        String email;
    }

    Res order(Req r) {
        Store.Session s = r.session();
        Store.User user = s.isUser() ? st.users.get(s.userId) : null;
        String nonce = first(r, "paymentClientNonce", "paymentMethodNonceToken");
        String receipt = first(r, "guestEmail", "receiptEmail");
        JsonArray items = Store.arr(r.body, "orderItems");
        if (items.size() == 0) throw badRequest(null, "The basket is empty", "EMPTY_BASKET");
        List<Line> lines = new ArrayList<>();
        Map<String, Integer> promoUse = new HashMap<>();
        int total = 0;
        double amount = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            Line l = new Line();
            l.fare = st.fareById(str(it, "fareId", null));
            if (l.fare == null) throw badRequest(null, "Unknown fare " + str(it, "fareId", ""), "FARE_NOT_FOUND");
            if (!l.fare.product.inSale) throw badRequest(null, l.fare.name + " is not on sale", "FARE_NOT_IN_SALE");
            l.count = Store.num(it, "count", 1);
            if (l.count < 1) throw badRequest(null, "count must be at least 1", "INVALID_COUNT");
            JsonObject price = it.has("price") && it.get("price").isJsonObject() ? it.getAsJsonObject("price") : null;
            if (price != null && price.has("value") && Math.abs(price.get("value").getAsDouble() - l.fare.price) > 0.005) {
                throw badRequest(null, "The price of " + l.fare.name + " is now " + l.fare.price, "FARE_PRICE_CHANGED");
            }
            if (it.has("passengerDetails") && it.get("passengerDetails").isJsonObject()) l.email = str(it.getAsJsonObject("passengerDetails"), "email", null);
            l.unit = l.fare.price;
            for (JsonElement pe : Store.arr(it, "appliedPromoCode")) {
                JsonObject pc = pe.getAsJsonObject();
                String code = str(pc, "promoCode", "").toUpperCase(Locale.ROOT);
                Store.Promo promo = st.promos.get(code);
                String problem = st.promoProblem(promo);
                if (problem != null) throw badRequest(null, problem, "PROMO_CODE_INVALID");
                Store.Zone z = l.fare.zone;
                Double discounted = st.promoPrice(promo, l.fare.product.id, z == null ? null : z.regionCode, null, l.fare.price);
                if (discounted == null) throw badRequest(null, "Promo code " + code + " does not apply to " + l.fare.name, "PROMO_CODE_NOT_APPLICABLE");
                if (pc.has("discountedPrice") && Math.abs(pc.get("discountedPrice").getAsDouble() - discounted) > 0.005) {
                    throw badRequest(null, "The discounted price of " + l.fare.name + " is " + discounted, "PROMO_CODE_PRICE_CHANGED");
                }
                l.unit = discounted;
                l.promo = code;
                promoUse.merge(code, l.count, Integer::sum);
            }
            total += l.count;
            amount += l.unit * l.count;
            lines.add(l);
        }
        for (Map.Entry<String, Integer> e : promoUse.entrySet()) {
            Store.Promo p = st.promos.get(e.getKey());
            if (p.maxUses != null && p.used + e.getValue() > p.maxUses) throw badRequest(null, "This promo code has been used up", "PROMO_CODE_INVALID");
        }
        int max = Store.num(st.appConfig, "maxTicketsInBasket", 10);
        if (total > max) throw badRequest(null, "At most " + max + " tickets can be bought at once", "BASKET_TOO_LARGE");
        amount = Store.round2(amount);
        String guestEmail = null;
        if (user == null) {
            for (Line l : lines) {
                if (!l.fare.product.guestAllowed) throw forbidden("GUEST_NOT_ALLOWED", l.fare.name + " needs an account");
            }
            guestEmail = receipt != null ? receipt : lines.get(0).email;
            if (!validEmail(guestEmail)) throw badRequest("email", "Enter the e-mail address for the tickets", "EMAIL_REQUIRED");
        } else if (receipt != null && !validEmail(receipt)) {
            throw badRequest("email", "Enter a valid receipt e-mail address", "EMAIL_INVALID");
        }
        if (nonce == null || nonce.isEmpty()) throw badRequest(null, "paymentClientNonce is required", "PAYMENT_NONCE_REQUIRED");
        if (nonce.equals(ZERO_NONCE) && amount > 0) throw badRequest(null, "A payment is needed for " + amount, "PAYMENT_NONCE_REQUIRED");
        if (nonce.toLowerCase(Locale.ROOT).contains("declined")) throw error(402, "Payment Required", "The card was declined", "PAYMENT_DECLINED");

        Instant now = st.now();
        Store.Purchase p = new Store.Purchase();
        p.orderId = "ord-" + st.token(9);
        p.publicOrderId = "KB-" + (++st.orderCounter);
        p.ownerUserId = user == null ? null : user.id;
        p.ownerDeviceId = s.deviceId;
        p.created = now;
        p.amount = amount;
        p.nonce = nonce;
        paymentMethod(p, nonce, amount);
        p.primaryEmail = user != null ? user.email : guestEmail;
        p.additionalEmail = receipt != null && !receipt.equalsIgnoreCase(p.primaryEmail) ? receipt : null;
        StringBuilder mailBody = new StringBuilder("Order " + p.publicOrderId + ", total " + amount + " " + st.currency + ".\n");
        for (Line l : lines) {
            for (int i = 0; i < l.count; i++) {
                Store.Ticket t = newTicket(l, p, s, now);
                p.tickets.add(t);
                st.tickets.put(t.id, t);
                mailBody.append(t.name).append(" (").append(t.id).append("), move code ").append(t.moveCode).append('\n');
            }
        }
        for (Map.Entry<String, Integer> e : promoUse.entrySet()) st.promos.get(e.getKey()).used += e.getValue();
        st.purchases.put(p.orderId, p);
        st.mail(p.primaryEmail, "Your tickets " + p.publicOrderId, mailBody.toString(), null);
        if (p.additionalEmail != null) st.mail(p.additionalEmail, "Receipt " + p.publicOrderId, mailBody.toString(), null);
        List<JsonObject> ts = new ArrayList<>();
        for (Store.Ticket t : p.tickets) ts.add(ticketJson(t, s.deviceId));
        return json(201, o("orderId", p.orderId, "publicOrderId", p.publicOrderId, "status", "Completed", "createdAt", Store.purchaseTime(now),
                "price", st.price(amount), "fullfilment", o("type", "MTicket"), "tickets", ts));
    }

    private Store.Ticket newTicket(Line l, Store.Purchase p, Store.Session s, Instant now) {
        Store.Fare f = l.fare;
        Store.Ticket t = new Store.Ticket();
        t.id = "tkt-" + st.token(9);
        t.orderId = p.orderId;
        t.fareId = f.id;
        t.productId = f.product.id;
        t.name = f.name;
        t.description = f.description;
        t.period = f.product.period;
        t.activationType = f.product.activationType;
        t.passengerType = f.passenger.key;
        t.passengerTypeName = f.passenger.name;
        t.zoneId = f.zone == null ? null : f.zone.code;
        t.zoneName = f.zone == null ? null : f.zone.name;
        Store.Region reg = f.zone == null ? null : st.regions.get(f.zone.regionCode);
        t.regionId = reg == null ? null : reg.code;
        t.regionName = reg == null ? null : reg.name;
        t.price = f.price;
        t.paid = l.unit;
        t.promoCode = l.promo;
        t.ownerUserId = p.ownerUserId;
        t.ownerDeviceId = s.deviceId;
        t.boundDeviceId = s.deviceId;
        t.guestEmail = p.ownerUserId == null ? p.primaryEmail : null;
        t.created = now;
        t.validFrom = now;
        t.activeMinutes = f.product.activeMinutes;
        t.trips = f.product.trips;
        t.daysValid = f.product.daysValid;
        if (t.activationType.equals("Fixed")) {
            t.validTo = now.plus(f.product.activeMinutes, ChronoUnit.MINUTES);
            t.activatedAt = now;
            t.activeTo = t.validTo;
        } else {
            t.validTo = now.plus(f.product.shelfDays, ChronoUnit.DAYS);
        }
        t.moveCode = String.format("%06d", st.random.nextInt(1_000_000));
        return t;
    }

    /** Works out the payment method from a Braintree-style test nonce. */
    private static void paymentMethod(Store.Purchase p, String nonce, double amount) {
        String n = nonce.toLowerCase(Locale.ROOT);
        p.instrument = "CreditCard";
        p.cardType = "Visa";
        p.last4 = "1111";
        if (amount == 0) { p.instrument = null; p.cardType = null; p.last4 = null; }
        else if (n.contains("paypal")) { p.instrument = "PayPal"; p.cardType = null; p.last4 = null; }
        else if (n.contains("android-pay") || n.contains("google-pay")) { p.instrument = "AndroidPay"; p.last4 = "1881"; }
        else if (n.contains("apple-pay")) { p.instrument = "ApplePay"; p.last4 = "1881"; }
        else if (n.contains("mastercard")) { p.cardType = "MasterCard"; p.last4 = "4444"; }
        else if (n.contains("maestro")) { p.cardType = "Maestro"; p.last4 = "0004"; }
        else if (n.contains("discover")) { p.cardType = "Discover"; p.last4 = "1117"; }
    }

    private List<List<Store.Ticket>> groups(Store.Purchase p) {
        Map<String, List<Store.Ticket>> g = new LinkedHashMap<>();
        for (Store.Ticket t : p.tickets) g.computeIfAbsent(t.fareId + "|" + t.promoCode + "|" + t.paid, k -> new ArrayList<>()).add(t);
        return new ArrayList<>(g.values());
    }

    Res purchases(Req r) {
        Store.Session s = r.session();
        int page = 1;
        // The app follows the next link as a path (its '?' would be encoded), so pages are purchases/page/N.
        String pq = r.params.isEmpty() ? r.q("page") : r.p(0);
        if (pq != null) {
            try {
                page = Math.max(1, Integer.parseInt(pq));
            } catch (NumberFormatException e) {
                throw badRequest("page", "page must be a number", "INVALID_PARAMETER");
            }
        }
        List<Store.Purchase> mine = new ArrayList<>();
        for (Store.Purchase p : st.purchases.values()) if (st.owns(s, p)) mine.add(p);
        mine.sort(Comparator.comparing((Store.Purchase p) -> p.created).reversed().thenComparing(p -> p.orderId));
        int from = Math.min((page - 1) * PURCHASE_PAGE, mine.size()), to = Math.min(from + PURCHASE_PAGE, mine.size());
        List<JsonObject> out = new ArrayList<>();
        for (Store.Purchase p : mine.subList(from, to)) {
            List<JsonObject> ts = new ArrayList<>();
            for (List<Store.Ticket> g : groups(p)) ts.add(o("passengerType", g.get(0).passengerType, "name", g.get(0).name, "amount", g.size()));
            out.add(o("orderId", p.orderId, "publicOrderId", p.publicOrderId, "amount", st.price(p.amount),
                    "createdAt", Store.purchaseTime(p.created), "tickets", ts));
        }
        List<JsonObject> links = new ArrayList<>();
        if (to < mine.size()) links.add(o("rel", "page/next", "href", "purchases/page/" + (page + 1)));
        if (page > 1) links.add(o("rel", "page/prev", "href", "purchases/page/" + (page - 1)));
        return ok(o("purchases", out, "links", links));
    }

    private Store.Purchase ownPurchase(Req r) {
        Store.Purchase p = st.purchases.get(r.p(0));
        if (p == null) for (Store.Purchase x : st.purchases.values()) if (x.publicOrderId.equals(r.p(0))) p = x;
        if (p == null || !st.owns(r.session(), p)) throw notFound("No purchase " + r.p(0));
        return p;
    }

    Res purchaseDetails(Req r) {
        Store.Purchase p = ownPurchase(r);
        String device = r.session().deviceId;
        List<JsonObject> ts = new ArrayList<>();
        for (List<Store.Ticket> g : groups(p)) {
            Store.Ticket t = g.get(0);
            ts.add(o("passengerType", t.passengerType, "name", t.name, "amount", g.size(), "status", st.ticketStatus(t, device),
                    "price", st.price(t.price), "validTo", st.iso(t.validTo), "promoCode", t.promoCode,
                    "discountedPrice", t.promoCode == null ? null : st.price(t.paid)));
        }
        JsonObject purchase = o("orderId", p.orderId, "publicOrderId", p.publicOrderId, "amount", st.price(p.amount),
                "createdAt", Store.purchaseTime(p.created), "fullfilment", o("type", "MTicket"), "tickets", ts);
        return ok(o("purchase", purchase,
                "paymentMethod", o("paymentInstrumentType", p.instrument, "type", p.cardType, "last4", p.last4),
                "downloadPdfLink", baseUrl() + "documents/purchases/" + p.orderId + ".pdf",
                "primaryEmail", p.primaryEmail, "additionalEmail", p.additionalEmail));
    }

    Res applyPromo(Req r) {
        r.session();
        String code = r.b("mediaCode");
        JsonArray items = Store.arr(r.body, "tickets");
        if (code == null || code.isEmpty()) throw badRequest(null, "mediaCode is required", "PROMO_CODE_REQUIRED");
        if (items.size() == 0) throw badRequest(null, "tickets is empty", "EMPTY_BASKET");
        Store.Promo promo = st.promos.get(code.toUpperCase(Locale.ROOT));
        String problem = st.promoProblem(promo);
        JsonObject bestItem = null;
        double bestPrice = 0, bestDiscounted = 0;
        if (problem == null) {
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                double price = Store.dbl(it, "price", 0);
                Store.Fare f = st.fareById(str(it, "id", null));
                String product = f == null ? null : f.product.id;
                String region = f == null || f.zone == null ? null : f.zone.regionCode;
                Double d = st.promoPrice(promo, product, region, str(it, "region", null), price);
                if (d != null && (bestItem == null || price - d > bestPrice - bestDiscounted)) {
                    bestItem = it;
                    bestPrice = price;
                    bestDiscounted = d;
                }
            }
            if (bestItem == null) problem = "This promo code does not apply to these tickets";
        }
        if (problem != null) {
            return ok(o("id", "", "ticketName", "", "mediaCode", code, "price", 0, "discountedPrice", 0, "errorMessage", problem));
        }
        return ok(o("id", str(bestItem, "id", ""), "ticketName", str(bestItem, "ticketName", ""), "mediaCode", promo.code,
                "price", Store.round2(bestPrice), "discountedPrice", bestDiscounted));
    }

    // ---------------------------------------------------------------- fares, regions, zones, config, alerts

    JsonObject fareJson(Store.Fare f) {
        Instant now = st.now();
        Store.Product p = f.product;
        Instant validTo = p.activationType.equals("Fixed") ? now.plus(p.activeMinutes, ChronoUnit.MINUTES) : now.plus(p.shelfDays, ChronoUnit.DAYS);
        JsonObject validity = o("activateBefore", p.activationType.equals("Variable") ? st.iso(validTo) : null,
                "validFrom", st.iso(now), "validTo", st.iso(validTo), "numberOfTrips", p.trips, "numberOfTripsUsed", 0,
                "daysValid", p.daysValid, "timeValid", List.of(), "isValidOnHolidays", true);
        double days = Math.max(1, Math.ceil(p.activeMinutes / 1440.0)) * Math.max(1, p.trips);
        Store.Region reg = f.zone == null ? null : st.regions.get(f.zone.regionCode);
        return o("id", f.id, "productId", p.id, "name", f.name, "price", st.price(f.price),
                "pricePerDay", p.activeMinutes >= 1440 ? Store.round2(f.price / days) : null,
                "pricePerTrip", p.trips > 1 ? Store.round2(f.price / p.trips) : null,
                "passengerType", f.passenger.key, "passengerTypeName", f.passenger.name, "type", f.type,
                "description", f.description, "period", p.period, "fullfilmentMethod", List.of("MTicket"),
                "zoneName", f.zone == null ? null : f.zone.name, "zoneCode", f.zone == null ? null : f.zone.code,
                "regionName", reg == null ? null : reg.name, "validity", validity,
                "isGuestAllowed", p.guestAllowed, "isInSale", p.inSale);
    }

    private List<JsonObject> allPassengerTypes() {
        List<JsonObject> out = new ArrayList<>();
        for (Store.PassengerType p : st.passengerTypes.values()) out.add(st.passengerTypeJson(p));
        return out;
    }

    Res fares(Req r) {
        r.session();
        if (r.q("zoneId") != null) {
            Store.Zone z = st.zones.get(r.q("zoneId"));
            if (z == null) throw notFound("No zone " + r.q("zoneId"));
            List<Store.Fare> fs = st.faresForZone(z);
            List<JsonObject> fares = new ArrayList<>();
            Set<String> keys = new LinkedHashSet<>();
            for (Store.Fare f : fs) { fares.add(fareJson(f)); keys.add(f.passenger.key); }
            List<JsonObject> pts = new ArrayList<>();
            for (Store.PassengerType p : st.passengerTypes.values()) if (keys.contains(p.key)) pts.add(st.passengerTypeJson(p));
            return ok(o("zoneInfo", st.zoneJson(z, true, baseUrl()), "passengerTypes", pts, "fares", fares));
        }
        if (r.q("journeyId") != null) {
            Transit.Journey j = tr.journeyById(r.q("journeyId"));
            if (j == null) throw notFound("No journey " + r.q("journeyId"));
            List<Transit.Leg> bus = new ArrayList<>();
            for (Transit.Leg l : j.legs) if (!l.walk) bus.add(l);
            Store.Stop from = st.stops.get(bus.get(0).trip.route.stops.get(bus.get(0).from));
            Transit.Leg lastBus = bus.get(bus.size() - 1);
            Store.Stop to = st.stops.get(lastBus.trip.route.stops.get(lastBus.to));
            Set<String> zoneCodes = new LinkedHashSet<>();
            for (String id : Transit.journeyStops(j)) if (st.stops.get(id).zoneCode != null) zoneCodes.add(st.stops.get(id).zoneCode);
            List<JsonObject> fares = new ArrayList<>(), recommended = new ArrayList<>(), zones = new ArrayList<>();
            List<String> p2p = new ArrayList<>();
            for (Store.PassengerType pt : st.passengerTypes.values()) {
                Store.Fare f = st.pointToPointFare(from, to, pt);
                if (f != null) { fares.add(fareJson(f)); p2p.add(f.id); }
            }
            if (!p2p.isEmpty()) {
                recommended.add(o("type", "POINT_TO_POINT", "zones", from.zoneCode == null ? List.of() : List.of(o("code", from.zoneCode, "fareIds", p2p)), "fareIds", p2p));
            }
            for (String zc : zoneCodes) {
                Store.Zone z = st.zones.get(zc);
                zones.add(st.zoneJson(z, true, baseUrl()));
                List<String> ids = new ArrayList<>();
                for (Store.Fare f : st.faresForZone(z)) {
                    fares.add(fareJson(f));
                    if (f.product.inSale) ids.add(f.id);
                }
                // a zonal ticket covers the journey only when every stop lies in that one zone
                if (zoneCodes.size() == 1 && !ids.isEmpty()) recommended.add(o("type", "ZONAL", "zones", List.of(o("code", zc, "fareIds", ids)), "fareIds", ids));
            }
            return ok(o("recommendedFares", recommended, "zones", zones, "fares", fares, "passengerTypes", allPassengerTypes()));
        }
        throw badRequest(null, "zoneId or journeyId is required", "INVALID_PARAMETER");
    }

    Res regions(Req r) {
        r.session();
        List<JsonObject> out = new ArrayList<>();
        for (Store.Region g : st.regions.values()) out.add(o("code", g.code, "name", g.name));
        return ok(Store.el(out));
    }

    Res zones(Req r) {
        r.session();
        if (r.q("regionId") != null) {
            String id = r.q("regionId");
            Store.Region reg = st.regions.get(id);
            if (reg == null) for (Store.Region g : st.regions.values()) if (g.name.equalsIgnoreCase(id)) reg = g;
            if (reg == null) throw notFound("No region " + id);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Zone z : st.zones.values()) if (reg.code.equals(z.regionCode)) out.add(st.zoneJson(z, true, baseUrl()));
            return ok(Store.el(out));
        }
        if (r.q("lat") != null || r.q("lon") != null) {
            double lat = requireDouble(r, "lat"), lon = requireDouble(r, "lon");
            Store.Zone z = st.zoneAt(lat, lon);
            if (z == null) throw notFound("No zone covers " + lat + ";" + lon);
            return ok(st.zoneJson(z, false, baseUrl()));
        }
        throw badRequest(null, "regionId or lat and lon are required", "INVALID_PARAMETER");
    }

    Res zoneById(Req r) {
        r.session();
        Store.Zone z = st.zones.get(r.p(0));
        if (z == null) throw notFound("No zone " + r.p(0));
        return ok(st.zoneJson(z, true, baseUrl()));
    }

    Res appConfig(Req r) {
        r.session();
        JsonObject c = st.appConfig.deepCopy();
        c.add("passengerTypes", Store.el(allPassengerTypes()));
        for (Map.Entry<String, JsonElement> e : st.legal.entrySet()) c.add(e.getKey(), e.getValue().deepCopy());
        return ok(c);
    }

    Res alerts(Req r) {
        r.session();
        String channel = r.q("channel");
        if (channel == null || channel.isBlank()) throw badRequest("channel", "channel is required", "INVALID_PARAMETER");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : st.alerts) {
            for (JsonElement c : Store.arr(e.getAsJsonObject(), "channel")) {
                if (c.getAsString().equalsIgnoreCase(channel)) { out.add(e.deepCopy()); break; }
            }
        }
        return ok(o("alerts", out));
    }

    // ---------------------------------------------------------------- places and journeys

    Res locations(Req r) {
        r.session();
        String query = r.q("query");
        if (query == null || query.isBlank()) throw badRequest("query", "query is required", "INVALID_PARAMETER");
        String ql = query.trim().toLowerCase(Locale.ROOT);
        Double lat = dbl(r.q("lat")), lon = dbl(r.q("lon"));
        int max = 99;
        if (r.q("maxResults") != null) {
            Double m = dbl(r.q("maxResults"));
            if (m != null) max = Math.max(1, Math.min(99, m.intValue()));
        }
        final class Hit { JsonObject json; int score; double dist; String name; }
        List<Hit> hits = new ArrayList<>();
        List<Object[]> all = new ArrayList<>();
        for (Store.Stop s : st.stops.values()) all.add(new Object[]{s.id, s.name, "STATION", s.lat, s.lon, "EXT-" + s.id});
        for (Store.Place p : st.places.values()) all.add(new Object[]{p.id, p.name, p.type, p.lat, p.lon, null});
        for (Object[] x : all) {
            String name = (String) x[1], nl = name.toLowerCase(Locale.ROOT);
            int score = nl.startsWith(ql) ? 3 : (" " + nl).contains(" " + ql) ? 2 : nl.contains(ql) ? 1 : 0;
            if (score == 0) continue;
            Hit h = new Hit();
            h.score = score;
            h.name = name;
            h.dist = lat != null && lon != null ? Store.meters(lat, lon, (double) x[3], (double) x[4]) : 0;
            h.json = o("name", name, "type", x[2], "id", x[0], "extId", x[5], "position", Store.position((double) x[3], (double) x[4]));
            hits.add(h);
        }
        hits.sort(Comparator.comparingInt((Hit h) -> -h.score).thenComparingDouble(h -> h.dist).thenComparing(h -> h.name));
        List<JsonObject> out = new ArrayList<>();
        for (Hit h : hits.subList(0, Math.min(max, hits.size()))) out.add(h.json);
        return ok(Store.el(out));
    }

    private Transit.Point endpoint(Req r, String coordKey, String idKey) {
        String id = r.q(idKey), coord = r.q(coordKey);
        String spec = id != null && !id.isEmpty() ? tr.specForId(id) : coord != null && !coord.isEmpty() ? "c:" + coord : null;
        Transit.Point p = tr.point(spec);
        if (p == null) {
            String which = id != null && !id.isEmpty() ? idKey : coordKey;
            throw badRequest(which, "Unknown or missing location (" + idKey + " = location id, or " + coordKey + " = lat;lon)", "UNKNOWN_LOCATION");
        }
        return p;
    }

    private JsonObject journeyPageJson(List<Transit.Journey> js, Transit.Point o, Transit.Point d, boolean prevIfEmpty, long t) {
        Instant now = st.now();
        List<JsonObject> out = new ArrayList<>();
        Set<Store.Disruption> dis = new LinkedHashSet<>();
        for (Transit.Journey j : js) {
            out.add(tr.journeyJson(j, now));
            dis.addAll(tr.journeyDisruptions(j));
        }
        List<JsonObject> disJson = new ArrayList<>();
        for (Store.Disruption x : dis) disJson.add(st.disruptionJson(x, now));
        List<JsonObject> links = new ArrayList<>();
        if (!js.isEmpty()) {
            links.add(o("rel", "page/prev", "href", "/jalvitor/page/" + Store.b64url(o.spec + "|" + d.spec + "|B|" + js.get(0).dep())));
            links.add(o("rel", "page/next", "href", "/jalvitor/page/" + Store.b64url(o.spec + "|" + d.spec + "|A|" + (js.get(js.size() - 1).dep() + 60))));
        } else if (prevIfEmpty) {
            links.add(o("rel", "page/prev", "href", "/jalvitor/page/" + Store.b64url(o.spec + "|" + d.spec + "|B|" + t)));
        } else {
            links.add(o("rel", "page/next", "href", "/jalvitor/page/" + Store.b64url(o.spec + "|" + d.spec + "|A|" + t)));
        }
        return o("journeys", out, "disruptions", disJson, "links", links);
    }

    Res planJourney(Req r) {
        r.session();
        Transit.Point o = endpoint(r, "from", "fromId"), d = endpoint(r, "to", "toId");
        String departing = r.q("departing"), arriving = r.q("arriving");
        boolean hasDep = departing != null && !departing.isEmpty(), hasArr = arriving != null && !arriving.isEmpty();
        if (hasDep && hasArr) throw badRequest(null, "Send departing or arriving, not both", "INVALID_PARAMETER");
        List<Transit.Journey> js;
        long t;
        if (hasArr) {
            t = parseTime(arriving, "arriving").getEpochSecond();
            js = tr.arriveBy(o, d, t, JOURNEY_PAGE);
        } else {
            t = hasDep ? parseTime(departing, "departing").getEpochSecond() : st.now().getEpochSecond();
            js = tr.after(o, d, t, JOURNEY_PAGE);
        }
        if (js.isEmpty()) return empty();
        return ok(journeyPageJson(js, o, d, true, t));
    }

    Res journeyPage(Req r) {
        r.session();
        String raw = Store.unb64url(r.p(0));
        String[] p = raw == null ? new String[0] : raw.split("\\|");
        if (p.length != 4) throw notFound("Unknown page " + r.p(0));
        Transit.Point o = tr.point(p[0]), d = tr.point(p[1]);
        long t;
        try {
            t = Long.parseLong(p[3]);
        } catch (NumberFormatException e) {
            throw notFound("Unknown page " + r.p(0));
        }
        if (o == null || d == null || !(p[2].equals("A") || p[2].equals("B"))) throw notFound("Unknown page " + r.p(0));
        boolean later = p[2].equals("A");
        List<Transit.Journey> js = later ? tr.after(o, d, t, JOURNEY_PAGE) : tr.before(o, d, t, JOURNEY_PAGE);
        return ok(journeyPageJson(js, o, d, later, t));
    }

    Res journeyDetails(Req r) {
        r.session();
        Transit.Journey j = tr.journeyById(r.p(0));
        if (j == null) throw notFound("No journey " + r.p(0));
        Instant now = st.now();
        List<JsonObject> dis = new ArrayList<>();
        for (Store.Disruption x : tr.journeyDisruptions(j)) dis.add(st.disruptionJson(x, now));
        return ok(o("journey", tr.journeyJson(j, now), "disruptions", dis));
    }

    Res searchRoutes(Req r) {
        r.session();
        String query = r.q("query");
        if (query == null || query.isBlank()) throw badRequest("query", "query is required", "INVALID_PARAMETER");
        String ql = query.trim().toLowerCase(Locale.ROOT);
        List<Object[]> hits = new ArrayList<>();
        for (Store.Route route : st.routes.values()) {
            String line = route.service.lineName.toLowerCase(Locale.ROOT);
            double score = line.equals(ql) ? 1.0 : line.startsWith(ql) ? 0.8
                    : (route.name + " " + route.service.name).toLowerCase(Locale.ROOT).contains(ql) ? 0.6 : 0;
            if (score == 0) for (String sid : route.stops) if (st.stops.get(sid).name.toLowerCase(Locale.ROOT).contains(ql)) score = 0.4;
            if (score > 0) hits.add(new Object[]{route, score});
        }
        hits.sort(Comparator.comparingDouble((Object[] h) -> -(double) h[1]).thenComparing(h -> ((Store.Route) h[0]).id));
        List<JsonObject> out = new ArrayList<>();
        for (Object[] h : hits) out.add(st.routeJson((Store.Route) h[0], (double) h[1]));
        return ok(Store.el(out));
    }

    Res serviceRoutes(Req r) {
        r.session();
        String id = r.p(0);
        Store.Service svc = st.services.get(id);
        if (svc == null && st.routes.containsKey(id)) svc = st.routes.get(id).service;
        if (svc == null) {
            Transit.Trip t = tr.tripById(id);
            if (t != null) svc = t.route.service;
        }
        if (svc == null) throw notFound("No service " + id);
        String pdf = Store.absolute(baseUrl(), svc.timetablePdf);
        List<JsonObject> routes = new ArrayList<>();
        for (Store.Route route : svc.routes) {
            List<JsonObject> stops = new ArrayList<>();
            for (String sid : route.stops) stops.add(st.stopJson(st.stops.get(sid)));
            List<JsonObject> related = new ArrayList<>();
            for (Store.Route other : st.routes.values()) {
                if (other.service == svc) continue;
                if (other.stops.stream().anyMatch(route.stops::contains)) related.add(st.routeJson(other, 0.5));
            }
            routes.add(o("id", route.id, "name", route.name, "line", o("name", svc.lineName), "operator", st.operator(svc.operatorId),
                    "link", pdf, "origin", st.stopJson(st.stops.get(route.stops.get(0))),
                    "destination", st.stopJson(st.stops.get(route.stops.get(route.stops.size() - 1))),
                    "relatedServices", related, "stops", stops, "polylines", List.of(tr.polyline(route, 0, route.stops.size() - 1))));
        }
        List<JsonObject> pdfs = pdf == null ? List.of() : List.of(o("name", "Service " + svc.lineName + " timetable", "url", pdf));
        return ok(o("id", svc.id, "routes", routes, "pdfs", pdfs));
    }

    // ---------------------------------------------------------------- live services, stops, departures

    Res nearbyServices(Req r) {
        r.session();
        double lat = requireDouble(r, "lat"), lon = requireDouble(r, "lon");
        boolean poly = "true".equalsIgnoreCase(r.q("includePolyline"));
        Instant now = st.now();
        List<Object[]> near = new ArrayList<>();
        for (Transit.Trip t : tr.running(now.getEpochSecond())) {
            if (t.cancelled) continue; // no vehicle on the road
            JsonObject live = tr.liveService(t, now, poly);
            JsonObject pos = live.getAsJsonObject("service").getAsJsonObject("position");
            double m = Store.meters(lat, lon, pos.get("lat").getAsDouble(), pos.get("long").getAsDouble());
            if (m <= 5000) near.add(new Object[]{m, live});
        }
        near.sort(Comparator.comparingDouble(x -> (double) x[0]));
        List<JsonObject> out = new ArrayList<>();
        for (Object[] x : near.subList(0, Math.min(25, near.size()))) out.add((JsonObject) x[1]);
        return ok(Store.el(out));
    }

    Res liveService(Req r) {
        r.session();
        Transit.Trip t = tr.tripById(r.p(0));
        if (t == null) throw notFound("No service " + r.p(0));
        return ok(tr.liveService(t, st.now(), "true".equalsIgnoreCase(r.q("includePolyline"))));
    }

    Res nearbyStops(Req r) {
        r.session();
        // NearbyStopsProvider passes latitude as "lon" and longitude as "lat"; read them the way the client sends them
        double lat = requireDouble(r, "lon"), lon = requireDouble(r, "lat");
        List<Object[]> near = new ArrayList<>();
        for (Store.Stop s : st.stops.values()) {
            double m = Store.meters(lat, lon, s.lat, s.lon);
            if (m <= 1000) near.add(new Object[]{m, s});
        }
        near.sort(Comparator.comparingDouble(x -> (double) x[0]));
        List<JsonObject> out = new ArrayList<>();
        for (Object[] x : near.subList(0, Math.min(20, near.size()))) {
            Store.Stop s = (Store.Stop) x[1];
            List<JsonObject> svcs = new ArrayList<>();
            for (Store.Service svc : tr.servicesAt(s.id)) svcs.add(o("name", svc.lineName, "lineId", svc.id));
            out.add(o("stop", o("name", s.name, "id", s.id, "position", Store.position(s.lat, s.lon), "distance", tr.distance((double) x[0])),
                    "services", svcs));
        }
        return ok(Store.el(out));
    }

    Res stationBoard(Req r) {
        r.session();
        Store.Stop s = st.stops.get(r.p(0));
        if (s == null) throw notFound("No stop " + r.p(0));
        Instant dep = parseTime(r.q("departure"), "departure"), arr = parseTime(r.q("arrival"), "arrival");
        if (dep != null && arr != null) throw badRequest(null, "Send departure or arrival, not both", "INVALID_PARAMETER");
        boolean arrivals = arr != null;
        long t = (arrivals ? arr : dep != null ? dep : st.now()).getEpochSecond();
        return ok(board(s.id, arrivals, true, t, ""));
    }

    Res departuresPage(Req r) {
        r.session();
        String raw = Store.unb64url(r.p(0));
        String[] p = raw == null ? new String[0] : raw.split("\\|", -1);
        if (p.length != 5 || !st.stops.containsKey(p[0])) throw notFound("Unknown page " + r.p(0));
        try {
            return ok(board(p[0], p[1].equals("A"), p[2].equals("N"), Long.parseLong(p[3]), p[4]));
        } catch (NumberFormatException e) {
            throw notFound("Unknown page " + r.p(0));
        }
    }

    /** A page of calls after (or before) the cursor (time, trip id); the first page starts at time t inclusive. */
    private JsonObject board(String stopId, boolean arrivals, boolean after, long t, String tripId) {
        Instant now = st.now();
        List<Transit.Call> page;
        boolean more;
        long windowFrom = after ? t : t - 6 * 3600, windowTo = after ? t + 24 * 3600 : t;
        List<Transit.Call> calls = tr.calls(stopId, arrivals, windowFrom, windowTo);
        List<Transit.Call> sel = new ArrayList<>();
        for (Transit.Call c : calls) {
            int cmp = Transit.compare(c, t, tripId);
            if (after ? (tripId.isEmpty() ? c.time >= t : cmp > 0) : cmp < 0) sel.add(c);
        }
        if (after) {
            page = sel.subList(0, Math.min(DEPARTURE_PAGE, sel.size()));
            more = sel.size() > DEPARTURE_PAGE;
        } else {
            page = sel.subList(Math.max(0, sel.size() - DEPARTURE_PAGE), sel.size());
            more = true;
        }
        List<JsonObject> out = new ArrayList<>();
        for (Transit.Call c : page) out.add(tr.departureJson(c, now));
        List<JsonObject> links = new ArrayList<>();
        String kind = arrivals ? "A" : "D";
        if (!page.isEmpty()) {
            Transit.Call firstC = page.get(0), lastC = page.get(page.size() - 1);
            boolean earlier = !after ? sel.size() > DEPARTURE_PAGE
                    : tr.calls(stopId, arrivals, firstC.time - 6 * 3600, firstC.time).stream().anyMatch(c -> Transit.compare(c, firstC.time, firstC.trip.id) < 0);
            if (earlier) links.add(o("rel", "page/prev", "href", "/departures/page/" + Store.b64url(stopId + "|" + kind + "|P|" + firstC.time + "|" + firstC.trip.id)));
            if (more) links.add(o("rel", "page/next", "href", "/departures/page/" + Store.b64url(stopId + "|" + kind + "|N|" + lastC.time + "|" + lastC.trip.id)));
        }
        return o("departures", out, "links", links);
    }

    // ---------------------------------------------------------------- documents and mailbox

    Res zonePdf(Req r) {
        Store.Zone z = st.zones.get(stripPdf(r.p(0)));
        if (z == null) throw notFound("No zone map " + r.p(0));
        List<String> lines = new ArrayList<>();
        Store.Region reg = st.regions.get(z.regionCode);
        lines.add("Region: " + (reg == null ? z.regionCode : reg.name));
        lines.add("Places: " + String.join(", ", z.places));
        lines.add("Stops in the zone:");
        for (Store.Stop s : st.stops.values()) if (z.code.equals(s.zoneCode)) lines.add("  " + s.name + " (" + s.id + ")");
        return pdf("Zone map " + z.name, lines);
    }

    Res timetablePdf(Req r) {
        Store.Service svc = st.services.get(stripPdf(r.p(0)));
        if (svc == null) throw notFound("No timetable " + r.p(0));
        List<String> lines = new ArrayList<>();
        for (Store.Route route : svc.routes) {
            lines.add(route.name + ": every " + route.every + " min, " + hhmm(route.first) + " to " + hhmm(route.last));
            for (int i = 0; i < route.stops.size(); i++) lines.add("  +" + route.minutes[i] + " min  " + st.stops.get(route.stops.get(i)).name);
        }
        return pdf("Service " + svc.lineName + " " + svc.name, lines);
    }

    Res purchasePdf(Req r) {
        Store.Session s = r.session();
        Store.Purchase p = st.purchases.get(stripPdf(r.p(0)));
        if (p == null || !st.owns(s, p)) throw notFound("No purchase " + r.p(0));
        List<String> lines = new ArrayList<>();
        lines.add("Bought " + st.iso(p.created) + ", total " + p.amount + " " + st.currency);
        for (Store.Ticket t : p.tickets) lines.add(t.name + " - " + t.passengerTypeName + " - " + t.id + " - valid to " + st.iso(t.validTo));
        return pdf("Order " + p.publicOrderId, lines);
    }

    Res outbox(Req r) {
        String email = r.q("email");
        List<JsonObject> out = new ArrayList<>();
        for (Store.Mail m : st.outbox) {
            if (email == null || email.equalsIgnoreCase(m.to)) out.add(o("to", m.to, "subject", m.subject, "body", m.body, "code", m.code, "sentAt", st.iso(m.sent)));
        }
        return ok(o("mails", out));
    }

    private static String stripPdf(String s) { return s.endsWith(".pdf") ? s.substring(0, s.length() - 4) : s; }

    private static String hhmm(int m) { return String.format("%02d:%02d", m / 60 % 24, m % 60); }

    /** A one-page PDF with a title and text lines. */
    static Res pdf(String title, List<String> lines) {
        StringBuilder c = new StringBuilder("BT /F1 16 Tf 50 800 Td (" + pdfText(title) + ") Tj ET\n");
        int y = 770;
        for (String l : lines) {
            if (y < 40) break;
            c.append("BT /F1 10 Tf 50 ").append(y).append(" Td (").append(pdfText(l)).append(") Tj ET\n");
            y -= 14;
        }
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + c.length() + " >>\nstream\n" + c + "endstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        Res res = new Res();
        res.status = 200;
        res.bytes = out.toString().getBytes(StandardCharsets.ISO_8859_1);
        res.type = "application/pdf";
        return res;
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') b.append('\\').append(ch);
            else if (ch >= 32 && ch < 127) b.append(ch);
            else b.append('?');
        }
        return b.toString();
    }
}
