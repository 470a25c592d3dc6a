// Stand-in for the Google Mobile Ads SDK (not the real one): an error that a show reports.
package com.google.android.gms.ads;

public class AdError {
}
