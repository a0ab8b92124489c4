/*
 * Adapts a native OsList to Float elements: c checks values, writes narrow any Number through
 * floatValue, and reads cast the stored value back to Float.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

final class i_2 extends m<Float> {

    i_2(a_2 realm, OsList osList, Class<Float> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    protected void c(Object object) {
        // Null passes the check; any other non-Number throws, while an Integer 3 is accepted and
        // later written as 3.0f.
        if (object == null) {
            return;
        }
        if (!(object instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "java.lang.Number", object.getClass().getName()));
        }
    }

    @Override
    public void b(Object object) {
        b.a(((Number) object).floatValue());
    }

    @Override
    public void b(int location, Object object) {
        b.a(location, ((Number) object).floatValue());
    }

    @Override
    protected void d(int location, Object object) {
        b.b(location, ((Number) object).floatValue());
    }

    @Override
    public Float a(int location) {
        return (Float) b.d(location);
    }
}
