/*
 * Opens one exhibitor's detail screen in the single-fragment shell, passing the id from the intent
 * straight to ExhibitorFragment.
 */
package com.dordezo.farol.single.activity;

import android.support.v4.app.Fragment;

import com.dordezo.farol.single.fragment.ExhibitorFragment;
import com.dordezo.farol.single.util.BaseSingleFragmentActivity;

public class ExhibitorActivity extends BaseSingleFragmentActivity {
    /**
     * Needs the exhibitor id under this extra key, as ExhibitorListFragment puts it.
     */
    @Override
    protected Fragment createFragment() {
        return ExhibitorFragment.newInstance(getIntent().getExtras().getString("com.dordezo.eventelis.exhibitor_id"));
    }
}
