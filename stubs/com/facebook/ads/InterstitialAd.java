// Stand-in for the Meta Audience Network SDK (not the real one): a test interstitial that the user
// closes at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * A loaded ad shows and closes, and is used up until the next load; otherwise it reports an error.
     */
    public void show() {
        boolean shown = loaded;
        loaded = false;
        if (shown) {
            Log.i("stand-in", "Audience Network interstitial " + placementId + " shown");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (shown) {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            } else {
                listener.onError(this, new AdError("Ad not loaded"));
            }
        });
    }
}
