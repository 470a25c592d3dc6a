/*
 * Robolectric tests that drive AdsManager through appl's default SharedPreferences, writing
 * network choices and ad ids before each call. Ad loads and shows are posted to the main looper,
 * so the tests idle it before they assert. A banner or native ad is recognised by the texts its
 * views show, read with Host.texts. A shown interstitial is recognised by its log entry. The
 * retrieve tests serve JSON from a local HttpServer and wait for the download with
 * Host.awaitRetrieve.
 */
package us.pelveno.myadslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.pelveno.myadslibrary.Host.texts;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import us.google.android.ads.nativetemplates2.TemplateView2;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    /**
     * The order matters: showInterstatialAdShowsThePreloadedAdThenGoesOn pairs each entry with the
     * display name at the same index.
     */
    private static final String[] NETWORKS = {"admob", "applovin", "facebook"};
    /**
     * Every key that config writes and that retrieveDataStoresEveryKeyAndDrivesTheAds expects to
     * find stored; the spellings match the keys the tests write elsewhere.
     */
    private static final String[] KEYS = {"banner_network_choice", "interstisial_network_choice", "admob_inter",
            "admob_banner", "applovin_inter", "applovin_banner", "facebook_inter", "facebook_banner",
            "native_network_choice", "admob_native", "applovin_native", "facebook_native"};

    /**
     * This field is not final so that tests can replace it with a fresh activity, which starts
     * with an empty started-activity queue and is not finishing.
     */
    private Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appl.getContext());

    /**
     * Runs every Handler task posted so far, which includes ad loads and their listener callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-ins logged as shown since the last call, after the main looper idles. */
    private static List<String> shown() {
        // Idles first, so that shows posted to the main looper have logged before the log is read.
        idle();
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("stand-in")) {
            shown.add(item.msg);
        }
        // Clearing the log means the next call returns only the ads shown after this one.
        ShadowLog.clear();
        return shown;
    }

    /** Sets each network's interstitial id to id, or to the network's name when id is null. */
    private void interstitialIds(String id) {
        for (String network : NETWORKS) {
            // A null id gives, for example, admob_inter = "admob", so a show logs "AdMob
            // interstitial admob shown"; an empty id makes every load fail.
            prefs.edit().putString(network + "_inter", id == null ? network : id).apply();
        }
    }

    /**
     * The container is set as the activity's content, so the ad views added to it are attached to
     * a window.
     */
    private RelativeLayout screen() {
        RelativeLayout rel = new RelativeLayout(act);
        act.setContentView(rel);
        return rel;
    }

    @Test
    public void loadBannerAdAddsTheChosenNetworksBanner() {
        prefs.edit().putString("applovin_banner", "max-banner").putString("facebook_banner", "fan-banner")
                .putString("admob_banner", "admob-banner").apply();
        // The " AdMob " case expects the choice to be matched after trimming spaces and ignoring
        // case; the other two choices are exact.
        Object[][] cases = {{"applovin", MaxAdView.class, "max-banner"},
                {"facebook", com.facebook.ads.AdView.class, "fan-banner"},
                {" AdMob ", com.google.android.gms.ads.AdView.class, "admob-banner"}};
        for (Object[] c : cases) {
            prefs.edit().putString("banner_network_choice", (String) c[0]).apply();
            RelativeLayout rel = screen();
            AdsManager.loadBannerAd(act, rel);
            idle();
            // The network name is the failure message, so a failure points to the case that broke.
            assertEquals((String) c[0], 1, rel.getChildCount());
            assertEquals(c[1], rel.getChildAt(0).getClass());
            assertEquals(List.of(c[2]), texts(rel));
        }
    }

    @Test
    public void loadBannerAdWithAnUnknownNetworkAddsNothing() {
        // An admob id is present, so the empty result comes from the unknown choice and not from a
        // missing id.
        prefs.edit().putString("banner_network_choice", "unity").putString("admob_banner", "admob-banner").apply();
        RelativeLayout rel = screen();
        AdsManager.loadBannerAd(act, rel);
        idle();
        assertEquals(0, rel.getChildCount());
    }

    /** A config whose keys hold their value in values, or their own names; a key given "" is left out. */
    private static String config(Map<String, String> values) throws JSONException {
        JSONObject ads = new JSONObject();
        for (String key : KEYS) {
            // An empty-string value drops the key; an absent value defaults to the key's own name.
            // For example, Map.of() gives
            // {"ads":{"banner_network_choice":"banner_network_choice",…}}.
            if (!"".equals(values.get(key))) {
                ads.put(key, values.getOrDefault(key, key));
            }
        }
        return new JSONObject().put("ads", ads).toString();
    }

    private void retrieve(int status, String body) throws Exception {
        HttpServer server = Host.serve(status, body);
        // Host.serve has already pointed config_url at the server, so the download reaches it; the
        // server is stopped only after awaitRetrieve.
        AdsManager.retrieve_data();
        Host.awaitRetrieve();
        server.stop(0);
    }

    @Test
    public void retrieveDataStoresEveryKeyAndDrivesTheAds() throws Exception {
        Map<String, String> values = Map.of("banner_network_choice", "admob", "native_network_choice", "applovin");
        retrieve(200, config(values));
        for (String key : KEYS) {
            assertEquals(values.getOrDefault(key, key), prefs.getString(key, null));
        }
        RelativeLayout rel = screen();
        AdsManager.loadBannerAd(act, rel);
        AdsManager.show_native(new TemplateView2(act), rel);
        idle();
        // Each key's value is its own name unless overridden, so the admob banner shows the id
        // "admob_banner" and the applovin native ad shows "applovin_native", in that order.
        assertEquals(List.of("admob_banner", "applovin_native"), texts(rel));
        // The AppLovin native view is added to the container directly, after the banner.
        assertEquals(MaxNativeAdView.class, rel.getChildAt(1).getClass());
    }

    @Test
    public void retrieveDataErrorsKeepTheKeysNotRead() throws Exception {
        // The first retrieve stores every key under its own name, which sets the baseline.
        retrieve(200, config(Map.of()));
        // A 203 response stores nothing: admob_inter keeps its baseline value.
        retrieve(203, config(Map.of("admob_inter", "new")));
        assertEquals("admob_inter", prefs.getString("admob_inter", null));
        // applovin_inter is missing from this config, so admob_inter (read before it) is stored as
        // "new", while facebook_inter (after it) keeps its old value.
        retrieve(200, config(Map.of("admob_inter", "new", "applovin_inter", "", "facebook_inter", "new")));
        assertEquals("new", prefs.getString("admob_inter", null));
        assertEquals("facebook_inter", prefs.getString("facebook_inter", null));
    }

    @Test
    public void showInterstatialAdShowsThePreloadedAdThenGoesOn() {
        interstitialIds(null);
        // Display names by index, in the same order as NETWORKS, as they appear in each network's
        // shown-ad log line.
        String[] names = {"AdMob", "AppLovin", "Audience Network"};
        for (int n = 0; n < NETWORKS.length; n++) {
            act = Robolectric.buildActivity(Activity.class).setup().get();
            prefs.edit().putString("interstisial_network_choice", NETWORKS[n]).apply();
            AdsManager.loadInterstatialAd(act);
            idle();
            // Only applovin (n = 1) passes false, so both values of isFinish are covered.
            boolean isFinish = n != 1;
            AdsManager.showInterstatialAd(act, new Intent("next"), isFinish);
            assertEquals(List.of(names[n] + " interstitial " + NETWORKS[n] + " shown"), shown());
            // Exactly one activity is started: the intent is taken here, and the next call finds
            // the queue empty.
            assertEquals("next", shadowOf(act).getNextStartedActivity().getAction());
            assertNull(shadowOf(act).getNextStartedActivity());
            assertEquals(isFinish, act.isFinishing());
        }
    }

    @Test
    public void showInterstatialAdWithNoLoadedAdGoesOnAtOnce() {
        // Empty ids make every load fail, so showing must skip the ad, log nothing and start the
        // intent straight away.
        interstitialIds("");
        for (String network : NETWORKS) {
            prefs.edit().putString("interstisial_network_choice", network).apply();
            AdsManager.loadInterstatialAd(act);
            idle();
            AdsManager.showInterstatialAd(act, new Intent("next"), false);
            assertEquals(network, "next", shadowOf(act).getNextStartedActivity().getAction());
            assertEquals(List.of(), shown());
            assertNull(shadowOf(act).getNextStartedActivity());
        }
    }

    @Test
    public void interstitialsFromBackShowWhereTheyLoadAndFinish() {
        // For "" nothing loads, but the activity is still expected to finish; for null, exactly
        // one ad shows.
        for (String id : new String[] {"", null}) {
            interstitialIds(id);
            for (String network : NETWORKS) {
                act = Robolectric.buildActivity(Activity.class).setup().get();
                if (network.equals("admob")) {
                    AdsManager.loadAdmobInterStatialfromback(act);
                } else if (network.equals("applovin")) {
                    AdsManager.LoadInterstitalAdapplovinfromback(act);
                } else {
                    AdsManager.loadinterstitialfanadfromback(act);
                }
                assertEquals(network, id == null ? 1 : 0, shown().size());
                assertTrue(network, act.isFinishing());
            }
        }
    }

    @Test
    public void showInterstitialAdapplovinCallsBackOnceTheAdShows() {
        interstitialIds(null);
        // An array, so that the lambda can count calls.
        int[] finished = {0};
        AdsManager.LoadInterstitalAdapplovin(act);
        AdsManager.showInterstitialAdapplovin(act, () -> finished[0]++);
        // The callback waits for the posted display events, so it has not run before the looper
        // idles.
        assertEquals(0, finished[0]);
        assertEquals(List.of("AppLovin interstitial applovin shown"), shown());
        assertTrue(finished[0] > 0);
    }

    /**
     * Gives each network a native id of "<network>-native" and hides the container, so the tests
     * can check that show_native makes it visible again.
     */
    private TemplateView2 showNative(RelativeLayout rel) {
        for (String network : NETWORKS) {
            prefs.edit().putString(network + "_native", network + "-native").apply();
        }
        TemplateView2 template = new TemplateView2(act);
        rel.setVisibility(View.GONE);
        AdsManager.show_native(template, rel);
        idle();
        return template;
    }

    @Test
    public void showNativeShowsTheChosenNetworksAd() {
        for (String network : NETWORKS) {
            prefs.edit().putString("native_network_choice", network).apply();
            RelativeLayout rel = screen();
            TemplateView2 template = showNative(rel);
            assertEquals(network, View.VISIBLE, rel.getVisibility());
            if (network.equals("admob")) {
                // AdMob fills the template with [id, "Test ad", "Open"] and adds nothing to the
                // container.
                assertEquals(List.of("admob-native", "Test ad", "Open"), texts(template));
                assertEquals(0, rel.getChildCount());
            } else {
                assertEquals(List.of(network + "-native"), texts(rel));
                boolean facebook = network.equals("facebook");
                // Only the facebook path hides the template; the applovin path leaves it visible.
                assertEquals(facebook ? View.GONE : View.VISIBLE, template.getVisibility());
                // The facebook view is built on the activity, while the applovin view is built on
                // the application context.
                assertEquals(facebook ? act : appl.getContext(), rel.getChildAt(0).getContext());
            }
        }
    }

    @Test
    public void showNativeWithAnUnknownNetworkAddsNothing() {
        prefs.edit().putString("native_network_choice", "unity").apply();
        RelativeLayout rel = screen();
        TemplateView2 template = showNative(rel);
        assertEquals(0, rel.getChildCount());
        // The template is left untouched, so its three views keep empty text.
        assertEquals(List.of("", "", ""), texts(template));
    }
}
