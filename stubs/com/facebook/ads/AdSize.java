// Stand-in for the Meta Audience Network SDK (not the real one): the banner size that the library uses.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
