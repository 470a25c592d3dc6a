// Stand-in for the AppLovin MAX SDK (not the real one): a loaded native ad's view, showing its ad unit id.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {

    MaxNativeAdView(String adUnitId, Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText(adUnitId);
        addView(text);
    }
}
