package app.ads;

import android.content.Intent;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Entry points for JSON events, key/value events and activity results.
 */
public class AdEventHandler {
    public void onJsonEvent(JSONObject ev) {
        throw null;
    }

    public void onEvent(String evKey, String evValue) {
        throw null;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        throw null;
    }
}
