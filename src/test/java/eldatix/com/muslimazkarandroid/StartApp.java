package eldatix.com.muslimazkarandroid;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does (the manifest's Application, then its launcher activity) and
 * prints what the main screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the manifest, so this runs whatever activity the manifest
        // names as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // The two title labels are printed on one line, separated by a space.
        System.out.println(((TextView) screen.findViewById(R.id.lbl_azkar_upper)).getText() + " "
                + ((TextView) screen.findViewById(R.id.lbl_azkar_lower)).getText());
        System.out.println(((GridView) screen.findViewById(R.id.gv_azkar)).getAdapter().getCount() + " tiles");
    }
}
