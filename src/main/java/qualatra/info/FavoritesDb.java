/*
 * Wraps the favorites table: open() must run first, since it creates the helper and the writable
 * database that insert, query and delete use, and close() releases them through the helper. Rows
 * are listed newest first.
 */
package qualatra.info;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class FavoritesDb {

    private final Context context;

    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public FavoritesDb(Context ctx) {
        this.context = ctx;
    }

    public FavoritesDb open() {
        this.helper = new DatabaseHelper(this.context);
        this.database = this.helper.getWritableDatabase();
        return this;
    }

    public void close() {
        this.helper.close();
    }

    public long insertFavorite(String body, String source, Integer nid, Integer tid) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("body", body);
        initialValues.put("source", source);
        initialValues.put("nid", nid);
        initialValues.put("tid", tid);
        // Returns the new row id, or -1 when SQLite rejects the row, as when a null value breaks a
        // not-null column.
        return this.database.insert("favorites", null, initialValues);
    }

    public Cursor queryFavorites() {
        return this.database.query("favorites", new String[]{"_id", "body", "source", "nid", "tid"}, null, null,
                null, null, "_id DESC");
    }

    public boolean deleteFavorite(int id) {
        // True only when a row with that _id was removed.
        return this.database.delete("favorites", "_id=" + id, null) > 0;
    }
}
