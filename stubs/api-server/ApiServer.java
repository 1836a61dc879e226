/*
 * Stand-in for the app's server (the real one can't be had): a JDK HTTP server on data.json that
 * generates and checks auth codes and keeps bookings and shared points in memory; classes repeat on
 * day offsets from today. Run: java stubs/api-server/ApiServer.java [data.json] [port]
 */
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.time.format.DateTimeFormatter.*;
import static java.util.stream.Collectors.joining;

@SuppressWarnings("unchecked")
public class ApiServer {
    static final String CLUB_FIELDS = "id title address phone integration franchiseId";
    static final Pattern JSON_TOKEN = Pattern.compile("\\G[\\s,:]*(\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"|[-+\\w.]+|[^\\s\"])");
    HttpServer http;
    Map data;
    Map sessions = new HashMap();
    Map codes = new HashMap();
    Map sharedIds = new HashMap();
    Map schedules = new HashMap();
    Map<String, Map> items = new LinkedHashMap<>();
    List<String> console = new ArrayList<>();

    static class ApiError extends RuntimeException {
        int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) throws IOException {
        var dataFile = Path.of(args.length > 0 ? args[0] : "stubs/api-server/data.json");
        System.out.println("API server on port " + start(dataFile, args.length > 1 ? Integer.parseInt(args[1]) : 8080).port());
    }

    public static ApiServer start(Path dataFile, int port) throws IOException {
        return new ApiServer(dataFile, port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized List<String> consoleLines() {
        return new ArrayList<>(console);
    }

    ApiServer(Path dataFile, int port) throws IOException {
        data = (Map) expandTables(readJson(Files.readString(dataFile)));
        link(list(data, "nomenclatures"), "type", list(data, "nomenclatureTypes"));
        var all = new ArrayList<Map>();
        for (Map club : list(data, "clubs")) {
            link(list(club, "workouts"), "group", list(data, "groups"));
            for (Map lesson : list(club, "classes")) {
                ((List) lesson.get("trainers")).replaceAll(trainer -> find(list(club, "trainers"), trainer));
                for (Object day : (List) lesson.get("days")) {
                    all.add(scheduleItem(club, lesson, (Long) day));
                }
            }
        }
        all.sort(Comparator.comparing(item -> (String) item.get("realDate")));
        all.forEach(item -> items.put((String) item.get("id"), item));
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    Map scheduleItem(Map club, Map lesson, long day) {
        var time = LocalTime.parse((String) lesson.get("time"));
        var start = LocalDate.now().plusDays(day).atTime(time).atZone(ZoneId.systemDefault());
        var end = start.plusMinutes(number(lesson, "duration"));
        var item = put(new LinkedHashMap(), "id", lesson.get("id") + "@" + day, "club", pick(club, CLUB_FIELDS),
                "workout", find(list(club, "workouts"), lesson.get("workout")),
                "realDate", start.format(ISO_OFFSET_DATE_TIME), "realEndTime", end.format(ISO_OFFSET_DATE_TIME),
                "duration", lesson.get("duration"), "room", find(list(club, "rooms"), lesson.get("room")),
                "trainers", lesson.get("trainers"), "change", lesson.get("change"));
        for (var label : "isNew isCommercial isFirstFree isPreEntry".split(" ")) {
            item.put(label, ("" + lesson.get("labels")).contains(label));
        }
        return put(item, "availableSlots", lesson.get("slots"));
    }

    synchronized void log(String line) {
        System.out.println(line);
        console.add(line);
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        var path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
        int status = 200;
        Object answer;
        try {
            answer = answer(exchange, path);
        } catch (RuntimeException error) {
            status = error instanceof ApiError apiError ? apiError.status : 400;
            answer = Map.of("message", "" + error.getMessage());
        }
        var bytes = toJson(answer).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    Object answer(HttpExchange exchange, String rawPath) throws IOException {
        var parts = Arrays.stream(rawPath.split("/", -1)).map(this::decode).toArray(String[]::new);
        var query = new HashMap<String, String>();
        for (var pair : Objects.toString(exchange.getRequestURI().getRawQuery(), "").split("&")) {
            if (pair.contains("=")) {
                query.put(decode(pair.split("=", 2)[0]), decode(pair.split("=", 2)[1]));
            }
        }
        var text = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        var body = text.isBlank() ? Map.of() : (Map) readJson(text);
        var method = exchange.getRequestMethod();
        var path = String.join("/", parts);
        if (method.equals("GET") && parts.length == 3 && parts[0].equals("account") && parts[1].equals("customers")) {
            return settings(account(exchange), parts[2]);
        }
        var clubs = list(data, "clubs");
        var club = parts.length == 3 && parts[0].equals("clubs") ? findOrFail(clubs, parts[1], "club") : null;
        var pattern = parts.length == 3 ? parts[0] + "/*/" + parts[2] : parts.length == 2 ? parts[0] + "/*" : path;
        var customerId = query.getOrDefault("customerId", "");
        var activityId = query.getOrDefault("activityId", "");
        return switch (method + " " + (pattern.matches("(franchises|clubs).*") ? pattern : path)) {
            case "GET franchises" -> pickAll(list(data, "franchises"), franchise -> true, "id title country");
            case "GET franchises/*" -> franchise(parts[1]);
            case "GET franchises/*/clubs" -> {
                franchise(parts[1]);
                yield pickAll(clubs, each -> parts[1].equals(each.get("franchiseId")), CLUB_FIELDS);
            }
            case "GET clubs/*/schedule" -> select(item -> parts[1].equals("" + ((Map) item.get("club")).get("id")));
            case "GET clubs/*/trainers", "GET clubs/*/rooms", "GET clubs/*/workouts" -> list(club, parts[2]);
            case "GET clubs/*/money-format" ->
                    ((Map) data.get("moneyFormats")).get(franchise(club.get("franchiseId")).get("country"));
            case "GET clubs/*/nomenclatures" -> {
                ensure(customerId.isEmpty() || list(data, "accounts").stream()
                        .anyMatch(account -> find(list(account, "relatives"), customerId) != null),
                        404, "Unknown customer: " + customerId);
                Predicate<Map> sold = product -> ((List) product.get("clubs")).contains(club.get("id"))
                        && (activityId.isEmpty() || product.get("workouts") == null
                        || ((List) product.get("workouts")).contains(activityId));
                yield pickAll(list(data, "nomenclatures"), sold, "id title type skuList position");
            }
            case "POST clubs/*/reserve" -> reserve(parts[1], account(exchange), body);
            case "GET auth/types" -> Map.of("types", franchiseOf(accountByPhone(query.get("phone"))).get("authTypes"));
            case "POST auth/code" -> sendCode((String) body.get("phone"), "" + body.get("type"));
            case "POST auth/confirm" -> {
                var phone = (String) body.get("phone");
                var account = accountByPhone(phone);
                ensure(body.get("code").equals(codes.get(digits(phone))), 400, "Wrong code");
                codes.remove(digits(phone));
                yield newToken(account);
            }
            case "POST auth/quick" -> newToken(list(data, "accounts").stream()
                    .filter(account -> ("" + body.get("key")).equals(account.get("quickLoginKey")))
                    .findFirst().orElseThrow(() -> new ApiError(400, "Unknown quick login key")));
            case "GET account" -> settings(account(exchange), "");
            case "GET account/schedule" -> {
                var schedule = schedule(account(exchange), customerId);
                yield Map.of("user", select(item -> schedule.get("booked").contains(item.get("id"))),
                        "waitingList", select(item -> schedule.get("waiting").contains(item.get("id"))));
            }
            case "POST account/shared-points" -> sharePoints(account(exchange), body.get("ids"));
            case "POST account/push-token" -> {
                account(exchange);
                log("PUSH TOKEN " + body.get("token"));
                yield Map.of("success", true);
            }
            default -> throw new ApiError(404, "Not found: " + path);
        };
    }

    Object reserve(String clubId, Map account, Map body) {
        var itemId = "" + body.get("scheduleId");
        var item = items.get(itemId);
        ensure(item != null && clubId.equals("" + ((Map) item.get("club")).get("id")), 404,
                "Unknown class in club " + clubId + ": " + itemId);
        var customerId = Objects.toString(body.get("customerId"), "");
        var schedule = schedule(account, customerId);
        var start = OffsetDateTime.parse((String) item.get("realDate"));
        int freeSlots = number(item, "availableSlots");
        ensure(!schedule.get("booked").contains(itemId), 400, "Already booked for this class");
        ensure(start.isAfter(OffsetDateTime.now()), 400, "The class has already started");
        ensure(freeSlots > 0, 400, "No free places left");
        item.put("availableSlots", freeSlots - 1);
        schedule.get("booked").add(itemId);
        schedule.get("waiting").remove(itemId);
        log("BOOKED " + (customerId.isEmpty() ? account.get("id") : customerId) + " " + itemId);
        var title = ((Map) item.get("workout")).get("title");
        return Map.of("success", true, "message", "Booked: " + title + ", " + start.format(ofPattern("d MMM HH:mm")));
    }

    Object sendCode(String phone, String type) {
        accountByPhone(phone);
        var code = String.format("%04d", new Random().nextInt(10000));
        codes.put(digits(phone), code);
        log("AUTH CODE " + phone + " " + code);
        var link = "https://t.me/fitlife_demo_bot?start=" + UUID.randomUUID();
        return type.equals("telegram") ? Map.of("codeLength", 4, "telegramBotLink", link) : Map.of("codeLength", 4);
    }

    Object sharePoints(Map account, Object ids) {
        var shared = (Set) sharedIds.computeIfAbsent(account.get("id"), key -> new HashSet());
        var franchise = franchiseOf(account);
        int added = 0;
        for (var id : (List) ids) {
            added += shared.add("" + id) ? number(franchise, "pointsPerShare") : 0;
        }
        int credits = number(account, "credits") + added;
        var oldStatus = account.get("statusId");
        var newStatus = oldStatus;
        for (Map status : list(franchise, "statuses")) {
            newStatus = number(status, "minCredits") <= credits ? status.get("id") : newStatus;
        }
        put(account, "credits", credits, "statusId", newStatus);
        if (added > 0) {
            log("POINTS " + account.get("id") + " +" + added + " = " + credits + " (" + newStatus + ")");
        }
        var changed = !newStatus.equals(oldStatus);
        return Map.of("pointsAdded", added, "credits", credits, "statusChanged", changed, "statusId", newStatus);
    }

    Map franchise(Object id) {
        return findOrFail(list(data, "franchises"), id, "franchise");
    }

    Map franchiseOf(Map account) {
        return franchise(findOrFail(list(data, "clubs"), account.get("defaultClubId"), "club").get("franchiseId"));
    }

    Map accountByPhone(String phone) {
        ensure(phone != null && !phone.isBlank(), 400, "Phone is required");
        return list(data, "accounts").stream()
                .filter(account -> digits("" + account.get("phone")).equals(digits(phone))).findFirst()
                .orElseThrow(() -> new ApiError(400, "No account with phone " + phone));
    }

    Object newToken(Map account) {
        var token = "" + UUID.randomUUID();
        sessions.put(token, account);
        return Map.of("token", token);
    }

    Map account(HttpExchange exchange) {
        var authorization = "" + exchange.getRequestHeaders().getFirst("Authorization");
        var account = (Map) sessions.get(authorization.replaceFirst("^Bearer ", "").trim());
        ensure(account != null, 401, "Not authorized");
        return account;
    }

    Map customer(Map account, String customerId) {
        return customerId.isEmpty() ? account : findOrFail(list(account, "relatives"), customerId, "customer");
    }

    Object settings(Map account, String customerId) {
        var customer = customer(account, customerId);
        var settings = put(pick(customer, "id userName phone email birthday defaultClubId"), "id", customerId);
        if (customer != account) {
            return put(settings, "userName", customer.get("fullName"));
        }
        var relatives = new LinkedHashMap();
        for (Map relative : list(account, "relatives")) {
            relatives.put(relative.get("id"), pick(relative, "id fullName relationship"));
        }
        var balance = pick(account, "credits");
        return put(settings, "relatives", relatives, "balance", balance, "statusId", account.get("statusId"));
    }

    Map<String, List> schedule(Map account, String customerId) {
        var customer = customer(account, customerId);
        return (Map<String, List>) schedules.computeIfAbsent(account.get("id") + "/" + customerId,
                key -> Map.of("booked", new ArrayList(list(customer, "booked")),
                        "waiting", new ArrayList(list(customer, "waiting"))));
    }

    List select(Predicate<Map> condition) {
        return items.values().stream().filter(condition).toList();
    }

    List pickAll(List<Map> maps, Predicate<Map> condition, String keys) {
        return maps.stream().filter(condition).map(map -> pick(map, keys)).toList();
    }

    String decode(String text) {
        return URLDecoder.decode(text, UTF_8);
    }

    String digits(String phone) {
        return phone.replaceAll("\\D", "");
    }

    List<Map> list(Map map, String key) {
        return (List<Map>) map.getOrDefault(key, List.of());
    }

    int number(Map map, String key) {
        return ((Number) map.get(key)).intValue();
    }

    void ensure(boolean condition, int status, String message) {
        if (!condition) {
            throw new ApiError(status, message);
        }
    }

    Map find(List<Map> maps, Object id) {
        return maps.stream().filter(map -> ("" + map.get("id")).equals("" + id)).findFirst().orElse(null);
    }

    Map findOrFail(List<Map> maps, Object id, String kind) {
        var map = find(maps, id);
        ensure(map != null, 404, "Unknown " + kind + ": " + id);
        return map;
    }

    void link(List<Map> maps, String key, List<Map> targets) {
        maps.forEach(map -> map.put(key, find(targets, map.get(key))));
    }

    Map put(Map map, Object... pairs) {
        for (int index = 0; index < pairs.length; index += 2) {
            map.put(pairs[index], pairs[index + 1]);
        }
        return map;
    }

    Map pick(Map map, String keys) {
        var picked = new LinkedHashMap();
        for (var key : keys.split(" ")) {
            picked.put(key, map.get(key));
        }
        return picked;
    }

    // A list whose first element is a list of names is a table: each further row becomes an object with those names.
    Object expandTables(Object value) {
        if (value instanceof Map map) {
            map.replaceAll((key, member) -> expandTables(member));
        }
        if (!(value instanceof List elements)) {
            return value;
        }
        var names = !elements.isEmpty() && elements.get(0) instanceof List ? (List) elements.remove(0) : null;
        var expanded = new ArrayList();
        for (var element : elements) {
            var row = new LinkedHashMap();
            for (int column = 0; names != null && column < ((List) element).size(); column++) {
                row.put(names.get(column), expandTables(((List) element).get(column)));
            }
            expanded.add(names == null ? expandTables(element) : row);
        }
        return expanded;
    }

    String toJson(Object value) {
        if (value instanceof Map<?, ?> map) {
            return map.entrySet().stream().filter(entry -> entry.getValue() != null)
                    .map(entry -> toJson("" + entry.getKey()) + ":" + toJson(entry.getValue()))
                    .collect(joining(",", "{", "}"));
        }
        if (value instanceof List<?> elements) {
            return elements.stream().map(this::toJson).collect(joining(",", "[", "]"));
        }
        if (!(value instanceof String text)) {
            return "" + value;
        }
        var json = new StringBuilder("\"");
        for (var character : text.toCharArray()) {
            json.append(character == '"' || character == '\\' ? "\\" + character
                    : character < ' ' ? String.format("\\u%04x", (int) character) : "" + character);
        }
        return json + "\"";
    }

    Object readJson(String text) {
        var tokens = JSON_TOKEN.matcher(text);
        return readValue(tokens, nextToken(tokens));
    }

    String nextToken(Matcher tokens) {
        tokens.find();
        return tokens.group(1);
    }

    Object readValue(Matcher tokens, String token) {
        char first = token.charAt(0);
        if (first != '{' && first != '[') {
            return first == '"' ? unescape(token)
                    : token.matches("true|false") ? (Object) Boolean.valueOf(token)
                    : token.equals("null") ? null
                    : token.matches("-?\\d+") ? (Object) Long.valueOf(token) : Double.valueOf(token);
        }
        var object = new LinkedHashMap();
        var array = new ArrayList();
        while (!(token = nextToken(tokens)).equals(first == '{' ? "}" : "]")) {
            if (first == '[') {
                array.add(readValue(tokens, token));
            } else {
                object.put(unescape(token), readValue(tokens, nextToken(tokens)));
            }
        }
        return first == '{' ? object : array;
    }

    String unescape(String token) {
        var text = new StringBuilder();
        for (int index = 1; index < token.length() - 1; index++) {
            char character = token.charAt(index);
            char escaped = character == '\\' ? token.charAt(++index) : 0;
            int simple = "ntrbf".indexOf(escaped);
            if (escaped == 'u') {
                text.append((char) Integer.parseInt(token.substring(index + 1, index + 5), 16));
                index += 4;
            } else {
                text.append(escaped == 0 ? character : simple < 0 ? escaped : "\n\t\r\b\f".charAt(simple));
            }
        }
        return text.toString();
    }
}
