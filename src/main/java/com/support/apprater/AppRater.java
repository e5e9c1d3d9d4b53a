/*
 * Decides when to ask for a store rating. A DefaultBuilder is configured with showDefault,
 * daysToWait and timesToLaunch, then appLaunched is called on each launch. State lives in the
 * app_rater preferences (first_launch, launch_count and dont_show), so it survives restarts. The
 * dialog's buttons update that same state: rating or declining sets dont_show for good, while
 * later resets the count so the prompt comes back after another timesToLaunch launches.
 */
package com.support.apprater;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.norridex.drawingbook.R;

/**
 * Counts launches and asks the user to rate the app once enough launches and days have passed.
 */
public class AppRater {

    public static class DefaultBuilder {

        private final Context context;
        private final String packageName;
        private final SharedPreferences preferences;
        /**
         * Without showDefault, launches are still counted but the dialog never appears.
         */
        private boolean showDefault;
        /**
         * daysToWait and timesToLaunch both default to 0, so when they are left unset every launch
         * qualifies once showDefault is on.
         */
        private int daysToWait;
        private int timesToLaunch;

        public DefaultBuilder(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
            preferences = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        }

        public DefaultBuilder showDefault() {
            showDefault = true;
            return this;
        }

        public DefaultBuilder daysToWait(int days) {
            daysToWait = days;
            return this;
        }

        public DefaultBuilder timesToLaunch(int times) {
            timesToLaunch = times;
            return this;
        }

        /**
         * Counts this launch; shows the dialog once the count and the days are reached.
         */
        public void appLaunched() {
            // Once dont_show is set, launches stop being counted at all.
            if (preferences.getBoolean("dont_show", false)) {
                return;
            }
            long now = System.currentTimeMillis();
            // The first call falls back to now and stores it, and later calls read that stored
            // time back, so days are measured from the first counted launch.
            long firstLaunch = preferences.getLong("first_launch", now);
            int count = preferences.getInt("launch_count", 0) + 1;
            // Count and first launch are saved before the check, so a launch that shows the dialog
            // is counted as well.
            preferences.edit().putLong("first_launch", firstLaunch).putInt("launch_count", count).apply();
            // Example: with timesToLaunch 3 and daysToWait 2, the dialog needs a third launch at
            // least 2 * 86,400,000 = 172,800,000 ms after the first. The 24L keeps the product a
            // long, so large day counts do not overflow int.
            if (showDefault && count >= timesToLaunch
                    && now - firstLaunch >= daysToWait * 24L * 60 * 60 * 1000) {
                showDialog();
            }
        }

        private void showDialog() {
            // AlertDialog needs context to be an Activity that is still showing, so appLaunched
            // belongs in a screen, not in the Application.
            new AlertDialog.Builder(context)
                    .setTitle(R.string.rate_title)
                    .setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(context.getString(R.string.rate_app_play) + packageName)));
                            // Setting dont_show makes appLaunched return early from now on.
                            preferences.edit().putBoolean("dont_show", true).apply();
                        }
                    })
                    .setNeutralButton(R.string.rate_later, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the count is reset and first_launch is kept, so the days
                            // condition stays met and the next prompt waits only for timesToLaunch
                            // further launches.
                            preferences.edit().putInt("launch_count", 0).apply();
                        }
                    })
                    .setNegativeButton(R.string.app_update_no_thanks, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            preferences.edit().putBoolean("dont_show", true).apply();
                        }
                    })
                    .show();
        }
    }
}
