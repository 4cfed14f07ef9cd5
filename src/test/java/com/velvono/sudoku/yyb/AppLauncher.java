/*
 * Follows the app's start chain. Each activity is built with the intent that launched it, and
 * whatever it starts within ten idled seconds becomes the next one to build. The chain ends with
 * an activity that starts nothing.
 */
package com.velvono.sudoku.yyb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The README's start command, not a test (no test pattern matches its name): does the host's part
 * of Android. Starts the manifest's launcher activity, lets the main looper run, prints each
 * activity that comes up, then what MainActivity's web view loaded and its JavaScript interfaces.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity. Then the loop never runs and nothing is
        // printed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null && intent.getComponent() != null) {
            // The intent names its target by class name. asSubclass throws ClassCastException for
            // a class that is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Activity up: " + type.getName());
            WebView webview = activity.findViewById(R.id.webview);
            if (webview != null) {
                System.out.println("  web view loaded: " + shadowOf(webview).getLastLoadedUrl());
            }
            // Each step idles one second of looper time and stops as soon as the activity has
            // started another, so each activity gets at most ten seconds.
            intent = null;
            for (int s = 0; s < 10 && intent == null; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(activity).getNextStartedActivity();
            }
            if (webview != null) {
                ShadowWebView page = shadowOf(webview);
                System.out.println("  then, after 10 s: " + page.getLastLoadedUrl());
                // Reads the shadow's private javascriptInterfaces map by reflection to print every
                // registered interface name.
                Field interfaces = ShadowWebView.class.getDeclaredField("javascriptInterfaces");
                interfaces.setAccessible(true);
                System.out.println("  JavaScript interfaces: " + ((java.util.Map<?, ?>) interfaces.get(page)).keySet());
            }
        }
    }
}
