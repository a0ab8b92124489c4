// Stands in for the app's back end: the in-memory store behind BackendServer, seeded from
// stubs/backend/data.json. Each collection is a list of JSON records keyed by "_id".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    private final JsonObject collections;
    private final AtomicLong nextId = new AtomicLong(1);
    private static long lastMillis;

    public Store(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            collections = new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private JsonArray collection(String name) {
        if (!collections.has(name)) {
            collections.add(name, new JsonArray());
        }
        return collections.getAsJsonArray(name);
    }

    /**
     * Records whose fields equal the given values (field, value, field, value, ...); a field that
     * holds an array matches when it contains the value. A null value is no filter.
     */
    public synchronized List<JsonObject> find(String name, String... filters) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : collection(name)) {
            JsonObject record = element.getAsJsonObject();
            if (matches(record, filters)) {
                found.add(record.deepCopy());
            }
        }
        return found;
    }

    public JsonObject first(String name, String... filters) {
        List<JsonObject> found = find(name, filters);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject get(String name, String id) {
        return id == null ? null : first(name, "_id", id);
    }

    /** Stores a copy of the record, giving it a new "_id" when it has none, and returns it. */
    public synchronized JsonObject add(String name, JsonObject record) {
        JsonObject stored = record.deepCopy();
        if (!stored.has("_id") || stored.get("_id").isJsonNull()) {
            stored.addProperty("_id", newId());
        }
        collection(name).add(stored);
        return stored.deepCopy();
    }

    /** Copies the given fields into the stored record with this id; null when there is none. */
    public synchronized JsonObject update(String name, String id, JsonObject fields) {
        for (JsonElement element : collection(name)) {
            JsonObject record = element.getAsJsonObject();
            if (matches(record, "_id", id)) {
                for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                    if (!field.getKey().equals("_id")) {
                        record.add(field.getKey(), field.getValue().deepCopy());
                    }
                }
                return record.deepCopy();
            }
        }
        return null;
    }

    /** Adds an element to an array field of the stored record with this id. */
    public synchronized boolean append(String name, String id, String field, JsonElement value) {
        for (JsonElement element : collection(name)) {
            JsonObject record = element.getAsJsonObject();
            if (matches(record, "_id", id)) {
                if (!record.has(field) || !record.get(field).isJsonArray()) {
                    record.add(field, new JsonArray());
                }
                record.getAsJsonArray(field).add(value.deepCopy());
                return true;
            }
        }
        return false;
    }

    public synchronized int remove(String name, String... filters) {
        int removed = 0;
        for (Iterator<JsonElement> it = collection(name).iterator(); it.hasNext(); ) {
            if (matches(it.next().getAsJsonObject(), filters)) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private static boolean matches(JsonObject record, String... filters) {
        for (int i = 0; i + 1 < filters.length; i += 2) {
            String value = filters[i + 1];
            if (value == null) {
                continue;
            }
            JsonElement field = record.get(filters[i]);
            if (field == null || field.isJsonNull()) {
                return false;
            }
            if (field.isJsonArray()) {
                boolean contains = false;
                for (JsonElement item : field.getAsJsonArray()) {
                    contains |= item.isJsonPrimitive() && item.getAsString().equals(value);
                }
                if (!contains) {
                    return false;
                }
            } else if (!field.isJsonPrimitive() || !field.getAsString().equals(value)) {
                return false;
            }
        }
        return true;
    }

    /** A 24-digit hex id, the form the seeded event's id has. */
    private String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, nextId.getAndIncrement());
    }

    /**
     * The time as the app's date fields carry it, e.g. 2027-03-10T09:00:00.000Z. Each call is a
     * millisecond later than the one before, so statuses written in turn keep their order.
     */
    public static synchronized String now() {
        lastMillis = Math.max(System.currentTimeMillis(), lastMillis + 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(lastMillis));
    }
}
