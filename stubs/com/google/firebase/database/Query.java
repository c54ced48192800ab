// Stand-in for the Firebase Realtime Database client (not served by the registry): a read of one
// path of the JSON tree, optionally of only the children whose given child equals a value.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderBy;
    private final String equalTo;

    Query(FirebaseDatabase database, String path, String orderBy, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** Answers once, on the main thread, after this call returns. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.post(() -> deliver(listener));
    }

    /** Answers now and again after each write at, above or below this path, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.post(() -> {
            database.watch(this, listener);
            deliver(listener);
        });
        return listener;
    }

    /** Stops the answers that addValueEventListener gave this listener on this path. */
    public void removeEventListener(ValueEventListener listener) {
        database.post(() -> database.unwatch(path, listener));
    }

    void deliver(ValueEventListener listener) {
        if (database.loadError != null) {
            listener.onCancelled(database.loadError);
            return;
        }
        JsonElement value = database.read(path);
        if (value != null && orderBy != null && value.isJsonObject()) {
            JsonObject matches = new JsonObject();
            for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
                JsonElement field = child.getValue().isJsonObject() ? child.getValue().getAsJsonObject().get(orderBy) : null;
                if (equalTo == null || (field != null && field.isJsonPrimitive() && equalTo.equals(field.getAsString()))) {
                    matches.add(child.getKey(), child.getValue());
                }
            }
            value = matches;
        }
        listener.onDataChange(new DataSnapshot(getRef(), value == null ? null : value.deepCopy()));
    }
}
