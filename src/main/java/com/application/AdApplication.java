/*
 * Keeps state shared by every screen in the Application object: a lazily created interstitial ad
 * and the promoted app read from Firebase Remote Config. Screens reach it by casting
 * getApplication(), as BaseActivity does. destroy drops both values. After that, the next
 * loadInterstitial builds a fresh ad, and getPromotedApp returns null until loadPromotion runs
 * again.
 */
package com.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norridex.drawingbook.R;

/**
 * Holds the app-wide ads and the app promoted through Remote Config.
 */
public class AdApplication extends Application {

    private InterstitialAd interstitialAd;
    private String[] promotedApp;

    /**
     * Reads the promoted app, {name, package}, from Remote Config; none when the package is empty.
     */
    public void loadPromotion(Activity activity) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        String packageName = config.getString("promoted_app_package");
        // When promoted_app_package is empty, promotedApp becomes null. Otherwise index 0 holds
        // the name and index 1 the package, the same shape Promotion.getAppToPromote returns.
        promotedApp = packageName.isEmpty() ? null
                : new String[]{config.getString("promoted_app_name"), packageName};
    }

    public String[] getPromotedApp() {
        return promotedApp;
    }

    public void rateApp(Activity activity) {
        // The store link is the rate_app_play string with this app's package name appended, the
        // same form AppRater builds.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.rate_app_play) + getPackageName())));
    }

    /**
     * Loads an interstitial unless one is loaded; returns whether one is.
     */
    public boolean loadInterstitial() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
        }
        if (!interstitialAd.isLoaded()) {
            // loadAd works asynchronously, so a call that has just started loading usually returns
            // false, and a later call returns true once the ad has arrived.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        return interstitialAd.isLoaded();
    }

    public void destroy() {
        interstitialAd = null;
        promotedApp = null;
    }
}
