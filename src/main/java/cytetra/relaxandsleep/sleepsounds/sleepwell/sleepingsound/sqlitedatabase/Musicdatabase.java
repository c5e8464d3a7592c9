/*
 * Opens a SQLite file named Images at schema version 1, with two tables whose rows each keep a
 * title, a text field and a volume under an integer key.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.sqlitedatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Musicdatabase extends SQLiteOpenHelper {
    public Musicdatabase(Context context) {

        super(context,"Images",null,1);
    }
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tempmusic(IDtemp INTEGER PRIMARY KEY, titletemp VARCHAR(200),boolmusic TEXT,volumetemp NUMBER(20))");
        db.execSQL("CREATE TABLE IF NOT EXISTS musicdb(IDt INTEGER PRIMARY KEY, fullmusic TEXT, musicname TEXT,volume NUMBER(20))");
    }
    /**
     * Leaves the schema unchanged on a version change.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
