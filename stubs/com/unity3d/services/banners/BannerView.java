// Stand-in for the Unity Ads SDK (not the real one): the library only names this type.
package com.unity3d.services.banners;

public class BannerView {
}
