/*
 * Runs the main menu of the drawing app. It inflates the home layout into the container inherited
 * from BaseActivity and asks RemoteConfigManager whether an update dialog is needed. Its four
 * buttons lead to category selection, the saved-drawings gallery, sharing a snapshot of the
 * screen, and rating the app. Both navigation buttons start activities for a result, and
 * onActivityResult may then show a promotion dialog for another app, depending on a preference.
 * The back key is intercepted, so leaving always goes through either that promotion dialog or a
 * simple exit confirmation.
 */
package com.norridex.drawingbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.support.apprater.AppRater;
import com.support.commons.CommonUtils;
import com.utils.Constants;
import com.utils.Preference;
import com.utils.Promotion;
import com.utils.RemoteConfigManager;

public class HomeScreen extends BaseActivity {

    /**
     * Root layout of the home screen; onShareClicked renders it to a bitmap, so the shared image
     * is whatever this layout shows at that moment.
     */
    @BindView(R.id.mainScreen)
    LinearLayout mainScreen;
    /**
     * Stays false until the first onResume finishes; initRateDialog reads it to skip the rater on
     * that first resume and run it on later ones.
     */
    private boolean isResumedAlready;
    /**
     * Self-reference used for the Preference lookup in onActivityResult.
     */
    private HomeScreen context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the inherited parent container instead of calling setContentView; the bind
        // call on the next line needs these views to exist, so this order matters.
        LayoutInflater.from(this).inflate(R.layout.screen_home, parent);
        ButterKnife.bind(this);
        context = this;
        setFonts();
        //Check for application update using remote config.
        RemoteConfigManager
                .with(this)
                .onUpdateNeeded(new RemoteConfigManager.OnUpdateNeededListener() {
                    @Override
                    public void onUpdateNeeded(boolean forceUpdate) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this)
                                .setTitle(R.string.app_update_title)
                                .setMessage(R.string.app_update_msg)
                                .setPositiveButton(R.string.app_update_update,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {
                                                // Reuses the rate-button path: myApp.rateApp(this)
                                                // plus the rate_app_clicked_from_button event, so
                                                // update taps are logged under that same name; the
                                                // null view argument is never read.
                                                rateAppClicked(null);
                                            }
                                        }
                                ).setCancelable(!forceUpdate);
                        // When forceUpdate is true the dialog cannot be cancelled and has no decline
                        // button, so updating is the only way out.
                        if (!forceUpdate) {
                            builder.setNegativeButton(R.string.app_update_no_thanks, null);
                        }
                        builder.create().show();
                    }
                })
                .check();
    }

    /**
     * Init rate dialog
     */
    private void initRateDialog() {
        // Trace: after creation the first onResume finds false and returns here, then onResume
        // sets true. The next resume, for example returning from the gallery, finds true, clears
        // it and runs the builder, and onResume sets it true again, so every resume after the
        // first reaches AppRater.
        if (!isResumedAlready)
            return;

        isResumedAlready = false;
        // Runs the AppRater builder with daysToWait(0) and timesToLaunch(2) and ends with
        // appLaunched(); whether anything is shown is decided inside that library, not here.
        new AppRater.DefaultBuilder(this, getPackageName())
                .showDefault()
                .daysToWait(0)
                .timesToLaunch(2)
                .appLaunched();
    }

    @OnClick(R.id.btnPlay)
    public void onStartClicked(View view) {
        // Request code 1 is also used for the gallery; onActivityResult never checks it, so
        // returning from either screen takes the same promotion path.
        startActivityForResult(new Intent(this, SelectCategoryScreen.class), 1);
    }

    @OnClick(R.id.btnShare)
    public void onShareClicked(View view) {
        // Captures mainScreen as currently drawn and hands it to Constants.shareBitmap with the
        // two string resources; the share event is logged right after the call.
        Constants.shareBitmap(this, Constants.getBitmapFromView(mainScreen),
                getString(R.string.message_to_share),
                getString(R.string.intent_message));
        logFireBaseEvent("share_app_clicked", null);
    }

    @OnClick(R.id.btnGallery)
    public void myArtworksClicked(View view) {
        startActivityForResult(new Intent(this, MyDrawingScreen.class), 1);
    }

    @OnClick(R.id.btnRateApp)
    public void rateAppClicked(View view) {
        // The view parameter is unused, which is what allows the update dialog to call this with
        // null.
        myApp.rateApp(this);
        logFireBaseEvent("rate_app_clicked_from_button", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAd();
        // Must run before the flag is set below; otherwise the very first resume would already
        // reach AppRater.
        initRateDialog();
        isResumedAlready = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * showDefault is true when called from the back key and false after a child screen returns; it
     * picks the message text and whether No exits the app.
     */
    private void showPromotionDialog(boolean showDefault) {

        // promotedApp is read as name at index 0 and package at index 1. It is replaced by
        // Promotion's choice when myApp offers none, offers this app itself, or offers one already
        // installed; the logged event names the source and is written even if the fallback also
        // gives null.
        String[] promotedApp = myApp.getPromotedApp();
        if (promotedApp == null || promotedApp[1].equalsIgnoreCase(getPackageName())
                || CommonUtils.isAppInstalled(this, promotedApp[1])) {
            promotedApp = Promotion.getInstance(this).getAppToPromote();
            logFireBaseEvent("promotional_exit_dialog_from_play_store", null);
        } else {
            logFireBaseEvent("promotional_exit_dialog_from_promoted_app", null);
        }
        // Outcomes: an app to promote shows the promotion dialog; no app with showDefault shows
        // the simple exit dialog; no app without showDefault shows nothing.
        if (promotedApp != null || showDefault) {
            if (promotedApp != null) {
                final String appName = promotedApp[0];
                final String packageName = promotedApp[1];
                String message;
                if (!showDefault) {
                    message = getString(R.string.app_promotion_message);
                } else {
                    message = getString(R.string.app_promotion_message_before_exit);
                }
                // The title goes through Html.fromHtml, so markup in the app name is rendered
                // rather than shown as text.
                new AlertDialog.Builder(this)
                        .setTitle(Html.fromHtml(appName))
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.label_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The store link is the rate_app_play string with the promoted
                                // package name appended.
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.rate_app_play) + packageName));
                                HomeScreen.this.startActivity(marketIntent);
                                logFireBaseEvent("promotional_dialog_ok_clicked", null);
                            }
                        })
                        .setNegativeButton(getString(R.string.label_no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // From the back key, No means leave: myApp.destroy(), finish() and
                                // System.exit(0) end the process. After a child screen, No only
                                // closes the dialog.
                                if (showDefault) {
                                    logFireBaseEvent("promotional_dialog_no_clicked", null);
                                    myApp.destroy();
                                    finish();
                                    System.exit(0);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .create()
                        .show();
            } else {

                showSimpleExitDialog();

            }

        }
    }

    /**
     * Yes calls myApp.destroy() and finishes this activity without System.exit; No only dismisses.
     * The event is logged as soon as the dialog is shown, whatever the user picks.
     */
    private void showSimpleExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.label_yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                myApp.destroy();
                                finish();
                            }
                        }
                )
                .setNegativeButton(R.string.label_no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }
                )
                .create()
                .show();
        logFireBaseEvent("simple_exit_dialog", null);
    }

    /**
     * super.onBackPressed() is never called, so back alone never closes the screen; the user must
     * confirm in one of the dialogs.
     */
    @Override
    public void onBackPressed() {
        showPromotionDialog(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Runs whenever a child started with code 1 returns, whatever its result code. The
            // dialog appears only if home_ad_enabled is true; any exception from the lookup or the
            // dialog is printed and swallowed, so nothing is shown.
            if (Preference.getInstance(context).get("home_ad_enabled", Boolean.class)) {
                showPromotionDialog(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFonts() {
    }

}
