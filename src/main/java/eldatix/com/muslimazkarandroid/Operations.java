/*
 * Static helpers shared across the app: drawable lookup by name, a databases folder path, string
 * preferences in the "PREFS" file, interstitial ads, sounds and vibration. The ad gate reads the
 * C.lastAdtime preference as a millisecond timestamp and compares it with the current time.
 * showInterstatialAd uses that gate, while showInterstatialAd_nowait skips it. Both ad methods do
 * nothing once C.purchasedadsid holds anything other than "-1".
 */
package eldatix.com.muslimazkarandroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;

import eldatix.com.muslimazkarandroid.Async.Async_playsound;

import java.util.Calendar;

public class Operations {

    public static int getDrawableByName(Context context, String name){
        // Returns 0 when no drawable matches the lower-cased name; for example, "Star" looks up
        // star.
        return context.getResources().getIdentifier(name.toLowerCase(), "drawable", context.getPackageName());
    }

    static String getDatabasePath(Context context) {
        return context.getFilesDir().getPath().replace("files", "databases") + "/";
    }


    private static final String sharedprefs="PREFS";
    public static void savePreference(Context context, String key,String value) {
        SharedPreferences prefs = context.getSharedPreferences(sharedprefs,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,value);
        editor.apply();
    }

    public static String readPreferences(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(sharedprefs,Context.MODE_PRIVATE);
        // A missing key comes back as "-1", which callers treat as unset.
        String mylabeldata=prefs.getString(key,"-1");
        return mylabeldata;
    }

    public static long getCurrentDateInMillis(){
        final Calendar c = Calendar.getInstance();
        return c.getTimeInMillis();
    }

    public static boolean checkAdAvailability(){
        boolean available=false;
        // A key that was never set gives "-1", which parses to -1 rather than 0, so the elapsed
        // check below runs and passes, because now minus -1 is far above the limit.
        long lastadtime=Long.parseLong(Operations.readPreferences(ApplicationDelegate.context, C.lastAdtime));
        if(lastadtime!=0){
            // 2*60*1000 is two minutes in milliseconds; for example, a last ad at 1,000,000 ms and
            // a current time of 1,100,000 give 100,000, which is under 120,000, so no ad is shown.
            if(((getCurrentDateInMillis()-lastadtime)>=(2*60*1000))){
                available=true;
            }
            else{
                available=false;
            }
            Log.d("devlog", "currentTime:"+getCurrentDateInMillis());
            Log.d("devlog", "lastadtime:"+lastadtime);
            Log.d("devlog", "compare:"+(getCurrentDateInMillis()-lastadtime));
        }
        else{
            available=true;
        }
        return available;
    }
    public static void showInterstatialAd(){
        // Any stored value other than the default "-1" turns interstitials off entirely.
        if(Operations.readPreferences(ApplicationDelegate.context, C.purchasedadsid).equals("-1")) {
            InterstitialAd mInterstitialAd = AdsManager.getInterstitial();
            //If no ad is ready or the last one was shown too recently, request a new ad
            if (mInterstitialAd != null && checkAdAvailability()) {
                mInterstitialAd.show();
            } else {
                AdsManager.requestNewInterstitial();
            }
        }
    }
    public static void showInterstatialAd_nowait(){
        if(Operations.readPreferences(ApplicationDelegate.context, C.purchasedadsid).equals("-1")) {
            InterstitialAd mInterstitialAd = AdsManager.getInterstitial();
            //If ad not ready request new ad
            if (mInterstitialAd != null) {
                mInterstitialAd.show();
            } else {
                AdsManager.requestNewInterstitial();
            }
        }
    }
    public static void playsound(String type){
        // Each call creates a new task, because an AsyncTask instance can execute only once.
        new Async_playsound(type).execute();
    }


    public static void vibrate(){
        Vibrator v = (Vibrator) ApplicationDelegate.context.getSystemService(Context.VIBRATOR_SERVICE);
        // The single-argument vibrate takes a duration in milliseconds, here 100.
        v.vibrate(100);
    }
}
