// Stand-in for the app's REST backend (which can't be had here): data model, in-memory state and JSON/time/geometry helpers.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** Reference data read from data.json plus everything the server creates while it runs. */
final class Store {

    // ---------------------------------------------------------------- reference data model

    static final class Region { String code, name; }

    static final class Zone {
        String code, name, regionCode, pdfLink;
        List<String> places = new ArrayList<>();
        JsonObject polygon;
        /** polygons -> rings -> points as {lon, lat} (GeoJSON order). */
        final List<List<double[][]>> shapes = new ArrayList<>();
    }

    static final class PassengerType { String key, name, description, color; }

    static final class Product {
        String id, name, description, period, activationType;
        int activeMinutes, shelfDays, trips;
        List<String> daysValid;
        boolean guestAllowed, inSale, pointToPoint;
    }

    static final class FareDef { String zone, product; Map<String, Double> prices = new LinkedHashMap<>(); }

    static final class Stop { String id, name, zoneCode; double lat, lon; }

    static final class Place { String id, name, type; double lat, lon; }

    static final class Service {
        String id, lineName, name, operatorId, timetablePdf;
        final List<Route> routes = new ArrayList<>();
    }

    static final class Route {
        String id, name;
        Service service;
        List<String> stops = new ArrayList<>();
        int[] minutes;
        List<double[]> polyline = new ArrayList<>(); // {lat, lon}
        int[] polyIndex;                              // nearest polyline point of each stop
        int first, last, every;                       // minutes after midnight, headway in minutes
        Set<DayOfWeek> days = new HashSet<>();
    }

    static final class Disruption {
        String id, head, severity, body;
        Instant validFrom, validTo; // null = open ended
        Set<String> stops = new HashSet<>(), services = new HashSet<>();
        Set<String> cancelledTrips = new HashSet<>(); // routeId + "@" + minutes after midnight
    }

    static final class Promo {
        String code;
        double percentOff, amountOff;
        Set<String> products, regions; // null = any
        Integer maxUses;
        Instant validTo;
        int used;
    }

    /** A sellable fare, either a zonal one from data.json or a point-to-point single worked out from two stops. */
    static final class Fare {
        String id, name, description, type;
        Product product;
        Zone zone;
        PassengerType passenger;
        double price;
        String fromStop, toStop;
    }

    // ---------------------------------------------------------------- runtime state model

    static final class Device { String id, clientType, model; Instant created; }

    static final class User {
        String id, email, firstName, lastName, phone, passengerType;
        byte[] salt, hash;
        boolean verified, social, deactivated, marketing, marketingSms, marketingInApp, push;
        String socialKey, verificationCode;
        Instant created;
    }

    static final class Session {
        String access, refresh, confirmation;
        String deviceId, userId;
        Instant accessExpires, refreshExpires;
        boolean confirmed, revoked;
        Session predecessor;
        boolean isUser() { return userId != null; }
    }

    static final class AuthCode { String code, userId, challenge, deviceId; Instant expires; }

    static final class Ticket {
        String id, orderId, fareId, productId, name, description, period, activationType;
        String passengerType, passengerTypeName, zoneId, zoneName, regionId, regionName;
        double price, paid;
        String promoCode;
        String ownerUserId, ownerDeviceId, boundDeviceId, guestEmail, moveCode;
        Instant created, validFrom, validTo, activatedAt, activeTo, lastMoved;
        int activeMinutes, trips, tripsUsed;
        List<String> daysValid;
        boolean cancelled, deleted;
    }

    static final class Purchase {
        String orderId, publicOrderId, ownerUserId, ownerDeviceId;
        Instant created;
        double amount;
        List<Ticket> tickets = new ArrayList<>();
        String nonce, instrument, cardType, last4, primaryEmail, additionalEmail;
    }

    static final class ClientKey { String value; int version; Instant expires; }

    static final class Mail { String to, subject, body, code; Instant sent; }

    // ---------------------------------------------------------------- contents

