/*
 * Applies values read through Firebase Remote Config. check stores home_ad_enabled in Preference
 * for other screens, then compares latest_version_code with this app's versionCode. The listener
 * has to be set with onUpdateNeeded before check, because check reads it only once. With no
 * listener, the flag is still stored.
 */
package com.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads Remote Config: stores home_ad_enabled and tells when a newer version is out.
 */
public class RemoteConfigManager {

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(boolean forceUpdate);
    }

    private final Context context;
    private OnUpdateNeededListener listener;

    private RemoteConfigManager(Context context) {
        this.context = context;
    }

    public static RemoteConfigManager with(Context context) {
        return new RemoteConfigManager(context);
    }

    public RemoteConfigManager onUpdateNeeded(OnUpdateNeededListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Calls the listener with force_update when latest_version_code is above this app's.
     */
    public void check() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The flag is stored as a Boolean, so reading it back needs Preference.get with
        // Boolean.class.
        Preference.getInstance(context).put("home_ad_enabled", config.getBoolean("home_ad_enabled"));
        try {
            int versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            // Example: latest 2 with installed 1 calls the listener. Latest 1 does not, even when
            // force_update is true.
            if (config.getLong("latest_version_code") > versionCode && listener != null) {
                listener.onUpdateNeeded(config.getBoolean("force_update"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
