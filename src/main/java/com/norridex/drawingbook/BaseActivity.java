/*
 * Gives every screen a shared frame. onCreate sets activity_base and keeps its parent container
 * for subclasses to inflate their own layout into. It also finds the banner adView and casts the
 * application to AdApplication. Subclasses must call super.onCreate before they touch parent or
 * myApp, and they request the banner themselves through loadAd, as DrawingScreen does in onResume.
 */
package com.norridex.drawingbook;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.application.AdApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of every screen: screens inflate their layout into parent, with the banner ad below it.
 */
public class BaseActivity extends AppCompatActivity {

    protected ViewGroup parent;
    protected AdApplication myApp;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        parent = findViewById(R.id.parent);
        adView = findViewById(R.id.adView);
        // The cast throws unless the running Application is an AdApplication.
        myApp = (AdApplication) getApplication();
    }

    protected void loadAd() {
        // Each call sends a new ad request, so calling it from onResume reloads the banner on
        // every return to the screen.
        adView.loadAd(new AdRequest.Builder().build());
    }

    protected void logFireBaseEvent(String event, Bundle params) {
        FirebaseAnalytics.getInstance(this).logEvent(event, params);
    }
}
