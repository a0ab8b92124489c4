/*
 * Builds the settings screen from the settings XML resource and then adapts its event indication
 * group to the signed-in user. A user whose stored e-mail ends with the partner suffix gets two
 * entries that each open an activity; for anyone else the whole group is taken off the screen, so
 * its keys must exist in that resource.
 */
package com.dordezo.farol.multi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

import com.farol.bridges.R;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.multi.activity.EventIndicationGuideActivity;
import com.dordezo.farol.multi.activity.ReferralListActivity;

public class SettingsFragment extends PreferenceFragment {

    /**
     * Sets up the eventIndication settings, which only show up for users
     * of the partner e-mail domain and are removed for everyone else
     */
    protected void configureEventIndication() {
        // The check is a plain suffix match on the stored e-mail, so it expects a non-null
        // address.
        boolean isPartnerUser = AppPreferences.getInstance(getActivity())
                .getUserEmail()
                .endsWith("@partner.example");

        if (isPartnerUser) {
            findPreference("pref_event_indication_list").setOnPreferenceClickListener(pref -> {
                Intent listIntent = new Intent(getActivity(), ReferralListActivity.class);
                startActivity(listIntent);
                return true;
            });

            findPreference("pref_event_indication_guide").setOnPreferenceClickListener(pref -> {
                Intent guideIntent = new Intent(getActivity(), EventIndicationGuideActivity.class);
                startActivity(guideIntent);
                return true;
            });
        } else {
            // Removes the whole category, so neither child entry is ever shown to other users.
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("pref_event_indication"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        // Has to run after addPreferencesFromResource, because findPreference only sees
        // preferences that are already inflated.
        configureEventIndication();
    }
}
