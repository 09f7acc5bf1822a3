package eldatix.com.muslimazkarandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the app's own copy of the azkar database that ships in the assets; the copy is made on
 * first use, so later writes to it last.
 */
public class AzkarDB_manager extends SQLiteOpenHelper {

    private static final String DB_NAME = "azkar.db";

    public AzkarDB_manager(Context context) {
        // A full path is used as it is, so the helper opens the copy made below.
        super(context, Operations.getDatabasePath(context) + DB_NAME, null, 1);
        // getDatabaseName() returns the full path given to super, so this is the copy the helper
        // opens.
        File copy = new File(getDatabaseName());
        // The asset is copied only when no copy exists, so rows written later are never replaced
        // by the bundled data.
        if (!copy.exists()) {
            // On a first run the folder for the copy may not exist yet.
            copy.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                // read() returns -1 at the end of the stream, and the loop also stops on 0.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // The constructor fails here because no database can be opened without the copy.
                throw new RuntimeException("Cannot copy the bundled database", e);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema and data come with the bundled copy.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
