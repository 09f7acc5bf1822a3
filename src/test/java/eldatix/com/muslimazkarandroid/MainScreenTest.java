/*
 * Runs the app's start and MainActivity under Robolectric. The Application's onCreate must fill
 * the static context, shahd and interstitial holders, and the manifest must launch MainActivity.
 * The grid must show twenty tiles, azkar1 to azkar20, and the banner must stay visible until a
 * purchase is saved. A tile tap must start Activity_zekr with its category id, and the other-apps
 * button must prefer the store's developer page over the web one.
 */
package eldatix.com.muslimazkarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsFromManifestWithFontsAndAdHolderThenOpensMainScreen() {
        // The holder is static; cleared, the app's own start has to create it again.
        AdsManager.instance = null;
        AdsManager.mInterstitialAd = null;
        ApplicationDelegate.context = null;
        app.onCreate();
        assertSame(app, ApplicationDelegate.context);
        assertNotNull(ApplicationDelegate.shahd);
        assertNotNull(AdsManager.mInterstitialAd);

        // The launch intent comes from the manifest, so this checks the launcher entry rather than
        // just that MainActivity can start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("أذكار", main.lbl_azkar_upper.getText().toString());
    }

    @Test
    public void mainScreenShowsTwentyTilesAndBannerUntilPurchase() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("المسلم", main.lbl_azkar_lower.getText().toString());
        assertEquals(20, main.gv_azkar.getAdapter().getCount());
        for (int i = 0; i < 20; i++) {
            ImageView tile = (ImageView) main.gv_azkar.getAdapter().getView(i, null, main.gv_azkar);
            // Tile i is expected to show drawable azkar(i+1): position 0 shows azkar1 and position
            // 19 shows azkar20.
            int image = app.getResources().getIdentifier("azkar" + (i + 1), "drawable", app.getPackageName());
            assertEquals(image, shadowOf(tile.getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());

        // With the product id saved under C.purchasedadsid, the next activity set up is expected
        // to hide the banner as INVISIBLE, not GONE.
        Operations.savePreference(app, C.purchasedadsid, "no_ads");
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void tappingTileOpensItsCategory() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Position 4 is the fifth tile, so the started intent must carry cat_id 5, one more than
        // the position.
        main.gv_azkar.performItemClick(null, 4, 4);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_zekr.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("cat_id", -1));
    }

    @Test
    public void otherAppsOpensStoreDeveloperPageOrWebPageWithoutStore() {
        String market = "market://dev?" + app.getString(R.string.link_market);
        String web = "https://play.google.com/store/apps/dev?" + app.getString(R.string.link_market);
        // With activity checking on, startActivity only succeeds for intents the package manager
        // resolves, so the handlers registered by handle decide which URI the button can open.
        shadowOf(app).checkActivities(true);
        // Only the web page resolves at first, so the button is expected to fall back to it.
        handle(web);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.btn_other_apps.performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());

        // Once the market URI resolves too, the same button must open that one instead.
        handle(market);
        main.btn_other_apps.performClick();
        assertEquals(market, shadowOf(main).getNextStartedActivity().getDataString());
    }

    private void handle(String uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "store";
        handler.activityInfo.name = "store.Page";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
    }
}
