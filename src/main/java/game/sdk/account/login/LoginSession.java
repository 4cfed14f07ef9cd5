/*
 * Turns a login page report into one answer for a LoginCallback. WebLoginPage saves the reported
 * account and then calls onSaved here. Static helpers read the same preferences WebLoginPage
 * writes.
 */
package game.sdk.account.login;

import android.app.Activity;
import android.content.Context;

import game.sdk.bridge.callback.LoginCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login page that answers one login request: the account the page reports is saved and answered
 * in the form MainActivity.login answers a saved account.
 */
public class LoginSession extends WebLoginPage {
    public LoginCallback callback = null;

    public LoginSession(Activity activity, LoginCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void onSaved(JSONObject account) {
        JSONObject result = new JSONObject();
        try {
            // Null means save stored nothing: the report was not JSON, or it lacked a uuid or a
            // token.
            if (account == null) {
                result.put("msg", "login failed: no uuid or token");
                this.callback.onResult(false, result);
                return;
            }
            // Example: uuid 42 and token t give unionid and openid airgame:42 and idtoken t. A
            // missing head or nick becomes an empty string.
            String uuid = account.getString("uuid");
            result.put("msg", "succ");
            result.put("unionid", "airgame:" + uuid);
            result.put("openid", "airgame:" + uuid);
            result.put("idtoken", account.getString("token"));
            result.put("head", account.optString("head"));
            result.put("nick", account.optString("nick"));
        } catch (JSONException e) {
            return;
        }
        this.callback.onResult(true, result);
    }

    public static boolean isLoggedIn(Context context) {
        // True for any stored string, even one getSavedAccount cannot parse.
        return isAvailable(context);
    }

    /**
     * The saved account, or null when there is none.
     */
    public static JSONObject getSavedAccount(Context context) {
        try {
            String json = prefs(context).getString(ACCOUNT, null);
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
