/*
 * Shows stored app state for debugging: login flag, user email and id, push token and endpoint
 * ARN, each read from AppPreferences into a text field. ButterKnife binds the views in onCreate.
 * Values are refreshed in onResume, so returning to the screen shows the current preferences.
 */
package com.dordezo.farol.multi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.farol.bridges.R;
import com.dordezo.farol.support.AppPreferences;

public class DebugActivity extends AppCompatActivity {

    @BindView(R.id.debugIsLogged) EditText isLogged;
    @BindView(R.id.debugUserEmail) EditText userEmail;
    @BindView(R.id.debugUserId) EditText userId;
    @BindView(R.id.debugGcmToken) EditText gcmToken;
    @BindView(R.id.debugEndpointArn) EditText endpointArn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isLoggedIn returns an object, since toString is called on it. It is shown as text like
        // the string values below.
        isLogged.setText(AppPreferences.getInstance(this).isLoggedIn().toString());
        userEmail.setText(AppPreferences.getInstance(this).getUserEmail());
        userId.setText(AppPreferences.getInstance(this).getUserId());
        gcmToken.setText(AppPreferences.getInstance(this).getGcmToken());
        endpointArn.setText(AppPreferences.getInstance(this).getEndpointArn());
    }
}
