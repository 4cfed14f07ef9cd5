package app.ads;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the activity and handler passed in; logTag is not kept.
 */
public class ActivityAdHelper {
    public AppCompatActivity activity = null;
    public EventHandler handler = null;

    public ActivityAdHelper(String logTag, AppCompatActivity activity, EventHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void onDestroy() {
        throw null;
    }

    public void onPause() {
        throw null;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        throw null;
    }
}
