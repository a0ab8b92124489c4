/*
 * Shows a configurable text screen whose content, logo, button and optional input field come from
 * feature attributes. onCreateView reads these attributes once. A buttonUrl that starts with
 * "http" opens a browser. Any other buttonUrl is used as the name of a public TextFragment method
 * and called by reflection, with the input text as its one String argument when that text is
 * non-empty. The actions defined here join a Wi-Fi network or check a CNPJ for matchmaking, and
 * both show the loading view while they run; onDestroy unsubscribes the CNPJ request held in
 * validateSubscription.
 */
package com.dordezo.farol.codebase.features.templates.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.activity.MatchActivity;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.PreferenceUtil;
import com.dordezo.farol.retry.RetryWithDelay;
import com.dordezo.farol.wifi.WifiHelper;
import com.dordezo.farol.matchmaking.MatchmakingRepository;

import java.lang.reflect.InvocationTargetException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TextFragment extends FeatureFragment {
    private View loading;
    private Subscription validateSubscription;

    /**
     * Casts to CoordinatorLayout params, so the scroll view must sit directly in a
     * CoordinatorLayout; it is called when the input field is hidden, and setting the params again
     * applies the zero margin.
     */
    private void removeScrollMarginBottom(View _layout) {
        ScrollView _scrollView = (ScrollView) _layout.findViewById(R.id.scrollView);
        ViewGroup.LayoutParams _lp = (CoordinatorLayout.LayoutParams) _scrollView.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) _lp).bottomMargin = 0;
        _scrollView.setLayoutParams(_lp);
    }

    /**
     * Reached by reflection when buttonUrl is "actionConnectToWifi" and the input is empty; the
     * loading view is hidden after a fixed 2000 ms, whatever the connection outcome.
     */
    public void actionConnectToWifi() {
        loading.setVisibility(View.VISIBLE);
        String ssid = feature.getAttributeValue("ssid");
        String password = feature.getAttributeValue("password");
        String security = feature.getAttributeValue("security");
        WifiHelper.connect(new WifiHelper.WifiCredentials(ssid, password, security));
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The activity check skips the UI update when the fragment has been detached
                // during the delay.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> loading.setVisibility(View.GONE));
                }
            }
        }, 2000);
    }

    /**
     * Reached by reflection with the non-empty input as cnpj. eventId comes from preferences,
     * where QRcodeFragment's event spinner stores it. Failures go through RetryWithDelay(3, 2000)
     * before the error handler runs.
     */
    public void actionValidateCNPJ(String cnpj) {
        loading.setVisibility(View.VISIBLE);
        AppPreferences preferences = AppPreferences.getInstance(getContext());

        String eventId = preferences.getEventId();
        String userId = preferences.getUserId();

        validateSubscription = MatchmakingRepository.getInstance()
            .checkMatchmaking(eventId, cnpj, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(new RetryWithDelay(3, 2000))
            .subscribe(o -> {
                // On success the CNPJ is saved under MATCHMAKING_KEY, and then the "flowButtons"
                // feature is opened.
                PreferenceUtil.putString(MatchActivity.MATCHMAKING_KEY, cnpj);

                AppFeature flowButtons = App.getFeature("flowButtons");
                featureManager.openFeature(flowButtons);

                loading.setVisibility(View.GONE);
            }, error -> {
                // String.valueOf keeps the log call working when the error has no message.
                Log.e(TAG, String.valueOf(error.getMessage()));
                Toast.makeText(
                    getContext(),
                    R.string.ERROR,
                    Toast.LENGTH_SHORT
                ).show();
                loading.setVisibility(View.GONE);
            });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops a late response from touching views or opening a feature after the
        // fragment is destroyed.
        if (validateSubscription != null) {
            validateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String inputText;
        View inflate = inflater.inflate(R.layout.fragment_text, container, false);
        this.loading = inflate.findViewById(R.id.loading);
        String content = this.feature.getAttributeValue("content");
        // With empty or missing content, no text, logo, button or input setup is applied, and the
        // layout is returned as it was inflated.
        if (content != null && content.length() > 0) {
            TextView textView = (TextView) inflate.findViewById(R.id.fragment_text_field);
            LocaleFormatter mLocaleFormatter = new LocaleFormatter(getActivity());
            textView.setText(mLocaleFormatter.getStringByName(content));
            String hideLogo = this.feature.getAttributeValue("hideLogo");
            // The logo is hidden (8 is View.GONE) unless hideLogo is null or exactly "false", so
            // values such as "true" or "no" hide it.
            if (!(hideLogo == null || hideLogo.equals("false"))) {
                inflate.findViewById(R.id.logoImageView).setVisibility(8);
            }
            String buttonUrl = this.feature.getAttributeValue("buttonUrl");
            String buttonName = this.feature.getAttributeValue("buttonName");
            inputText = this.feature.getAttributeValue("inputText");
            AppCompatButton button = (AppCompatButton) inflate.findViewById(R.id.button);
            EditText inputField = (EditText) inflate.findViewById(R.id.inputText);
            // The button is configured only when both buttonUrl and buttonName are non-empty;
            // otherwise the else branch hides the button and the input.
            if (!(buttonUrl == null || buttonUrl.isEmpty() || buttonName == null || buttonName.isEmpty())) {
                final String _buttonUrl = buttonUrl;
                button.setText(mLocaleFormatter.getStringByName(buttonName));
                if (_buttonUrl.startsWith("http")) {
                    inputField.setVisibility(8);
                    button.setOnClickListener((View.OnClickListener) v -> {
                        Intent browserIntent = new Intent("android.intent.action.VIEW");
                        browserIntent.setData(Uri.parse(_buttonUrl));
                        startActivity(browserIntent);
                    });
                } else {
                    // Boolean.valueOf is true only for "true" in any letter case, so a missing
                    // inputText hides the field and removes the scroll margin.
                    if (!Boolean.valueOf(inputText).booleanValue()) {
                        inputField.setVisibility(8);
                        removeScrollMarginBottom(inflate);
                    }

                    // the button's configured value names the TextFragment method to invoke
                    button.setOnClickListener((View.OnClickListener) v -> {
                        try {
                            String inputValue = inputField.getText().toString();
                            if (inputValue.isEmpty()) {
                                // getMethod finds only public methods, including inherited ones.
                                // For example, buttonUrl "actionValidateCNPJ" with input "123"
                                // calls actionValidateCNPJ("123"), while the same buttonUrl with
                                // empty input finds no zero-argument method. Each reflection
                                // exception is only printed, so the user sees nothing.
                                TextFragment.class.getMethod(_buttonUrl).invoke(this);
                            } else {
                                TextFragment.class.getMethod(_buttonUrl, String.class).invoke(this, inputValue);
                            }
                        } catch (SecurityException e1) {
                            e1.printStackTrace();
                        } catch (NoSuchMethodException e2) {
                            e2.printStackTrace();
                        } catch (IllegalAccessException e3) {
                            e3.printStackTrace();
                        } catch (InvocationTargetException e4) {
                            e4.printStackTrace();
                        }
                    });
                }
            } else {
                button.setVisibility(View.GONE);
                inputField.setVisibility(View.GONE);
                removeScrollMarginBottom(inflate);
            }
        }
        return inflate;
    }
}
