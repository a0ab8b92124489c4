/*
 * Shows a web page inside a fragment. newInstance attaches the AppFeature, and onCreateView then
 * inflates the layout, binds the WebView, turns on DOM storage and JavaScript, and loads the
 * feature's "url" attribute. onDestroyView releases the view bindings. The feature has to be set
 * before the view is created, because onCreateView reads it.
 */
package com.dordezo.farol.single.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.feature.FeatureFragment;

/**
 * Shows the web page named by the feature's "url" attribute in a WebView, with JavaScript on.
 */
public class GameFragment extends FeatureFragment {

    @BindView(R.id.gameWebView)
    WebView gameWebView;

    private Unbinder unbinder;

    /**
     * Use this factory rather than the bare constructor, because it is what sets the feature that
     * onCreateView reads.
     */
    public static GameFragment newInstance(AppFeature feature) {
        GameFragment f = new GameFragment();
        f.setFeature(feature);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views when this
        // view goes away.
        unbinder = ButterKnife.bind(this, view);

        WebSettings webSettings = gameWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links clicked in the page load inside this WebView
        // instead of being passed to another app.
        gameWebView.setWebViewClient(new WebViewClient());

        String url = feature.getAttributeValue("url");
        // With no "url" attribute, nothing is loaded and the WebView stays blank.
        if (url != null) {
            gameWebView.loadUrl(url);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, which clears gameWebView and any other bound views for
        // this view.
        unbinder.unbind();
    }
}