    final ZoneId zone;
    final String currency;
    final Map<String, String> operatorColors = new LinkedHashMap<>();
    final Map<String, Region> regions = new LinkedHashMap<>();
    final Map<String, Zone> zones = new LinkedHashMap<>();
    final Map<String, PassengerType> passengerTypes = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final List<FareDef> fareDefs = new ArrayList<>();
    final JsonObject pointToPoint;
    final Map<String, Stop> stops = new LinkedHashMap<>();
    final Map<String, Place> places = new LinkedHashMap<>();
    final Map<String, Service> services = new LinkedHashMap<>();
    final Map<String, Route> routes = new LinkedHashMap<>();
    final List<Disruption> disruptions = new ArrayList<>();
    final JsonArray alerts;
    final Map<String, Promo> promos = new LinkedHashMap<>();
    final JsonObject appConfig, legal;

    final Map<String, Device> devices = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessionsByAccess = new HashMap<>();
    final Map<String, Session> sessionsByRefresh = new HashMap<>();
    final Map<String, AuthCode> authCodes = new HashMap<>();
    final Map<String, Ticket> tickets = new LinkedHashMap<>();
    final Map<String, Purchase> purchases = new LinkedHashMap<>();
    final Map<String, ClientKey> clientKeys = new HashMap<>();
    final Map<String, String> clientTokens = new HashMap<>();
    final List<Mail> outbox = new ArrayList<>();
    final Set<String> subscribers = new HashSet<>();
    final Map<String, String> passwordResets = new HashMap<>(); // code -> user id
    int orderCounter = 100000;

    final SecureRandom random = new SecureRandom();
    private final Instant clockBase = Instant.now();
    private final Instant clockStart;
    final long accessTtlSeconds;

