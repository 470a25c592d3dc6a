package us.pelveno.myadslibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appl.getContext());

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that view shows, depth first. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private RelativeLayout screen() {
        RelativeLayout rel = new RelativeLayout(act);
        act.setContentView(rel);
        return rel;
    }

    @Test
    public void loadBannerAdAddsTheChosenNetworksBanner() {
        prefs.edit().putString("applovin_banner", "max-banner").putString("facebook_banner", "fan-banner")
                .putString("admob_banner", "admob-banner").apply();
        Object[][] cases = {{"applovin", MaxAdView.class, "max-banner"},
                {"facebook", com.facebook.ads.AdView.class, "fan-banner"},
                {" AdMob ", com.google.android.gms.ads.AdView.class, "admob-banner"}};
        for (Object[] c : cases) {
            prefs.edit().putString("banner_network_choice", (String) c[0]).apply();
            RelativeLayout rel = screen();
            AdsManager.loadBannerAd(act, rel);
            idle();
            assertEquals((String) c[0], 1, rel.getChildCount());
            assertEquals(c[1], rel.getChildAt(0).getClass());
            assertEquals(List.of(c[2]), texts(rel));
        }
    }

    @Test
    public void loadBannerAdWithAnUnknownNetworkAddsNothing() {
        prefs.edit().putString("banner_network_choice", "unity").putString("admob_banner", "admob-banner").apply();
        RelativeLayout rel = screen();
        AdsManager.loadBannerAd(act, rel);
        idle();
        assertEquals(0, rel.getChildCount());
    }
}
