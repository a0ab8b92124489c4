/*
 * A fragment that only declares image, title and text view fields for a slide, to be filled by its
 * view binding.
 */
package com.dordezo.farol.single.fragment;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.farol.bridges.R;

public class OnboardingSampleSlide extends Fragment {

    @BindView(R.id.slideImage)
    ImageView slideImage;

    @BindView(R.id.slideTitle)
    TextView slideTitle;

    @BindView(R.id.slideText)
    TextView slideText;
}
