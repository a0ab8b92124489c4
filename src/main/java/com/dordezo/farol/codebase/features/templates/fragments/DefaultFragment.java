/*
 * Fallback feature screen that inflates fragment_default and shows the feature's name, passed
 * through LocaleFormatter, in its single text field.
 */
package com.dordezo.farol.codebase.features.templates.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.support.LocaleFormatter;

/**
 * The screen shown for a feature whose template has no screen of its own: the feature's name.
 */
public class DefaultFragment extends FeatureFragment {

    /**
     * setFeature runs before the fragment is shown because onCreateView reads feature; build this
     * screen through newInstance so that step is never skipped.
     */
    public static DefaultFragment newInstance(AppFeature feature) {
        DefaultFragment it = new DefaultFragment();
        it.setFeature(feature);
        return it;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_default, container, false);
        TextView textView = view.findViewById(R.id.fragment_text_field);
        textView.setText(new LocaleFormatter(getActivity()).getStringByName(feature.getName()));
        return view;
    }
}
