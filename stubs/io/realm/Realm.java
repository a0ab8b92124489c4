// Stand-in for io.realm.Realm (Realm Java), which has no build that runs on the JVM. Every
// instance opens the same store, kept in memory: one table (a list of the model objects
// themselves) for each model class. Writes run in transactions, one at a time; after each commit
// the change listeners are told, on the looper of the thread that added them.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static final List<Runnable> listeners = new ArrayList<>();
    private static final Map<Object, Runnable> listenerKeys = new IdentityHashMap<>();
    private static Map<Class<?>, List<RealmModel>> beforeTransaction;
    private static RealmConfiguration defaultConfiguration;
    private static boolean initialized;
    static volatile long version;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        // Only sets a flag and ignores the context, where Realm loads its native library and sets
        // a default configuration.
        initialized = true;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        // Kept but never read here; Realm opens the default instance with this configuration.
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    /**
     * Empty here, where Realm closes the instance once every instance opened on that thread is
     * closed.
     */
    public void close() {
    }

    // ---- transactions

    private void beginTransaction() {
        writeLock.lock();
        synchronized (Realm.class) {
            beforeTransaction = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                beforeTransaction.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }
    }

    private void commitTransaction() {
        // As in Realm, what a stored object links to is stored too, and its lists are never null.
        Map<Object, Object> done = new IdentityHashMap<>();
        List<Class<?>> classes;
        synchronized (Realm.class) {
            classes = new ArrayList<>(tables.keySet());
        }
        for (Class<?> clazz : classes) {
            for (Object object : new ArrayList<>(table(clazz))) {
                store(object, true, done);
            }
        }
        synchronized (Realm.class) {
            beforeTransaction = null;
            version++;
        }
        writeLock.unlock();
        List<Runnable> toTell;
        synchronized (Realm.class) {
            toTell = new ArrayList<>(listeners);
        }
        for (Runnable listener : toTell) {
            listener.run();
        }
    }

    private void cancelTransaction() {
        synchronized (Realm.class) {
            tables.clear();
            // Only the objects each table holds are restored, so field changes made to stored
            // objects stay, unlike Realm, whose cancel undoes every write in the transaction.
            tables.putAll(beforeTransaction);
            beforeTransaction = null;
            version++;
        }
        writeLock.unlock();
    }

    private boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    // Runs at once on the calling thread; the callbacks follow the same way.
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                       Transaction.OnError onError) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (onError != null) {
                onError.onError(e);
            }
            return;
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    // ---- change listeners

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        addListener(listener, () -> listener.onChange(this));
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        removeListener(listener);
    }

    static synchronized void addListener(Object key, Runnable action) {
        Looper looper = Looper.myLooper();
        // Without a looper the listener runs on whatever thread commits; Realm instead throws
        // IllegalStateException when a listener is added on such a thread.
        Handler handler = looper == null ? null : new Handler(looper);
        Runnable listener = () -> {
            if (handler == null || looper == Looper.myLooper()) {
                action.run();
            } else {
                handler.post(action);
            }
        };
        removeListener(key);
        listenerKeys.put(key, listener);
        listeners.add(listener);
    }

    static synchronized void removeListener(Object key) {
        listeners.remove(listenerKeys.remove(key));
    }

    // ---- reads

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> {
            synchronized (Realm.class) {
                return new ArrayList<>(table(clazz));
            }
        });
    }

    @SuppressWarnings("unchecked")
    static synchronized <E> List<E> table(Class<E> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return (List<E>) table;
    }

    // A copy that no longer follows the store, down to depth links.
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object, int depth) {
        // There is no check that the object is managed or that depth is not negative, cases for
        // which Realm throws IllegalArgumentException.
        E copy = (E) newObject(object.getClass());
        for (Field field : fields(object.getClass())) {
            Object value = getValue(field, object);
            if (value instanceof RealmModel) {
                value = depth > 0 ? copyFromRealm((RealmModel) value, depth - 1) : null;
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    if (!(item instanceof RealmModel)) {
                        list.add(item);
                    } else if (depth > 0) {
                        list.add(copyFromRealm((RealmModel) item, depth - 1));
                    }
                }
                value = list;
            }
            setValue(field, copy, value);
        }
        return copy;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects, int depth) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object, depth));
        }
        return copies;
    }

    // ---- writes

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        // Nothing stops this for a class with a primary key, where Realm throws a RealmException.
        return store(newObject(clazz), false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        if (find(clazz, primaryKeyValue) != null) {
            // Realm throws RealmPrimaryKeyConstraintException, a subclass of RealmException, here.
            throw new RealmException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newObject(clazz);
        setValue(keyField(clazz), object, primaryKeyValue);
        return store(object, false, new IdentityHashMap<>());
    }

    // With a stored object of the same key (id or _id), that object takes the new one's values.
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        // Stores the given object itself and returns it, where Realm stores a copy and returns a
        // managed proxy, leaving the argument unmanaged.
        return store(object, true, new IdentityHashMap<>());
    }

    public void insert(RealmModel object) {
        checkInTransaction();
        // An object whose primary key is already stored is added again here, where Realm throws.
        store(object, false, new IdentityHashMap<>());
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public <E extends RealmModel> E createObjectFromJson(Class<E> clazz, String json) {
        checkInTransaction();
        try {
            return store(fromJson(clazz, new JSONObject(json)), false, new IdentityHashMap<>());
        } catch (JSONException e) {
            throw new RealmException("Could not create Json object from string: " + e.getMessage());
        }
    }

    // With a stored object of the same key, that object takes the values of the keys the JSON object has.
    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        checkInTransaction();
        try {
            E object = fromJson(clazz, json);
            Field key = keyField(clazz);
            E stored = key == null ? null : find(clazz, getValue(key, object));
            for (Field field : stored == null ? new ArrayList<Field>() : fields(clazz)) {
                if (!json.has(field.getName())) {
                    setValue(field, object, getValue(field, stored));
                }
            }
            return copyToRealmOrUpdate(object);
        } catch (JSONException e) {
            throw new RealmException("Could not map Json: " + e.getMessage());
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        remove(new ArrayList<>(table(clazz)));
    }

    public void deleteAll() {
        checkInTransaction();
        List<Object> all = new ArrayList<>();
        synchronized (Realm.class) {
            for (List<RealmModel> table : tables.values()) {
                all.addAll(table);
            }
        }
        remove(all);
    }

    // As in Realm, deleted objects also leave the lists and links that held them.
    @SuppressWarnings("unchecked")
    static synchronized void remove(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        for (List<RealmModel> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (Object object : gone) {
            if (object instanceof RealmObject) {
                ((RealmObject) object).removed = true;
            }
        }
        for (List<RealmModel> table : tables.values()) {
            for (Object object : table) {
                for (Field field : fields(object.getClass())) {
                    Object value = getValue(field, object);
                    if (gone.contains(value)) {
                        setValue(field, object, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<Object>) value).removeIf(gone::contains);
                    }
                }
            }
        }
        version++;
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E store(E object, boolean update, Map<Object, Object> done) {
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        done.put(object, object);
        for (Field field : fields(object.getClass())) {
            Object value = getValue(field, object);
            if (value instanceof RealmModel) {
                setValue(field, object, store(value, update, done));
            } else if (value == null && field.getType() == RealmList.class) {
                setValue(field, object, new RealmList<>());
            } else if (value instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) value;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof RealmModel) {
                        list.set(i, store(list.get(i), update, done));
                    }
                }
            }
        }
        List<E> table = table((Class<E>) object.getClass());
        for (E stored : table) {
            if (stored == object) {
                return object;
            }
        }
        Field key = keyField(object.getClass());
        E stored = key == null ? null : find((Class<E>) object.getClass(), getValue(key, object));
        if (update && stored != null) {
            for (Field field : fields(object.getClass())) {
                setValue(field, stored, getValue(field, object));
            }
            done.put(object, stored);
            return stored;
        }
        add(object);
        return object;
    }

    @SuppressWarnings("unchecked")
    private static synchronized void add(Object object) {
        ((List<Object>) table(object.getClass())).add(object);
        version++;
    }

    private static <E> E find(Class<E> clazz, Object key) {
        Field field = keyField(clazz);
        if (key == null || field == null) {
            return null;
        }
        for (E stored : table(clazz)) {
            if (key.equals(getValue(field, stored))) {
                return stored;
            }
        }
        return null;
    }

    // ---- JSON import: each JSON key names a field of the model

    @SuppressWarnings("unchecked")
    static <E> E fromJson(Class<E> clazz, JSONObject json) throws JSONException {
        E object = newObject(clazz);
        for (Field field : fields(clazz)) {
            if (!json.has(field.getName())) {
                continue;
            }
            Object value = json.get(field.getName());
            if (value == JSONObject.NULL) {
                value = null;
            } else if (field.getType() == RealmList.class) {
                Class<?> type = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                JSONArray array = (JSONArray) value;
                RealmList<Object> list = new RealmList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(RealmModel.class.isAssignableFrom(type)
                            ? fromJson(type, array.getJSONObject(i)) : convert(type, array.get(i)));
                }
                value = list;
            } else if (RealmModel.class.isAssignableFrom(field.getType())) {
                value = fromJson(field.getType(), (JSONObject) value);
            } else {
                value = convert(field.getType(), value);
            }
            setValue(field, object, value);
        }
        return object;
    }

    private static Object convert(Class<?> type, Object value) {
        if (type == Date.class) {
            // Only numbers and /Date(...)/ text parse here; Realm also accepts ISO 8601 strings.
            String text = value.toString().replace("/Date(", "").replace(")/", "");
            return new Date(Long.parseLong(text));
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == float.class || type == Float.class) return number.floatValue();
            if (type == String.class) return number.toString();
        }
        return value;
    }

    // ---- model fields, read by name

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Field keyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                return field;
            }
        }
        // Realm uses only @PrimaryKey; a field merely named id or _id is no key there.
        for (Field field : fields(clazz)) {
            if (field.getName().equals("id") || field.getName().equals("_id")) {
                return field;
            }
        }
        return null;
    }

    static Object getValue(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static void setValue(Field field, Object object, Object value) {
        try {
            // A null meant for a primitive field is dropped, keeping the old value, where Realm
            // throws IllegalArgumentException.
            if (value != null || !field.getType().isPrimitive()) {
                field.set(object, value);
            }
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static <E> E newObject(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an object of " + clazz.getName() + ": " + e);
        }
    }
}
