/*
 * Robolectric tests of the ad layer without the bridge. An AdManager draws into MainActivity's
 * banner frame, an AdEventHandler is driven by event names and ad keys, and a listener records
 * every event as a short string compared with expected lists. An ad key is a prefix that selects
 * the ad implementation, a colon and an id. After each event the main looper is idled, so work
 * posted to the UI thread has run before the assertions. Banners also need a real-time wait.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvono.sudoku.yyb.MainActivity;
import com.velvono.sudoku.yyb.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Synchronized since the banner timer's events may be added from another thread while the test
     * reads the list.
     */
    public List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * onAdClicked and onAdLeave are not overridden, so those events are never recorded.
     */
    public AdsListener listener = new AdsListener() {
        @Override public void onAdLoaded(String adKey) { events.add("loaded " + adKey); }
        @Override public void onAdOpened(String adKey) { events.add("opened " + adKey); }
        @Override public void onAdClosed(String adKey, boolean rewarded) { events.add("closed " + adKey + " " + rewarded); }
        @Override public void onAdError(String adKey, int code, String message) { events.add("error " + adKey + " " + code); }
        @Override public void onAdResize(String adKey, int w, int h) { events.add("resize " + adKey + " " + w + "x" + h); }
    };
    /**
     * JUnit builds a new instance per test, so each test gets a fresh activity, container, manager
     * and handler.
     */
    public ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    public MainActivity activity = controller.get();
    public FrameLayout container = activity.findViewById(R.id.ads_banner);
    public AdManager manager = new AdManager(activity, activity.findViewById(R.id.webview), container);
    public AdEventHandler handler = new AdEventHandler(manager, listener);

    public void event(String op, String adKey) {
        handler.onEvent(op, adKey);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the banners' 100 ms timer, then runs what it posted. */
    public void waitForTimer() throws InterruptedException {
        // The timer runs on real time, not on the paused looper's clock. The sleep is four times
        // its period, and the idle then runs what it posted.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void assertBanner(String adKey) throws Exception {
        event("loadBanner", adKey);
        // A loaded banner is in the frame at once but stays INVISIBLE until show.
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        waitForTimer();
        assertTrue(banner.getWidth() > 0 && banner.getHeight() > 0);
        // resize follows loaded and carries the banner's own laid-out size.
        assertEquals(List.of("loaded " + adKey, "resize " + adKey + " " + banner.getWidth() + "x" + banner.getHeight()), events);
        event("show", adKey);
        assertEquals(View.VISIBLE, banner.getVisibility());
        event("hide", adKey);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        event("destroy", adKey);
        assertEquals(0, container.getChildCount());
        // Cleared so the next assertBanner call starts from an empty list.
        events.clear();
    }

    @Test
    public void bannersLoadShowHideAndDestroy() throws Exception {
        assertBanner("admob:home");
        assertBanner("facebook:home");
        // An unknown prefix creates no view and leaves no entry in handler.ads.
        event("loadBanner", "other:home");
        assertEquals(0, container.getChildCount());
        assertNull(handler.ads.get("other:home"));
    }

    @Test
    public void interstitialsLoadWhenCreatedAndShow() {
        for (String adKey : new String[] {"admob:inter", "facebook:inter"}) {
            event("loadInterstitial", adKey);
            event("show", adKey);
            event("show", adKey);
        }
        // For each key, one load and two shows record loaded, then opened, then closed with
        // rewarded true.
        assertEquals(List.of("loaded admob:inter", "opened admob:inter", "closed admob:inter true",
                "loaded facebook:inter", "opened facebook:inter", "closed facebook:inter true"), events);
    }

    @Test
    public void rewardedAdsLoadShowAndReward() {
        event("loadRewardedAd", "admob:reward");
        event("show", "admob:reward");
        event("show", "admob:reward");
        event("loadRewardedAd", "facebook:reward");
        event("show", "facebook:reward");
        event("show", "facebook:reward");
        // Only the admob list ends with an error of code -1. The facebook list ends at closed.
        assertEquals(List.of("loaded admob:reward", "opened admob:reward", "closed admob:reward true",
                "error admob:reward -1", "loaded facebook:reward", "opened facebook:reward",
                "closed facebook:reward true"), events);
    }

    @Test
    public void bannerPositionMovesTheContainer() throws Exception {
        event("loadBanner", "admob:home");
        // setBannerPosition moves the shared container's margins, not the banner view.
        handler.onJsonEvent(new JSONObject("{\"event\": \"setBannerPosition\", \"adKey\": \"admob:home\", \"x\": 12, \"y\": 34}"));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        assertEquals(12, params.leftMargin);
        assertEquals(34, params.topMargin);
        // An absent ad, here null from the map, makes setBannerPosition return false.
        assertFalse(manager.setBannerPosition(handler.ads.get("admob:none"), 1, 1));
    }

    @Test
    public void failedLoadsReachTheListener() {
        // With an empty id, the admob interstitial reports its error on creation, while the
        // facebook rewarded ad reports only once load is called. The keys become admob: and
        // facebook:, with codes 1 and 1001.
        manager.createInterstitial(activity, activity.bridge.webview, listener, "admob", "");
        manager.createRewarded(activity, activity.bridge.webview, listener, "facebook", "").load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error admob: 1", "error facebook: 1001"), events);
    }

    @Test
    public void helperDestroysAdsWhenFinishingAndHandsOnResults() {
        ActivityAdHelper helper = new ActivityAdHelper("test", activity, handler);
        event("loadBanner", "admob:home");
        // While the activity is not finishing, onPause keeps the loaded banner.
        helper.onPause();
        assertEquals(1, handler.ads.size());
        activity.finish();
        // Once finish was called, onPause destroys every ad, emptying both the frame and the map.
        helper.onPause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertTrue(handler.ads.isEmpty());

        helper.onActivityResult(7, Activity.RESULT_OK, null);
        // RESULT_OK is -1, so the log line shows the values the helper was handed.
        assertEquals("onActivityResult: requestCode = 7, resultCode = -1", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }
}
