// Stand-in for the Firebase Realtime Database client (not served by the registry): why a read
// was refused; here, that the database's JSON file could not be read.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Exception toException() {
        return new RuntimeException(message);
    }
}
