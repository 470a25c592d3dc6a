// Stand-in for the AppLovin MAX SDK (not the real one): a banner that shows its ad unit id.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    /**
     * An empty ad unit id fails to load and nothing shows (the library sets no listener).
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!adUnitId.isEmpty()) {
                TextView text = new TextView(getContext());
                text.setText(adUnitId);
                addView(text);
            }
        });
    }
}
