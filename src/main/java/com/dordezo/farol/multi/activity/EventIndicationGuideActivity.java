/*
 * Displays a static guide screen: the activity only inflates its layout and adds no behavior of
 * its own.
 */
package com.dordezo.farol.multi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.farol.bridges.R;

public class EventIndicationGuideActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_indication_guide);
    }
}
