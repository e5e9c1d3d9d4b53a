/*
 * Acts on notification data for the app. getInstance builds a new object on every call around the
 * application context, so an Activity passed in is not held. setLastOpened writes last_opened as a
 * Long through Preference. handleExtras turns a payload into an activity start, or into nothing.
 */
package com.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.utils.Preference;

import java.util.Map;

/**
 * Acts on notification payloads and records when the app was last opened.
 */
public class NotificationManager {

    private final Context context;

    private NotificationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NotificationManager getInstance(Context context) {
        return new NotificationManager(context);
    }

    public void setLastOpened(long time) {
        Preference.getInstance(context).put("last_opened", time);
    }

    /**
     * Opens the payload's url; without one, starts the app when openApp is true.
     */
    public void handleExtras(Map<String, String> payload, boolean openApp) {
        Intent intent = null;
        if (payload.containsKey("url")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload.get("url")));
        } else if (openApp) {
            // The launch intent of this package starts the app the way its launcher icon does.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is required because the application context is not an
            // Activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
