// Stand-in for the Google Mobile Ads SDK (not the real one): the library only names these types.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {

    public abstract static class AppOpenAdLoadCallback {
    }
}
