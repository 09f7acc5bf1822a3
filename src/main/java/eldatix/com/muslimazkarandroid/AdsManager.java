/*
 * Holds one interstitial ad for the whole process, created on the first getInstance call and kept
 * in static fields. When the ad is closed, the listener requests a new one and saves the close
 * time under C.lastAdtime. getInterstitial returns the ad only while it is loaded and null
 * otherwise, so callers must check for null. requestNewInterstitial and getInterstitial both rely
 * on getInstance having run first, because mInterstitialAd is set only in the constructor.
 */
package eldatix.com.muslimazkarandroid;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

//single shared interstitial ad holder; use AdsManager.getInstance(context) then AdsManager.getInterstitial()

public class AdsManager {

    public static InterstitialAd mInterstitialAd;
    static AdsManager instance;

    private AdsManager(Context context){
        // Built with the application context and not the passed context, so the shared ad is not
        // tied to one screen.
        mInterstitialAd = new InterstitialAd(ApplicationDelegate.context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitialkey_live));
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                requestNewInterstitial();
                Operations.savePreference(ApplicationDelegate.context,C.lastAdtime,Operations.getCurrentDateInMillis()+"");
            }
        });
    }

    //Singleton pattern
    public static AdsManager getInstance(Context context){
        if (instance == null) {
            instance = new AdsManager(context);
        }
        return instance;
    }

    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public static InterstitialAd getInterstitial(){
        if (mInterstitialAd.isLoaded()) {
            return mInterstitialAd;
        }else{
            return null;
        }
    }

}