    Store(Path dataFile) throws IOException {
        String text = Files.readString(dataFile, StandardCharsets.UTF_8);
        JsonObject d = JsonParser.parseString(text).getAsJsonObject();
        zone = ZoneId.of(str(d, "timeZone", "Europe/London"));
        currency = str(d, "currency", "GBP");
        String clock = System.getProperty("backend.clock");
        clockStart = clock == null || clock.isBlank() ? null : parseInstant(clock);
        accessTtlSeconds = Long.getLong("backend.accessTtl", 3600L);

        for (JsonElement e : arr(d, "operators")) {
            JsonObject o = e.getAsJsonObject();
            operatorColors.put(str(o, "id", ""), str(o, "color", "#008789"));
        }
        for (JsonElement e : arr(d, "regions")) {
            Region r = new Region();
            r.code = str(e.getAsJsonObject(), "code", null);
            r.name = str(e.getAsJsonObject(), "name", r.code);
            regions.put(r.code, r);
        }
        for (JsonElement e : arr(d, "zones")) {
            JsonObject o = e.getAsJsonObject();
            Zone z = new Zone();
            z.code = str(o, "code", null);
            z.name = str(o, "name", z.code);
            z.regionCode = str(o, "regionCode", null);
            z.pdfLink = str(o, "pdfLink", null);
            for (JsonElement p : arr(o, "places")) z.places.add(p.getAsString());
            z.polygon = o.getAsJsonObject("polygon");
            readShapes(z.polygon, z.shapes);
            zones.put(z.code, z);
        }
        for (JsonElement e : arr(d, "passengerTypes")) {
            JsonObject o = e.getAsJsonObject();
            PassengerType p = new PassengerType();
            p.key = str(o, "key", null);
            p.name = str(o, "name", p.key);
            p.description = str(o, "description", "");
            p.color = str(o, "color", "#009DA9");
            passengerTypes.put(p.key, p);
        }
        for (JsonElement e : arr(d, "products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = str(o, "id", null);
            p.name = str(o, "name", p.id);
            p.description = str(o, "description", "");
            p.period = str(o, "period", "");
            p.activationType = str(o, "activationType", "Variable");
            p.activeMinutes = num(o, "activeMinutes", 1440);
            p.shelfDays = num(o, "shelfDays", 30);
            p.trips = num(o, "trips", 1);
            p.daysValid = new ArrayList<>();
            if (o.has("daysValid")) for (JsonElement x : o.getAsJsonArray("daysValid")) p.daysValid.add(x.getAsString());
            else for (DayOfWeek w : DayOfWeek.values()) p.daysValid.add(dayCode(w));
            p.guestAllowed = bool(o, "guestAllowed", true);
            p.inSale = bool(o, "inSale", true);
            p.pointToPoint = bool(o, "pointToPoint", false);
            products.put(p.id, p);
        }
        for (JsonElement e : arr(d, "fares")) {
            JsonObject o = e.getAsJsonObject();
            FareDef f = new FareDef();
            f.zone = str(o, "zone", null);
            f.product = str(o, "product", null);
            for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("prices").entrySet()) f.prices.put(p.getKey(), p.getValue().getAsDouble());
            fareDefs.add(f);
        }
        pointToPoint = d.has("pointToPoint") ? d.getAsJsonObject("pointToPoint") : new JsonObject();
        for (JsonElement e : arr(d, "stops")) {
            JsonObject o = e.getAsJsonObject();
            Stop s = new Stop();
            s.id = str(o, "id", null);
            s.name = str(o, "name", s.id);
            s.lat = o.get("lat").getAsDouble();
            s.lon = o.get("lon").getAsDouble();
            Zone z = zoneAt(s.lat, s.lon);
            s.zoneCode = z == null ? null : z.code;
            stops.put(s.id, s);
        }
        for (JsonElement e : arr(d, "places")) {
            JsonObject o = e.getAsJsonObject();
            Place p = new Place();
            p.id = str(o, "id", null);
            p.name = str(o, "name", p.id);
            p.type = str(o, "type", "POI");
            p.lat = o.get("lat").getAsDouble();
            p.lon = o.get("lon").getAsDouble();
            places.put(p.id, p);
        }
        for (JsonElement e : arr(d, "services")) {
            JsonObject o = e.getAsJsonObject();
            Service s = new Service();
            s.id = str(o, "id", null);
            s.lineName = str(o, "lineName", s.id);
            s.name = str(o, "name", s.lineName);
            s.operatorId = str(o, "operator", "JOINT_OPERATOR");
            s.timetablePdf = str(o, "timetablePdf", null);
            for (JsonElement re : arr(o, "routes")) {
                JsonObject ro = re.getAsJsonObject();
                Route r = new Route();
                r.id = str(ro, "id", null);
                r.name = str(ro, "name", r.id);
                r.service = s;
                for (JsonElement x : ro.getAsJsonArray("stops")) {
                    if (!stops.containsKey(x.getAsString())) throw new IllegalStateException("route " + r.id + ": unknown stop " + x);
                    r.stops.add(x.getAsString());
                }
                JsonArray mins = ro.getAsJsonArray("minutes");
                if (mins.size() != r.stops.size()) throw new IllegalStateException("route " + r.id + ": minutes and stops differ in length");
                r.minutes = new int[mins.size()];
                for (int i = 0; i < mins.size(); i++) r.minutes[i] = mins.get(i).getAsInt();
                for (JsonElement x : arr(ro, "polyline")) {
                    JsonArray pt = x.getAsJsonArray();
                    r.polyline.add(new double[]{pt.get(0).getAsDouble(), pt.get(1).getAsDouble()});
                }
                if (r.polyline.size() < 2) for (String id : r.stops) r.polyline.add(new double[]{stops.get(id).lat, stops.get(id).lon});
                r.polyIndex = new int[r.stops.size()];
                int from = 0;
                for (int i = 0; i < r.stops.size(); i++) {
                    Stop st = stops.get(r.stops.get(i));
                    int best = from;
                    double bestD = Double.MAX_VALUE;
                    for (int k = from; k < r.polyline.size(); k++) {
                        double dd = meters(st.lat, st.lon, r.polyline.get(k)[0], r.polyline.get(k)[1]);
                        if (dd < bestD) { bestD = dd; best = k; }
                    }
                    r.polyIndex[i] = best;
                    from = best;
                }
                r.first = minutesOf(str(ro, "first", "06:00"));
                r.last = minutesOf(str(ro, "last", "23:00"));
                r.every = Math.max(1, num(ro, "every", 30));
                if (ro.has("days")) for (JsonElement x : ro.getAsJsonArray("days")) r.days.add(dayOf(x.getAsString()));
                else r.days.addAll(List.of(DayOfWeek.values()));
                s.routes.add(r);
                routes.put(r.id, r);
            }
            services.put(s.id, s);
        }
        for (JsonElement e : arr(d, "disruptions")) {
            JsonObject o = e.getAsJsonObject();
            Disruption x = new Disruption();
            x.id = str(o, "id", "D" + disruptions.size());
            x.head = str(o, "head", "");
            x.severity = str(o, "severity", "Low");
            x.body = str(o, "body", "");
            x.validFrom = o.has("validFrom") ? parseInstant(o.get("validFrom").getAsString()) : null;
            x.validTo = o.has("validTo") ? parseInstant(o.get("validTo").getAsString()) : null;
            for (JsonElement s : arr(o, "stops")) x.stops.add(s.getAsString());
            for (JsonElement s : arr(o, "services")) x.services.add(s.getAsString());
            for (JsonElement s : arr(o, "cancelledTrips")) {
                JsonObject t = s.getAsJsonObject();
                x.cancelledTrips.add(str(t, "route", "") + "@" + minutesOf(str(t, "start", "00:00")));
            }
            disruptions.add(x);
        }
        alerts = d.has("alerts") ? d.getAsJsonArray("alerts") : new JsonArray();
        for (JsonElement e : arr(d, "promoCodes")) {
            JsonObject o = e.getAsJsonObject();
            Promo p = new Promo();
            p.code = str(o, "code", "").toUpperCase(Locale.ROOT);
            p.percentOff = o.has("percentOff") ? o.get("percentOff").getAsDouble() : 0;
            p.amountOff = o.has("amountOff") ? o.get("amountOff").getAsDouble() : 0;
            p.products = o.has("products") ? strings(o.getAsJsonArray("products")) : null;
            p.regions = o.has("regions") ? strings(o.getAsJsonArray("regions")) : null;
            p.maxUses = o.has("maxUses") ? o.get("maxUses").getAsInt() : null;
            p.validTo = o.has("validTo") ? parseInstant(o.get("validTo").getAsString()) : null;
            promos.put(p.code, p);
        }
        appConfig = d.has("appConfig") ? d.getAsJsonObject("appConfig") : new JsonObject();
        legal = d.has("legal") ? d.getAsJsonObject("legal") : new JsonObject();
    }

