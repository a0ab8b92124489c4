/*
 * Shows a SpeakerFragment for the speaker id in the intent's "com.dordezo.eventelis.speaker_id"
 * extra.
 */
package com.dordezo.farol.single.activity;

import android.support.v4.app.Fragment;

import com.dordezo.farol.single.fragment.SpeakerFragment;
import com.dordezo.farol.single.util.BaseSingleFragmentActivity;

public class SpeakerActivity extends BaseSingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return SpeakerFragment.newInstance(getIntent().getExtras().getString("com.dordezo.eventelis.speaker_id"));
    }

}
