/*
 * Robolectric tests of SplashActivity's timing, keys, permissions and load-only mode, driven
 * through its public fields and the paused main looper. Most tests check whether MainActivity was
 * started and the splash finished, using the shadow's queue of started intents.
 */
package com.velvono.sudoku.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.qq.e.ads.splash.SplashAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    public ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
    public SplashActivity activity = controller.get();

    public void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public void assertStartedMain() {
        // Takes the intent off the shadow's queue, so a later getNextStartedActivity call sees
        // only newer starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchShowsAdThenStartsMain() {
        // At launch the container holds one ad view. MainActivity starts after 4 seconds and by 5
        // seconds of looper time.
        assertEquals(1, activity.adContainer.getChildCount());
        idleFor(4000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(1000);
        assertStartedMain();
    }

    @Test
    public void noAdWaitsOutMinDisplayTime() {
        // A null third argument and an empty id. MainActivity then follows at 2000 ms, not at
        // 1900.
        activity.loadAd(activity, activity.adContainer, null, "", activity, 0);
        idleFor(1900);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(100);
        assertStartedMain();
    }

    @Test
    public void noAdAfterMinDisplayTimeStartsMainAtOnce() {
        activity.loadAd(activity, activity.adContainer, null, "", activity, 0);
        // Moving fetchStartTime 3000 ms into the past means the minimum display time has already
        // passed, so one idle is enough.
        activity.fetchStartTime -= 3000;
        shadowOf(Looper.getMainLooper()).idle();
        assertStartedMain();
    }

    @Test
    public void dismissedWhilePausedWaitsForResume() {
        controller.pause();
        // Five seconds pass while paused without a start. Resume alone then starts MainActivity,
        // with no idle.
        idleFor(5000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.resume();
        assertStartedMain();
    }

    @Test
    public void backAndHomeAreSwallowed() {
        // onKeyDown returning true means both keys are consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedPermissionOpensSettingsAndFinishes() {
        // A denied result shows a toast, opens the details settings for the app's package URI and
        // finishes.
        activity.onRequestPermissionsResult(1024, new String[] {"android.permission.READ_PHONE_STATE"},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:com.velvono.sudoku.yyb", next.getDataString());
        assertTrue(activity.isFinishing());
        // The settings screen is the only start; MainActivity does not follow.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void grantedPermissionsLoadTheAd() {
        SplashAD first = activity.splashAd;
        activity.onRequestPermissionsResult(1024, new String[] {"android.permission.READ_PHONE_STATE"},
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // A granted result builds a new SplashAD, whose view joins the first one in the container.
        assertNotSame(first, activity.splashAd);
        assertEquals(2, activity.adContainer.getChildCount());
        assertFalse(activity.isFinishing());
    }

    public void enterLoadOnlyMode() {
        activity.loadOnly = true;
        activity.loadOnlyLayout.setVisibility(View.VISIBLE);
    }

    @Test
    public void refreshDisablesDisplayUntilLoaded() {
        enterLoadOnlyMode();
        activity.refreshButton.performClick();
        // Until the load finishes, the display button is off and the status is empty.
        assertFalse(activity.displayButton.isEnabled());
        assertEquals("", activity.statusText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.displayButton.isEnabled());
        // The status reports the remaining time. The pattern accepts two values a second apart,
        // since time may pass between load and check.
        assertTrue(activity.statusText.getText().toString().matches("加载成功,广告将在:(29分59|30分0)秒后过期.*"));
    }

    @Test
    public void displayShowsTheAdAndCloseFinishes() {
        enterLoadOnlyMode();
        activity.refreshButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.displayButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Display hides the load-only layout and adds the ad view to the container.
        assertEquals(View.GONE, activity.loadOnlyLayout.getVisibility());
        assertEquals(2, activity.adContainer.getChildCount());

        activity.closeButton.performClick();
        // Close finishes the splash without starting MainActivity.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