    /** The server clock: real time, or real time shifted to start at -Dbackend.clock. */
    Instant now() {
        Instant real = Instant.now();
        return clockStart == null ? real : clockStart.plus(Duration.between(clockBase, real));
    }

    // ---------------------------------------------------------------- fares

    Fare zonalFare(Zone z, Product p, PassengerType pt, double price) {
        Fare f = new Fare();
        f.id = z.code + "~" + p.id + "~" + pt.key;
        f.name = p.name + " " + z.name;
        f.description = p.description;
        f.type = "ZONAL";
        f.product = p;
        f.zone = z;
        f.passenger = pt;
        f.price = price;
        return f;
    }

    List<Fare> faresForZone(Zone z) {
        List<Fare> out = new ArrayList<>();
        for (FareDef fd : fareDefs) {
            if (!fd.zone.equals(z.code)) continue;
            Product p = products.get(fd.product);
            if (p == null) continue;
            for (PassengerType pt : passengerTypes.values()) {
                Double price = fd.prices.get(pt.key);
                if (price != null) out.add(zonalFare(z, p, pt, price));
            }
        }
        return out;
    }

    /** Single fare between two stops, priced from the straight-line distance. */
    Fare pointToPointFare(Stop from, Stop to, PassengerType pt) {
        Product p = products.get(str(pointToPoint, "product", "SINGLE"));
        if (p == null || from == null || to == null || from.id.equals(to.id)) return null;
        JsonObject mult = pointToPoint.has("multipliers") ? pointToPoint.getAsJsonObject("multipliers") : new JsonObject();
        if (!mult.has(pt.key)) return null;
        double km = meters(from.lat, from.lon, to.lat, to.lon) / 1000.0 * dbl(pointToPoint, "routeFactor", 1.3);
        double adult = Math.min(dbl(pointToPoint, "max", 5.0), dbl(pointToPoint, "base", 1.0) + dbl(pointToPoint, "perKm", 0.2) * km);
        double step = dbl(pointToPoint, "roundTo", 0.05);
        Fare f = new Fare();
        f.id = "P2P~" + from.id + "~" + to.id + "~" + pt.key;
        f.name = p.name + ": " + from.name + " to " + to.name;
        f.description = p.description;
        f.type = "POINT_TO_POINT";
        f.product = p;
        f.zone = zones.get(from.zoneCode);
        f.passenger = pt;
        f.price = round2(Math.ceil(adult * mult.get(pt.key).getAsDouble() / step - 1e-9) * step);
        f.fromStop = from.id;
        f.toStop = to.id;
        return f;
    }

