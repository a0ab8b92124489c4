/*
 * Passes itself to a DeepLinkRouter built with a DeepLinkParser, then finishes at once, so this
 * activity shows no screen of its own.
 */
package com.dordezo.farol.codebase.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dordezo.farol.support.DeepLinkParser;

/**
 * Handles an incoming deep link, then finishes.
 */
public class DeepLinkActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    (new DeepLinkRouter(new DeepLinkParser())).route(this);

    finish();
  }
}
