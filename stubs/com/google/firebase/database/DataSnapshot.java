// Stand-in for the Firebase Realtime Database client (not served by the registry): the value of
// one node of the JSON tree at the time it was read.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final JsonElement value;

    DataSnapshot(DatabaseReference ref, JsonElement value) {
        this.ref = ref;
        this.value = value;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean hasChildren() {
        return value != null && value.isJsonObject() && value.getAsJsonObject().size() > 0;
    }

    /** The children in key order; none for a leaf or a missing node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : FirebaseDatabase.inKeyOrder(value.getAsJsonObject())) {
                children.add(new DataSnapshot(ref.child(child.getKey()), child.getValue()));
            }
        }
        return children;
    }

    /** The node mapped onto type (a String for a leaf, setters or public fields for an object); null when missing. */
    public <T> T getValue(Class<T> type) {
        return value == null ? null : type.cast(FirebaseDatabase.toObject(value, type));
    }
}
