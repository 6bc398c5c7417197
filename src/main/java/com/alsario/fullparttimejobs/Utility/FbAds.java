/*
 * Each call creates a new ad for the configured placement and attaches a listener. The listener
 * shows the ad once it has loaded and destroys it on dismissal. Loading starts only after the
 * listener is attached.
 */
package com.alsario.fullparttimejobs.Utility;

import android.content.Context;

import com.alsario.fullparttimejobs.common.Config;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads an Audience Network interstitial and shows it once it has loaded.
 */
public class FbAds {
    private Context context;

    public FbAds(Context context) {
        this.context = context;
    }

    public void loadInterstitialAd() {
        // The ad object exists only in this call and its listener, so repeated calls each load and
        // show their own ad.
        InterstitialAd interstitialAd = new InterstitialAd(context, Config.AD_FB_INTERSTITIAL);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Destroying on dismissal frees the ad; it is not shown again.
                interstitialAd.destroy();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
