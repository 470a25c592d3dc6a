// Stand-in for the Meta Audience Network SDK (not the real one): every ad it loads is a test ad,
// so a test device changes nothing.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
