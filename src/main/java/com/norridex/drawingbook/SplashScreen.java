/*
 * Entry screen with two paths. When launched with extras that include notificationId, it turns
 * every extra into a string map, passes it to NotificationManager.handleExtras and finishes
 * without showing a layout. Otherwise it asks AdApplication to load a promotion, records the
 * current time as the last-opened time, shows a multicolored loading label and, after a delay,
 * opens HomeScreen. The handler field ties that delayed launch to onDestroy, which removes it if
 * the activity goes away first.
 */
package com.norridex.drawingbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.AdApplication;
import com.notification.NotificationManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SplashScreen extends BaseActivity {

    private static final String TAG = "SplashScreen";
    @BindView(R.id.tvLoading)
    AppCompatTextView tvLoading;
    /**
     * Filled by createText from R.array.text_colors before getCharColor reads it.
     */
    String[] textColors;
    /**
     * Created along with the activity, so it posts to the looper of the thread that built the
     * activity.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null
                && getIntent().getExtras().keySet().contains("notificationId")) {
            Map<String, String> payload = new HashMap<String, String>();
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                // String.valueOf turns a null extra into the text null and other values into their
                // toString form.
                payload.put(key, String.valueOf(value));
                Log.e(TAG, "Key: " + key + " Value: " + value);
            }
            NotificationManager.getInstance(this).handleExtras(payload, true);
            // Finishes without inflating or binding, so tvLoading is never set on this path.
            finish();
        } else {
            ((AdApplication) getApplicationContext()).loadPromotion(this);
            try {
                // A failure while saving the timestamp is printed and does not stop the splash.
                NotificationManager.getInstance(this).setLastOpened(Calendar.getInstance().getTimeInMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LayoutInflater.from(this).inflate(R.layout.activity_splash, parent);
            ButterKnife.bind(this);

            setLoadingText();

            // After 2000 ms it opens HomeScreen and finishes, so back does not return to the
            // splash; leaving earlier cancels it in onDestroy.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashScreen.this, HomeScreen.class));
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback on this handler, including the HomeScreen
        // launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setLoadingText() {
        String coloredString = createText();
        tvLoading.setText(Html.fromHtml(coloredString));
    }

    private String createText() {
        textColors = getResources().getStringArray(R.array.text_colors);
        String text = "";
        String loadingText = getString(R.string.loading);
        for (int i = 0; i < loadingText.length(); i++) {
            // Each character gets its own bold font tag. Example: with two colors, the characters
            // of Load get colors 0, 1, 0, 1.
            text = text + "<font color='" + getCharColor(i) + "'><b>" + loadingText.charAt(i) + "</b></font>";
        }
        return text;
    }

    private String getCharColor(int pos) {
        // Wraps the index so text of any length works with a short color list: position 5 with 3
        // colors uses color 2.
        return textColors[pos % textColors.length];
    }
}
