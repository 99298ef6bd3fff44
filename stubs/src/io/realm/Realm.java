package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (its native core can't load in the JVM): one in-memory store per process,
 * holding copies of RealmObjects per class, read and written by reflection on their fields.
 * copyToRealmOrUpdate replaces the stored object whose "id" field is equal (the entities here
 * carry no primary-key annotation; a class without an "id" field is only appended to). A
 * transaction that throws leaves the store as it was.
 */
public final class Realm implements Closeable {

    private static final String PRIMARY_KEY = "id";
    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            Map<Class<?>, List<RealmObject>> backup = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
                backup.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                STORE.clear();
                STORE.putAll(backup);
                throw e;
            }
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        E copy = copy(object);
        synchronized (STORE) {
            table(object.getClass()).add(copy);
        }
        return copy;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        E copy = copy(object);
        synchronized (STORE) {
            List<RealmObject> table = table(object.getClass());
            if (findField(object.getClass(), PRIMARY_KEY) != null) {
                Object key = readField(object, PRIMARY_KEY);
                for (int i = 0; i < table.size(); i++) {
                    Object storedKey = readField(table.get(i), PRIMARY_KEY);
                    if (key == null ? storedKey == null : key.equals(storedKey)) {
                        table.set(i, copy);
                        return copy;
                    }
                }
            }
            table.add(copy);
        }
        return copy;
    }

    /**
     * Returns a detached copy of a stored object, one that outlives the instance's close.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    @Override
    public void close() {
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> stored(Class<E> clazz) {
        synchronized (STORE) {
            return new ArrayList<>((List<E>) table(clazz));
        }
    }

    static void delete(Object object) {
        synchronized (STORE) {
            table(object.getClass()).removeIf(stored -> stored == object);
        }
    }

    private static List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = STORE.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            STORE.put(clazz, table);
        }
        return table;
    }

    static Object readField(Object object, String fieldName) {
        Field field = findField(object.getClass(), fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Unknown field " + fieldName + " in " + object.getClass().getName());
        }
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Class<?> clazz = object.getClass();
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't copy " + object.getClass().getName(), e);
        }
    }
}
