/*
 * Feature screen that shows a web page. newInstance stores the feature, and onCreateView inflates
 * fragment_web, turns on JavaScript and DOM storage, and loads the feature's "url" attribute.
 */
package com.dordezo.farol.codebase.features.templates.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.feature.FeatureFragment;

/**
 * Feature screen of the "web" template: loads the feature's "url" attribute inside the app.
 */
public class WebFragment extends FeatureFragment {

    public static WebFragment newInstance(AppFeature feature) {
        WebFragment it = new WebFragment();
        it.setFeature(feature);
        return it;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        WebView webView = view.findViewById(R.id.webView);
        // DOM storage gives pages localStorage and sessionStorage, and some pages need these to
        // work.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this web view.
        webView.setWebViewClient(new WebViewClient());
        // Runs every time the view is created, so a page loads afresh whenever the fragment
        // rebuilds its view.
        webView.loadUrl(feature.getAttributeValue("url"));
        return view;
    }
}
