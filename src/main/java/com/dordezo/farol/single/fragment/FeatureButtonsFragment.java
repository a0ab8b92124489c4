/*
 * Builds a screen of buttons, one for each of five fixed feature keys the app defines, and each
 * button opens its feature through the inherited featureManager. Features are collected in a set
 * order, and missing ones are skipped. If none exist the inflated layout is returned empty. The
 * buttons go into a FlowLayout, each starting a new row, and after the first layout pass a
 * one-time listener sets their widths from the root's measured width.
 */
package com.dordezo.farol.single.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class FeatureButtonsFragment extends FeatureFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flow_buttons, container, false);

        // Fixed order: matchmaking, matchmaking_agenda, require_slot, catalog, exit_matchmaking.
        // This order is the order of the buttons on screen.
        List<AppFeature> myFeatures = new ArrayList<>();
        AppFeature feature = App.getFeature("matchmaking");
        if (feature != null) {
            myFeatures.add(feature);
        }
        feature = App.getFeature("matchmaking_agenda");
        if (feature != null) {
            myFeatures.add(feature);
        }
        feature = App.getFeature("require_slot");
        if (feature != null) {
            myFeatures.add(feature);
        }
        feature = App.getFeature("catalog");
        if (feature != null) {
            myFeatures.add(feature);
        }
        feature = App.getFeature("exit_matchmaking");
        if (feature != null) {
            myFeatures.add(feature);
        }

        if(myFeatures.size() > 0) {

            final ArrayList<View> buttons = new ArrayList<>();

            final FlowLayout flowLayout = (FlowLayout) rootView.findViewById(R.id.flowLayout);

            for(final AppFeature myFeature : myFeatures) {
                // Inflated without a parent and then added, so addView gives the button the
                // FlowLayout's default layout params, which the cast further down relies on.
                final Button button = (Button) inflater.inflate(R.layout.button_flow_template, null);
                flowLayout.addView(button);

                LocaleFormatter formatter = new LocaleFormatter(getContext());
                // The feature name is used as a string resource name, so the label follows the
                // device locale.
                button.setText(formatter.getStringByName(myFeature.getName()));

                int resourceId = ResourceUtil.getResourceId(myFeature.getIcon(), "drawable", getContext());
                // Only a positive id counts as a found drawable; otherwise the button shows text
                // alone.
                if (resourceId > 0) {
                    Drawable drawable = getResources().getDrawable(resourceId);
                    ResourceUtil.tintIfPossible(R.color.colorDarkGrey, drawable, getContext());
                    // The tinted icon is placed above the text.
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                }

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        featureManager.openFeature(myFeature);
                    }
                });
                buttons.add(button);
            }

            Boolean newLine = true;

            for(View button : buttons) {
                FlowLayout.LayoutParams params = (FlowLayout.LayoutParams) button.getLayoutParams();
                // newLine stays true for every button, so each one begins its own row.
                params.setNewLine(newLine);
            }

            // The root's width is 0 until layout runs, so the sizing waits for the first global
            // layout and then unregisters itself, so it runs only once.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Boolean even = buttons.size() % 2 == 0;

                    // 40 percent of the root width. With a 1000 px root and three buttons, buttons
                    // 1 and 2 become 400 px and button 0 keeps its inflated width. With four
                    // buttons all four become 400 px.
                    int width = (int)(rootView.getWidth() * 0.4f);

                    for(int i = 0; i < buttons.size(); i++) {
                        // if odd, don't change the first item
                        if(!even && i == 0) continue;
                        ViewGroup.LayoutParams params = buttons.get(i).getLayoutParams();
                        params.width = width;
                        buttons.get(i).setLayoutParams(params);
                    }

                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }

        return rootView;
    }
}
