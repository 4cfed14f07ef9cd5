/*
 * Runs a login page in a given web view and keeps its result in private shared preferences. load
 * exposes this object to the page as _airGameLogin and then loads loginUrl. The page's onLogin
 * call moves to the UI thread, saves the account, returns the web view to the previous page and
 * passes the saved account, or null, to onSaved. Subclasses override onSaved to answer.
 */
package game.sdk.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the account service's login page in the game's web view. The page reports a signed-in
 * account to _airGameLogin.onLogin; the account is saved and the web view goes back to the game.
 */
public class WebLoginPage {
    /**
     * The account service's login page.
     */
    public static String loginUrl = "file:///android_asset/login.html";
    public static final String PREFS = "game.sdk.account";
    public static final String ACCOUNT = "account";

    public Activity activity = null;
    public WebView webview = null;

    public WebLoginPage(Activity activity) {
        this.activity = activity;
    }

    public void load(WebView webview) {
        // Kept for backToGame, so load must run before any report arrives.
        this.webview = webview;
        webview.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so the page's scripts find the interface.
        webview.addJavascriptInterface(this, "_airGameLogin");
        webview.loadUrl(loginUrl);
    }

    /**
     * Called by the page with the account as JSON (uuid, token, head, nick).
     */
    @JavascriptInterface
    public void onLogin(final String json) {
        // JavascriptInterface methods are called off the UI thread, and the web view must be used
        // on the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Saving comes first so isAvailable is already true when onSaved answers. The web
                // view goes back even when nothing was saved.
                JSONObject account = save(activity, json);
                backToGame();
                onSaved(account);
            }
        });
    }

    /**
     * Called on the UI thread after a report, with the saved account or null when it was not saved.
     */
    public void onSaved(JSONObject account) {}

    /**
     * The game's page is the one before the login page in the web view's history.
     */
    public void backToGame() {
        this.webview.goBack();
    }

    /**
     * Saves a reported account that has uuid and token; returns it, or null when it is not saved.
     */
    public static JSONObject save(Context context, String json) {
        try {
            JSONObject account = new JSONObject(json);
            // optString gives an empty string for a missing key, so a missing uuid or token is
            // rejected like an empty one, and nothing is stored.
            if (account.optString("uuid").isEmpty() || account.optString("token").isEmpty()) {
                return null;
            }
            prefs(context).edit().putString(ACCOUNT, account.toString()).apply();
            return account;
        } catch (JSONException e) {
            return null;
        }
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True when a saved account is there.
     */
    public static boolean isAvailable(Context context) {
        return prefs(context).contains(ACCOUNT);
    }
}
