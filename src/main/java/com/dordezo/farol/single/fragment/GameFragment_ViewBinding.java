/*
 * Attaches a GameFragment's WebView field to the gameWebView view in the given root and nulls it
 * on unbind. The lookup throws when that view is missing, and a second unbind also throws.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class GameFragment_ViewBinding implements Unbinder {

    private GameFragment target;

    public GameFragment_ViewBinding(GameFragment target, View view) {
        this.target = target;

        target.gameWebView = Utils.findRequiredViewAsType(view, R.id.gameWebView,
                "field 'gameWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        GameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameWebView = null;
    }
}
