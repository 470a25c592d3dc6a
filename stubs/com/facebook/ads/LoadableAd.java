// Stand-in for the Meta Audience Network SDK (not the real one): what its interstitial and native
// banner ads share. buildLoadAdConfig().withAdListener(l).build() binds l to the ad.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class LoadableAd<L extends AdListener> implements Ad {
    final String placementId;
    L listener;
    boolean loaded;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /**
     * An empty placement id fails to load; any other loads a test ad. The listener bound when the
     * load completes is told.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !placementId.isEmpty();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No fill"));
            }
        });
    }

    public void loadAd(LoadAdConfig config) {
        loadAd();
    }

    public class LoadConfigBuilder {
        private L adListener;

        public LoadConfigBuilder withAdListener(L adListener) {
            this.adListener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            listener = adListener;
            return new LoadAdConfig();
        }
    }

    public static class LoadAdConfig {
    }
}
