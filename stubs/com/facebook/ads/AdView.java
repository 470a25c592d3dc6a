// Stand-in for the Meta Audience Network SDK (not the real one): a banner that shows its placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    /**
     * An empty placement id fails to load and nothing shows (the library sets no listener).
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!placementId.isEmpty()) {
                TextView text = new TextView(getContext());
                text.setText(placementId);
                addView(text);
            }
        });
    }
}
