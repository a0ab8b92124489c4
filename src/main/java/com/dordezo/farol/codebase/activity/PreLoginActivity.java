/*
 * Entry screen shown before sign-in, with a login button, a signup link and, when enabled,
 * Facebook, Twitter and Google buttons. Login goes to LoginNavigator, and signup opens whichever
 * target the app settings select. A social button starts SocialLoginManager's flow and shows the
 * loading overlay. A successful flow passes profile data to loginWithSocial, which creates the
 * user through AuthManager and then completes login; failure or cancel from the manager hides the
 * overlay and shows a toast. A theme flag can swap all buttons to squared backgrounds.
 */
package com.dordezo.farol.codebase.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.farol.bridges.R;
import com.dordezo.farol.auth.AuthManager;
import com.dordezo.farol.auth.SocialLoginType;
import com.dordezo.farol.auth.UserData;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.theme.Theme;
import com.dordezo.farol.social.SocialLoginManager;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.support.LoginNavigator;
import com.dordezo.farol.multi.service.FormsWebLauncher;

import java.util.ArrayList;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

public class PreLoginActivity extends AppCompatActivity {

	private static final String TAG = PreLoginActivity.class.getSimpleName();

	@BindView(R.id.loginButton)
	protected Button loginButton;

	@BindView(R.id.signupButton)
	protected TextView signupButton;

	@BindView(R.id.loading)
	protected LinearLayout mLoginProgressLayout;

	@BindView(R.id.socialLoginsLayout)
	ViewGroup socialLogins;

	/**
	 * Not bound by ButterKnife: each is looked up only when its provider is enabled and stays null
	 * otherwise, which the squared-theme block relies on.
	 */
	ImageView twitterLoginView;
	ImageView facebookLoginView;
	ImageView googleLoginView;

	@OnClick(R.id.loginButton)
	public void callLogin(View view) {
		LoginNavigator.openLoginScreen(this);
	}

