// Stand-in for the ad service, which is not rebuilt here (see README).
package com.telveRel.telveRel.desktop;

import com.telveRel.telveRel.AdsController;

/**
 * Stand-in for the ad service, which is not rebuilt here: it only prints each banner show and
 * hide and each interstitial, and runs the Runnable at once, as a closed ad would.
 */
public class DesktopAdsController implements AdsController {
    @Override
    public void showBannerAd() {
        System.out.println("Banner ad shown");
    }

    @Override
    public void hideBannerAd() {
        System.out.println("Banner ad hidden");
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        System.out.println("Interstitial ad shown");
        then.run();
    }
}
