// Stand-in for the Meta Audience Network SDK (not the real one): renders a native banner ad as a
// view that shows its placement id.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_120
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        FrameLayout view = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText(ad.placementId);
        view.addView(text);
        return view;
    }
}
