// Stand-in for the Meta Audience Network SDK (not the real one): an ad.
package com.facebook.ads;

public interface Ad {
}
