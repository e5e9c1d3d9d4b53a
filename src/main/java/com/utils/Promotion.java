/*
 * Chooses another app to promote from the promoted_apps string array, whose entries have the form
 * name|package. It returns the first entry that is neither this app nor already installed.
 */
package com.utils;

import android.content.Context;

import com.norridex.drawingbook.R;
import com.support.commons.CommonUtils;

/**
 * Picks one of the maker's other apps to promote.
 */
public class Promotion {

    private final Context context;

    private Promotion(Context context) {
        this.context = context;
    }

    public static Promotion getInstance(Context context) {
        return new Promotion(context);
    }

    /**
     * The first listed app, {name, package}, that is neither this app nor installed; else null.
     */
    public String[] getAppToPromote() {
        for (String entry : context.getResources().getStringArray(R.array.promoted_apps)) {
            // split takes a regex, so the bar is escaped. Each entry needs a bar, because index 1
            // is read next.
            String[] app = entry.split("\\|");
            if (!app[1].equals(context.getPackageName())
                    && !CommonUtils.isAppInstalled(context, app[1])) {
                // The returned array has the name at index 0 and the package at index 1, the same
                // shape as AdApplication.getPromotedApp.
                return app;
            }
        }
        return null;
    }
}
