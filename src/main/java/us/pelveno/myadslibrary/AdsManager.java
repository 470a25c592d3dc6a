/*
 * Loads and shows banner, interstitial and native ads from AppLovin MAX, Facebook Audience Network
 * or Google AdMob, picking the network for each ad kind from a string in the default shared
 * preferences. RetrieveDataTask downloads a JSON config and writes those network choices and the
 * ad unit ids into the same preferences, which every loader reads when it runs. Interstitials work
 * in two steps: a load method stores the ad object in a static field, and a later show method
 * reads that field and, once the ad is closed, fails or is missing, hands the caller's intent and
 * finish flag to doNextAction. The "fromback" variants load and show in one call and finish the
 * given activity afterwards instead of starting a new screen.
 */
package us.pelveno.myadslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.unity3d.services.banners.BannerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

import us.google.android.ads.nativetemplates2.TemplateView2;

public class AdsManager {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * AppLovin interstitial, replaced with a new object by each AppLovin load call and read by the
     * show methods, so a show only sees the most recent load.
     */
    public static MaxInterstitialAd interstitialAdapplovin;
    static Context context;
    /**
     * Last AppLovin native ad shown; createNativeAd_applovin destroys it before storing the next
     * one, so only one AppLovin native ad is kept at a time.
     */
    public static MaxAd nativeAdlovin;
    /**
     * AdMob interstitial set by the load callbacks on success and reset to null on failure; the
     * show methods treat null as "no ad ready".
     */
    static InterstitialAd interstitial;
    static Activity activity;
    static Activity currentActivity;
    static boolean isdiss;
    private static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private static NativeBannerAd nativeAd;
    private static AdView adView;
    /**
     * Milliseconds for RetrieveDataTask: 10 seconds to connect and, on the next line, 15 seconds
     * to wait for data while reading.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    static Ad ad;
    /**
     * Facebook interstitial, replaced by each Facebook load call; showinterstitialfanad
     * dereferences it without a null check, so a load must have run first.
     */
    private static com.facebook.ads.InterstitialAd interstitialAd;
    private static InterstitialAdListener interstitialAdListenerfan;
    private static BannerView unityBanner;
    private static Application myApplication;
    private static Boolean testMode = true;
    private static boolean isShowingAd = false;
    private static AppOpenAd appOpenAd = null;
    private static long loadTime = 0;

    public AdsManager(Context c) {
        context = c;
    }

    /**
     * Starts the config download on a background thread and returns at once; preferences change
     * only when onPostExecute runs, so ad calls made before then use the previous values, or empty
     * strings on a first run.
     */
    public static void retrieve_data() {
        new AdsManager.RetrieveDataTask().execute();
    }

    /**
     * act must be non-null whenever i is given. The intent starts before act finishes, so with
     * isFinish true the new screen replaces the caller in the back stack. With i null and isFinish
     * true, act just closes.
     */
    public static void doNextAction(Activity act, Intent i, boolean isFinish) {
        if (i != null) {
            act.startActivity(i);
        }
        if (isFinish) {
            if (act != null) {
                if (!act.isFinishing()) {
                    act.finish();
                }
            }
        }
    }

    /**
     * Each network check trims and ignores case, so a stored " AdMob " still selects AdMob; the
     * empty default matches no branch, and then nothing is loaded.
     */
    public static void loadInterstatialAd(Activity act) {
        String network_choice = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("interstisial_network_choice", "");
        if (network_choice.trim().equalsIgnoreCase("applovin")) {
            Log.e("applo", "done");
            LoadInterstitalAdapplovin(act);
        }

        if (network_choice.trim().equalsIgnoreCase("facebook")) {
            Log.e("fac", "done");
            loadinterstitialfanad(act);
        }
        if (network_choice.trim().equalsIgnoreCase("admob")) {
            Log.e("admob", "done");
            loadAdmobInterStatial(act);
        }

    }

