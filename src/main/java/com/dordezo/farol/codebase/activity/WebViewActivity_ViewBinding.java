/*
 * Binds WebViewActivity's webView field to the WebView with the activity_webview id, throwing if
 * it is missing, and nulls it on unbind.
 */
package com.dordezo.farol.codebase.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity activity;

  public WebViewActivity_ViewBinding(WebViewActivity target, View view) {
    activity = target;
    target.webView = Utils.findRequiredViewAsType(view, R.id.activity_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = activity;
    // A repeated unbind throws because the first one cleared activity.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.webView = null;
  }
}
