/*
 * A vertical layout that puts a back button above a WebView. The hosting PushActivity calls
 * initModule to enable JavaScript and wire the button, then loadUrl. The methods after loadUrl
 * pass pause, resume, destroy and back navigation on to the WebView.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.jpush.android.data.PushMessage;

// Shows a rich message's page: a WebView that fills the view, under a title bar hidden until showTitleBar().
public class FullScreenView extends LinearLayout {
	private final Button titleBar;
	private final WebView webView;

	public FullScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		titleBar = new Button(context);
		titleBar.setText("Back");
		titleBar.setVisibility(GONE);
		addView(titleBar);
		webView = new WebView(context);
		// Zero height with weight 1 lets the WebView take all the height the title bar leaves.
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void initModule(final PushActivity activity, PushMessage message) {
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps loaded pages and followed links inside this view instead of
		// handing them to another app.
		webView.setWebViewClient(new WebViewClient());
		// The back button sends the user back to the app through the activity.
		titleBar.setOnClickListener(view -> activity.returnToApp());
	}

	public void showTitleBar() {
		titleBar.setVisibility(VISIBLE);
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public boolean webviewCanGoBack() {
		return webView.canGoBack();
	}

	public void webviewGoBack() {
		webView.goBack();
	}

	public void pause() {
		webView.onPause();
	}

	public void resume() {
		webView.onResume();
	}

	public void destory() {
		webView.destroy();
	}
}
