/*
 * Checks that Database_Operations works on a copy that persists between instances. The first open
 * finds the 20 bundled categories and then inserts one and deletes every detail row. A second
 * instance opened afterwards must still see 21 categories and no details.
 */
package eldatix.com.muslimazkarandroid;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dataCallsReadAndWriteTheAppsOwnCopy() {
        Database_Operations db = new Database_Operations(app);
        db.open();
        assertEquals(20, count(db, "azkar_categories"));
        ContentValues category = new ContentValues();
        category.put("cat_id", 21);
        category.put("cat_name", "أذكار جديدة");
        // The test expects 21 back from the insert, the same number as the cat_id given.
        assertEquals(21, db.insertData("azkar_categories", category));
        db.executeQuery("delete from azkar_details");
        db.close();

        db = new Database_Operations(app);
        db.open();
        assertEquals(21, count(db, "azkar_categories"));
        assertEquals(0, count(db, "azkar_details"));
        db.close();
    }

    /**
     * Reads the single value of a count(*) query and closes the cursor before returning it.
     */
    private static int count(Database_Operations db, String table) {
        Cursor cursor = db.getData("select count(*) from " + table);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }
}
