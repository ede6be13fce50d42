// Stand-in for the app's REST backend (which can't be had here): timetable expansion, journey planning, live vehicle positions and departure boards.
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Store.o;

/** Everything worked out from the timetables in data.json and the clock. */
final class Transit {

    static final double WALK_SPEED = 1.3;      // metres per second
    static final double WALK_FACTOR = 1.25;    // street distance vs straight line
    static final double TRANSFER_RADIUS = 400; // metres between stops counted as a walking transfer
    static final double ACCESS_RADIUS = 1000;  // metres walked from a place to a stop

    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    final Store st;

    Transit(Store st) { this.st = st; }

    // ---------------------------------------------------------------- trips

    /** One run of a route on a service day; times are epoch seconds per stop. */
    static final class Trip {
        Store.Route route;
        LocalDate day;
        int start;
        long[] times;
        String id;
        boolean cancelled;
        long dep() { return times[0]; }
        long arr() { return times[times.length - 1]; }
    }

    Trip trip(Store.Route r, LocalDate day, int start) {
        Trip t = new Trip();
        t.route = r;
        t.day = day;
        t.start = start;
        t.times = new long[r.stops.size()];
        for (int i = 0; i < t.times.length; i++) {
            t.times[i] = day.atStartOfDay().plusMinutes(start + r.minutes[i]).atZone(st.zone).toEpochSecond();
        }
        t.id = r.id + "~" + day.format(DAY) + "~" + String.format("%02d%02d", start / 60, start % 60);
        for (Store.Disruption d : st.disruptions) {
            if (d.cancelledTrips.contains(r.id + "@" + start) && st.disruptionActive(d, Instant.ofEpochSecond(t.dep()))) t.cancelled = true;
        }
        return t;
    }

    /** Trips of all routes that are on the road at some point between from and to. */
    List<Trip> trips(long from, long to) {
        List<Trip> out = new ArrayList<>();
        LocalDate d0 = Instant.ofEpochSecond(from).atZone(st.zone).toLocalDate().minusDays(1);
        LocalDate d1 = Instant.ofEpochSecond(to).atZone(st.zone).toLocalDate();
        for (LocalDate d = d0; !d.isAfter(d1); d = d.plusDays(1)) {
            for (Trip t : dayTrips(d)) if (t.arr() >= from && t.dep() <= to) out.add(t);
        }
        return out;
    }

    private final Map<LocalDate, List<Trip>> dayCache = new LinkedHashMap<>(16, 0.75f, true) {
        @Override protected boolean removeEldestEntry(Map.Entry<LocalDate, List<Trip>> e) { return size() > 10; }
    };

    /** All trips starting on a service day (cached; trips only depend on data.json). */
    private List<Trip> dayTrips(LocalDate d) {
        return dayCache.computeIfAbsent(d, day -> {
            List<Trip> out = new ArrayList<>();
            for (Store.Route r : st.routes.values()) {
                if (!r.days.contains(day.getDayOfWeek())) continue;
                for (int s = r.first; s <= r.last; s += r.every) out.add(trip(r, day, s));
            }
            return out;
        });
    }

    Trip tripById(String id) {
        if (id == null) return null;
        String[] p = id.split("~");
        if (p.length != 3) return null;
        Store.Route r = st.routes.get(p[0]);
        if (r == null || p[2].length() != 4) return null;
        try {
            LocalDate day = LocalDate.parse(p[1], DAY);
            int start = Integer.parseInt(p[2].substring(0, 2)) * 60 + Integer.parseInt(p[2].substring(2));
            if (!r.days.contains(day.getDayOfWeek()) || start < r.first || start > r.last || (start - r.first) % r.every != 0) return null;
            return trip(r, day, start);
        } catch (RuntimeException e) {
            return null;
        }
    }

    List<Store.Disruption> disruptionsFor(Store.Route r, Iterable<String> stopIds, Instant at) {
        List<Store.Disruption> out = new ArrayList<>();
        for (Store.Disruption d : st.disruptions) {
            if (!st.disruptionActive(d, at)) continue;
            boolean hit = r != null && d.services.contains(r.service.id);
            if (!hit && stopIds != null) for (String s : stopIds) if (d.stops.contains(s)) hit = true;
            if (hit) out.add(d);
        }
        return out;
    }

