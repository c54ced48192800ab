// Stand-in for the Firebase Realtime Database client (not served by the registry, and its server
// can't be had here). The database is one JSON tree, read from the file that the system property
// firebase.seed names, else from stubs/firebase-seed.json. Writes change the tree for the rest of
// the run and reach the listeners on their path; listeners are told on the main thread.
// Nodes map onto the app's classes as the real client maps them: a String for a leaf, bean
// setters or public fields for an object (property "angNo" from setAngNo).
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Unlike the real client, which syncs with a server, this stub keeps the whole database as one
 * in-memory JSON tree, and no FirebaseApp has to be set up before use.
 */
public class FirebaseDatabase {
    private static final Gson GSON = new Gson();
    private static FirebaseDatabase instance;

    private final Application application;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Watch> watches = new ArrayList<>();
    private JsonObject root = new JsonObject();
    DatabaseError loadError;
    private long lastPushTime;
    private int pushCount;

    /**
     * A file that can't be read leaves the tree empty and makes every later read end in
     * onCancelled; a file whose top level is not an object leaves it empty with no error.
     */
    private FirebaseDatabase(Application application) {
        this.application = application;
        String file = System.getProperty("firebase.seed", "stubs/firebase-seed.json");
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            JsonElement tree = withoutArrays(JsonParser.parseReader(in));
            if (tree.isJsonObject()) {
                root = tree.getAsJsonObject();
            }
        } catch (Exception e) {
            loadError = new DatabaseError("Could not read the database " + file + ": " + e);
        }
    }

    /** One database per running application, so a new application (a new test) starts from the file again. */
    public static synchronized FirebaseDatabase getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseDatabase(application);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    void post(Runnable task) {
        mainThread.post(task);
    }

    void watch(Query query, ValueEventListener listener) {
        watches.add(new Watch(query, listener));
    }

    void unwatch(String path, ValueEventListener listener) {
        watches.removeIf(watch -> watch.listener == listener && watch.query.path.equals(path));
    }

    JsonElement read(String path) {
        JsonElement node = root;
        for (String key : keys(path)) {
            node = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    /** Puts value at path (null removes it, and parents left empty go too), then tells the listeners whose path overlaps. */
    synchronized void write(String path, JsonElement value) {
        String[] keys = keys(path);
        if (keys.length == 0) {
            // Writing a non-object at the root empties the tree here, where the real database can
            // hold a single value at its root.
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } else {
            JsonObject[] parents = new JsonObject[keys.length];
            JsonObject node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                parents[i] = node;
                JsonElement next = node.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    if (value == null) {
                        return;
                    }
                    next = new JsonObject();
                    node.add(keys[i], next);
                }
                node = next.getAsJsonObject();
            }
            parents[keys.length - 1] = node;
            if (value != null) {
                node.add(keys[keys.length - 1], value);
            } else {
                node.remove(keys[keys.length - 1]);
                for (int i = keys.length - 1; i > 0 && parents[i].size() == 0; i--) {
                    parents[i - 1].remove(keys[i - 1]);
                }
            }
        }
        // Every write at an overlapping path reaches the listeners, even one that leaves the value
        // as it was; the real client raises value events only when the data changes.
        for (Watch watch : new ArrayList<>(watches)) {
            String watched = watch.query.path;
            if (watched.isEmpty() || path.isEmpty() || watched.equals(path)
                    || watched.startsWith(path + "/") || path.startsWith(watched + "/")) {
                post(() -> watch.query.deliver(watch.listener));
            }
        }
    }

    /**
     * Real push keys are 20 characters of encoded time plus random characters; here a key is "-P",
     * 13 digits of milliseconds, then a 4-digit count of the keys made in that millisecond, so two
     * pushes in millisecond 1234 give "-P00000000012340000" and "-P00000000012340001".
     */
    synchronized String newPushKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        return String.format("-P%013d%04d", now, pushCount);
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** Firebase's key order: keys that are 32-bit integers first, by value, then the others as text. */
    static List<Map.Entry<String, JsonElement>> inKeyOrder(JsonObject node) {
        List<Map.Entry<String, JsonElement>> children = new ArrayList<>(node.entrySet());
        children.sort((a, b) -> {
            Integer x = asInt(a.getKey());
            Integer y = asInt(b.getKey());
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.getKey().compareTo(b.getKey());
        });
        return children;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The tree stores a list as an object keyed "0", "1", ... */
    private static JsonElement withoutArrays(JsonElement node) {
        if (node.isJsonArray()) {
            JsonObject object = new JsonObject();
            JsonArray array = node.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) {
                    object.add(String.valueOf(i), array.get(i));
                }
            }
            node = object;
        }
        if (node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
                child.setValue(withoutArrays(child.getValue()));
            }
        }
        return node;
    }

    static Object toObject(JsonElement node, Type type) {
        if (!(type instanceof Class) || !isBean((Class<?>) type) || !node.isJsonObject()) {
            return GSON.fromJson(node, type);
        }
        Class<?> beanClass = (Class<?>) type;
        try {
            Object bean = beanClass.getConstructor().newInstance();
            for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
                if (child.getValue().isJsonNull()) {
                    continue;
                }
                Method setter = setter(beanClass, child.getKey());
                if (setter != null) {
                    setter.invoke(bean, toObject(child.getValue(), setter.getGenericParameterTypes()[0]));
                } else {
                    Field field = publicField(beanClass, child.getKey());
                    if (field != null) {
                        field.set(bean, toObject(child.getValue(), field.getGenericType()));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map a node onto " + beanClass.getName(), e);
        }
    }

    static JsonElement toJson(Object value) {
        if (value == null) {
            return null;
        }
        if (!isBean(value.getClass())) {
            return GSON.toJsonTree(value);
        }
        JsonObject node = new JsonObject();
        try {
            for (Method getter : value.getClass().getMethods()) {
                String name = getter.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix > 0 && name.length() > prefix && getter.getParameterCount() == 0
                        && !Modifier.isStatic(getter.getModifiers()) && !name.equals("getClass")) {
                    JsonElement child = toJson(getter.invoke(value));
                    if (child != null) {
                        node.add(propertyName(name.substring(prefix)), child);
                    }
                }
            }
            for (Field field : value.getClass().getFields()) {
                JsonElement child = Modifier.isStatic(field.getModifiers()) ? null : toJson(field.get(value));
                if (child != null) {
                    node.add(field.getName(), child);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not write a " + value.getClass().getName(), e);
        }
        return node.size() == 0 ? null : node;
    }

    private static boolean isBean(Class<?> type) {
        return !(type.isPrimitive() || type.isArray() || type.isEnum() || type == String.class || type == Object.class
                || Number.class.isAssignableFrom(type) || type == Boolean.class || type == Character.class
                || Map.class.isAssignableFrom(type) || Collection.class.isAssignableFrom(type)
                || JsonElement.class.isAssignableFrom(type));
    }

    private static Method setter(Class<?> type, String property) {
        for (Method method : type.getMethods()) {
            if (method.getName().startsWith("set") && method.getParameterCount() == 1
                    && propertyName(method.getName().substring(3)).equals(property)) {
                return method;
            }
        }
        return null;
    }

    private static Field publicField(Class<?> type, String property) {
        for (Field field : type.getFields()) {
            if (field.getName().equals(property) && !Modifier.isStatic(field.getModifiers())) {
                return field;
            }
        }
        return null;
    }

    /** "AngNo" → "angNo", "URL" → "url": the leading capitals go to lower case. */
    private static String propertyName(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static class Watch {
        final Query query;
        final ValueEventListener listener;

        Watch(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