	@OnClick(R.id.signupButton)
	public void callSignup(View view) {
		// Picks one of three targets: the app code "gubbo" gets a stepper activity named by class
		// string, otherwise a configured signup URL opens in WebViewActivity, and with no URL a
		// forms intent is built from the primary color and a one-item list holding "profile".
		Intent intent = null;
		if (App.get().getCode().equals("gubbo")) {
			intent = new Intent();
			// The component is named by string, so nothing checks at build time that the class
			// exists; a missing one surfaces as the ActivityNotFoundException caught below.
			intent.setComponent(new ComponentName(getApplicationContext(), "com.dordezo.farol.multi.activity.stepper.StepOneActivity"));
		}
		else {
			String url = App.getFeatureAttributeValue("signup", "url");
			if (url != null) {
				intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", url);
			} else {
				intent = FormsWebLauncher.getInstance().createIntent( R.color.colorPrimary, new ArrayList<String>() {{
					add("profile"); }});
			}
		}

		try {
			startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results reach the social login manager only after init has run, and never for request
		// code 37.
		if (SocialLoginManager.isInitialized() && requestCode != 37) {
			SocialLoginManager.getInstance().onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onBackPressed() {
		// While the login screen is still required, back sends the whole task to the background
		// instead of finishing, so this activity stays alive on top of its task.
		if (AppPreferences.getInstance(this).shouldShowLogin()) {
			moveTaskToBack(true);
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init must come before every getInstance call. The listener only reacts to FAILURE and
		// CANCEL, because success continues through the per-button callback into loginWithSocial.
		SocialLoginManager.init(this);
		SocialLoginManager.getInstance().setListener(loginResult -> {
			Log.d(TAG, loginResult.getMessage());
			switch (loginResult.getStatus()) {
				case FAILURE:
				case CANCEL:
					showLoading(false);
					Toast.makeText(this, getResources().getString(R.string.LOGIN_ERROR), Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
			}
		});

		setContentView(R.layout.activity_pre_login);
		ButterKnife.bind(this);

		final View bg = findViewById(R.id.loginBackground);
		// A drawable named login_background wins when its id is positive; otherwise the primary
		// color fills the background.
		final int resId = ResourceUtil.getResourceId("login_background", "drawable", this);
		if (resId > 0) {
			bg.setBackground(getResources().getDrawable(resId));
		}
		else
			bg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

		if (LoginNavigator.hasSocialLogin()) {
			if (LoginNavigator.hasFacebookLogin()) {
				facebookLoginView = (ImageView) findViewById(R.id.facebookLogin);
				facebookLoginView.setVisibility(View.VISIBLE);
				facebookLoginView.setOnClickListener(view -> {
					// The callback's auth type argument is ignored, and the provider passed on is
					// the one whose button was tapped. The overlay shown next is hidden again only
					// by the failure/cancel listener or by an error in loginWithSocial.
					SocialLoginManager.getInstance().login(SocialLoginType.FACEBOOK, (nameParam, emailParam, authKeyParam, authTypeParam) -> loginWithSocial(nameParam,emailParam,authKeyParam, SocialLoginType.FACEBOOK));
					showLoading(true);
				});
			}
			if (LoginNavigator.hasTwitterLogin()) {
				twitterLoginView = (ImageView) findViewById(R.id.twitterLogin);
				twitterLoginView.setVisibility(View.VISIBLE);
				twitterLoginView.setOnClickListener(view -> {
					SocialLoginManager.getInstance().login(SocialLoginType.TWITTER, (nameParam, emailParam, authKeyParam, authTypeParam) -> loginWithSocial(nameParam,emailParam,authKeyParam, SocialLoginType.TWITTER));
					showLoading(true);
				});
			}
			if (LoginNavigator.hasGoogleLogin()) {
				googleLoginView = (ImageView) findViewById(R.id.googleLogin);
				googleLoginView.setVisibility(View.VISIBLE);
				googleLoginView.setOnClickListener(view -> {
					SocialLoginManager.getInstance().login(SocialLoginType.GOOGLE, (nameParam, emailParam, authKeyParam, authTypeParam) -> loginWithSocial(nameParam,emailParam,authKeyParam, SocialLoginType.GOOGLE));
					showLoading(true);
				});
			}
		}
		// The flag may be null, so it is checked before unboxing. This block must stay after the
		// social setup, because it only restyles buttons that were looked up there.
		Boolean squareButtons = Theme.get().getProperties().getSquareButtons();
		if ((squareButtons != null) && squareButtons) {
			Drawable temp;
			if (facebookLoginView != null) {
				temp = getResources().getDrawable(R.drawable.shape_facebook_squared);
				facebookLoginView.setBackground(temp);
			}
			if (twitterLoginView != null) {
				temp = getResources().getDrawable(R.drawable.shape_twitter_squared);
				twitterLoginView.setBackground(temp);
			}
			if (googleLoginView != null) {
				temp = getResources().getDrawable(R.drawable.shape_google_squared);
				googleLoginView.setBackground(temp);
			}
			temp = getResources().getDrawable(R.drawable.squared_shape_light);
			loginButton.setBackground(temp);

			temp = getResources().getDrawable(R.drawable.squared_shape_dark);
			signupButton.setBackground(temp);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void loginWithSocial(String name, String email, String authKey, SocialLoginType socialLoginType) {
		// User creation runs on the io scheduler and results come back on the main thread. There,
		// the response's "_id" becomes the user id passed to completeLogin along with the social
		// name, email and auth key.
		AuthManager.getInstance().createUser(new UserData(name, "", email, authKey, socialLoginType))
				.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(response -> LoginNavigator.completeLogin(this, name, response.get("_id").getAsString(), email, authKey),
						error -> {
							// Every error hides the overlay but shows no toast; an HTTP 404 is
							// logged at debug level, other HTTP codes and non-HTTP errors at error
							// level.
							showLoading(false);
							Log.e(TAG, error.toString());
							if (error instanceof HttpException) {
								HttpException httpException = (HttpException) error;
								if (httpException.code() == 404) {
									Log.d(TAG, error.toString());
								} else {
									Log.e(TAG, error.getLocalizedMessage());
								}
							} else {
								Log.e(TAG, "Something went wrong!");
							}
						});

	}

	/**
	 * INVISIBLE keeps the overlay's layout space, so hiding it does not shift the other views.
	 */
	protected void showLoading(Boolean show) {
		if (show) {
			mLoginProgressLayout.setVisibility(View.VISIBLE);
		} else {
			mLoginProgressLayout.setVisibility(View.INVISIBLE);
		}
	}
}
