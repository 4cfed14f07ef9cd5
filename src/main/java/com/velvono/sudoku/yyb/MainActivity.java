/*
 * Hosts the game in a WebView and attaches a NativeBridge to it, which page script reaches as the
 * global "_airGameNative" and which is started with "sudoku". The activity also acts as the
 * bridge's login handler. login answers at once from a saved account when LoginSession reports a
 * login, and otherwise loads a login page into the same WebView. Resume, pause and activity
 * results are passed on to the bridge once it exists.
 */
package com.velvono.sudoku.yyb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import game.sdk.bridge.LoginHandler;
import game.sdk.bridge.NativeBridge;
import game.sdk.bridge.WebViewHost;
import game.sdk.bridge.callback.LoginCallback;
import game.sdk.account.login.LoginSession;
import game.sdk.account.login.WebLoginPage;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements WebViewHost, LoginHandler {
	public NativeBridge bridge = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final WebView webview = findViewById(R.id.webview);
		FrameLayout ads = findViewById(R.id.ads_banner);
		
		// The bridge must exist before addJavascriptInterface registers it and before start runs.
		bridge = new NativeBridge(this, webview, ads, this,
			"https://a.app.qq.com/o/simple.jsp?pkgname=",
			"",
			"YOUR_GDT_APP_ID", "YOUR_AD_POS_ID");
		
		webview.addJavascriptInterface(bridge, "_airGameNative");
		bridge.start("sudoku");

		scheduleLoginPage();
	}

	@Override
	public void showLoginPage() {
		WebView webview = findViewById(R.id.webview);
		new WebLoginPage(this).load(webview);
	}
	
	@Override
	public void checkLogin(LoginCallback callback) {
		callback.onLoginState(LoginSession.isLoggedIn(this));
	}

	@Override
	public void login(LoginCallback callback) {
		// Any missing key makes getString throw; the empty catch then falls through to loading the
		// login page.
		if(LoginSession.isLoggedIn(this)) {
			JSONObject account = LoginSession.getSavedAccount(this);
			if(account != null) {
				try {
					String uuid = account.getString("uuid");
					String token = account.getString("token");
					String head = account.getString("head");
					String nick = account.getString("nick");
					JSONObject result = new JSONObject();
					result.put("msg", "succ");
					// Both ids come from the same uuid, e.g. uuid "abc" gives unionid and openid
					// "airgame:abc".
					result.put("unionid", "airgame:"+uuid);
					result.put("openid", "airgame:"+uuid);
					result.put("idtoken", token);
					result.put("head", head);
					result.put("nick", nick);
					callback.onResult(true, result);
					// Returning here keeps the login page from also loading after the callback has
					// its result.
					return;
				} catch(Exception e) {}
			}
		}
		WebView webview = findViewById(R.id.webview);
		new LoginSession(this, callback).load(webview);
	}

	@Override
	public void onBackPressed() {
		// Back key is ignored.
	}

	@Override
	public void onResume() {
		super.onResume();
		if(this.bridge != null) this.bridge.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		if(this.bridge != null) this.bridge.pause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(this.bridge != null) this.bridge.handleActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The login page is shown only when WebLoginPage.isAvailable is false, 1000 ms later. The
	 * Handler is created from onCreate on the main thread, so the Runnable runs there.
	 */
	public final void scheduleLoginPage() {
		if(!WebLoginPage.isAvailable(this)) {
			(new Handler()).postDelayed(new Runnable() {
				@Override
				public void run() {showLoginPage();}
			}, 1000);
		}
	}
	
}
