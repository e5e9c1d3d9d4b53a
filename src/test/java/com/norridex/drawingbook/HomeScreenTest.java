/*
 * Checks the home screen's buttons and dialogs under Robolectric. Each test starts HomeScreen
 * through the splash screen. config writes key=value lines, named like the Remote Config keys read
 * by AdApplication and RemoteConfigManager, to a temporary properties file and stores its path in
 * the remote.config system property. clearConfig removes that property after each test. Dialogs
 * are read with ShadowDialog and reset between phases of a test, and activity starts are read
 * through next or the activity's shadow.
 */
package com.norridex.drawingbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept so tests can pause and resume the same HomeScreen, and each resume
     * counts as a further launch.
     */
    private ActivityController<HomeScreen> controller;
    private HomeScreen home;

    @After
    public void clearConfig() {
        // Clearing the property stops one test's config lines from reaching the next test.
        System.clearProperty("remote.config");
    }

    @Test
    public void playAndGalleryOpenTheirScreens() {
        startHome();
        click(R.id.btnPlay);
        // Play is started for a result, so its intent is read with
        // getNextStartedActivityForResult.
        assertEquals(SelectCategoryScreen.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(R.id.btnGallery);
        // The gallery is started with request code 1, and peek leaves that start queued.
        assertEquals(1, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        assertEquals(MyDrawingScreen.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shareOffersAPngOfTheScreen() throws Exception {
        startHome();
        click(R.id.btnShare);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(app.getString(R.string.message_to_share), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap png = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(stream));
        // A PNG as wide as mainScreen shows that share captures that view and sends the capture
        // through the FileProvider URI.
        assertEquals(home.mainScreen.getWidth(), png.getWidth());
    }

    @Test
    public void rateOpensTheStorePage() {
        startHome();
        click(R.id.btnRateApp);
        assertStore("com.norridex.drawingbook");
    }

    @Test
    public void forcedUpdateCanOnlyUpdate() throws Exception {
        config("latest_version_code=2", "force_update=true");
        startHome();
        AlertDialog dialog = dialog();
        // A forced update cannot be dismissed: the dialog is not cancelable and has no visible
        // negative button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Update sends the user to this app's store page.
        assertStore("com.norridex.drawingbook");
    }

    @Test
    public void optionalUpdateOffersNoThanksAndNoneWhenUpToDate() throws Exception {
        config("latest_version_code=2");
        startHome();
        // Without force_update, the dialog offers the no-thanks button.
        assertEquals(app.getString(R.string.app_update_no_thanks), dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        ShadowDialog.reset();
        config("latest_version_code=1", "force_update=true");
        startHome();
        // latest_version_code 1 is not above the installed versionCode, so no dialog appears and
        // force_update is ignored.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratePromptShowsOnceLaunchesAreCountedUntilRated() {
        startHome();
        controller.pause().resume();
        // The second counted launch shows no prompt.
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().resume();
        // The third counted launch shows the prompt.
        AlertDialog dialog = dialog();
        assertEquals(app.getString(R.string.rate_title), title(dialog));
        // Rate sets dont_show, so the two further launches below show nothing.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertStore("com.norridex.drawingbook");
        ShadowDialog.reset();
        controller.pause().resume().pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backPromotesTheRemoteAppAndYesOpensItsStorePage() throws Exception {
        // A non-empty promoted_app_package makes AdApplication.loadPromotion keep that app, so
        // back shows its name as the dialog title and Yes opens its store page.
        config("promoted_app_name=Star Painter", "promoted_app_package=com.example.starpainter");
        startHome();
        home.onBackPressed();
        AlertDialog dialog = dialog();
        assertEquals("Star Painter", title(dialog));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertStore("com.example.starpainter");
    }

    @Test
    public void backWithNothingToPromoteAsksToExit() {
        // Installing every listed package makes Promotion.getAppToPromote return null, so back
        // falls through to the exit dialog.
        for (String entry : app.getResources().getStringArray(R.array.promoted_apps)) {
            PackageInfo info = new PackageInfo();
            info.packageName = entry.split("\\|")[1];
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        startHome();
        home.onBackPressed();
        AlertDialog dialog = dialog();
        assertEquals(app.getString(R.string.exit_title), title(dialog));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming exit finishes HomeScreen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void returnFromAChildPromotesWhenEnabledOnly() throws Exception {
        // check stores home_ad_enabled=true in drawing_book. Clearing that file later turns the
        // promotion off.
        config("home_ad_enabled=true");
        startHome();
        click(R.id.btnPlay);
        Intent play = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(play, Activity.RESULT_OK, null);
        // No promoted_app_package is set, so the title comes from the local promoted_apps list.
        assertEquals("Coloring Fun", title(dialog()));

        ShadowDialog.reset();
        // Clearing drawing_book removes the stored home_ad_enabled flag, so the same result shows
        // no dialog.
        app.getSharedPreferences("drawing_book", 0).edit().clear().commit();
        shadowOf(home).receiveResult(play, Activity.RESULT_OK, null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Starts HomeScreen as the splash does. */
    private void startHome() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Two seconds of idling let any delayed start from the splash run, and its intent is then
        // used to build HomeScreen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller = Robolectric.buildActivity(HomeScreen.class, shadowOf(splash).getNextStartedActivity()).setup();
        home = controller.get();
    }

    private void config(String... lines) throws Exception {
        File file = File.createTempFile("remote", ".properties");
        // deleteOnExit removes the temporary file when the JVM ends.
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList(lines));
        System.setProperty("remote.config", file.getPath());
    }

    private void click(int id) {
        click(home.findViewById(id));
    }

    private void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, so dialogs and started activities exist before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertStore(String packageName) {
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store URI is the rate_app_play string plus the package, the same form that
        // AdApplication.rateApp and AppRater build.
        assertEquals(Uri.parse(app.getString(R.string.rate_app_play) + packageName), intent.getData());
    }

    private AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private String title(AlertDialog dialog) {
        // alertTitle is the title view inside the support AlertDialog's layout.
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }
}
