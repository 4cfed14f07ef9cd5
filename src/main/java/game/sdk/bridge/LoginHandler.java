/*
 * NativeBridge calls both on the UI thread, passing a callback that relays each answer to the
 * page.
 */
package game.sdk.bridge;

import game.sdk.bridge.callback.LoginCallback;

/**
 * Answers the game's login requests through the callback.
 */
public interface LoginHandler {
    void checkLogin(LoginCallback callback);

    void login(LoginCallback callback);
}
