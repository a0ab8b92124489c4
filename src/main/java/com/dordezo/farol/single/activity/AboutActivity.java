/*
 * Single-fragment screen whose fragment is an AboutFragment built from the app's "about" feature
 * configuration.
 */
package com.dordezo.farol.single.activity;

import android.support.v4.app.Fragment;

import com.dordezo.farol.codebase.features.templates.fragments.AboutFragment;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.single.util.BaseSingleFragmentActivity;

public class AboutActivity
  extends BaseSingleFragmentActivity
{
  @Override
  protected Fragment createFragment()
  {
    return AboutFragment.newInstance(App.getFeature("about"));
  }
}
