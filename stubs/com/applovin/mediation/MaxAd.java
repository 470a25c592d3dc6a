// Stand-in for the AppLovin MAX SDK (not the real one): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
}