    /**
     * An ad must already have been loaded with the same network choice. The Facebook and AdMob
     * branches continue navigation from their close or error callbacks, or at once when no ad is
     * loaded. If the choice matches no branch, doNextAction never runs and the caller stays on
     * screen.
     */
    public static void showInterstatialAd(Activity act, Intent intent, boolean isFinish) {
        Log.d("shiw", "done");
        String network_choice = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("interstisial_network_choice", "");
        // The three checks are independent ifs, but one trimmed value can equal at most one of the
        // names, so at most one branch runs.
        if (network_choice.trim().equalsIgnoreCase("applovin")) {
            showinterstitialapplovindirect(act, intent, isFinish);
        }

        if (network_choice.trim().equalsIgnoreCase("facebook")) {
            showinterstitialfanad(act, intent, isFinish);
        }
        if (network_choice.trim().equalsIgnoreCase("admob")) {
            showAdmobInterstatial(act, intent, isFinish);
        }
    }

    /**
     * Same dispatch as the interstitial path but keyed on banner_network_choice, so banners and
     * interstitials can come from different networks.
     */
    public static void loadBannerAd(Activity act, RelativeLayout rel) {
        String network_choice = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("banner_network_choice", "");
        if (network_choice.trim().equalsIgnoreCase("applovin")) {
            Log.d("net", "iron");
            loading_banner_applovin(act, rel);
        }

        if (network_choice.trim().equalsIgnoreCase("facebook")) {
            Log.d("net", "face");
            showfanbanner(act, rel);
        }
        if (network_choice.trim().equalsIgnoreCase("admob")) {
            Log.d("net", "admob");
            showadmobbanner(act, rel);
        }
    }

    /**
     * The admob branch fills templateView2, while the applovin and facebook branches add their own
     * views to rel.
     */
    public static void show_native(TemplateView2 templateView2, RelativeLayout rel) {
        String network_choice = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("native_network_choice", "");
        if (network_choice.trim().equalsIgnoreCase("applovin")) {
            createNativeAd_applovin(templateView2, rel);

        }
        if (network_choice.trim().equalsIgnoreCase("admob")) {
            call_native_ad(templateView2, rel);
        }
        if (network_choice.trim().equalsIgnoreCase("facebook")) {
            // Facebook native ads are rendered into rel by nativefanad, so the template view is
            // hidden to keep it from taking space empty.
            templateView2.setVisibility(View.GONE);
            nativefanad(rel);
        }
    }