    Fare fareById(String id) {
        if (id == null) return null;
        String[] p = id.split("~");
        if (p.length == 4 && p[0].equals("P2P")) {
            PassengerType pt = passengerTypes.get(p[3]);
            return pt == null ? null : pointToPointFare(stops.get(p[1]), stops.get(p[2]), pt);
        }
        if (p.length != 3) return null;
        Zone z = zones.get(p[0]);
        Product pr = products.get(p[1]);
        PassengerType pt = passengerTypes.get(p[2]);
        if (z == null || pr == null || pt == null) return null;
        for (FareDef fd : fareDefs) {
            if (fd.zone.equals(z.code) && fd.product.equals(pr.id) && fd.prices.containsKey(pt.key)) {
                return zonalFare(z, pr, pt, fd.prices.get(pt.key));
            }
        }
        return null;
    }

    /** Price after the promo, or null when the promo does not apply to the fare. */
    Double promoPrice(Promo promo, String productId, String regionCode, String regionName, double price) {
        if (promo.products != null && (productId == null || !promo.products.contains(productId))) return null;
        if (promo.regions != null && (regionCode == null || !promo.regions.contains(regionCode))
                && (regionName == null || !promo.regions.contains(regionName))) return null;
        double off = promo.percentOff > 0 ? price * promo.percentOff / 100.0 : promo.amountOff;
        return round2(Math.max(0, price - off));
    }

    /** Null when usable, else the reason. */
    String promoProblem(Promo promo) {
        if (promo == null) return "This promo code is not recognised";
        if (promo.validTo != null && now().isAfter(promo.validTo)) return "This promo code has expired";
        if (promo.maxUses != null && promo.used >= promo.maxUses) return "This promo code has been used up";
        return null;
    }

    // ---------------------------------------------------------------- tickets

    String ticketStatus(Ticket t, String deviceId) {
        Instant now = now();
        if (t.cancelled) return "Cancelled";
        if (t.activatedAt != null && now.isBefore(t.activeTo)) {
            return deviceId != null && deviceId.equals(t.boundDeviceId) ? "Activated" : "AnotherDeviceActivated";
        }
        boolean tripsLeft = t.trips <= 0 ? t.activatedAt == null : t.tripsUsed < t.trips;
        if (!tripsLeft) return t.trips > 1 ? "Used" : "Expired";
        if (!now.isBefore(t.validTo)) return "Expired";
        if (t.boundDeviceId == null) return "DeviceRemoved";
        if (!t.boundDeviceId.equals(deviceId)) return "AnotherDeviceActivated";
        return "NotActivated";
    }

    static boolean isExpiredStatus(String s) {
        return s.equals("Expired") || s.equals("Used") || s.equals("Cancelled");
    }

    boolean owns(Session s, Ticket t) {
        if (t.deleted) return false;
        return s.isUser() ? s.userId.equals(t.ownerUserId) : t.ownerUserId == null && s.deviceId.equals(t.ownerDeviceId);
    }

    boolean owns(Session s, Purchase p) {
        return s.isUser() ? s.userId.equals(p.ownerUserId) : p.ownerUserId == null && s.deviceId.equals(p.ownerDeviceId);
    }

    /** Guest purchases made on a device move to the account that signs in there with the same e-mail. */
    void claimGuestItems(User u, String deviceId) {
        for (Purchase p : purchases.values()) {
            if (p.ownerUserId == null && deviceId.equals(p.ownerDeviceId) && u.email.equalsIgnoreCase(p.primaryEmail)) {
                p.ownerUserId = u.id;
                for (Ticket t : p.tickets) t.ownerUserId = u.id;
            }
        }
    }

    // ---------------------------------------------------------------- accounts

