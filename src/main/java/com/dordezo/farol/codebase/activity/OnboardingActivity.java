/*
 * Builds the pre-login intro slides from resources named by index. When the user finishes, it
 * marks onboarding as done and moves on to login or the main screen. The slide count arrives as an
 * int extra, which MainActivity sets from the pages attribute.
 */
package com.dordezo.farol.codebase.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.paolorotolo.appintro.AppIntro2;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.LoginNavigator;
import com.dordezo.farol.support.PreferenceUtil;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.multi.fragment.OnboardingSampleSlide;

public class OnboardingActivity extends AppIntro2 {

    private static final String TAG = OnboardingActivity.class.getSimpleName();
    /**
     * With the extra missing, the default -1 makes the loop in onCreate add no slides.
     */
    public static String EXTRA_NUMBER_OF_SLIDES = "numberOfSlides";

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int numberOfSlides = getIntent().getIntExtra(EXTRA_NUMBER_OF_SLIDES, -1);
        Log.d(TAG, String.format("Number of pages: %s",numberOfSlides));

        for(int i = 0; i < numberOfSlides; i++){
            // For index i the names are pre_login_onboarding_i (a drawable) plus
            // PRE_LOGIN_ONBOARDING_i_TITLE and PRE_LOGIN_ONBOARDING_i_TEXT (strings); with 3
            // slides, indices 0 to 2 are looked up.
            String imageStringId = String.format("pre_login_onboarding_%s", i);
            String titleStringId = String.format("PRE_LOGIN_ONBOARDING_%s_TITLE", i);
            String textStringId = String.format("PRE_LOGIN_ONBOARDING_%s_TEXT", i);

            int imageId = getResources().getIdentifier(
                    imageStringId, "drawable", getPackageName()
            );

            int titleId = getResources().getIdentifier(
                    titleStringId, "string", getPackageName()
            );

            int textId = getResources().getIdentifier(
                    textStringId, "string", getPackageName()
            );

            // getIdentifier returns 0 for a name it can't find. A zero sum is logged as an error
            // and adds no slide for that index, while any other sum adds the slide with whatever
            // ids were found.
            int verification = imageId+titleId+textId;

            if(verification==0){
                Log.e(TAG, String.format("Page: Image:%s Title:%s Text:%s",imageId,titleId,textId));
            }else{
                Log.d(TAG, String.format("Page: Image:%s Title:%s Text:%s",imageId,titleId,textId));
                addSlide(OnboardingSampleSlide.newInstance(imageId, titleId, textId));
            }
        }

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(ResourceUtil.getResourceId("onboarding_background", "drawable", this));
        // The opaque black shows wherever the drawable doesn't cover.
        imageView.setBackgroundColor(0xFF000000);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setBackgroundView(imageView);

        // With Skip hidden, Done is the only way forward; back just moves the task to the
        // background.
        showSkipButton(false);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // This stored preference makes MainActivity skip onboarding on later launches.
        PreferenceUtil.putString("onboardingSkipped", "skipped");

        if(AppPreferences.getInstance(this).shouldShowLogin()) {
            LoginNavigator.openLoginFlow(this);
        }else{
            MainActivity.launch(this);
        }

        finish();
    }
}
