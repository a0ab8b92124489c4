// Stands in for the app's back end (the host FarolSdk's Retrofit services call): an HTTP server on
// 127.0.0.1 serving every endpoint the *Service interfaces declare from an in-memory Store seeded
// from stubs/backend/data.json. Posted records are stored and every answer is computed from the
// store. Orders are answered unpaid; only markPaid, which no HTTP route reaches, marks one paid.
//
// Start: mvn -q -o compile exec:java -Dexec.mainClass=backend.BackendServer
//        [-Dbackend.port=3000] [-Dbackend.data=stubs/backend/data.json]
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int DEFAULT_PORT = 3000;
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    /** Order status codes as OrderAdapter reads them: 2 "Disponível" (paid), 3 "Pendente". */
    private static final int STATUS_CREATED = 1;
    private static final int STATUS_PAID = 2;
    private static final int STATUS_PENDING = 3;

    /** Collections that hold the items of each order entity. */
    private static final Map<String, String> ENTITIES = new HashMap<>();

    static {
        ENTITIES.put("evt_event", "events");
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(int port, Path dataFile) throws IOException {
        store = new Store(dataFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        routes();
    }

    /** Starts on the port (0 = any free port) with the data file under the working directory. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer backend = new BackendServer(port, dataFile);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws Exception {
        // Arguments, or under exec:java (whose exec.args the build's own exec step would take)
        // the properties backend.port and backend.data.
        int port = Integer.parseInt(args.length > 0 ? args[0]
                : System.getProperty("backend.port", String.valueOf(DEFAULT_PORT)));
        Path dataFile = Paths.get(args.length > 1 ? args[1] : System.getProperty("backend.data", DEFAULT_DATA));
        BackendServer backend = start(port, dataFile);
        System.out.println("Back end on " + backend.url());
        Thread.currentThread().join();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL, with the trailing slash Retrofit needs. */
    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The store, for tests to read what the app has posted. */
    public Store store() {
        return store;
    }

    /**
     * Marks an order paid: appends a "paid" status to the order with this id, or to every order
     * of the transaction with this id. For tests only; no route calls it.
     */
    public boolean markPaid(String orderId) {
        List<JsonObject> orders = store.find("orders", "_id", orderId);
        orders.addAll(store.find("orders", "transaction", orderId));
        for (JsonObject order : orders) {
            store.append("orders", order.get("_id").getAsString(), "order_status",
                    status(STATUS_PAID, "Pago"));
        }
        return !orders.isEmpty();
    }

    private void routes() {
        // auth
        post("auth/app/login", r -> {
            // Default login reads only a 404 as wrong credentials.
            JsonObject user = login(r.form("email"), r.form("password"), 404);
            JsonObject login = publicUser(user);
            login.add("user_id", user.get("_id"));
            return login;
        });
        post("auth/user/login", r -> {
            JsonObject user = login(r.form("username"), r.form("password"), 401);
            JsonObject login = publicUser(user);
            login.add("projects", user.has("projects") ? user.get("projects") : new JsonArray());
            return login;
        });
        post("user/reset_password", r -> {
            String email = r.string(r.body(), "email");
            found(store.first("users", "email", email));
            JsonObject reset = new JsonObject();
            reset.addProperty("email", email);
            reset.addProperty("created", Store.now());
            store.add("password_resets", reset);
            return null;
        });
        post("user", r -> {
            JsonObject body = r.body();
            JsonObject user = body.has("user") ? body.getAsJsonObject("user") : body;
            String email = r.string(user, "email");
            if (email == null || email.isEmpty()) {
                throw new HttpError(400, "email is required");
            }
            JsonObject existing = store.first("users", "email", email);
            return publicUser(existing != null ? existing : store.add("users", user));
        });
        get("user", r -> publicUser(found(store.get("users", r.headers.getFirst("user_id")))));
        put("user/{user_id}", r -> {
            JsonObject body = r.body();
            JsonObject fields = body.has("user") ? body.getAsJsonObject("user") : body;
            return publicUser(found(store.update("users", r.path("user_id"), fields)));
        });
        // user
        get("user/chat", r -> {
            JsonArray users = new JsonArray();
            for (JsonObject user : store.find("users", "chat", "true")) {
                users.add(publicUser(user));
            }
            return users;
        });
        post("user/{user_id}/preferences", r -> {
            found(store.update("users", r.path("user_id"), r.body()));
            return null;
        });
        // events
        get("event/event", r -> events(store.find("events"), r.query("user_id")));
        get("event/event/user/{user_id}", r -> {
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject registration : store.find("registrations", "user_id", r.path("user_id"))) {
                JsonObject event = store.get("events", r.string(registration, "event_id"));
                if (event != null) {
                    events.add(event);
                }
            }
            return events(events, r.path("user_id"));
        });
        get("event/event/{event_id}", r -> event(found(store.get("events", r.path("event_id"))), null));
        get("event/event/user/{user_id}/next", r -> {
            // Events not yet over; the dates share one format, so they compare as text.
            String now = Store.now();
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject event : store.find("events")) {
                if (r.string(event, "end_on") != null && r.string(event, "end_on").compareTo(now) > 0) {
                    next.add(event);
                }
            }
            return events(next, r.path("user_id"));
        });
        get("event/event/{event_id}/flyer", r -> {
            JsonObject flyer = found(store.first("flyers", "event_id", r.path("event_id")));
            return expand(flyer, "location", "locations");
        });
        get("event/event/{event_id}/app", r -> found(store.first("apps", "event_id", r.path("event_id"))));
        get("event/category", r -> list(store.find("categories")));
        get("event/category/user/{user}", r -> {
            // The categories of the events the user is registered for.
            JsonArray categories = new JsonArray();
            for (JsonObject registration : store.find("registrations", "user_id", r.path("user"))) {
                JsonObject event = store.get("events", r.string(registration, "event_id"));
                JsonObject category = event == null ? null : store.get("categories", r.string(event, "category"));
                if (category != null && !categories.contains(category)) {
                    categories.add(category);
                }
            }
            return categories;
        });
        // event content, filtered by event
        get("event/session", r -> list(store.find("sessions", "event_id", r.query("event_id"))));
        get("event/speaker", r -> list(store.find("speakers", "event_id", r.query("event_id"))));
        get("event/exhibitor", r -> list(store.find("exhibitors", "event_id", r.query("event_id"))));
        get("event/track", r -> list(store.find("tracks", "event_id", r.query("event_id"))));
        get("event/tag", r -> list(store.find("tags", "event_id", r.query("event_id"))));
        get("event/tag_group", r -> list(store.find("tag_groups", "event_id", r.query("event_id"))));
        get("event/sponsor", r -> list(store.find("sponsors", "event_id", r.query("event_id"))));
        get("event/sponsor_category", r -> {
            JsonArray categories = new JsonArray();
            for (JsonObject category : store.find("sponsor_categories", "event_id", r.query("event_id"))) {
                category.add("sponsors", list(store.find("sponsors", "category", r.string(category, "_id"))));
                categories.add(category);
            }
            return categories;
        });
        get("location", r -> list(store.find("locations", "event_id", r.query("event_id"))));
        get("trigger", r -> list(store.find("triggers")));
        get("device", r -> list(store.find("devices")));
        get("entity/{entity_id}", r -> list(store.find("entities", "entity", r.path("entity_id"))));
        // agenda
        get("event/user/agenda/{user_id}", r ->
                list(store.find("agenda", "user_id", r.path("user_id"), "event", r.query("event_id"))));
        post("event/user/agenda", r -> {
            JsonObject existing = store.first("agenda", "user_id", r.form("user_id"),
                    "schedule_id", r.form("schedule_id"));
            if (existing != null) {
                return existing;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", r.form("user_id"));
            entry.addProperty("schedule_id", r.form("schedule_id"));
            entry.addProperty("event", r.form("event_id"));
            return store.add("agenda", entry);
        });
        delete("event/user/agenda/{user_id}/{schedule_id}", r -> {
            found(store.remove("agenda", "user_id", r.path("user_id"), "schedule_id", r.path("schedule_id")));
            return null;
        });
        // registration
        get("event/registration", r -> {
            JsonArray registers = new JsonArray();
            for (JsonObject registration : store.find("registrations")) {
                expand(registration, "user", "users", r.string(registration, "user_id"));
                expand(registration, "entity_item", "events", r.string(registration, "event_id"));
                registers.add(registration);
            }
            return registers;
        });
        post("event/registration", r -> {
            JsonObject body = r.body();
            String userId = r.string(body, "user_id");
            String eventId = r.string(body, "event_id");
            found(store.get("users", userId));
            found(store.get("events", eventId));
            if (store.first("registrations", "user_id", userId, "event_id", eventId) == null) {
                body.addProperty("entity", "evt_event");
                JsonArray statuses = new JsonArray();
                statuses.add(status(STATUS_CREATED, null));
                body.add("status", statuses);
                store.add("registrations", body);
            }
            return null;
        });
        delete("event/registration/unregister/{user_id}/{event_id}", r -> {
            found(store.remove("registrations", "user_id", r.path("user_id"), "event_id", r.path("event_id")));
            return null;
        });
        post("lead_capture/record", r -> {
            JsonObject record = r.body();
            record.addProperty("created", Store.now());
            store.add("lead_captures", record);
            return null;
        });
        // referral
        post("event/referral", r -> {
            JsonObject referral = r.body();
            referral.addProperty("created", Store.now());
            referral.addProperty("user_status", 1);
            store.add("referrals", referral);
            return null;
        });
        get("event/referral", r -> {
            JsonArray referrals = new JsonArray();
            for (JsonObject referral : store.find("referrals", "user_id", r.query("user_id"))) {
                expand(referral, "user", "users", r.string(referral, "user_id"));
                expand(referral, "event", "events", r.string(referral, "event_id"));
                if (referral.get("event").isJsonObject()) {
                    event(referral.getAsJsonObject("event"), null);
                }
                referrals.add(referral);
            }
            return referrals;
        });
        // chat and messages
        post("chat/user", r -> {
            JsonObject chat = r.body();
            if (!chat.has("date")) {
                chat.addProperty("date", Store.now());
            }
            return store.add("chats", chat);
        });
        get("chat/user/{user_id}", r -> list(store.find("chats", "members", r.path("user_id"))));
        post("notification/chat/{chat_id}", r -> {
            found(store.get("chats", r.path("chat_id")));
            JsonObject message = new JsonObject();
            message.addProperty("chat", r.path("chat_id"));
            message.add("user", r.body().get("user"));
            message.add("message", r.body().get("message"));
            message.addProperty("created", Store.now());
            message.add("read", new JsonArray());
            return store.add("messages", message);
        });
        get("notification/chat/{chat_id}", r -> list(store.find("messages", "chat", r.path("chat_id"))));
        post("notification/read/{notification_id}", r -> {
            JsonObject read = new JsonObject();
            read.add("user", r.body().get("user"));
            read.addProperty("date", Store.now());
            if (!store.append("messages", r.path("notification_id"), "read", read)) {
                throw new HttpError(404, "Not found");
            }
            return null;
        });
        // notifications
        get("notification", r -> list(store.find("notifications")));
        post("notification/endpoint/{user_id}", r -> {
            if (store.first("endpoints", "user_id", r.path("user_id"), "endpoint", r.query("endpoint")) == null) {
                JsonObject endpoint = new JsonObject();
                endpoint.addProperty("user_id", r.path("user_id"));
                endpoint.addProperty("endpoint", r.query("endpoint"));
                store.add("endpoints", endpoint);
            }
            return null;
        });
        delete("notification/endpoint/{user_id}", r -> {
            found(store.remove("endpoints", "user_id", r.path("user_id"), "endpoint", r.query("endpoint")));
            return null;
        });
        // notes, rates, files, logs, analytics
        post("note/{entityId}/{entityItemId}", r -> {
            JsonObject note = r.body();
            note.addProperty("entityId", r.path("entityId"));
            note.addProperty("entityItemId", r.path("entityItemId"));
            store.add("notes", note);
            return null;
        });
        post("rate/{entityId}/{entityItemId}", r -> {
            JsonObject rating = r.body();
            rating.addProperty("entity_id", r.path("entityId"));
            rating.addProperty("entity_item_id", r.path("entityItemId"));
            store.add("ratings", rating);
            return null;
        });
        get("rate", r -> list(store.find("ratings")));
        post("file", r -> {
            store.add("files", r.body());
            return null;
        });
        get("file/{entity}/{field}/{id}", r -> {
            JsonObject file = found(store.first("files", "entityId", r.path("entity"),
                    "entityItemId", r.path("id")));
            try {
                return Base64.getMimeDecoder().decode(r.string(file, "file"));
            } catch (IllegalArgumentException | NullPointerException e) {
                throw new HttpError(404, "No file content");
            }
        });
        post("log", r -> {
            JsonObject log = r.body();
            // A check-in log belongs to the event of its trigger's location.
            JsonObject trigger = store.get("triggers", r.string(log, "trigger_id"));
            JsonObject location = trigger == null ? null : store.get("locations", r.string(trigger, "location"));
            if (location != null && !log.has("event_id")) {
                log.add("event_id", location.get("event_id"));
            }
            log.addProperty("created", Store.now());
            store.add("logs", log);
            return null;
        });
        get("log", r -> list(store.find("logs", "event_id", r.query("event_id"))));
        post("analytics", r -> {
            JsonObject entry = r.body();
            entry.addProperty("created", Store.now());
            // The answer is the stored entry's id, which the app keeps to pair start and finish.
            return store.add("analytics", entry).get("_id");
        });
        // matchmaking: a company's id is its document number
        get("matchmaking/check", r -> {
            found(store.first("companies", "_id", required(r.query("document_number")),
                    "event_id", r.query("event_id")));
            return null;
        });
        get("matchmaking", r -> {
            String own = r.query("document_number");
            JsonArray companies = new JsonArray();
            for (JsonObject company : store.find("companies", "event_id", r.query("event_id"))) {
                if (!r.string(company, "_id").equals(own)) {
                    companies.add(liked(company, own, r.query("event_id")));
                }
            }
            return companies;
        });
        get("matchmaking_agenda", r -> list(store.find("matches", "event", r.query("event_id"),
                "document_number", required(r.query("document_number")))));
        post("matchmaking/like", r -> {
            JsonObject like = r.body();
            JsonObject company = found(store.get("companies", r.string(like, "target_document_number")));
            store.add("likes", like);
            return liked(company, r.string(like, "source_document_number"), r.string(like, "event_id"));
        });
        // finance
        post("finance/order", r -> {
            JsonObject transaction = r.body();
            // The card itself is not kept.
            if (transaction.has("billing") && transaction.get("billing").isJsonObject()) {
                transaction.getAsJsonObject("billing").remove("credit_card");
            }
            transaction.addProperty("created", Store.now());
            transaction = store.add("transactions", transaction);
            String transactionId = transaction.get("_id").getAsString();
            JsonArray items = transaction.has("items") ? transaction.getAsJsonArray("items") : new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject order = new JsonObject();
                order.add("user_id", transaction.get("user_id"));
                order.add("email", item.get("email"));
                order.add("entity_id", item.get("entity_id"));
                order.add("entity_item_id", item.get("entity_item_id"));
                order.add("value", item.get("value"));
                order.addProperty("transaction", transactionId);
                JsonArray statuses = new JsonArray();
                statuses.add(status(STATUS_PENDING, "Pendente"));
                order.add("order_status", statuses);
                store.add("orders", order);
            }
            JsonObject result = new JsonObject();
            result.addProperty("orderID", transactionId);
            result.addProperty("transactionID", transactionId);
            result.addProperty("referenceNum", transactionId);
            result.addProperty("responseCode", "PENDING");
            result.addProperty("responseMessage", "Pending payment");
            result.addProperty("transactionTimestamp", r.string(transaction, "created"));
            return result;
        });
        get("finance/order/{user_id}", r -> {
            JsonArray orders = new JsonArray();
            for (JsonObject order : store.find("orders", "user_id", r.path("user_id"),
                    "entity_id", r.query("entity_id"))) {
                orders.add(orderItem(order));
            }
            return orders;
        });
    }

    private JsonObject login(String email, String password, int failure) {
        JsonObject user = store.first("users", "email", required(email));
        if (user == null || password == null || !password.equals(user.has("password")
                ? user.get("password").getAsString() : null)) {
            throw new HttpError(failure, "Incorrect login");
        }
        return user;
    }

    /** A user as others may see it: no password and no project authorizations. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("projects");
        return copy;
    }

    private JsonArray events(List<JsonObject> events, String userId) {
        JsonArray answer = new JsonArray();
        for (JsonObject event : events) {
            answer.add(event(event, userId));
        }
        return answer;
    }

    /** An event with its owner and, for a user, the user's latest status (0 when not registered). */
    private JsonObject event(JsonObject event, String userId) {
        expand(event, "owner", "users", null);
        JsonObject registration = userId == null ? null
                : store.first("registrations", "user_id", userId, "event_id", event.get("_id").getAsString());
        if (registration != null && registration.has("status")) {
            JsonArray statuses = registration.getAsJsonArray("status");
            if (statuses.size() > 0) {
                event.add("user_status", statuses.get(statuses.size() - 1).getAsJsonObject().get("status"));
            }
        } else if (userId != null) {
            // RegistrationStatus.NotRegistered
            event.addProperty("user_status", 0);
        }
        return event;
    }

    /** An order with its entity item in full: the item with its category and owner. */
    private JsonObject orderItem(JsonObject order) {
        String itemId = order.has("entity_item_id") ? order.get("entity_item_id").getAsString() : null;
        String collection = ENTITIES.get(order.has("entity_id") ? order.get("entity_id").getAsString() : "");
        JsonObject item = collection == null ? null : store.get(collection, itemId);
        if (item == null) {
            item = new JsonObject();
            item.addProperty("_id", itemId);
        } else {
            expand(item, "category", "categories", null);
            expand(item, "owner", "users", null);
        }
        order.add("entity_item_id", item);
        return order;
    }

    private JsonObject liked(JsonObject company, String source, String eventId) {
        boolean like = source != null && store.first("likes", "source_document_number", source,
                "target_document_number", company.get("_id").getAsString(), "event_id", eventId) != null;
        company.addProperty("like", like);
        return company;
    }

    /**
     * Puts the record with the given id from the collection into the field (users without
     * password); with a null id, the field's own value is the id.
     */
    private JsonObject expand(JsonObject record, String field, String collection, String id) {
        if (id == null && record.has(field) && record.get(field).isJsonPrimitive()) {
            id = record.get(field).getAsString();
        }
        JsonObject found = store.get(collection, id);
        if (found != null && collection.equals("users")) {
            found = publicUser(found);
        }
        record.add(field, found == null ? JsonNull.INSTANCE : found);
        return record;
    }

    private JsonObject expand(JsonObject record, String field, String collection) {
        return expand(record, field, collection, null);
    }

    private static JsonObject status(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("status", code);
        status.addProperty("time", Store.now());
        status.addProperty("message", message);
        return status;
    }

    private static JsonArray list(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }

    private static JsonObject found(JsonObject record) {
        if (record == null) {
            throw new HttpError(404, "Not found");
        }
        return record;
    }

    private static void found(int count) {
        if (count == 0) {
            throw new HttpError(404, "Not found");
        }
    }

    private static String required(String value) {
        if (value == null || value.isEmpty()) {
            throw new HttpError(400, "Missing parameter");
        }
        return value;
    }

    // HTTP

    private interface Handler {
        Object handle(Request request);
    }

    private static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.segments = template.split("/");
            this.handler = handler;
        }

        /** The path parameters when the path fits this route, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private static class Request {
        Map<String, String> path;
        Map<String, String> query;
        Map<String, String> form = new HashMap<>();
        JsonElement json;
        Headers headers;

        String path(String name) {
            return path.get(name);
        }

        String query(String name) {
            return query.get(name);
        }

        String form(String name) {
            return form.get(name);
        }

        /** The JSON body as an object, parsed for this request alone. */
        JsonObject body() {
            if (json == null || !json.isJsonObject()) {
                throw new HttpError(400, "A JSON object body is required");
            }
            return json.getAsJsonObject();
        }

        String string(JsonObject object, String field) {
            JsonElement value = object.get(field);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    private void get(String template, Handler handler) {
        routes.add(new Route("GET", template, handler));
    }

    private void post(String template, Handler handler) {
        routes.add(new Route("POST", template, handler));
    }

    private void put(String template, Handler handler) {
        routes.add(new Route("PUT", template, handler));
    }

    private void delete(String template, Handler handler) {
        routes.add(new Route("DELETE", template, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < path.length; i++) {
                path[i] = decode(path[i]);
            }
            for (Route route : routes) {
                Map<String, String> params = route.match(exchange.getRequestMethod(), path);
                if (params != null) {
                    Request request = new Request();
                    request.path = params;
                    request.query = parameters(exchange.getRequestURI().getRawQuery());
                    request.headers = exchange.getRequestHeaders();
                    readBody(exchange, request);
                    respond(exchange, 200, route.handler.handle(request));
                    return;
                }
            }
            throw new HttpError(404, "No route for " + exchange.getRequestMethod() + " "
                    + exchange.getRequestURI());
        } catch (HttpError e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            respond(exchange, e.status, error);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.toString());
            respond(exchange, 500, error);
        } finally {
            exchange.close();
        }
    }

    private void readBody(HttpExchange exchange, Request request) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            request.form = parameters(body);
        } else if (!body.trim().isEmpty()) {
            try {
                request.json = new JsonParser().parse(body);
            } catch (JsonParseException e) {
                throw new HttpError(400, "Malformed JSON body");
            }
        }
    }

    private void respond(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes;
        if (answer == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        } else if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            bytes = gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parameters(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
