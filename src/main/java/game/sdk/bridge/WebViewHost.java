/*
 * Implemented by the activity that NativeBridge also casts to AppCompatActivity.
 */
package game.sdk.bridge;

/**
 * The activity that holds the game's web view.
 */
public interface WebViewHost {
    void showLoginPage();
}
