/*
 * Robolectric tests for SplashScreen. A normal launch shows the loading text with a colour span on
 * each letter, then starts HomeScreen and finishes once two seconds of main-looper time pass.
 * Pressing back before then means nothing is started. A launch carrying a notificationId either
 * opens its url extra in a view intent or starts SplashScreen again, and finishes in both cases.
 */
package com.norridex.drawingbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchShowsColouredLettersThenHomeAfterTwoSeconds() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launcher intent has to resolve to SplashScreen, and the activity is then
        // built from that same intent.
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();

        Spanned text = (Spanned) splash.tvLoading.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        String[] colors = app.getResources().getStringArray(R.array.text_colors);
        // Exactly one span is expected for each character of the loading string.
        assertEquals(app.getString(R.string.loading).length(), spans.length);
        // These assertions expect the colours to cycle: with four colours, letter 4 wraps back to
        // colors[0]. This needs the loading string to be longer than text_colors.
        assertEquals(Color.parseColor(colors[1]), spans[1].getForegroundColor());
        assertEquals(Color.parseColor(colors[0]), spans[colors.length].getForegroundColor());

        // Nothing may start before the delay. idleFor then moves the main looper clock on by two
        // seconds, which runs anything posted with up to that delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeScreen.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backBeforeTwoSecondsOpensNoHome() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // The activity is destroyed before the clock moves, so the check shows that the pending
        // home start does not run after the splash is gone. It is read from the application
        // because the activity no longer exists.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationWithUrlOpensItAndFinishes() {
        SplashScreen splash = launchFromNotification(new Intent().putExtra("url", "https://example.com/page"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/page"), opened.getData());
        assertTrue(splash.isFinishing());
        // A null tvLoading shows that this path finishes before the loading text is ever bound.
        assertNull(splash.tvLoading);
    }

    @Test
    public void notificationWithoutUrlStartsTheApp() {
        SplashScreen splash = launchFromNotification(new Intent());
        assertEquals(SplashScreen.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Only create() runs, because the notification path starts its intent and finishes within
     * onCreate.
     */
    private SplashScreen launchFromNotification(Intent intent) {
        intent.putExtra("notificationId", 7);
        return Robolectric.buildActivity(SplashScreen.class, intent).create().get();
    }
}
