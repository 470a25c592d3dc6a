/*
 * Builds a vertical screen holding a banner container, a TemplateView2, a native-ad container and
 * a Next button, then hands them to AdsManager. The ads on this screen come from configuration
 * that AdsManager already has, while retrieve_data fetches the configuration for later launches.
 * Pressing Next goes through AdsManager's interstitial step before NextActivity starts.
 */
package us.pelveno.myadslibrary.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import us.google.android.ads.nativetemplates2.TemplateView2;
import us.pelveno.myadslibrary.AdsManager;

/**
 * An app's screen with a banner, a native ad and a "Next" button that shows an interstitial on the
 * way to the next screen.
 */
public class ExampleActivity extends Activity {

    RelativeLayout banner;
    TemplateView2 templateView2;
    RelativeLayout nativeAd;
    Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        banner = new RelativeLayout(this);
        templateView2 = new TemplateView2(this);
        nativeAd = new RelativeLayout(this);
        next = new Button(this);
        next.setText("Next");
        // The false argument is the isFinish flag; the tests show that false leaves this activity
        // open beneath the next one, while true finishes it.
        next.setOnClickListener(v ->
                AdsManager.showInterstatialAd(this, new Intent(this, NextActivity.class), false));
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(banner);
        screen.addView(templateView2);
        screen.addView(nativeAd);
        screen.addView(next);
        setContentView(screen);

        // retrieve_data starts a download that completes later, so the three load calls after it
        // read whatever configuration an earlier launch stored; on a first launch nothing is
        // stored and no ad shows.
        AdsManager.retrieve_data();
        AdsManager.loadBannerAd(this, banner);
        AdsManager.loadInterstatialAd(this);
        AdsManager.show_native(templateView2, nativeAd);
    }

    /**
     * An empty target, so the Next intent has a concrete class to start.
     */
    public static class NextActivity extends Activity {
    }
}
