package com.dordezo.farol.codebase.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.support.LoginNavigator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends AppCompatActivity {

	private static final String TAG = WebViewActivity.class.getSimpleName();
	@BindView(R.id.activity_webview)
	WebView webView;
	private Map<String, String> headers;
	private String url;
	AppFeature feature;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_webview);
		ButterKnife.bind(this);
		ActionBar actionBar = getSupportActionBar();
		if ( actionBar != null )
			actionBar.setDisplayHomeAsUpEnabled(true);

		Bundle b = getIntent().getExtras();

		if (b != null) {
			url = b.getString("url");
			headers = (HashMap<String, String>) b.getSerializable("com.android.browser.headers");

			if (url == null || url.isEmpty()) {
				// When the feature extra is absent Gson yields null and url stays empty while
				// setup continues; only a feature lacking a url attribute ends onCreate early,
				// before the WebView is configured.
				feature = new Gson().fromJson(getIntent().getStringExtra("feature"), AppFeature.class);
				if (feature != null) {
					url = feature.getAttributeValue("url");
					if (url == null || url.length() <= 0) {
						Log.e(TAG, "No URL found to load WebView!");
						return;
					}
				}
			} else {
				// The last path segment names the feature; polls require a logged-in user.
				int spindex = url.lastIndexOf("/");
				if (spindex >= 0) {
					// The pre-increment skips the slash itself: for ".../items/poll" the segment
					// is "poll". The page still loads after the login flow is opened.
					String inFeatureName = url.substring(++spindex, url.length());
					switch (inFeatureName) {
						case "poll":
							if (!AppPreferences.getInstance(this).isLoggedIn()) {
								LoginNavigator.openLoginFlow(this);
							}
							break;
					}

				}

			}
		}
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only http: and https: stay inside the WebView by returning false. Any other
				// scheme, such as mailto: or tel:, is sent to another app, and true stops the
				// WebView from loading it; if no app can handle it the link is only logged.
				if (!url.startsWith("http:") && !url.startsWith("https:")) {
					Intent intent = buildExternalIntent(url);
					try {
						view.getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Log.e(TAG, e.toString());
					}
					return true;
				}
				return false;

			}
		});

		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down is handled; back steps through page history while there is some,
				// and otherwise returns false so the activity handles back as usual.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							if (webView.canGoBack()) {
								webView.goBack();
								return true;
							}
							break;
					}
				}
				return false;
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy, and the field is nulled afterwards so nothing
		// later reaches a destroyed WebView.
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		webView = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the up arrow enabled in onCreate, acts like back.
		onBackPressed();
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Loading happens here rather than in onCreate, so the page starts over each time the
		// activity resumes.
		if (url == null) {
			return;
		}
		if (url.startsWith("file:///")) {
			int resId = 0;
			int startInd = url.lastIndexOf("/") + 1;
			if (startInd >= 0 && startInd < url.length()) {
				String rid = url.substring(startInd, url.length());
				int endInd = rid.lastIndexOf(".html");
				if (endInd <= 0 || endInd > rid.length())
					endInd = rid.length();
				rid = rid.substring(0, endInd);
				resId = ResourceUtil.getResourceId(rid, "raw", this);
			}
			BufferedReader reader = null;
			String input = "";
			try {
				//Read the content of the file
				reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(resId)));
				String line;

				while ((line = reader.readLine()) != null) {
					// readLine strips line endings, so the lines are joined with no separators.
					input += line;

				}
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			} catch (Resources.NotFoundException e) {
				Log.e(TAG, e.toString());
			} finally {
				//Close the reader
				try {
					if (reader != null){
						reader.close();
					}
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
			// Base64 encoding keeps characters such as # or % in the HTML from being read as URL
			// syntax by loadData.
			String encodedHtml = Base64.encodeToString(input.getBytes(), Base64.NO_PADDING);
			webView.loadData(encodedHtml, "text/html", "base64");
		} else {
			webView.loadUrl(url, headers);
		}
	}

	private Intent buildExternalIntent(String url) {
		// Initiate a view through an Intent...
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The browsable category limits matches to activities that accept links from a browser;
		// clearing component and selector leaves the choice of app to the URI alone.
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(null);
		intent.setSelector(null);

		// ...and attach an empty custom tabs session
		Bundle headersBundle = new Bundle();
		headersBundle.putBinder("android.support.customtabs.extra.SESSION", null);
		intent.putExtras(headersBundle);

		// Tint the custom tab toolbar with the primary color
		intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary));
		return intent;
	}
}