    Session newSession(String deviceId, String userId, boolean withConfirmation, Session predecessor) {
        Session s = new Session();
        s.access = token(32);
        s.refresh = token(32);
        s.confirmation = withConfirmation ? token(16) : null;
        s.confirmed = !withConfirmation;
        s.deviceId = deviceId;
        s.userId = userId;
        Instant now = now();
        s.accessExpires = now.plusSeconds(accessTtlSeconds);
        s.refreshExpires = now.plus(30, ChronoUnit.DAYS);
        s.predecessor = predecessor;
        sessionsByAccess.put(s.access, s);
        sessionsByRefresh.put(s.refresh, s);
        return s;
    }

    void revoke(Session s) {
        if (s == null) return;
        s.revoked = true;
        sessionsByAccess.remove(s.access);
        sessionsByRefresh.remove(s.refresh);
    }

    Device newDevice(String clientType, String model) {
        Device d = new Device();
        d.id = "dev-" + token(9);
        d.clientType = clientType == null ? "android" : clientType;
        d.model = model == null ? "" : model;
        d.created = now();
        devices.put(d.id, d);
        return d;
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (!u.deactivated && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    void setPassword(User u, String password) {
        u.salt = new byte[16];
        random.nextBytes(u.salt);
        u.hash = hash(password, u.salt);
    }

    boolean checkPassword(User u, String password) {
        return u.hash != null && password != null && MessageDigest.isEqual(u.hash, hash(password, u.salt));
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Mail mail(String to, String subject, String body, String code) {
        Mail m = new Mail();
        m.to = to;
        m.subject = subject;
        m.body = body;
        m.code = code;
        m.sent = now();
        outbox.add(m);
        System.out.println("[backend] mail to " + to + ": " + subject + (code == null ? "" : " (code " + code + ")"));
        return m;
    }

    // ---------------------------------------------------------------- geography

    Zone zoneAt(double lat, double lon) {
        for (Zone z : zones.values()) if (contains(z, lat, lon)) return z;
        return null;
    }

    static boolean contains(Zone z, double lat, double lon) {
        for (List<double[][]> poly : z.shapes) {
            if (poly.isEmpty() || !inRing(poly.get(0), lon, lat)) continue;
            boolean inHole = false;
            for (int i = 1; i < poly.size(); i++) if (inRing(poly.get(i), lon, lat)) inHole = true;
            if (!inHole) return true;
        }
        return false;
    }

    private static boolean inRing(double[][] ring, double x, double y) {
        boolean in = false;
        for (int i = 0, j = ring.length - 1; i < ring.length; j = i++) {
            double xi = ring[i][0], yi = ring[i][1], xj = ring[j][0], yj = ring[j][1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    private static void readShapes(JsonObject geo, List<List<double[][]>> out) {
        if (geo == null) return;
        String type = str(geo, "type", "");
        if (type.equals("FeatureCollection")) {
            for (JsonElement f : arr(geo, "features")) readShapes(f.getAsJsonObject(), out);
        } else if (type.equals("Feature")) {
            readShapes(geo.getAsJsonObject("geometry"), out);
        } else if (type.equals("Polygon")) {
            out.add(rings(geo.getAsJsonArray("coordinates")));
        } else if (type.equals("MultiPolygon")) {
            for (JsonElement p : geo.getAsJsonArray("coordinates")) out.add(rings(p.getAsJsonArray()));
        }
    }

    private static List<double[][]> rings(JsonArray coords) {
        List<double[][]> rings = new ArrayList<>();
        for (JsonElement r : coords) {
            JsonArray ra = r.getAsJsonArray();
            double[][] ring = new double[ra.size()][];
            for (int i = 0; i < ra.size(); i++) {
                JsonArray p = ra.get(i).getAsJsonArray();
                ring[i] = new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()};
            }
            rings.add(ring);
        }
        return rings;
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    // ---------------------------------------------------------------- JSON shapes shared by several endpoints

    JsonObject price(double v) { return o("currency", currency, "value", round2(v)); }

    static JsonObject position(double lat, double lon) { return o("long", lon, "lat", lat); }

    JsonObject operator(String id) { return o("id", id, "color", operatorColors.getOrDefault(id, "#008789")); }

    JsonObject stopJson(Stop s) { return o("name", s.name, "id", s.id, "position", position(s.lat, s.lon), "type", "BUS_STOP"); }

    JsonObject routeJson(Route r, double score) {
        return o("id", r.id, "routeServiceId", r.service.id, "name", r.name, "lineName", r.service.lineName,
                "origin", stopJson(stops.get(r.stops.get(0))), "destination", stopJson(stops.get(r.stops.get(r.stops.size() - 1))),
                "score", score);
    }

    JsonObject zoneJson(Zone z, boolean withPolygon, String baseUrl) {
        Region r = regions.get(z.regionCode);
        JsonObject o = o("places", z.places, "code", z.code, "regionCode", z.regionCode, "name", z.name,
                "region", r == null ? z.regionCode : r.name, "pdfLink", absolute(baseUrl, z.pdfLink));
        if (withPolygon && z.polygon != null) o.add("polygon", z.polygon.deepCopy());
        return o;
    }

    JsonObject passengerTypeJson(PassengerType p) {
        return o("name", p.name, "description", p.description, "key", p.key, "color", p.color);
    }

    JsonObject disruptionJson(Disruption d, Instant now) {
        List<JsonObject> st = new ArrayList<>();
        for (String id : d.stops) if (stops.containsKey(id)) st.add(stopJson(stops.get(id)));
        List<JsonObject> rs = new ArrayList<>();
        for (String id : d.services) if (services.containsKey(id)) for (Route r : services.get(id).routes) rs.add(routeJson(r, 1.0));
        Instant from = d.validFrom != null ? d.validFrom : now.atZone(zone).toLocalDate().atStartOfDay(zone).toInstant();
        Instant to = d.validTo != null ? d.validTo : now.atZone(zone).toLocalDate().plusDays(2).atStartOfDay(zone).toInstant();
        return o("head", d.head, "severity", d.severity, "stops", st, "routes", rs, "validFrom", iso(from),
                "body", d.body, "validTo", iso(to), "cancelled", !d.cancelledTrips.isEmpty());
    }

    boolean disruptionActive(Disruption d, Instant at) {
        return (d.validFrom == null || !at.isBefore(d.validFrom)) && (d.validTo == null || at.isBefore(d.validTo));
    }

    static String absolute(String baseUrl, String link) {
        if (link == null) return null;
        if (link.startsWith("http://") || link.startsWith("https://")) return link;
        return baseUrl + (link.startsWith("/") ? link.substring(1) : link);
    }

    // ---------------------------------------------------------------- time formats

    private static final DateTimeFormatter PURCHASE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter NO_OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter KEY_EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    /** ISO-8601 with the local offset, e.g. 2024-05-01T10:15:30+01:00. */
    String iso(Instant t) {
        return t == null ? null : t.truncatedTo(ChronoUnit.SECONDS).atZone(zone).toOffsetDateTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String purchaseTime(Instant t) { return PURCHASE.format(t); }

    static String ticketCreated(Instant t) { return NO_OFFSET.format(t); }

    static String keyExpiry(Instant t) { return KEY_EXPIRY.format(t); }

    /** Accepts ISO instants, offset date-times and zoned date-times. */
    static Instant parseInstant(String s) {
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (Exception e) {
            try {
                return ZonedDateTime.parse(s).toInstant();
            } catch (Exception e2) {
                return Instant.parse(s);
            }
        }
    }

    static int minutesOf(String hhmm) {
        LocalTime t = LocalTime.parse(hhmm);
        return t.getHour() * 60 + t.getMinute();
    }

    static String dayCode(DayOfWeek d) { return d.name().substring(0, 3); }

    static DayOfWeek dayOf(String code) {
        for (DayOfWeek d : DayOfWeek.values()) if (dayCode(d).equalsIgnoreCase(code)) return d;
        throw new IllegalArgumentException("unknown day " + code);
    }

    // ---------------------------------------------------------------- small helpers

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String b64url(String s) { return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    static String unb64url(String s) {
        try {
            return new String(Base64.getUrlDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static double round2(double v) { return Math.round(v * 100.0) / 100.0; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Builds a JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = el(kv[i + 1]);
            if (!v.isJsonNull()) o.add((String) kv[i], v);
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static String str(JsonObject o, String k, String def) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return def;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k, int def) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : def;
    }

    static double dbl(JsonObject o, String k, double def) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : def;
    }

    static boolean bool(JsonObject o, String k, boolean def) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return def;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : Boolean.parseBoolean(e.getAsString());
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> s = new HashSet<>();
        for (JsonElement e : a) s.add(e.getAsString());
        return s;
    }
}
