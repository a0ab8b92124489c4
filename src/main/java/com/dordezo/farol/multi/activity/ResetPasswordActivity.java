/*
 * Lets the user request a password-recovery email for a typed address. In onResume, two Rx streams
 * are built: network connectivity and debounced email-text validity. Both are bound to the
 * activity lifecycle and observed on the main thread. They drive the indefinite "no connection"
 * snackbar, the field's error text and the enabled state of the reset button. A click then sends
 * the trimmed address through AuthManager and reports the outcome in a snackbar. onCreate must run
 * first, because it binds the views and sets contentView, which the later code uses as the
 * snackbar anchor.
 */
package com.dordezo.farol.multi.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.farol.bridges.R;
import com.dordezo.farol.support.ResourceUtil;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

/********************************************************************************
 * Reset password activity. Asks for an email address to send recovery link.
 *
 ********************************************************************************/
public class ResetPasswordActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity {

    /**
     * Log tag for the success and error messages in resetPassword.
     */
    private static final String TAG = ResetPasswordActivity.class.getSimpleName();

    @BindView(R.id.emailEditText)
    protected EditText emailEditText;
    @BindView(R.id.resetPasswordButton)
    protected Button resetPasswordButton;
    @BindView(R.id.cancelTextView)
    protected TextView cancelButton;
    @BindView(R.id.loading)
    protected LinearLayout loading;

    /**
     * Uses INVISIBLE rather than GONE when hiding, so the loading overlay keeps its place in the
     * layout.
     */
    protected void showLoading(Boolean loadingState) {

        if (loadingState) {

            loading.setVisibility(View.VISIBLE);

        } else {

            loading.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Treats the cancel text like the back key, so it closes this screen the same way.
     */
    @OnClick(R.id.cancelTextView)
    public void callCancel() {
        onBackPressed();
    }

    /**
     * Root content view that every snackbar here attaches to; it is null until onCreate has run.
     */
    private View contentView;
    /**
     * Recreated on each onResume, so the connectivity stream always shows or dismisses the
     * instance built for the current resume.
     */
    private Snackbar snackbar;

    /**
     * Initialize variables associated to views.
     * <br>
     * @param savedInstanceState An android activity bundle instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must come after setContentView, because binding looks the annotated views up in the
        // inflated layout; the fields stay null before this.
        ButterKnife.bind(this);
        // Paints the login layout with the login_background drawable, if there is one.
        View bgElement = findViewById(R.id.loginBackground);
        // Looks the drawable up by name at runtime, so a layout background exists only when that
        // resource is present; a positive id counts as found, anything else falls back to the
        // primary colour.
        int resId = ResourceUtil.getResourceId("login_background", "drawable", this);

        if (resId > 0) {
            bgElement.setBackground(getResources().getDrawable(resId));
        } else {
            bgElement.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        // android.R.id.content is the activity's root container, a stable parent for snackbars.
        contentView = findViewById(android.R.id.content);
    }

    /**
     * Actions to execute when the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // LENGTH_INDEFINITE keeps the warning visible until a connected state dismisses it.
        snackbar = Snackbar.make(contentView, R.string.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);

        // Observable for network connection states
        Observable<Boolean> hasNetwork = com.github.pwittchen.reactivenetwork.library.ReactiveNetwork.observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(connectivity -> connectivity.getState() == android.net.NetworkInfo.State.CONNECTED)
                // Anti burst
                .debounce(1, TimeUnit.SECONDS);

        // The one-second debounce means only the last state of a quick off/on toggle is applied.
        hasNetwork.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(isConnected -> {

                    // Re-checks the current email text here, so the button reflects both
                    // conditions even when connectivity changes without any typing.
                    resetPasswordButton.setEnabled(isConnected && Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString().trim()).matches());

                    if (isConnected) {
                        snackbar.dismiss();
                    } else {
                        snackbar.show();
                    }

                });

        // Observable for email input
        Observable<Boolean> validEmail = com.jakewharton.rxbinding.widget.RxTextView.textChanges(emailEditText)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .debounce(1, TimeUnit.SECONDS)
                .filter(charSequence -> (charSequence.length() > 0))
                .map(charSequence -> Patterns.EMAIL_ADDRESS.matcher(charSequence.toString().trim()).matches());

                // Validate email address
                validEmail.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(isEnabled -> {
                    // Empty text is filtered out upstream, so clearing the field never shows this
                    // error; only non-empty text that fails the pattern does.
                    if (!isEnabled) {
                        emailEditText.setError(getString(R.string.INVALID_EMAIL_ADDRESS));
                    }
                });

                // Combine button enable observables
                Observable.combineLatest(validEmail, hasNetwork, (emailValid, connected) -> emailValid && connected)
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(resetPasswordButton::setEnabled);

    }

    /**
     * Marks when the user clicks on the reset password button.
     * Calls a method to send a password recovery email.
     *
     * @param view A view representing the clicked button.
     */
    @OnClick(R.id.resetPasswordButton)
    public void resetPassword(View view) {
        // The loading overlay is hidden again in both the success and the error callback, so every
        // finished request removes it.
        showLoading(true);

        // The request runs on the io scheduler and its result is delivered on the main thread;
        // bindToLifecycle drops the callbacks once the activity ends, so no snackbar is shown on a
        // finished screen.
        com.dordezo.farol.auth.AuthManager.getInstance().requestPasswordReset(emailEditText.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
            // Request is OK.
            showLoading(false);
            Log.d(TAG, "Password reset success");
            Snackbar.make(contentView, R.string.RESET_PASSWORD_SENT, Snackbar.LENGTH_LONG).show();
        }, throwable -> {
            showLoading(false);
            Log.e(TAG, "throwable" + throwable.toString());
            // A 404 is shown as an invalid address, any other HTTP code shows the exception's
            // message, and non-HTTP failures such as I/O errors show the generic connection error.
            if (throwable instanceof HttpException) {
                HttpException he = (HttpException) throwable;
                if (he.code() != 404) {
                    Snackbar.make(contentView, he.message(), Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(contentView, R.string.INVALID_EMAIL_ADDRESS, Snackbar.LENGTH_LONG).show();
                }
            } else {
                Snackbar.make(contentView, R.string.CONNECTION_ERROR, Snackbar.LENGTH_LONG).show();
            }
        });

    }

}
