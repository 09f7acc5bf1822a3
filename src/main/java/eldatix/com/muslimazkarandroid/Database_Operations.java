package eldatix.com.muslimazkarandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class Database_Operations {

    AzkarDB_manager db;
    Context context;
    SQLiteDatabase database;

    /**
     * Constuctor Class for database operations
     * @param context
     */
    public Database_Operations(Context context) {
        // The helper only opens the database when open() is called.
        db = new AzkarDB_manager(context);
        this.context = context;
    }

    /**
     * Open the database for read and update.
     * @throws SQLException
     */
    public void open() throws SQLException {
        database = db.getWritableDatabase();
    }

    /**
     * Close the database.
     * @throws SQLException
     */
    public void close() throws SQLException {
        // Closing the helper also closes any cursor still open on this database.
        db.close();
    }


    /**
     *
     * @param tbname  Table Name.
     * @param objContentValues  ContentValues object contains the value to insert
     * @return row id of the inserted row, or -1 if failed.
     */
    public long insertData(String tbname,ContentValues objContentValues){
        return database.insert(tbname, null, objContentValues);
    }

    /**
     * This method executes any query without return any value.
     * @param query
     */
    public void executeQuery(String query){
        database.execSQL(query);
    }

    /**
     * Get the database Record in Cursor format.
     * @param query the query you need to execute
     * @return Cursor contains the result of the query.
     */
    public Cursor getData(String query) {
        Log.d("SQL",query);
        // Queries are built by string concatenation with no bound arguments; the caller must close
        // the cursor.
        return database.rawQuery(query, null);
    }
}
