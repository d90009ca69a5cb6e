/*
 * Opens the bhumi_data.db file from the app's database directory. It keeps one handle in the
 * database field, which open() reuses while it stays open and closeDatabase() releases.
 */
package app.land;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BhumiDbHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public Context context;

    public BhumiDbHelper(Context context) {
        super(context, "bhumi_data.db", null, 1);
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Turns off write-ahead logging for connections the helper opens itself through
        // getReadableDatabase or getWritableDatabase.
        db.disableWriteAheadLogging();
    }

    public void closeDatabase() {
        if (database != null)
            database.close();
    }

    public void open() {
        String path = context.getDatabasePath("bhumi_data.db").getPath();
        // openDatabase is called without a create flag, so the file must already exist at this
        // path. The helper's onOpen does not run for the handle opened here.
        if (database == null || !database.isOpen())
            this.database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }
}
