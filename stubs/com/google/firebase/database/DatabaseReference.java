// Stand-in for the Firebase Realtime Database client (not served by the registry): one path of
// the JSON tree, to read, to go below, or to write; a write reaches the listeners on that path.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        String below = path;
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                below = below.isEmpty() ? key : below + "/" + key;
            }
        }
        return new DatabaseReference(database, below);
    }

    /** A child under a new unique key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        return child(database.newPushKey());
    }

    public void setValue(Object value) {
        database.write(path, FirebaseDatabase.toJson(value));
    }

    public void removeValue() {
        database.write(path, null);
    }

    /** Removes the node, then tells the listener on the main thread; a write to the tree can't fail. */
    public void removeValue(CompletionListener listener) {
        removeValue();
        database.post(() -> listener.onComplete(null, this));
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
