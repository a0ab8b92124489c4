/*
 * Builds the event guide screen from string resources looked up by name at runtime and from
 * attributes of the "eventguide" feature. onCreateView hides the sections beyond the configured
 * count and fills each section only when its named string exists. It shows the map button only
 * when coordinates are configured. A click on that button, bound through Butter Knife, turns the
 * coordinates into a geo: URI and opens an app that can view it.
 */
package com.dordezo.farol.single.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.support.ResourceUtil;

import java.util.Locale;

public class EventGuideFragment extends FeatureFragment {

    private Unbinder unbinder;

    public EventGuideFragment() {
    }

    static public EventGuideFragment newInstance(AppFeature feature) {
        EventGuideFragment fragment = new EventGuideFragment();

        fragment.setFeature(feature);

        return fragment;
    }

    /**
     * Looks the string up by name; when one is found (id above zero) it goes into the TextView
     * with the given id, which must exist. Otherwise that view keeps its layout text.
     */
    public void setTextFromResource(View view, String name, int resourceId) {
        int stringId = ResourceUtil.getResourceId(name, "string", getContext());
        if (stringId > 0) {
            TextView textView = (TextView) view.findViewById(resourceId);
            textView.setText(getResources().getString(stringId));
        }
    }

    @OnClick(R.id.openMapButton)
    public void doOpenMap() {
        Intent intent = buildMapIntent();

        // Attempt to start an activity that can handle the Intent
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), getString(R.string.NO_APPLICATION_FOUND_TO_OPEN_MAP), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_guide, container, false);

        // parseInt throws if the "sections" attribute is missing or not a number, so this
        // attribute must be set.
        int sectionsStatic = Integer.parseInt(App.getFeatureAttributeValue("eventguide", "sections"));
        ViewGroup sectionsParent = (ViewGroup) view.findViewById(R.id.sectionsParent);

        // Walks the children from the last one down, hiding each child whose index is at or above
        // the section count and stopping at the first one below it. With five children and a count
        // of 3, children 4 and 3 are hidden and 0 to 2 stay.
        for (int i = sectionsParent.getChildCount() - 1; i >= 0; i--) {
            if (i >= sectionsStatic) {
                sectionsParent.getChildAt(i).setVisibility(View.GONE);
            } else {
                break;
            }
        }

        // About section
        int resourceId = ResourceUtil.getResourceId("EG_ABOUT_TITLE", "string", getContext());
        if (resourceId > 0) {
            // The title string is a format pattern that takes the app name as its first argument.
            String text = String.format(getResources().getString(resourceId), getResources().getString(R.string.APP_NAME));
            TextView textView = (TextView) view.findViewById(R.id.aboutTitle);
            textView.setText(text);
        }

        setTextFromResource(view, "EVENT_DATES", R.id.aboutDate);
        setTextFromResource(view, "EG_ABOUT_BODY", R.id.aboutBody);

        // Localization section
        setTextFromResource(view, "EG_LOCALIZACAO_TITLE", R.id.localizationTitle);
        setTextFromResource(view, "EG_LOCALIZATION_BODY", R.id.localizationBody);

        // Parking section
        setTextFromResource(view, "EG_ESTACIONAMENTO_TITLE", R.id.parkingTitle);
        setTextFromResource(view, "EG_ESTACIONAMENTO_BODY", R.id.parkingBody);

        // Hosting section
        setTextFromResource(view, "EG_HOSPEDAGEM_TITLE", R.id.hostingTitle);
        setTextFromResource(view, "EG_HOSPEDAGEM_BODY", R.id.hostingBody);

        // Lunch section
        setTextFromResource(view, "EG_LUNCH_TITLE", R.id.lunchTitle);
        setTextFromResource(view, "EG_LUNCH_BODY", R.id.lunchBody);

        // Open map button
        String coordinates = App.getFeatureAttributeValue("eventguide", "coordinates");
        Button openMapButton = (Button) view.findViewById(R.id.openMapButton);

        // The button is hidden as INVISIBLE rather than GONE, so it keeps its space. An invisible
        // view receives no clicks, so buildMapIntent runs only when coordinates exist.
        if (coordinates != null) {
            openMapButton.setVisibility(View.VISIBLE);

            int openMapResourceId = ResourceUtil.getResourceId("OPEN_MAP", "string", getContext());
            if (openMapResourceId > 0) {
                openMapButton.setText(getResources().getString(openMapResourceId));
            }
        } else {
            openMapButton.setVisibility(View.INVISIBLE);
        }

        // Binding after the views are filled attaches the map button's click handler;
        // onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private Intent buildMapIntent() {
        String coordinates = App.getFeatureAttributeValue("eventguide", "coordinates");
        // Expects "latitude,longitude" text. For "-23.5,-46.6" the URI becomes
        // "geo:-23.500000,-46.600000?q=-23.500000,-46.600000(label)&z=17".
        String[] latLongString = coordinates.split(",");

        double latitude = Double.parseDouble(latLongString[0]);
        double longitude = Double.parseDouble(latLongString[1]);
        int zoom = 17;

        String label = getResources().getString(R.string.EG_LOCALIZATION_BODY);
        // Locale.ENGLISH keeps a dot as the decimal separator in any device locale. The point is
        // used both as the geo location and as the query, followed by the encoded label in
        // parentheses.
        String uriString = String.format(Locale.ENGLISH, "geo:%1$f,%2$f?q=%1$f,%2$f(%4$s)&z=%3$d", latitude, longitude, zoom, Uri.encode(label));
        Uri uri = Uri.parse(uriString);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(uri);

        return intent;
    }
}
