/*
 * Wraps a vertical headline, body and call-to-action column in a NativeAdView inside this frame.
 * The view tree is fixed when the view is built, and setNativeAd only fills it in. Until
 * setNativeAd runs, the three views show empty text, which is what the tests read when no AdMob ad
 * was loaded.
 */
package us.google.android.ads.nativetemplates2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows an AdMob native ad's headline, body and call to action in a NativeAdView.
 */
public class TemplateView2 extends FrameLayout {

    /**
     * This is the only direct child of the frame, and the column of asset views is its only child.
     */
    private final NativeAdView nativeAdView;
    private final TextView headline;
    private final TextView body;
    private final Button callToAction;

    public TemplateView2(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end up here, so a view inflated from XML gets the same fixed tree as one
     * built in code.
     */
    public TemplateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        body = new TextView(context);
        callToAction = new Button(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(headline);
        column.addView(body);
        column.addView(callToAction);
        nativeAdView = new NativeAdView(context);
        nativeAdView.addView(column);
        addView(nativeAdView);
    }

    /**
     * Copies the three texts into the views; for example, a loaded ad yields headline, body and
     * button texts such as [unit id, "Test ad", "Open"]. The views are registered as asset views
     * before NativeAdView.setNativeAd, so the ad is bound to views that are already known. A null
     * ad throws on the first line.
     */
    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        nativeAdView.setHeadlineView(headline);
        nativeAdView.setBodyView(body);
        nativeAdView.setCallToActionView(callToAction);
        nativeAdView.setNativeAd(nativeAd);
    }
}
