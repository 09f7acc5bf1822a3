/*
 * Runs once when the app process starts. It loads the typefaces from assets into static fields,
 * builds a shared color filter, keeps the application context and creates the ad manager.
 * Activities and AdsManager read these statics directly, which relies on this onCreate running
 * before them.
 */
package eldatix.com.muslimazkarandroid;

import android.app.Application;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;

public class ApplicationDelegate extends Application{

    public static Typeface ae_Ouhod,digital,kufiStandardGK,me_quran,agacordobav3,agacordobav2bold,shahd;
    public static PorterDuffColorFilter disabled_btn;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;

        //fonts
        ae_Ouhod = Typeface.createFromAsset(getAssets(), "fonts/ae_Ouhod.ttf");
        digital = Typeface.createFromAsset(getAssets(), "fonts/digital-7.ttf");
        kufiStandardGK = Typeface.createFromAsset(getAssets(), "fonts/kufiStandardGK.otf");
        me_quran = Typeface.createFromAsset(getAssets(), "fonts/me_quran.ttf");
        agacordobav3 = Typeface.createFromAsset(getAssets(), "fonts/aga-cordoba-v3.ttf");
        agacordobav2bold = Typeface.createFromAsset(getAssets(), "fonts/agacordobav2bold.ttf");
        shahd = Typeface.createFromAsset(getAssets(), "fonts/shahd.ttf");

        // SRC_IN paints the whitewithalpha color over every non-transparent pixel of whatever it
        // filters.
        disabled_btn = new PorterDuffColorFilter(getResources().getColor(R.color.whitewithalpha), PorterDuff.Mode.SRC_IN);

        AdsManager.getInstance(this);
    }
}
