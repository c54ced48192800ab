// Stand-in for the Firebase Realtime Database client (not served by the registry): the listener
// that a read or a watched path answers, on the main thread.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
