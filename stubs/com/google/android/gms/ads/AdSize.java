// Stand-in for the Google Mobile Ads SDK (not the real one): the banner size that the library uses.
package com.google.android.gms.ads;

public enum AdSize {
    FULL_BANNER
}
