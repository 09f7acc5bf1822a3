/*
 * Exercises Activity_zekr, opened from a grid tap or directly with a cat_id extra. Before each
 * test, both sounds are registered with the media shadow, every created player is recorded, and
 * AsyncTasks run inline. The tests cover the header and counter countdown, sound and vibration,
 * and back and next with their disabled ends and ad spacing. They also cover the kept font size,
 * sharing and the up button.
 */
package eldatix.com.muslimazkarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZekrScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> played = new ArrayList<>();

    @Before
    public void registerSounds() {
        for (int raw : new int[] {R.raw.tap_vocal, R.raw.slide_paper}) {
            // Registers each sound's resource URI with a 100 ms duration and no preparation delay,
            // so the shadow players can be prepared and started.
            ShadowMediaPlayer.addMediaInfo(sound(raw), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        // AsyncTask work then runs on the calling thread and finishes before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void categoryOpensFromGridWithNameFirstZekrCountSoundAndVibration() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Tile 0 opens the first category, whose header, first zekr and starting count of 1 are
        // checked below.
        main.gv_azkar.performItemClick(null, 0, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity_zekr zekr = Robolectric.buildActivity(Activity_zekr.class, started).setup().get();

        assertEquals("أذكار", zekr.lbl_azkar_upper.getText().toString());
        assertEquals("الصباح", zekr.lbl_azkar_lower.getText().toString());
        assertTrue(zekr.lbl_zekr.getText().toString().startsWith("أصبحنا وأصبح الملك لله"));
        assertEquals("1", zekr.lbl_counter.getText().toString());
        assertPlayed(R.raw.slide_paper);
        assertTrue(vibrator().isVibrating());
    }

    @Test
    public void tapCountsDownWithSoundAndMovesOnAtOneButStaysOnLast() {
        Activity_zekr zekr = open(2);
        // The first zekr of category 2 starts at 1, so a single tap moves on to the second zekr,
        // which starts at 3.
        zekr.img_zekr.performClick();
        assertEquals(1, zekr.current_zekr_index);
        assertEquals("3", zekr.lbl_counter.getText().toString());

        // Advancing the main looper a second lets the vibration stop and the finished players
        // reach END before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(vibrator().isVibrating());
        for (ShadowMediaPlayer done : played) {
            assertEquals(ShadowMediaPlayer.State.END, done.getState());
        }
        zekr.img_zekr.performClick();
        assertEquals("2", zekr.lbl_counter.getText().toString());
        assertPlayed(R.raw.tap_vocal);
        assertTrue(vibrator().isVibrating());

        // Of the six taps, one takes the counter from 2 to 1 and the next moves to the third zekr.
        // The rest only count it down to 1, where it stays because that zekr is the last.
        for (int tap = 0; tap < 6; tap++) {
            zekr.img_zekr.performClick();
        }
        assertEquals(2, zekr.current_zekr_index);
        assertEquals("1", zekr.lbl_counter.getText().toString());
    }

    @Test
    public void backAndNextMoveWithDisabledEndsAndInterstitialAtMostEveryTwoMinutes() {
        Activity_zekr zekr = open(3);
        assertImage(R.drawable.left_btn_disabled, zekr.img_back);
        // performClick returns false when no click listener runs, so back is inert on the first
        // zekr.
        assertFalse(zekr.img_back.performClick());

        zekr.img_next.performClick();
        zekr.img_next.performClick();
        // One of the two moves showed the interstitial, whose close stored the time.
        String shown = Operations.readPreferences(app, C.lastAdtime);
        assertNotEquals("-1", shown);
        // A back move is not expected to show an ad, so the stored time must not change.
        zekr.img_back.performClick();
        assertEquals(1, zekr.current_zekr_index);
        assertImage(R.drawable.left_btn, zekr.img_back);
        assertEquals(shown, Operations.readPreferences(app, C.lastAdtime));

        // A time 120000 ms old counts as due: the next move is expected to show the interstitial
        // again, whose close overwrites the stored time.
        String twoMinutesAgo = String.valueOf(Operations.getCurrentDateInMillis() - 2 * 60 * 1000);
        Operations.savePreference(app, C.lastAdtime, twoMinutesAgo);
        zekr.img_next.performClick();
        assertNotEquals(twoMinutesAgo, Operations.readPreferences(app, C.lastAdtime));
        zekr.img_next.performClick();
        // The moves so far go 0→1→2→1→2→3, so the fourth zekr is the last of category 3 and next
        // is disabled there.
        assertEquals("الله أكبر", zekr.lbl_zekr.getText().toString());
        assertImage(R.drawable.right_btn_disabled, zekr.img_next);
        assertFalse(zekr.img_next.performClick());
    }

    @Test
    public void storedPurchaseShowsNoInterstitialNorBanner() {
        // With the purchase stored, two moves must leave the ad time unset and the banner
        // INVISIBLE.
        Operations.savePreference(app, C.purchasedadsid, "no_ads");
        Activity_zekr zekr = open(3);
        zekr.img_next.performClick();
        zekr.img_next.performClick();
        assertEquals("-1", Operations.readPreferences(app, C.lastAdtime));
        assertEquals(View.INVISIBLE, zekr.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void fontSizeGrowsByTwoResetsAfterTenAndIsKept() {
        Activity_zekr zekr = open(1);
        // The size starts at 20. Each tap adds 2 and is saved, so reopening after one tap gives
        // 22.
        assertEquals(20f, zekr.lbl_zekr.getTextSize(), 0.01f);
        // Touch down must show the pressed image and touch up the normal one.
        press(zekr.btn_font, MotionEvent.ACTION_DOWN);
        assertImage(R.drawable.font_btn_pressed, zekr.btn_font);
        press(zekr.btn_font, MotionEvent.ACTION_UP);
        assertImage(R.drawable.font_btn, zekr.btn_font);
        zekr.btn_font.performClick();

        zekr = open(1);
        assertEquals(22f, zekr.lbl_zekr.getTextSize(), 0.01f);
        // From 22, four taps reach 30, and the tap after that returns the size to 20 rather than
        // 32.
        for (int tap = 0; tap < 4; tap++) {
            zekr.btn_font.performClick();
        }
        assertEquals(30f, zekr.lbl_zekr.getTextSize(), 0.01f);
        zekr.btn_font.performClick();
        assertEquals(20f, zekr.lbl_zekr.getTextSize(), 0.01f);
    }

    @Test
    public void shareOffersTheShownZekrAsPlainText() {
        Activity_zekr zekr = open(5);
        press(zekr.btn_share, MotionEvent.ACTION_DOWN);
        assertImage(R.drawable.share_btn_pressed, zekr.btn_share);
        zekr.btn_share.performClick();
        // The share is a chooser wrapping an ACTION_SEND that carries the fifth category's first
        // zekr as plain text.
        Intent chooser = shadowOf(zekr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("أستغفر الله", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void upOpensMainScreen() {
        Activity_zekr zekr = open(4);
        zekr.img_up.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(zekr).getNextStartedActivity().getComponent().getClassName());
    }

    private Activity_zekr open(int catId) {
        Intent intent = new Intent(app, Activity_zekr.class).putExtra("cat_id", catId);
        return Robolectric.buildActivity(Activity_zekr.class, intent).setup().get();
    }

    private DataSource sound(int raw) {
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + raw));
    }

    private void assertPlayed(int raw) {
        // Only the newest player is checked: its source must be this sound and it must be in
        // STARTED.
        ShadowMediaPlayer last = played.get(played.size() - 1);
        assertEquals(sound(raw), last.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }

    private ShadowVibrator vibrator() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    }

    private static void assertImage(int drawable, ImageView view) {
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static void press(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }
}