    // ---------------------------------------------------------------- places

    /** A journey end: a stop, a place from data.json or a bare coordinate. */
    static final class Point {
        String spec, id, name, type, stopId;
        double lat, lon;
    }

    /** Parses "s:<stop>", "p:<place>", "c:<lat>;<lon>". */
    Point point(String spec) {
        if (spec == null) return null;
        Point p = new Point();
        p.spec = spec;
        if (spec.startsWith("s:") && st.stops.containsKey(spec.substring(2))) {
            Store.Stop s = st.stops.get(spec.substring(2));
            p.id = s.id; p.name = s.name; p.type = "STATION"; p.stopId = s.id; p.lat = s.lat; p.lon = s.lon;
            return p;
        }
        if (spec.startsWith("p:") && st.places.containsKey(spec.substring(2))) {
            Store.Place s = st.places.get(spec.substring(2));
            p.id = s.id; p.name = s.name; p.type = s.type; p.lat = s.lat; p.lon = s.lon;
            return p;
        }
        if (spec.startsWith("c:")) {
            double[] ll = latLon(spec.substring(2));
            if (ll == null) return null;
            p.id = ""; p.name = "Current location"; p.type = "LOCATION"; p.lat = ll[0]; p.lon = ll[1];
            return p;
        }
        return null;
    }

    /** Spec for a location id from the locations search (stop id or place id). */
    String specForId(String id) {
        if (id == null) return null;
        if (st.stops.containsKey(id)) return "s:" + id;
        if (st.places.containsKey(id)) return "p:" + id;
        return null;
    }