    /**
     * The request is asynchronous: interstitial keeps its old value until one of the callbacks
     * below runs, so a show right after this call usually finds no new ad.
     */
    public static void loadAdmobInterStatial(Activity act) {
        String inter_id = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("admob_inter", "");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(appl.getContext(), inter_id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The interstitialAd reference will be null until
                // an ad is loaded.
                Log.d("load", "done");
                interstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.d("load", "failed");
                interstitial = null;
            }
        });
    }

    /**
     * Loads and, on success, shows the ad right away; every outcome (load failure, show failure,
     * dismissal) ends by finishing act, so the caller leaves the screen whether or not an ad
     * appeared.
     */
    public static void loadAdmobInterStatialfromback(Activity act) {
        String inter_id = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("admob_inter", "");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(act, inter_id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The interstitialAd reference will be null until
                // an ad is loaded.
                Log.d("load", "done");
                interstitial = interstitialAd;
                // Stores the ad first because showAdmobInterstatialfromback reads it from the
                // static field, not from the callback argument.
                showAdmobInterstatialfromback(act);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.d("load", "failed");
                interstitial = null;
                act.finish();
            }
        });
    }

    /**
     * Does nothing when interstitial is null; it is only called from the load callback, where the
     * field was just set.
     */
    private static void showAdmobInterstatialfromback(Activity act) {
        Log.d("shiw", "done2");
        if (interstitial != null) {
            // The callback must be set before show, otherwise the dismissal and failure events
            // would not reach act.finish().
            interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Log.d("shiw", "failed");
                    act.finish();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    act.finish();
                }
            });
            Log.d("shiw", "show");
            interstitial.show(act);
        }
    }

    /**
     * Navigation always happens exactly once per call: either from one of the two callbacks after
     * an ad, or at once in the else branch when no ad is loaded.
     */
    private static void showAdmobInterstatial(Activity act, Intent i, boolean isFinish) {
        Log.d("shiw", "done2");
        if (interstitial != null) {
            interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Log.d("shiw", "failed");
                    doNextAction(act, i, isFinish);
                    // An AdMob interstitial can be shown only once, so each path starts a new load
                    // to have an ad ready for the next show.
                    loadAdmobInterStatial(activity);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    doNextAction(act, i, isFinish);
                    loadAdmobInterStatial(activity);
                }
            });
            Log.d("shiw", "show");
            interstitial.show(activity);
        } else {
            // No ad loaded: the user moves on immediately and a load is started for next time.
            doNextAction(act, i, isFinish);
            loadAdmobInterStatial(activity);
        }
    }

    /**
     * No listener is attached here; showinterstitialapplovindirect relies only on isReady() to
     * know whether this load has finished.
     */
    public static void LoadInterstitalAdapplovin(Activity act) {
        String interstitial_id = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("applovin_inter", "");
        interstitialAdapplovin = new MaxInterstitialAd(interstitial_id, act);
        interstitialAdapplovin.loadAd();
    }

    public static void LoadInterstitalAdapplovinfromback(Activity act) {
        String interstitial_id = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("applovin_inter", "");
        interstitialAdapplovin = new MaxInterstitialAd(interstitial_id, act);
        interstitialAdapplovin.loadAd();
        // The listener is set after loadAd; it chains load straight into show and finishes act
        // both when the ad is displayed and when it is hidden or fails, so act can close while the
        // ad is still on screen.
        MaxAdListener adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                interstitialAdapplovin.showAd();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                act.finish();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                act.finish();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                act.finish();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                act.finish();
            }
        };
        interstitialAdapplovin.setListener(adListener);
    }

    /**
     * Three cases all navigate: a ready ad is shown and doNextAction runs right after showAd
     * without waiting for the ad to close; an unready or missing ad just navigates. This method
     * does not start a new load.
     */
    public static void showinterstitialapplovindirect(Activity act, Intent i, boolean isFinish) {

        if (interstitialAdapplovin != null) {
            if (interstitialAdapplovin.isReady()) {
                interstitialAdapplovin.showAd();
                doNextAction(act, i, isFinish);
            } else {
                doNextAction(act, i, isFinish);
            }
        } else {
            doNextAction(act, i, isFinish);
        }


    }

    /**
     * Callback for showInterstitialAdapplovin, called when the ad flow is over for the caller.
     */
    public interface AdFinished {
        void onAdFinished();
    }

    /**
     * Only attaches a listener to the existing interstitialAdapplovin, so
     * LoadInterstitalAdapplovin must have run first; the ad is shown when a load completes.
     * onAdFinished runs on display and again on hide, so a caller can get it twice for one ad.
     */
    public static void showInterstitialAdapplovin(Activity act, final AdFinished adFinished) {
        MaxAdListener adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                interstitialAdapplovin.showAd();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                adFinished.onAdFinished();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                adFinished.onAdFinished();
                // The reload replaces interstitialAdapplovin with a new object that has no
                // listener, so this listener stops receiving events after the first hide or load
                // failure.
                LoadInterstitalAdapplovin(act);
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                adFinished.onAdFinished();
                LoadInterstitalAdapplovin(act);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                adFinished.onAdFinished();
            }
        };
        interstitialAdapplovin.setListener(adListener);
    }

    /**
     * Each call makes a new loader; on success the previous AppLovin native ad is destroyed and
     * the new view is appended to rel, so rel is not cleared and repeated calls stack views.
     * Failures leave rel's visibility unchanged.
     */
    public static void createNativeAd_applovin(TemplateView2 templateView, RelativeLayout rel) {
        String native_id = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("applovin_native", "");
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(native_id, appl.getContext());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // Save ad for cleanup.
                rel.setVisibility(View.VISIBLE);
                if (nativeAdlovin != null) {
                    // Destroying the previous ad before overwriting nativeAdlovin releases it;
                    // without this the old ad would stay alive with no reference left to free it.
                    nativeAdLoader.destroy(nativeAdlovin);
                }
                nativeAdlovin = ad;

                rel.addView(nativeAdView);

            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {

            }
        });
        nativeAdLoader.loadAd();
    }

    /**
     * The view is added before loading, so rel holds an empty banner until the network fills it;
     * nothing removes earlier banners on a second call.
     */
    public static void loading_banner_applovin(Activity act, RelativeLayout rel) {
        String banner_id = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("applovin_banner", "");
        MaxAdView adView = new MaxAdView(banner_id, act);
        rel.addView(adView);
        adView.loadAd();
    }

    public static void showadmobbanner(Activity act, RelativeLayout rel) {
        String BANNER_AD_UNIT_ID = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("admob_banner", "");
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(act);
        // FULL_BANNER is the fixed 468x60 dp size, so it needs that width in rel to show fully.
        adView.setAdSize(AdSize.FULL_BANNER);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        rel.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * rel is made visible only when an ad arrives; no failure listener is registered, so on
     * failure rel stays as the caller set it.
     */
    public static void call_native_ad(TemplateView2 template, RelativeLayout rel) {
        String adUnitId = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("admob_native", "");
        AdLoader adLoader = new AdLoader
                .Builder(appl.getContext(), adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // Shows the container before handing the ad to the template so the filled
                        // template is visible.
                        rel.setVisibility(View.VISIBLE);
                        Log.d("ads", "load");
                        template.setNativeAd(ad);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /*
     * Faceook Normal Ad
     * */

    public static void showfanbanner(Activity act, RelativeLayout rel) {
        // Instantiate an AdView object.
        String banner_id = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("facebook_banner", "");
        // Kept in the static adView field, so a second call replaces the reference while the first
        // view stays in its layout.
        adView = new com.facebook.ads.AdView(act, banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Registers a test device with the Facebook SDK before the request is sent.
        AdSettings.addTestDevice("TEST_DEVICE_HASH");

        // Add the ad view to your activity layout
        rel.addView(adView);
        // Request an ad
        adView.loadAd();
    }

    /*
     * Faceook Native Ad
     * */

    public static void nativefanad(RelativeLayout rel) {
        // The ad object goes into the static nativeAd field because the listener below reads it
        // from there when rendering.
        String native_id = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("facebook_native", "");
        nativeAd = new NativeBannerAd(appl.getContext(), native_id);
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("ContentValues", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Native ad failed to load
                Log.e("ContentValues", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Banner Ad into Container
                rel.setVisibility(View.VISIBLE);
                // Renders with Facebook's 120-high native banner template, using the static
                // activity field as the context.
                View adView = NativeBannerAdView.render(activity, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                rel.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("ContentValues", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("ContentValues", "Native ad impression logged!");
            }
        };

        // load the ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /*
     * Faceook Interstitial Ad
     * */

    public static void loadinterstitialfanad(Activity act) {
        // Loads without a listener; showinterstitialfanad later checks isAdLoaded() on this same
        // object to decide whether to show.
        String inter_ad_id = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("facebook_inter", "");
        interstitialAd = new com.facebook.ads.InterstitialAd(act, inter_ad_id);
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        interstitialAd.loadAd();
    }

    public static void loadinterstitialfanadfromback(Activity act) {

        String inter_ad_id = PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                .getString("facebook_inter", "");
        // A new, unloaded object replaces any previously loaded Facebook interstitial.
        interstitialAd = new com.facebook.ads.InterstitialAd(act, inter_ad_id);
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            act.finish();
        }
        // On load the ad is shown, and dismissal or an error finishes act; the listener is passed
        // in the load config, so it applies to this request.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                act.finish();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                act.finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Requires a prior loadinterstitialfanad call, since interstitialAd is used without a null
     * check; with no loaded ad the caller navigates at once.
     */
    public static void showinterstitialfanad(Activity act, Intent intent, boolean isFinish) {


        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            doNextAction(act, intent, isFinish);
        }
        // The listener navigates after dismissal or error and starts a reload, so the next call
        // can find a loaded ad.
        interstitialAdListenerfan = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ContentValues", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                doNextAction(act, intent, isFinish);
                // Reload after the ad closes, because a shown Facebook interstitial is used up.
                interstitialAd.loadAd();
                Log.e("ContentValues", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
                doNextAction(act, intent, isFinish);
                // Navigation still happens on error, so a failed ad never leaves the user stuck on
                // the current screen.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("ContentValues", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("ContentValues", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListenerfan)
                .build();

    }


    // Downloads the ad configuration JSON and stores its values in the default shared preferences.
    private static class RetrieveDataTask extends AsyncTask<String, String, String> {
        /**
         * Set in doInBackground and reused across its three try blocks; the finally block
         * disconnects it.
         */
        HttpURLConnection conn;
        URL url = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The URL comes from the "config_url" preference, falling back to a built-in
                // default when that key is absent.
                url = new URL(PreferenceManager.getDefaultSharedPreferences(appl.getContext())
                        .getString("config_url", "https://drive.google.com/uc?export=download&id=EXAMPLE_FILE_ID"));

            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Errors come back as text, such as "java.net.MalformedURLException: ...", which
                // is not JSON; onPostExecute then throws JSONException on it, logs, and leaves
                // every preference unchanged.
                return e.toString();
            }
            try {
                // openConnection does not contact the server yet; the request is sent when
                // getResponseCode runs below.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("GET");

            } catch (IOException e1) {
                e1.printStackTrace();
                return e1.toString();
            }

            try {
                int response_code = conn.getResponseCode();
                // Any status other than 200, such as 404 or a 302 redirect to another host,
                // returns "unsuccessful", which also fails to parse and changes no preference.
                if (response_code == HttpURLConnection.HTTP_OK) {
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder body = new StringBuilder();
                    String line;

                    // readLine drops line breaks; JSON ignores whitespace between tokens, so
                    // joining lines still gives a parsable body.
                    while ((line = reader.readLine()) != null) {
                        body.append(line);
                    }

                    return body.toString();

                } else {
                    return ("unsuccessful");
                }

            } catch (IOException e) {
                e.printStackTrace();
                return e.toString();

            } finally {
                // Runs on both the success and the error paths, so the connection is released
                // however the read ends.
                conn.disconnect();
            }

        }

        @Override
        protected void onPostExecute(String result) {

            try {

                // The body must be an object holding an "ads" object with twelve string keys:
                // three network choices and nine ad unit ids.
                JSONObject jsonObject = new JSONObject(result);

                // Keys are read in order and each one is stored as soon as it is read. A missing
                // key throws at that point, so keys read before it are already updated and the
                // ones after it keep their old values. The native keys are read last.
                JSONObject data_obj = jsonObject.getJSONObject("ads");
                String banner_network_choice = data_obj.getString("banner_network_choice"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("banner_network_choice"
                        , banner_network_choice).apply();
                String interstisial_network_choice = data_obj.getString("interstisial_network_choice"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("interstisial_network_choice"
                        , interstisial_network_choice).apply();
                String admob_inter = data_obj.getString("admob_inter"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("admob_inter"
                        , admob_inter).apply();
                String admob_banner = data_obj.getString("admob_banner"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("admob_banner"
                        , admob_banner).apply();
                String applovin_inter = data_obj.getString("applovin_inter"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("applovin_inter"
                        , applovin_inter).apply();
                String applovin_banner = data_obj.getString("applovin_banner"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("applovin_banner"
                        , applovin_banner).apply();
                String facebook_inter = data_obj.getString("facebook_inter"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("facebook_inter"
                        , facebook_inter).apply();
                String facebook_banner = data_obj.getString("facebook_banner"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("facebook_banner"
                        , facebook_banner).apply();
                String native_network_choice = data_obj.getString("native_network_choice"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("native_network_choice"
                        , native_network_choice).apply();
                String admob_native = data_obj.getString("admob_native"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("admob_native"
                        , admob_native).apply();
                String applovin_native = data_obj.getString("applovin_native"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("applovin_native"
                        , applovin_native).apply();
                String facebook_native = data_obj.getString("facebook_native"); // store the values from response
                PreferenceManager.getDefaultSharedPreferences(appl.getContext()).
                        edit().putString("facebook_native"
                        , facebook_native).apply();
            } catch (JSONException e) {
                // Only JSON errors are caught here, which covers the error strings returned by
                // doInBackground as well as a missing "ads" object or key.
                Log.e("data", e.toString());
            }

        }


    }

    /**
     * Null in gives null out; otherwise the Joda LocalDate keeps only the calendar date of the
     * given instant in the default time zone, dropping the time of day.
     */
    static LocalDate convertToLocalDate(Date dateToConvert) {
        if (dateToConvert == null)
            return null;

        return new LocalDate(dateToConvert);
    }
}
