/*
 * Shows up to three social network pages in one WebView, with URLs taken from the feature's
 * "twitterURL", "facebookURL" and "instagramURL" attributes. onCreate reads the URLs,
 * onCreateOptionsMenu shows one menu item per URL that is set, and onResume loads the first
 * available page in the order Twitter, Facebook, Instagram. Picking a menu item loads that
 * network's page into the same WebView. The back key walks the WebView history before leaving the
 * screen.
 */
package com.dordezo.farol.single.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.feature.FeatureFragment;

public class SocialFragment extends FeatureFragment {

    @BindView(R.id.socialWebView)
    WebView socialWebView;

    private String twitterUrl;
    private String facebookUrl;
    private String instagramUrl;

    /**
     * The feature goes to the base class through setFeature; onCreate later reads the URL
     * attributes from the inherited feature field, so it must be set before the fragment is
     * created.
     */
    public static SocialFragment newInstance(AppFeature feature) {
        SocialFragment f = new SocialFragment();
        f.setFeature(feature);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A null value means that network has no page; the menu setup and onResume check these
        // fields before any page is loaded.
        twitterUrl = feature.getAttributeValue("twitterURL");
        facebookUrl = feature.getAttributeValue("facebookURL");
        instagramUrl = feature.getAttributeValue("instagramURL");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.social, menu);
        MenuItem twitterItem = menu.findItem(R.id.show_twitter);
        MenuItem facebookItem = menu.findItem(R.id.show_facebook);
        MenuItem instagramItem = menu.findItem(R.id.show_instagram);
        // inc counts the visible items. With all three set (inc is 3), every item moves to the
        // overflow menu; with one or two set, they keep their existing show-as-action setting.
        int inc = 0;
        if (twitterUrl != null) {
            twitterItem.setVisible(true);
            inc++;
        }
        if (facebookUrl != null) {
            facebookItem.setVisible(true);
            inc++;
        }
        if (instagramUrl != null) {
            instagramItem.setVisible(true);
            inc++;
        }
        if (inc > 2) {
            twitterItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            facebookItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            instagramItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    /* ***********************************************************************************************
     *
     * Lifecycle
     *
     *************************************************************************************************/

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social, container, false);
        unbinder = ButterKnife.bind(this, view);

        WebSettings webSettings = socialWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        socialWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link, so only http: and https:
                // addresses open in place; a link such as mailto:someone is dropped.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }
                return false;
            }
        });

        socialWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled, so one press goes back one page rather than
                // two. When the WebView has no history, the event is left unconsumed and the host
                // handles back as usual.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;
                if( keyCode == KeyEvent.KEYCODE_BACK) {
                    if (socialWebView.canGoBack()) {
                        socialWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field may already be null here, since the binding's unbind clears it in
        // onDestroyView.
        if (socialWebView != null) {
            socialWebView.removeAllViews();
            socialWebView.destroy();
        }
        socialWebView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toast appears for every item, including ones passed on to the superclass.
        Toast.makeText(getActivity(), R.string.LOADING, Toast.LENGTH_SHORT).show();

        switch (item.getItemId()) {
            case R.id.show_facebook:
                loadFacebook();
                return true;
            case R.id.show_twitter:
                loadTwitter();
                return true;
            case R.id.show_instagram:
                loadInstagram();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen reloads the first configured page even
        // if another network was showing. With no URL set, nothing is loaded.
        if (twitterUrl != null) {
            loadTwitter();
        } else {
            if (facebookUrl != null) {
                loadFacebook();
            } else {
                if (instagramUrl != null) {
                    loadInstagram();
                }
            }
        }
    }

    private void loadFacebook() {
        socialWebView.loadUrl(facebookUrl);
    }

    private void loadInstagram() {
        socialWebView.loadUrl(instagramUrl);
    }

    private void loadTwitter() {
        socialWebView.loadUrl(twitterUrl);
    }
}