    /** "lat;lon" as the client sends it (a comma is accepted too). */
    static double[] latLon(String s) {
        if (s == null) return null;
        String[] p = s.split("[;,]");
        if (p.length != 2) return null;
        try {
            double lat = Double.parseDouble(p[0].trim()), lon = Double.parseDouble(p[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) return null;
            return new double[]{lat, lon};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double walkMeters(double lat1, double lon1, double lat2, double lon2) {
        return Store.meters(lat1, lon1, lat2, lon2) * WALK_FACTOR;
    }

    static long walkSeconds(double meters) {
        return (long) Math.ceil(meters / WALK_SPEED / 60.0) * 60;
    }

    /** Stops reachable on foot from a point, with walking seconds. */
    Map<String, Long> access(Point p) {
        Map<String, Long> out = new LinkedHashMap<>();
        if (p.stopId != null) out.put(p.stopId, 0L);
        double radius = p.stopId != null ? TRANSFER_RADIUS : ACCESS_RADIUS;
        for (Store.Stop s : st.stops.values()) {
            if (s.id.equals(p.stopId)) continue;
            double m = walkMeters(p.lat, p.lon, s.lat, s.lon);
            if (m <= radius * WALK_FACTOR) out.put(s.id, walkSeconds(m));
        }
        return out;
    }

    // ---------------------------------------------------------------- journey planning (connection scan)

    static final class Leg {
        boolean walk;
        Trip trip;
        int from, to;                // stop indexes on the trip
        Point a, b;                  // walk ends
        long dep, arr;
        double meters;
    }

    static final class Journey {
        Point origin, destination;
        long query;
        List<Leg> legs = new ArrayList<>();
        long dep() { return legs.get(0).dep; }
        long arr() { return legs.get(legs.size() - 1).arr; }
        String id() { return "J" + Store.b64url(origin.spec + "|" + destination.spec + "|" + query); }
    }

    private static final class Conn { Trip trip; int i; long dep, arr; String from, to; }

    private static final class Label { Conn board, alight; String walkFrom; long walkSec; }

    private Point stopPoint(String stopId) { return point("s:" + stopId); }

    /** The journey arriving earliest among those leaving at or after t, with at least one bus; null if none within a day (so a search late at night finds the first buses of the morning). */
    Journey next(Point o, Point d, long t) {
        Map<String, Long> acc = access(o), egr = access(d);
        if (acc.isEmpty() || egr.isEmpty()) return null;
        List<Conn> conns = new ArrayList<>();
        for (Trip tr : trips(t, t + 24 * 3600)) {
            if (tr.cancelled) continue;
            for (int i = 0; i + 1 < tr.times.length; i++) {
                if (tr.times[i] < t) continue;
                Conn c = new Conn();
                c.trip = tr; c.i = i; c.dep = tr.times[i]; c.arr = tr.times[i + 1];
                c.from = tr.route.stops.get(i); c.to = tr.route.stops.get(i + 1);
                conns.add(c);
            }
        }
        conns.sort(Comparator.comparingLong((Conn c) -> c.dep).thenComparingLong(c -> c.arr).thenComparing(c -> c.trip.id));
        Map<String, Long> earliest = new HashMap<>(); // by any means: boarding
        Map<String, Long> reached = new HashMap<>();  // after a bus: labelled, so walking alone never hides a bus
        Map<String, Label> label = new HashMap<>();
        for (Map.Entry<String, Long> e : acc.entrySet()) earliest.put(e.getKey(), t + e.getValue());
        Map<String, Conn> boarded = new HashMap<>();
        long best = Long.MAX_VALUE;
        for (Conn c : conns) {
            if (c.dep >= best) break;
            Conn b = boarded.get(c.trip.id);
            if (b == null) {
                Long e = earliest.get(c.from);
                if (e == null || e > c.dep) continue;
                boarded.put(c.trip.id, c);
                b = c;
            }
            if (c.arr < reached.getOrDefault(c.to, Long.MAX_VALUE)) {
                reached.put(c.to, c.arr);
                earliest.merge(c.to, c.arr, Math::min);
                Label l = new Label();
                l.board = b; l.alight = c;
                label.put(c.to, l);
                if (egr.containsKey(c.to)) best = Math.min(best, c.arr + egr.get(c.to));
                Store.Stop here = st.stops.get(c.to);
                for (Store.Stop s : st.stops.values()) {
                    if (s.id.equals(here.id)) continue;
                    double m = walkMeters(here.lat, here.lon, s.lat, s.lon);
                    if (m > TRANSFER_RADIUS * WALK_FACTOR) continue;
                    long at = c.arr + walkSeconds(m);
                    if (at < reached.getOrDefault(s.id, Long.MAX_VALUE)) {
                        reached.put(s.id, at);
                        earliest.merge(s.id, at, Math::min);
                        Label w = new Label();
                        w.walkFrom = here.id; w.walkSec = walkSeconds(m);
                        label.put(s.id, w);
                        if (egr.containsKey(s.id)) best = Math.min(best, at + egr.get(s.id));
                    }
                }
            }
        }
        String end = null;
        long endAt = Long.MAX_VALUE;
        for (Map.Entry<String, Long> e : egr.entrySet()) {
            if (!label.containsKey(e.getKey())) continue;
            long at = reached.get(e.getKey()) + e.getValue();
            if (at < endAt) { endAt = at; end = e.getKey(); }
        }
        if (end == null) return null;

        List<Leg> rev = new ArrayList<>();
        String cur = end;
        long need = Long.MAX_VALUE; // when the bus after cur leaves cur
        for (int guard = 0; label.containsKey(cur) && guard < 50; guard++) {
            if (need != Long.MAX_VALUE && acc.containsKey(cur) && t + acc.get(cur) <= need) break; // walked there from the origin
            Label l = label.get(cur);
            Leg leg = new Leg();
            if (l.walkFrom != null) {
                leg.walk = true;
                leg.a = stopPoint(l.walkFrom); leg.b = stopPoint(cur);
                leg.meters = walkMeters(leg.a.lat, leg.a.lon, leg.b.lat, leg.b.lon);
                need = Long.MAX_VALUE;
                cur = l.walkFrom;
            } else {
                leg.trip = l.board.trip; leg.from = l.board.i; leg.to = l.alight.i + 1;
                leg.dep = leg.trip.times[leg.from]; leg.arr = leg.trip.times[leg.to];
                need = leg.dep;
                cur = l.board.from;
            }
            rev.add(0, leg);
        }
        Journey j = new Journey();
        j.origin = o; j.destination = d; j.query = t;
        long walkIn = acc.get(cur);
        if (o.stopId == null || !o.stopId.equals(cur)) {
            Leg w = new Leg();
            w.walk = true; w.a = o; w.b = stopPoint(cur);
            w.meters = walkMeters(o.lat, o.lon, w.b.lat, w.b.lon);
            rev.add(0, w);
        }
        // time the walks: the first one ends when the first bus leaves, the others follow the bus before them
        for (int i = 0; i < rev.size(); i++) {
            Leg l = rev.get(i);
            if (!l.walk) continue;
            if (i == 0) {
                long firstBus = rev.get(1).dep;
                l.dep = firstBus - walkIn; l.arr = firstBus;
            } else {
                l.dep = rev.get(i - 1).arr; l.arr = l.dep + walkSeconds(l.meters);
            }
        }
        if (d.stopId == null || !d.stopId.equals(end)) {
            Leg w = new Leg();
            w.walk = true; w.a = stopPoint(end); w.b = d;
            w.meters = walkMeters(w.a.lat, w.a.lon, d.lat, d.lon);
            w.dep = rev.get(rev.size() - 1).arr; w.arr = w.dep + egr.get(end);
            rev.add(w);
        }
        j.legs = rev;
        return j;
    }

    /** Up to n journeys leaving at or after t. */
    List<Journey> after(Point o, Point d, long t, int n) {
        List<Journey> out = new ArrayList<>();
        long q = t;
        for (int guard = 0; guard < 200; guard++) {
            Journey j = next(o, d, q);
            if (j == null) break;
            if (out.size() == n && j.arr() > out.get(n - 1).arr()) break;
            addPareto(out, j);
            q = Math.max(q, j.dep()) + 60;
        }
        return out.subList(0, Math.min(n, out.size()));
    }

    /** Adds a journey that leaves no earlier than those in the list, dropping the ones it beats (same or earlier arrival). */
    private static void addPareto(List<Journey> list, Journey j) {
        list.removeIf(x -> x.arr() >= j.arr());
        list.add(j);
    }

    /** Up to n journeys leaving before t (latest first in time order). */
    List<Journey> before(Point o, Point d, long t, int n) {
        List<Journey> all = new ArrayList<>();
        long q = t - 4 * 3600;
        for (int guard = 0; guard < 200; guard++) {
            Journey j = next(o, d, q);
            if (j == null) break;
            if (j.dep() >= t) {
                all.removeIf(x -> x.arr() >= j.arr()); // beaten by the first journey of the following page
                break;
            }
            addPareto(all, j);
            q = Math.max(q, j.dep()) + 60;
        }
        return all.subList(Math.max(0, all.size() - n), all.size());
    }

    /** Up to n journeys arriving by t, the latest departures that make it. */
    List<Journey> arriveBy(Point o, Point d, long t, int n) {
        List<Journey> ok = new ArrayList<>();
        long q = t - 4 * 3600;
        for (int guard = 0; guard < 200; guard++) {
            Journey j = next(o, d, q);
            if (j == null || j.dep() > t) break;
            if (j.arr() <= t) addPareto(ok, j);
            q = Math.max(q, j.dep()) + 60;
        }
        return ok.subList(Math.max(0, ok.size() - n), ok.size());
    }

    /** Rebuilds a journey from its id. */
    Journey journeyById(String id) {
        if (id == null || !id.startsWith("J")) return null;
        String raw = Store.unb64url(id.substring(1));
        if (raw == null) return null;
        String[] p = raw.split("\\|");
        if (p.length != 3) return null;
        Point o = point(p[0]), d = point(p[1]);
        if (o == null || d == null) return null;
        try {
            Journey j = next(o, d, Long.parseLong(p[2]));
            return j != null && j.id().equals(id) ? j : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Stops a journey calls at, boarding to alighting. */
    static Set<String> journeyStops(Journey j) {
        Set<String> out = new LinkedHashSet<>();
        for (Leg l : j.legs) if (!l.walk) for (int i = l.from; i <= l.to; i++) out.add(l.trip.route.stops.get(i));
        return out;
    }

    List<Store.Disruption> journeyDisruptions(Journey j) {
        Set<Store.Disruption> out = new LinkedHashSet<>();
        Instant at = Instant.ofEpochSecond(j.dep());
        for (Leg l : j.legs) if (!l.walk) out.addAll(disruptionsFor(l.trip.route, l.trip.route.stops.subList(l.from, l.to + 1), at));
        return new ArrayList<>(out);
    }

    /** Cheapest adult fare for the journey: a point-to-point single, or a zonal day ticket when all stops share a zone. */
    Double priceFrom(Journey j) {
        List<Leg> bus = new ArrayList<>();
        for (Leg l : j.legs) if (!l.walk) bus.add(l);
        if (bus.isEmpty()) return null;
        Store.Stop a = st.stops.get(bus.get(0).trip.route.stops.get(bus.get(0).from));
        Leg lastBus = bus.get(bus.size() - 1);
        Store.Stop b = st.stops.get(lastBus.trip.route.stops.get(lastBus.to));
        Double best = null;
        for (Store.PassengerType pt : st.passengerTypes.values()) {
            if (!pt.key.equals("ADULT")) continue;
            Store.Fare f = st.pointToPointFare(a, b, pt);
            if (f != null) best = f.price;
        }
        return best;
    }

    // ---------------------------------------------------------------- JSON for journeys

    JsonObject terminus(Point p) {
        return o("name", p.name, "id", p.id, "extId", p.stopId != null ? "EXT-" + p.stopId : null,
                "position", Store.position(p.lat, p.lon), "type", p.type, "track", null);
    }

    static JsonObject duration(long seconds) {
        long m = Math.max(0, seconds) / 60;
        return o("hours", (int) (m / 60), "minutes", (int) (m % 60));
    }

    JsonObject distance(double meters) {
        double miles = meters / 1609.344;
        return miles < 0.1 ? o("value", Math.round(meters * 3.28084), "units", "ft") : o("value", Math.round(miles * 10) / 10.0, "units", "mi");
    }

    List<List<Double>> polyline(Store.Route r, int fromStop, int toStop) {
        List<List<Double>> out = new ArrayList<>();
        int a = r.polyIndex[fromStop], b = r.polyIndex[toStop];
        for (int k = a; k <= b; k++) out.add(List.of(r.polyline.get(k)[0], r.polyline.get(k)[1]));
        if (out.size() < 2) {
            out.clear();
            for (int i : new int[]{fromStop, toStop}) {
                Store.Stop s = st.stops.get(r.stops.get(i));
                out.add(List.of(s.lat, s.lon));
            }
        }
        return out;
    }

    JsonObject serviceJson(Trip t) {
        Store.Route r = t.route;
        return o("line", o("id", r.service.id, "name", r.service.lineName), "name", r.name, "id", t.id,
                "operator", st.operator(r.service.operatorId), "direction", st.stops.get(r.stops.get(r.stops.size() - 1)).name);
    }

    JsonObject segmentJson(Leg l, Instant now) {
        if (l.walk) {
            return o("transportMode", "WALK", "transportModeDetail", "walk", "segmentType", "WALK",
                    "duration", duration(l.arr - l.dep), "distance", distance(l.meters),
                    "origin", terminus(l.a), "destination", terminus(l.b),
                    "scheduledDepartureTime", st.iso(Instant.ofEpochSecond(l.dep)), "scheduledArrivalTime", st.iso(Instant.ofEpochSecond(l.arr)),
                    "departureTime", st.iso(Instant.ofEpochSecond(l.dep)), "arrivalTime", st.iso(Instant.ofEpochSecond(l.arr)),
                    "intermediateStops", List.of(),
                    "polylines", List.of(List.of(l.a.lat, l.a.lon), List.of(l.b.lat, l.b.lon)),
                    "disruptions", List.of(), "isCancelled", false);
        }
        Store.Route r = l.trip.route;
        List<JsonObject> mids = new ArrayList<>();
        for (int i = l.from + 1; i < l.to; i++) {
            Store.Stop s = st.stops.get(r.stops.get(i));
            String time = st.iso(Instant.ofEpochSecond(l.trip.times[i]));
            mids.add(o("scheduledDepartureTime", time, "scheduledArrivalTime", time, "name", s.name, "id", s.id,
                    "extId", "EXT-" + s.id, "position", Store.position(s.lat, s.lon)));
        }
        double meters = 0;
        List<List<Double>> line = polyline(r, l.from, l.to);
        for (int k = 1; k < line.size(); k++) meters += Store.meters(line.get(k - 1).get(0), line.get(k - 1).get(1), line.get(k).get(0), line.get(k).get(1));
        List<JsonObject> dis = new ArrayList<>();
        for (Store.Disruption d : disruptionsFor(r, r.stops.subList(l.from, l.to + 1), now)) dis.add(st.disruptionJson(d, now));
        String dep = st.iso(Instant.ofEpochSecond(l.dep)), arr = st.iso(Instant.ofEpochSecond(l.arr));
        return o("transportMode", "BUS", "transportModeDetail", "bus", "segmentType", "TRANSIT",
                "duration", duration(l.arr - l.dep), "distance", distance(meters),
                "origin", terminus(stopPoint(r.stops.get(l.from))), "destination", terminus(stopPoint(r.stops.get(l.to))),
                "scheduledDepartureTime", dep, "scheduledArrivalTime", arr, "departureTime", dep, "arrivalTime", arr,
                "service", serviceJson(l.trip), "intermediateStops", mids, "polylines", line, "disruptions", dis,
                "operator", st.operator(r.service.operatorId), "isCancelled", l.trip.cancelled);
    }

    JsonObject journeyJson(Journey j, Instant now) {
        List<JsonObject> segs = new ArrayList<>();
        Leg firstBus = null;
        for (Leg l : j.legs) {
            segs.add(segmentJson(l, now));
            if (!l.walk && firstBus == null) firstBus = l;
        }
        Double price = priceFrom(j);
        String dep = st.iso(Instant.ofEpochSecond(j.dep())), arr = st.iso(Instant.ofEpochSecond(j.arr()));
        return o("id", j.id(), "duration", duration(j.arr() - j.dep()), "priceFrom", price == null ? null : st.price(price),
                "legs", List.of(o("segments", segs)),
                "scheduledDepartureTime", dep, "scheduledArrivalTime", arr, "departureTime", dep, "arrivalTime", arr,
                "operator", firstBus == null ? null : st.operator(firstBus.trip.route.service.operatorId),
                "firstStop", firstBus == null ? null : st.stops.get(firstBus.trip.route.stops.get(firstBus.from)).name,
                "isCancelled", false, "hasDisruption", !journeyDisruptions(j).isEmpty());
    }

    // ---------------------------------------------------------------- live services

    /** Where a trip's vehicle is at time now, from the timetable and the route polyline. */
    JsonObject liveService(Trip t, Instant nowI, boolean withPolyline) {
        long now = nowI.getEpochSecond();
        Store.Route r = t.route;
        int n = r.stops.size();
        int seg;
        double f;
        if (now <= t.times[0]) { seg = 0; f = 0; }
        else if (now >= t.times[n - 1]) { seg = n - 2; f = 1; }
        else {
            seg = 0;
            while (seg < n - 2 && now >= t.times[seg + 1]) seg++;
            f = (now - t.times[seg]) / (double) (t.times[seg + 1] - t.times[seg]);
        }
        double[] pos = along(r, seg, f);
        JsonObject progress;
        if (now <= t.times[0]) progress = o("toCallingPointId", r.stops.get(0), "fromCallingPointId", r.stops.get(0), "percentage", 0);
        else if (now >= t.times[n - 1]) progress = o("toCallingPointId", r.stops.get(n - 1), "fromCallingPointId", r.stops.get(n - 1), "percentage", 100);
        else progress = o("toCallingPointId", r.stops.get(seg + 1), "fromCallingPointId", r.stops.get(seg), "percentage", (int) Math.round(f * 100));
        JsonObject service = o("id", t.id, "cancelled", t.cancelled, "lastStop", st.stops.get(r.stops.get(n - 1)).name,
                "line", o("name", r.service.lineName), "operator", st.operator(r.service.operatorId),
                "position", o("lat", pos[0], "long", pos[1], "direction", Math.round(pos[2] * 10) / 10.0),
                "routeProgress", progress);
        List<JsonObject> calls = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Store.Stop s = st.stops.get(r.stops.get(i));
            String time = st.iso(Instant.ofEpochSecond(t.times[i]));
            calls.add(o("id", s.id, "name", s.name, "position", Store.position(s.lat, s.lon),
                    "scheduledArrivalTime", i > 0 ? time : null, "realArrivalTime", i > 0 ? time : null,
                    "scheduledDepartureTime", i < n - 1 ? time : null, "realDepartureTime", i < n - 1 ? time : null));
        }
        List<JsonObject> dis = new ArrayList<>();
        for (Store.Disruption d : disruptionsFor(r, r.stops, nowI)) dis.add(st.disruptionJson(d, nowI));
        return o("service", service, "polyline", withPolyline ? polyline(r, 0, n - 1) : null, "callingPoints", calls, "disruptions", dis);
    }

    /** {lat, lon, bearing} a fraction f of the way from stop seg to stop seg+1 along the polyline. */
    double[] along(Store.Route r, int seg, double f) {
        int a = r.polyIndex[seg], b = r.polyIndex[seg + 1];
        List<double[]> pts = new ArrayList<>(r.polyline.subList(a, b + 1));
        if (pts.size() < 2) {
            Store.Stop s1 = st.stops.get(r.stops.get(seg)), s2 = st.stops.get(r.stops.get(seg + 1));
            pts = List.of(new double[]{s1.lat, s1.lon}, new double[]{s2.lat, s2.lon});
        }
        double total = 0;
        for (int k = 1; k < pts.size(); k++) total += Store.meters(pts.get(k - 1)[0], pts.get(k - 1)[1], pts.get(k)[0], pts.get(k)[1]);
        double want = total * f;
        for (int k = 1; k < pts.size(); k++) {
            double[] p = pts.get(k - 1), q = pts.get(k);
            double len = Store.meters(p[0], p[1], q[0], q[1]);
            if (want <= len || k == pts.size() - 1) {
                double g = len == 0 ? 0 : Math.min(1, want / len);
                return new double[]{p[0] + (q[0] - p[0]) * g, p[1] + (q[1] - p[1]) * g, Store.bearing(p[0], p[1], q[0], q[1])};
            }
            want -= len;
        }
        double[] p = pts.get(0);
        return new double[]{p[0], p[1], 0};
    }

    List<Trip> running(long now) {
        List<Trip> out = new ArrayList<>();
        for (Trip t : trips(now, now)) if (t.dep() <= now && now <= t.arr()) out.add(t);
        return out;
    }

    // ---------------------------------------------------------------- departure boards

    static final class Call {
        Trip trip;
        int index;
        long time;
    }

    /** Calls at a stop ordered by (time, trip id); departures skip a trip's last stop, arrivals its first. */
    List<Call> calls(String stopId, boolean arrivals, long from, long to) {
        List<Call> out = new ArrayList<>();
        for (Trip t : trips(from, to)) {
            List<String> ss = t.route.stops;
            for (int i = 0; i < ss.size(); i++) {
                if (!ss.get(i).equals(stopId)) continue;
                if (arrivals ? i == 0 : i == ss.size() - 1) continue;
                if (t.times[i] < from || t.times[i] > to) continue;
                Call c = new Call();
                c.trip = t; c.index = i; c.time = t.times[i];
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong((Call c) -> c.time).thenComparing(c -> c.trip.id));
        return out;
    }

    static int compare(Call c, long time, String tripId) {
        int x = Long.compare(c.time, time);
        return x != 0 ? x : c.trip.id.compareTo(tripId);
    }

    JsonObject departureJson(Call c, Instant now) {
        Store.Route r = c.trip.route;
        Store.Stop s = st.stops.get(r.stops.get(c.index));
        JsonObject dis = null;
        for (Store.Disruption d : disruptionsFor(r, List.of(s.id), now)) {
            JsonObject dj = st.disruptionJson(d, now);
            dj.addProperty("cancelled", c.trip.cancelled);
            if (dis == null || c.trip.cancelled) dis = dj;
        }
        if (dis == null) dis = o("stops", List.of(), "routes", List.of(), "cancelled", c.trip.cancelled);
        String time = st.iso(Instant.ofEpochSecond(c.time));
        return o("service", serviceJson(c.trip), "line", o("name", r.service.lineName), "operator", st.operator(r.service.operatorId),
                "departureTime", time, "scheduledDepartureTime", time, "disruption", dis, "position", Store.position(s.lat, s.lon));
    }

    /** Routes calling at a stop, by service. */
    List<Store.Service> servicesAt(String stopId) {
        List<Store.Service> out = new ArrayList<>();
        for (Store.Service s : st.services.values()) {
            for (Store.Route r : s.routes) if (r.stops.contains(stopId) && !out.contains(s)) out.add(s);
        }
        return out;
    }
}
