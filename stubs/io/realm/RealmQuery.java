// Stand-in for io.realm.RealmQuery (Realm Java). Conditions name model fields, with dots to follow
// links ("owner._id"); a condition on a list link holds when it holds for any item. Conditions are
// joined by AND, or() starts an alternative, beginGroup()/endGroup() bracket them. The source is
// read again on each run, so results follow later writes.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Callable<List<E>> source;
    // Each group is a list of alternatives, each alternative a list of conditions that must all hold.
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<E> order;

    RealmQuery(Callable<List<E>> source) {
        this.source = source;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    /**
     * The field name is not looked up until the query runs, while Realm checks it when the
     * condition is added and throws for an unknown field.
     */
    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(object -> {
            for (Object value : values(object, fieldName)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    // The values reached from object by the dotted path; a list link gives each item's value.
    private static List<Object> values(Object object, String path) {
        List<Object> found = new ArrayList<>();
        String[] names = path.split("\\.", 2);
        Object value = object == null ? null : Realm.getValue(Realm.field(object.getClass(), names[0]), object);
        List<?> items = value instanceof RealmList ? (List<?>) value : Collections.singletonList(value);
        for (Object item : items) {
            if (names.length == 1) {
                found.add(item);
            } else if (item != null) {
                found.addAll(values(item, names[1]));
            }
        }
        return found;
    }

    private static boolean same(Object value, Object wanted, Case casing) {
        if (value == null || wanted == null) {
            return value == wanted;
        }
        if (value instanceof Number && wanted instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) wanted).doubleValue();
        }
        if (casing == Case.INSENSITIVE) {
            return value.toString().equalsIgnoreCase(wanted.toString());
        }
        return value.equals(wanted);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return add(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return add(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v != null && (casing == Case.INSENSITIVE
                ? v.toString().toLowerCase().contains(value.toLowerCase()) : v.toString().contains(value)));
    }

    /**
     * An empty array leaves one empty alternative in the group, which matches every object, while
     * Realm throws IllegalArgumentException for empty values.
     */
    public RealmQuery<E> in(String fieldName, String[] values) {
        beginGroup();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                or();
            }
            equalTo(fieldName, values[i]);
        }
        return endGroup();
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    /**
     * Only an empty string matches, and an empty list gives no values, so it never matches, while
     * Realm's isEmpty also matches empty lists and binary fields.
     */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, v -> "".equals(v));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    /**
     * Called before any condition in a group, this leaves an empty first alternative that matches
     * every object, while Realm rejects an or() with nothing before it.
     */
    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = groups.pop();
        groups.peek().get(groups.peek().size() - 1).add(object -> matches(group, object));
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object object) {
        for (List<Predicate<Object>> alternative : group) {
            boolean all = true;
            for (Predicate<Object> condition : alternative) {
                all = all && condition.test(object);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> next = (a, b) -> compare(first(values(a, fieldName)), first(values(b, fieldName)));
        next = sortOrder == Sort.DESCENDING ? next.reversed() : next;
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    /**
     * Lengths are not compared: extra sort orders are ignored and too few throw
     * ArrayIndexOutOfBoundsException, while Realm throws IllegalArgumentException for a mismatch.
     */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        for (int i = 0; i < fieldNames.length; i++) {
            sort(fieldNames[i], sortOrders[i]);
        }
        return this;
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        List<E> all;
        try {
            all = source.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (E object : all) {
            if (matches(groups.getLast(), object)) {
                found.add(object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    // Runs at once; the results are loaded when this returns.
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }
}
