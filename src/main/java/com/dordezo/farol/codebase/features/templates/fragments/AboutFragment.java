/*
 * Shows the app's version name and code, plus a button that opens the bundled privacy policy page
 * in WebViewActivity. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView. The package lookup decides whether the version label and the button listener are
 * set up.
 */
package com.dordezo.farol.codebase.features.templates.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.activity.WebViewActivity;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.feature.FeatureFragment;

public class AboutFragment extends FeatureFragment {
    private static final String TAG = AboutFragment.class.getSimpleName();

    @BindView(R.id.button)
    AppCompatButton policyButton;
    @BindView(R.id.versionNameTextView)
    TextView versionName;

    private Unbinder unbinder;

    /**
     * Factory that attaches the feature before the fragment is used.
     */
    public static AboutFragment newInstance(AppFeature feature) {
        AboutFragment fragment = new AboutFragment();
        fragment.setFeature(feature);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about, container, false);
        unbinder = ButterKnife.bind(this, v);
        try {
            // If this lookup fails, the button listener is never set and the version label is
            // hidden.
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            policyButton.setClickable(true);
            policyButton.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // Passes the policy page location to WebViewActivity under the "url" extra.
                intent.putExtra("url", "file:///privacy_policy.html");
                startActivity(intent);
            });
            // For example, versionName 1.2 and versionCode 7 give "v1.2 / 7".
            versionName.setText(String.format("v%s / %s", packageInfo.versionName, packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            versionName.setVisibility(View.INVISIBLE);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view is gone; calling unbind a second time throws.
        unbinder.unbind();
    }
}
