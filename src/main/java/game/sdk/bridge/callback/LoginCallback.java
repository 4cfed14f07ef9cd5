/*
 * onLoginState answers a state check. onResult gives ok and a JSON result such as msg, unionid and
 * idtoken.
 */
package game.sdk.bridge.callback;

import org.json.JSONObject;

/**
 * Answers of a LoginHandler: the login state, and the result of a login request.
 */
public interface LoginCallback {
    void onLoginState(boolean loggedIn);

    void onResult(boolean ok, JSONObject result);
}
