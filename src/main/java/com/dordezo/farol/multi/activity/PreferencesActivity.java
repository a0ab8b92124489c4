/*
 * Picks one preference fragment from the intent's "template" extra and puts it in place of the
 * window's content view; a missing extra gives the settings screen.
 */
package com.dordezo.farol.multi.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dordezo.farol.multi.fragment.FiltersPreferenceFragment;
import com.dordezo.farol.multi.fragment.SettingsFragment;

/**
 * Hosts the framework preference screens: the filters when the "template" extra is "filters",
 * the settings otherwise.
 */
public class PreferencesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the comparison starts from the literal, a null extra simply fails the test.
        Fragment fragment = "filters".equals(getIntent().getStringExtra("template"))
                ? FiltersPreferenceFragment.newInstance() : new SettingsFragment();
        // These are framework fragments, so the framework fragment manager is used, not the
        // support one.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
