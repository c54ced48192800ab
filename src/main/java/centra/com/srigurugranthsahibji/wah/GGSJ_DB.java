/*
 * Keeps the cached reply in a one-column SQLite table. A caller empties the table with
 * clearPreviousHukamnamaContents, then stores the new text with addHukamnamaString, and
 * getHukamnamaString reads it back.
 */
package centra.com.srigurugranthsahibji.wah;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite cache of the last Hukamnama reply (the whole XML), shown when there is no connection.
 */
public class GGSJ_DB extends SQLiteOpenHelper {
    private static final String DB_NAME = "GGSJ.db";
    private static final int VERSION = 1;
    private static final String TABLE_HUKAMNAMA = "hukamnama";
    private static final String HUKAMNAMA_XML = "xml";

    public GGSJ_DB(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_HUKAMNAMA + " (" + HUKAMNAMA_XML + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table only caches a reply, so an upgrade drops it and starts empty instead of
        // migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HUKAMNAMA);
        onCreate(db);
    }

    /** The cached reply, or "" when nothing has been cached yet. */
    public String getHukamnamaString() {
        // Limits the query to one row and closes the cursor through try-with-resources; a stored
        // null also yields "".
        try (Cursor cursor = getReadableDatabase().query(TABLE_HUKAMNAMA, new String[]{HUKAMNAMA_XML},
                null, null, null, null, null, "1")) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        }
    }

    public void clearPreviousHukamnamaContents() {
        getWritableDatabase().delete(TABLE_HUKAMNAMA, null, null);
    }

    public void addHukamnamaString(String hukamnama) {
        ContentValues values = new ContentValues();
        values.put(HUKAMNAMA_XML, hukamnama);
        // Inserts without deleting, so two calls without a clear in between leave two rows, and
        // the read above takes whichever row the query returns first.
        getWritableDatabase().insert(TABLE_HUKAMNAMA, null, values);
    }
}
