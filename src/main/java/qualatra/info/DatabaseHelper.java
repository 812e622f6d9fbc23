/*
 * Creates and versions the SQLite file that holds saved favorites, a single table of quote body,
 * source and two integer ids, rebuilt from scratch whenever the schema version changes.
 */
package qualatra.info;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class DatabaseHelper extends SQLiteOpenHelper {
    DatabaseHelper(Context context) {
        // Version 2; raising this number makes the next open run onUpgrade.
        super(context, "data", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table favorites (_id integer primary key autoincrement, "
                + "body text not null, source text not null, nid integer not null, tid integer not null" + ");");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("QualatraDbAdapter", "Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        // Every stored favorite is dropped before onCreate rebuilds the empty table.
        db.execSQL("DROP TABLE IF EXISTS favorites");
        onCreate(db);
    }
}//Class DatabaseHelper
