/*
 * Shows the wizard list in the single-fragment shell; the false passed to newInstance is the only
 * configuration it receives.
 */
package com.dordezo.farol.single.activity;

import android.support.v4.app.Fragment;

import com.dordezo.farol.single.fragment.ContentGuideWizardListFragment;
import com.dordezo.farol.single.util.BaseSingleFragmentActivity;

/**
 * Opens the content guide wizard, where the user picks the interests the guide is built from.
 */
public class ContentGuideWizardActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return ContentGuideWizardListFragment.newInstance(false);
    }
}
