/*
 * Shows one onboarding slide, an image with a title and text, from three resource ids. newInstance
 * stores the ids in the fragment arguments, onCreate copies them into fields, and onCreateView
 * binds the views and applies the ids. onDestroyView releases the bindings. Because the ids live
 * in the arguments and not in constructor parameters, the framework can rebuild the slide with the
 * same content after recreation.
 */
package com.dordezo.farol.multi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;

public class OnboardingSampleSlide extends Fragment {
    private Unbinder unbinder;
    private static final String ARG_SLIDE_IMAGE = "imageResId";
    private static final String ARG_SLIDE_TITLE = "titleResId";
    private static final String ARG_SLIDE_TEXT = "textResId";

    @BindView(R.id.slideImage)
    ImageView slideImage;
    @BindView(R.id.slideTitle)
    TextView slideTitle;
    @BindView(R.id.slideText)
    TextView slideText;

    private int imageResId;
    private int titleResId;
    private int textResId;

    public OnboardingSampleSlide() {
    }

    public static OnboardingSampleSlide newInstance(int imageResId, int titleResId, int textResId) {
        OnboardingSampleSlide fragment = new OnboardingSampleSlide();
        Bundle args = new Bundle();
        args.putInt(ARG_SLIDE_IMAGE, imageResId);
        args.putInt(ARG_SLIDE_TITLE, titleResId);
        args.putInt(ARG_SLIDE_TEXT, textResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each id is read only if its key is present. Missing arguments or a missing key leave
        // that field at 0.
        if (getArguments() != null && getArguments().containsKey(ARG_SLIDE_IMAGE)) {
            imageResId = getArguments().getInt(ARG_SLIDE_IMAGE);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_SLIDE_TITLE)) {
            titleResId = getArguments().getInt(ARG_SLIDE_TITLE);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_SLIDE_TEXT)) {
            textResId = getArguments().getInt(ARG_SLIDE_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_sample_slide, container, false);

        unbinder = ButterKnife.bind(this, view);

        slideImage.setImageResource(imageResId);
        // The title text also serves as the image's content description, so screen readers
        // announce the image by the slide title. With a title id of 0, as when the slide wasn't
        // built through newInstance, getText throws Resources.NotFoundException.
        slideImage.setContentDescription(getText(titleResId));
        slideTitle.setText(titleResId);
        slideText.setText(textResId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbind the three view fields are null until the next onCreateView.
        unbinder.unbind();
    }
}
