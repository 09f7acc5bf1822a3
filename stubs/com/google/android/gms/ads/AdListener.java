// Stand-in for the ad service's listener (the ads library is not served here).
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
