package app.ads;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the activity and handler passed in; logTag is not kept.
 */
public class ActivityAdHelper {
    public AppCompatActivity activity = null;
    public AdEventHandler handler = null;

    public ActivityAdHelper(String logTag, AppCompatActivity activity, AdEventHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Destroys every ad the handler holds.
     */
    public void onDestroy() {
        for (AdBase ad : this.handler.ads.values()) {
            this.handler.manager.destroyAd(ad);
        }
        this.handler.ads.clear();
    }

    /**
     * Destroys the ads when the activity is finishing, since onDestroy is not sure to come.
     */
    public void onPause() {
        if (this.activity.isFinishing()) {
            onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        this.handler.onActivityResult(requestCode, resultCode, data);
    }
}
