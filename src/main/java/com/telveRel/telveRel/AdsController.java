/*
 * Ad hooks that the game calls: show or hide a banner, and show an interstitial that takes a
 * Runnable.
 */
package com.telveRel.telveRel;

public interface AdsController {
    public void showBannerAd();
    public void hideBannerAd();
    public void showInterstitialAd(Runnable then);
}
