/*
 * Hosts one app feature, looked up by the "feature_id" extra, by handing it to the base
 * SuperActivity and opening it through FeatureDispatcher in the placeholder container of its
 * layout. Results for request 9090 are handled here; others go to the base class.
 */
package com.dordezo.farol.codebase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.k.navigation.FeatureDispatcher;
import com.dordezo.farol.single.activity.SuperActivity;

public class WhiteBoardActivity extends SuperActivity {

	private static final String TAG = WhiteBoardActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppFeature feature = App.getFeature(getIntent().getStringExtra("feature_id"));
		if (null == feature) {
			Log.e(TAG, "Missing feature!");
			return;
		}
		setFeature(feature);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_white_board);

		// setContentView must run first, because the dispatcher fills the placeholder container
		// from that layout.
		FeatureDispatcher fd = new FeatureDispatcher(this, R.id.placeholder);
		fd.openFeature(feature);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 9090 only a result of 0 is acted on: it is forwarded as RESULT_CANCELED with
		// its data before finishing, and other results for that request are dropped.
		if (requestCode == 9090) {
			if (resultCode == 0) {
				setResult(RESULT_CANCELED, data); // Let's just forward it back
				finish();
			}
		}
		else
			super.onActivityResult(requestCode, resultCode, data);
	}
}
