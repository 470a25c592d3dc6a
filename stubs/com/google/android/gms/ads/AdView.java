// Stand-in for the Google Mobile Ads SDK (not the real one): a banner that shows its ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId = "";

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * A test ad loads when a size and a non-empty ad unit id are set; otherwise nothing shows.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adSize != null && !adUnitId.isEmpty()) {
                TextView text = new TextView(getContext());
                text.setText(adUnitId);
                addView(text);
            }
        });
    }
}
