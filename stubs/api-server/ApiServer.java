/*
 * Stand-in for the app's server, which can't be had. It is a small working replacement on the
 * JDK's built-in HTTP server (no framework) that serves the franchises, clubs, schedules, shop and
 * account of the JSON file beside it (data.json) and does the work for real: answers per club and
 * per customer, generates auth codes and checks them (each code is printed on this console), keeps
 * bookings and shared-points credits in memory, and answers {"message": ...} with 400/401/404.
 * Classes are stored as day offsets and times, so the week always starts on the day the server starts.
 *
 * Run:   java stubs/api-server/ApiServer.java [stubs/api-server/data.json] [port, default 8080]
 * Tests: ApiServer.start(dataFile, 0) starts it in-process on a free port; see port(), consoleLines(), stop().
 * It is in the default package so that `java` runs it from its source and Kotlin tests `import ApiServer`.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ApiServer {

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/api-server/data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        ApiServer server = start(data, port);
        server.log("API server on http://127.0.0.1:" + server.port() + "/ serving " + data);
    }

    public static ApiServer start(Path dataFile, int port) throws IOException {
        ApiServer server = new ApiServer(dataFile, port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The lines this server printed on its console, auth codes included, oldest first. */
    public List<String> consoleLines() {
        synchronized (console) {
            return new ArrayList<>(console);
        }
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final Map<String, Object> data;
    private final List<String> console = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /** Classes by occurrence id ("classId@dayOffset"), each with its "clubId", in time order. */
    private final Map<String, Map<String, Object>> items = new LinkedHashMap<>();
    private final Map<String, Integer> slots = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final Map<String, Set<String>> sharedIds = new HashMap<>();
    /** "accountId/customerId" -> [user item ids, waiting item ids]. */
    private final Map<String, List<List<String>>> schedules = new HashMap<>();

    @SuppressWarnings("unchecked")
    private ApiServer(Path dataFile, int port) throws IOException {
        data = (Map<String, Object>) new Json(Files.readString(dataFile)).value();
        LocalDate today = LocalDate.now();
        ZoneId zone = ZoneId.systemDefault();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> club : list(data, "clubs")) {
            for (Map<String, Object> c : list(club, "classes")) {
                Map<String, Object> workout = find(workouts(club), str(c, "workout"), "workout");
                List<Object> trainers = new ArrayList<>();
                for (Object t : (List<Object>) c.get("trainers")) trainers.add(find(list(club, "trainers"), (String) t, "trainer"));
                for (Object day : (List<Object>) c.get("days")) {
                    int duration = num(c, "duration");
                    OffsetDateTime start = today.plusDays(((Number) day).longValue())
                            .atTime(LocalTime.parse(str(c, "time"))).atZone(zone).toOffsetDateTime();
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", str(c, "id") + "@" + day);
                    item.put("club", clubInfo(club));
                    item.put("workout", workout);
                    item.put("realDate", start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                    item.put("realEndTime", start.plusMinutes(duration).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                    item.put("duration", duration);
                    item.put("room", find(list(club, "rooms"), str(c, "room"), "room"));
                    item.put("trainers", trainers);
                    if (c.containsKey("change")) item.put("change", c.get("change"));
                    for (String flag : List.of("isNew", "isCommercial", "isFirstFree", "isPreEntry")) {
                        item.put(flag, Boolean.TRUE.equals(c.get(flag)));
                    }
                    item.put("clubId", String.valueOf(club.get("id")));
                    slots.put(str(item, "id"), num(c, "slots"));
                    all.add(item);
                }
            }
        }
        all.sort(Comparator.comparing(i -> OffsetDateTime.parse(str(i, "realDate"))));
        for (Map<String, Object> item : all) items.put(str(item, "id"), item);
        for (Map<String, Object> account : list(data, "accounts")) {
            Map<String, Object> byCustomer = (Map<String, Object>) account.getOrDefault("schedule", Map.of());
            for (Map.Entry<String, Object> e : byCustomer.entrySet()) {
                Map<String, Object> s = (Map<String, Object>) e.getValue();
                schedules.put(str(account, "id") + "/" + e.getKey(), List.of(
                        new ArrayList<>((List<String>) (List<?>) s.getOrDefault("user", List.of())),
                        new ArrayList<>((List<String>) (List<?>) s.getOrDefault("waitingList", List.of()))));
            }
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
    }

    private void log(String line) {
        System.out.println(line);
        synchronized (console) {
            console.add(line);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
        try {
            String[] parts = path.split("/", -1);
            for (int i = 0; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object json;
            try {
                json = body.isBlank() ? Map.of() : new Json(body).value();
            } catch (RuntimeException e) {
                throw new ApiError(400, "Malformed JSON body");
            }
            if (!(json instanceof Map)) throw new ApiError(400, "A JSON object is expected");
            @SuppressWarnings("unchecked") Map<String, Object> in = (Map<String, Object>) json;
            answer = route(method, parts, query, in, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (ApiError e) {
            status = e.status;
            answer = Map.of("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = Map.of("message", "Bad request: " + e.getMessage());
        }
        log(method + " /" + path + " -> " + status);
        byte[] bytes = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String[] p, Map<String, String> q, Map<String, Object> in, String auth) {
        boolean get = method.equals("GET");
        if (get && p[0].equals("franchises") && p.length == 1) {
            List<Object> summaries = new ArrayList<>();
            for (Map<String, Object> f : list(data, "franchises")) {
                summaries.add(Map.of("id", f.get("id"), "title", f.get("title"), "country", f.get("country")));
            }
            return summaries;
        }
        if (get && p[0].equals("franchises") && p.length == 2) return franchise(p[1]);
        if (get && p[0].equals("franchises") && p.length == 3 && p[2].equals("clubs")) {
            franchise(p[1]);
            List<Object> clubs = new ArrayList<>();
            for (Map<String, Object> c : list(data, "clubs")) if (p[1].equals(c.get("franchiseId"))) clubs.add(clubInfo(c));
            return clubs;
        }
        if (get && p.length == 3 && p[0].equals("account") && p[1].equals("customers")) return settings(account(auth), p[2]);
        if (p[0].equals("clubs") && p.length == 3) {
            Map<String, Object> club = club(p[1]);
            switch (method + " " + p[2]) {
                case "GET schedule": return clubItems(p[1]);
                case "GET trainers": return list(club, "trainers");
                case "GET rooms": return list(club, "rooms");
                case "GET workouts": return workouts(club);
                case "GET money-format": return moneyFormat(club);
                case "GET nomenclatures": return nomenclatures(club, q);
                case "POST reserve": return reserve(account(auth), p[1], in);
                default: throw new ApiError(404, "Not found: " + String.join("/", p));
            }
        }
        switch (method + " " + String.join("/", p)) {
            case "GET auth/types": return Map.of("types", franchiseOf(accountByPhone(q.get("phone"))).get("authTypes"));
            case "POST auth/code": return requestCode(str(in, "phone"), str(in, "type"));
            case "POST auth/confirm": return confirm(str(in, "phone"), str(in, "code"));
            case "POST auth/quick": {
                for (Map<String, Object> a : list(data, "accounts")) {
                    if (a.get("quickLoginKey") != null && a.get("quickLoginKey").equals(in.get("key"))) return newToken(a);
                }
                throw new ApiError(400, "Unknown quick login key");
            }
            case "GET account": return settings(account(auth), "");
            case "GET account/schedule": return userSchedule(account(auth), q.getOrDefault("customerId", ""));
            case "POST account/shared-points": return sharePoints(account(auth), in);
            case "POST account/push-token":
                account(auth);
                log("PUSH TOKEN " + str(in, "token"));
                return Map.of("success", true);
            default:
                throw new ApiError(404, "Not found: " + String.join("/", p));
        }
    }

    // ---- franchises and clubs

    private Map<String, Object> franchise(String id) {
        for (Map<String, Object> f : list(data, "franchises")) if (f.get("id").equals(id)) return f;
        throw new ApiError(404, "Unknown franchise: " + id);
    }

    private Map<String, Object> club(String id) {
        for (Map<String, Object> c : list(data, "clubs")) if (String.valueOf(c.get("id")).equals(id)) return c;
        throw new ApiError(404, "Unknown club: " + id);
    }

    private static Map<String, Object> clubInfo(Map<String, Object> club) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : List.of("id", "title", "address", "phone", "integration", "franchiseId")) info.put(key, club.get(key));
        return info;
    }

    private List<Map<String, Object>> workouts(Map<String, Object> club) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> w : list(club, "workouts")) {
            Map<String, Object> workout = new LinkedHashMap<>(w);
            workout.put("group", find(list(data, "groups"), str(w, "group"), "group"));
            result.add(workout);
        }
        return result;
    }

    private Object moneyFormat(Map<String, Object> club) {
        @SuppressWarnings("unchecked") Map<String, Object> formats = (Map<String, Object>) data.get("moneyFormats");
        Object format = formats.get(str(club, "country"));
        if (format == null) throw new ApiError(404, "No money format for country " + club.get("country"));
        return format;
    }

    private List<Map<String, Object>> clubItems(String clubId) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> item : items.values()) if (clubId.equals(item.get("clubId"))) result.add(answerItem(item));
        return result;
    }

    private Map<String, Object> answerItem(Map<String, Object> item) {
        Map<String, Object> answer = new LinkedHashMap<>(item);
        answer.remove("clubId");
        answer.put("availableSlots", slots.get(str(item, "id")));
        return answer;
    }

    private Object nomenclatures(Map<String, Object> club, Map<String, String> q) {
        String customerId = q.getOrDefault("customerId", "");
        if (!customerId.isEmpty()) {
            boolean known = false;
            for (Map<String, Object> a : list(data, "accounts")) known |= relative(a, customerId) != null;
            if (!known) throw new ApiError(404, "Unknown customer: " + customerId);
        }
        String activityId = q.getOrDefault("activityId", "");
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> n : list(data, "nomenclatures")) {
            if (!((List<?>) n.get("clubs")).contains(((Number) club.get("id")).longValue())) continue;
            if (!activityId.isEmpty() && n.get("workouts") != null && !((List<?>) n.get("workouts")).contains(activityId)) continue;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", n.get("id"));
            answer.put("title", n.get("title"));
            if (n.get("type") != null) answer.put("type", find(list(data, "nomenclatureTypes"), str(n, "type"), "type"));
            answer.put("skuList", n.get("skuList"));
            answer.put("position", n.get("position"));
            result.add(answer);
        }
        return result;
    }

    // ---- auth

    private Map<String, Object> accountByPhone(String phone) {
        if (phone == null || phone.isBlank()) throw new ApiError(400, "Phone is required");
        for (Map<String, Object> a : list(data, "accounts")) {
            if (digits(str(a, "phone")).equals(digits(phone))) return a;
        }
        throw new ApiError(400, "No account with phone " + phone);
    }

    private Object requestCode(String phone, String type) {
        Map<String, Object> account = accountByPhone(phone);
        if (!((List<?>) franchiseOf(account).get("authTypes")).contains(type)) throw new ApiError(400, "Unsupported auth type: " + type);
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(digits(phone), code);
        log("AUTH CODE " + phone + " " + code);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("codeLength", 4);
        if (type.equals("telegram")) answer.put("telegramBotLink", "https://t.me/fitlife_demo_bot?start=" + UUID.randomUUID());
        return answer;
    }

    private Object confirm(String phone, String code) {
        Map<String, Object> account = accountByPhone(phone);
        if (code == null || !code.equals(codes.get(digits(phone)))) throw new ApiError(400, "Wrong code");
        codes.remove(digits(phone));
        return newToken(account);
    }

    private Object newToken(Map<String, Object> account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return Map.of("token", token);
    }

    private Map<String, Object> account(String auth) {
        Map<String, Object> account = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", "").trim());
        if (account == null) throw new ApiError(401, "Not authorized");
        return account;
    }

    // ---- account

    private Map<String, Object> relative(Map<String, Object> account, String customerId) {
        for (Map<String, Object> r : list(account, "relatives")) if (r.get("id").equals(customerId)) return r;
        return null;
    }

    private Map<String, Object> customer(Map<String, Object> account, String customerId) {
        if (customerId.isEmpty()) return account;
        Map<String, Object> relative = relative(account, customerId);
        if (relative == null) throw new ApiError(404, "Unknown customer: " + customerId);
        return relative;
    }

    private Object settings(Map<String, Object> account, String customerId) {
        Map<String, Object> c = customer(account, customerId);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", c == account ? "" : customerId);
        s.put("userName", c == account ? c.get("userName") : c.get("fullName"));
        for (String key : List.of("phone", "email", "birthday", "defaultClubId")) if (c.get(key) != null) s.put(key, c.get(key));
        if (c == account) {
            Map<String, Object> relatives = new LinkedHashMap<>();
            for (Map<String, Object> r : list(account, "relatives")) {
                relatives.put(str(r, "id"), Map.of("id", r.get("id"), "fullName", r.get("fullName"), "relationship", r.get("relationship")));
            }
            s.put("relatives", relatives);
            s.put("balance", Map.of("credits", account.get("credits")));
            s.put("statusId", account.get("statusId"));
        }
        return s;
    }

    private List<List<String>> scheduleOf(Map<String, Object> account, String customerId) {
        customer(account, customerId);
        return schedules.computeIfAbsent(str(account, "id") + "/" + customerId, k -> List.of(new ArrayList<>(), new ArrayList<>()));
    }

    private Object userSchedule(Map<String, Object> account, String customerId) {
        List<List<String>> s = scheduleOf(account, customerId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user", itemsOf(s.get(0)));
        answer.put("waitingList", itemsOf(s.get(1)));
        return answer;
    }

    private List<Object> itemsOf(List<String> ids) {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> item : items.values()) if (ids.contains(str(item, "id"))) result.add(answerItem(item));
        return result;
    }

    private Object reserve(Map<String, Object> account, String clubId, Map<String, Object> in) {
        String itemId = str(in, "scheduleId");
        Map<String, Object> item = items.get(itemId);
        if (item == null || !clubId.equals(item.get("clubId"))) throw new ApiError(404, "Unknown class in club " + clubId + ": " + itemId);
        String customerId = in.get("customerId") == null ? "" : str(in, "customerId");
        List<List<String>> s = scheduleOf(account, customerId);
        if (s.get(0).contains(itemId)) throw new ApiError(400, "Already booked for this class");
        if (OffsetDateTime.parse(str(item, "realDate")).isBefore(OffsetDateTime.now())) throw new ApiError(400, "The class has already started");
        if (slots.get(itemId) <= 0) throw new ApiError(400, "No free places left");
        slots.put(itemId, slots.get(itemId) - 1);
        s.get(0).add(itemId);
        s.get(1).remove(itemId);
        @SuppressWarnings("unchecked") Map<String, Object> workout = (Map<String, Object>) item.get("workout");
        String when = OffsetDateTime.parse(str(item, "realDate")).format(DateTimeFormatter.ofPattern("d MMM HH:mm"));
        log("BOOKED " + (customerId.isEmpty() ? str(account, "id") : customerId) + " " + itemId);
        return Map.of("success", true, "message", "Booked: " + workout.get("title") + ", " + when);
    }

    private Object sharePoints(Map<String, Object> account, Map<String, Object> in) {
        if (!(in.get("ids") instanceof List)) throw new ApiError(400, "ids are required");
        Set<String> shared = sharedIds.computeIfAbsent(str(account, "id"), k -> new HashSet<>());
        Map<String, Object> franchise = franchiseOf(account);
        int added = 0;
        for (Object id : (List<?>) in.get("ids")) if (shared.add(String.valueOf(id))) added += num(franchise, "pointsPerShare");
        int credits = num(account, "credits") + added;
        account.put("credits", credits);
        String statusId = str(account, "statusId");
        for (Map<String, Object> status : list(franchise, "statuses")) {
            if (num(status, "minCredits") <= credits) statusId = str(status, "id");
        }
        boolean changed = !statusId.equals(account.get("statusId"));
        account.put("statusId", statusId);
        if (added > 0) log("POINTS " + account.get("id") + " +" + added + " = " + credits + " (" + statusId + ")");
        return Map.of("pointsAdded", added, "credits", credits, "statusChanged", changed, "statusId", statusId);
    }

    private Map<String, Object> franchiseOf(Map<String, Object> account) {
        return franchise(str(club(str(account, "defaultClubId")), "franchiseId"));
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        return (List<Map<String, Object>>) map.getOrDefault(key, List.of());
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id, String what) {
        for (Map<String, Object> m : list) if (id.equals(m.get("id"))) return m;
        throw new IllegalStateException("data.json: unknown " + what + " " + id);
    }

    private static String str(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value == null) throw new ApiError(400, key + " is required");
        return String.valueOf(value);
    }

    private static int num(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).intValue();
    }

    private static String digits(String phone) {
        return phone.replaceAll("\\D", "");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A minimal JSON reader (objects, arrays, strings, numbers, booleans, null) and writer. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            Object v = read();
            skip();
            if (i != s.length()) throw error();
            return v;
        }

        private Object read() {
            skip();
            if (i >= s.length()) throw error();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return map; }
                do {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, read());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw error();
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return list; }
                do {
                    list.add(read());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw error();
                return list;
            }
            if (c == '"') return string();
            for (String word : List.of("true", "false", "null")) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw error();
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
            i++;
            return b.toString();
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) throw error();
            i++;
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private RuntimeException error() {
            return new IllegalArgumentException("malformed JSON at offset " + i);
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (e.getValue() == null) continue;
                    b.append(sep);
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(o, b);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(v);
            }
        }
    }
}
