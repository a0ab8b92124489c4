/*
 * Signs a user in with an email or CPF and a password, and adapts the login screen to the app's
 * feature settings. onResume wires RxJava streams that validate the identifier, check the password
 * is non-empty and watch connectivity, enabling the login button only while all three hold. login
 * picks one of two flows from the login feature's source attribute: a plain app login, or a
 * dashboard login that rewrites the local Realm store of accounts, projects and authorizations,
 * then asks for an account and a project before storing that project's token. Both flows end in
 * LoginNavigator.completeLogin on success or a Snackbar on failure.
 */
package com.dordezo.farol.codebase.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.auth.AccessInfo;
import com.dordezo.farol.auth.AuthManager;
import com.dordezo.farol.auth.Project;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.cloud.AccountORM;
import com.dordezo.farol.codebase.models.cloud.ProjectAuthorizationORM;
import com.dordezo.farol.codebase.models.cloud.ProjectORM;
import com.dordezo.farol.multi.activity.ResetPasswordActivity;
import com.dordezo.farol.multi.service.FormsWebLauncher;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.ChoiceDialog;
import com.dordezo.farol.support.CpfValidator;
import com.dordezo.farol.support.LoginNavigator;
import com.dordezo.farol.support.Pair;
import com.dordezo.farol.support.PairList;
import com.dordezo.farol.support.ResourceUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.exceptions.RealmException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;
import com.jakewharton.rxbinding.widget.RxTextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

/**
 * Login activity.
 */
public class LoginActivity extends RxAppCompatActivity {

  private static final String TAG = LoginActivity.class.getSimpleName();

  /**
   * Filled by ButterKnife.bind in onCreate and set back to null by unbind in onDestroy.
   */
  @BindView(R.id.loginEventLogoImageView) protected ImageView loginEventLogoImageView;
  @BindView(R.id.emailEditText) protected EditText emailEditText;
  @BindView(R.id.passwordEditText) protected EditText passwordEditText;
  @BindView(R.id.eventCountryTextView) protected TextView mEventCountryTextView;
  @BindView(R.id.loginButton) protected Button loginButton;
  @BindView(R.id.forgotPasswordTextView) protected TextView mForgotPasswordTextView;
  @BindView(R.id.signupTextView) protected TextView signupButton;
  @BindView(R.id.cancelTextView) protected TextView cancelButton;
  @BindView(R.id.loading) protected LinearLayout mLoginProgressLayout;

  /**
   * Content root, used as the parent view of every Snackbar shown here.
   */
  private View rootView;
  /**
   * Offline notice, recreated on each onResume and shown or dismissed by the connectivity stream.
   */
  private Snackbar snackbar;
  /**
   * Returned by ButterKnife.bind; onDestroy uses it to release the view references.
   */
  private Unbinder unbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_login);
    unbinder = ButterKnife.bind(this);

    rootView = findViewById(android.R.id.content);

    View background = this.findViewById(R.id.loginBackground);
    // A result above zero is taken as a found drawable; otherwise the primary color fills the
    // background.
    int defaultBackgroundId = ResourceUtil.getResourceId("login_background", "drawable", this);
    if (defaultBackgroundId > 0) {
      background.setBackground(getResources().getDrawable(defaultBackgroundId));
    } else {
      background.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }


    // A deep-link launch prefills the email field; the extra is URL-decoded as UTF-8, and if
    // decoding throws, the raw string is still appended.
    if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
      String email = getIntent().getExtras().getString("email", "");
      try {
        email = URLDecoder.decode(email, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        Log.e(TAG, e.toString());
      }

      // append adds to any text already in the field rather than replacing it.
      emailEditText.append(email);
    }

    // With social login the cancel link is offered; the signup link appears only without social
    // login and when the signup feature exists.
    if (LoginNavigator.hasSocialLogin()) {
      cancelButton.setVisibility(View.VISIBLE);
    } else {
      if (App.getFeature("signup") != null)
        signupButton.setVisibility(View.VISIBLE);
    }

    if (App.getFeature("forgotPassword") != null)
      mForgotPasswordTextView.setVisibility(View.VISIBLE);

    // Any hideLogo value other than the exact string "false" hides the logo; INVISIBLE keeps its
    // layout space.
    String enabled = App.getFeatureAttributeValue("login", "hideLogo");
    if (enabled != null && !(enabled.equals("false")))
      loginEventLogoImageView.setVisibility(View.INVISIBLE);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Views bound in onCreate are null after this.
    unbinder.unbind();
  }

  @OnClick(R.id.loginButton) public void doLogin(View v) {
    // Shown before the asynchronous login; the error paths of both login flows hide it again.
    setProgressVisible(true);

    // Both fields are trimmed, so surrounding spaces never reach the server.
    login(emailEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
  }

  @OnClick(R.id.cancelTextView) public void callCancel() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {

    // With social login back closes this screen; otherwise, when preferences say login must be
    // shown, the whole task goes to the background and this activity stays.
    if (LoginNavigator.hasSocialLogin()) {
      finish();
    } else {
      if (AppPreferences.getInstance(this).shouldShowLogin()) {
        moveTaskToBack(true);
      } else {
        finish();
      }
    }
  }

  /**
   * Opens the forgot password page, or the reset password screen when no URL is configured.
   */
  @OnClick(R.id.forgotPasswordTextView) public void callForgotPassword() {

    Intent intent;

    String url = App.getFeatureAttributeValue("forgotPassword", "url");
    if (url != null) {
      intent = new Intent(this, WebViewActivity.class);
      intent.putExtra("url", url);
    } else {
      intent = new Intent(this, ResetPasswordActivity.class);
    }

    startActivity(intent);
  }

  /**
   * Chooses the signup target in order: the other app's stepper for one app code, then a
   * configured signup URL in a WebView, else the forms launcher opened with "profile".
   */
  @OnClick(R.id.signupTextView) public void callRegister() {

    Intent intent;

    // this app code registers through the stepper of a separate app
    if (App.get().getCode().equals("gubbo")) {
      intent = new Intent();
      // If that app is not installed, ActivityNotFoundException is only logged and the screen
      // stays as it is.
      try {
        intent.setComponent(new ComponentName("com.farol.gubbo",
            "com.dordezo.farol.multi.activity.stepper.StepOneActivity"));
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Log.e(TAG, e.getMessage(), e);
      }
      // Skips the shared startActivity at the end, which this branch has already handled.
      return;
    } else {
      String url = App.getFeatureAttributeValue("signup", "url");
      if (url != null) {
        intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
      } else {
        // Double-brace initialization: an anonymous ArrayList subclass holding the single entry
        // "profile".
        intent = FormsWebLauncher.getInstance()
            .createIntent(R.color.colorPrimary, new ArrayList<String>() {{
              add("profile");
            }});
      }
    }

    startActivity(intent);
  }

  /**
   * Streams are rebuilt on each resume; bindToLifecycle ends them at the matching lifecycle event,
   * so they do not pile up across pause and resume.
   */
  @Override protected void onResume() {
    super.onResume();

    // Indefinite length: it stays up until the connectivity stream dismisses it.
    snackbar = Snackbar.make(rootView, R.string.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);

    // Maps each change to true only for CONNECTED, then waits for one quiet second, so brief flaps
    // between states emit nothing.
    Observable<Boolean> networkObservable = ReactiveNetwork.observeNetworkConnectivity(this)
        .subscribeOn(Schedulers.io())
        .compose(bindToLifecycle())
        .map(connectivity -> connectivity.getState() == android.net.NetworkInfo.State.CONNECTED)
        .debounce(1, TimeUnit.SECONDS);

    // debounce emits on a computation thread, so results move to the main thread before touching
    // views.
    networkObservable.observeOn(AndroidSchedulers.mainThread())
        .subscribe(connected -> {
          // Only the forgot-password link follows connectivity directly; the login button is
          // driven by the combined stream below.
          mForgotPasswordTextView.setEnabled(connected);

          if (connected) {
            snackbar.dismiss();
          } else {
            snackbar.show();
          }
        });

    // Empty text is dropped after the one-second debounce, so clearing the field neither flags an
    // error nor emits a value.
    Observable<Boolean> emailObservable = RxTextView.textChanges(emailEditText)
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .debounce(1, TimeUnit.SECONDS)
        .filter(sequence -> sequence.length() > 0)
        .map(sequence -> {
          AppFeature loginFeature = App.getFeature("login");
          if (loginFeature != null && loginFeature.getAttributeValue("userIdentificationField") != null &&
              loginFeature.getAttributeValue("userIdentificationField").equals("cpf")) {
            return CpfValidator.isValidCpf(sequence.toString());
          } else {
            return Patterns.EMAIL_ADDRESS.matcher(sequence.toString().trim()).matches();
          }
        });

    // This and the combined stream each subscribe to emailObservable, so its chain, debounce
    // included, runs separately for each.
    emailObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Boolean ok) -> {
          // Only invalid results set an error; nothing here clears it.
          if (!ok) {
            emailEditText.setError(getString(R.string.INVALID_VALUE_FOR_THIS_FIELD));
          }
        });

    // Not debounced: the result updates on every keystroke, and whitespace-only input counts as
    // empty.
    Observable<Boolean> passwordObservable = RxTextView.textChanges(passwordEditText)
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .map(sequence -> !sequence.toString().trim().isEmpty());

    // combineLatest emits only after all three streams have emitted once, then on each later
    // change; until then the button keeps its current state.
    Observable.combineLatest(emailObservable, passwordObservable, networkObservable,
        (email, password, network) -> email && password && network)
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Boolean ok) -> {
          loginButton.setEnabled(ok);
        });
  }

  /**
   * On success the local Realm copy of accounts, projects and authorizations is replaced in one
   * transaction, keeping only accesses with an accepted role; the user then picks an account and a
   * project within it, and that project's token is stored before completeLogin runs.
   */
  public void loginWithDashboard(String email, String password) {

    AuthManager.getInstance().loginUser(email, password)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(userLogin -> {

          Log.d(TAG, userLogin.toString());

          try {
            Realm realm = Realm.getDefaultInstance();
            try {
              // All three tables are cleared first, so the store holds only this login; an
              // exception inside the transaction cancels it, undoing the deletes too.
              realm.executeTransaction(realm2 -> {

                realm2.delete(AccountORM.class);
                realm2.delete(ProjectORM.class);
                realm2.delete(ProjectAuthorizationORM.class);

                List<AccessInfo> authorizedAccessInfo = new ArrayList<>();
                // Accepted role codes; an access with any other role is dropped before anything is
                // stored.
                List<Integer> roleList = Arrays.asList(1, 2, 5, 7, 8, 10);
                for (AccessInfo accessInfo : userLogin.getProjectAuthorizationList()) {
                  if (roleList.contains(accessInfo.role)) {
                    authorizedAccessInfo.add(accessInfo);
                  }
                }
                // With no accepted access the user sees an error and the RealmException aborts the
                // transaction; the catch below logs it and returns before account selection.
                if (authorizedAccessInfo.isEmpty()) {
                  setProgressVisible(false);

                  Snackbar.make(rootView, R.string.ERROR, Snackbar.LENGTH_LONG).show();
                  throw new RealmException("Unauthorized user data", new Throwable());
                }
                // Each accepted access yields one authorization row linked to a new project row;
                // accounts are looked up by id first, so two projects under account 7 create two
                // ProjectORM rows but one AccountORM.
                for (AccessInfo accessInfo : authorizedAccessInfo) {

                  ProjectAuthorizationORM projectAuthOrm = realm2.createObject(ProjectAuthorizationORM.class);
                  projectAuthOrm.setRole(accessInfo.role);
                  projectAuthOrm.setAuthorization(accessInfo.authorization);

                  Project project = accessInfo.project;

                  ProjectORM projectOrm = realm2.createObject(ProjectORM.class);
                  projectOrm.setCode(project.code);
                  projectOrm.setName(project.name);

                  RealmQuery<AccountORM> accountQuery = realm2.where(AccountORM.class);
                  accountQuery.equalTo("id", project.account.id);
                  AccountORM accountOrm = accountQuery.findFirst();
                  if (accountOrm == null) {
                    // Passes the id as the primary key value; the cast to Object selects that
                    // createObject overload.
                    accountOrm = realm2.createObject(AccountORM.class, (Object) project.account.id);
                  }
                  // Set on found and new rows alike, so a repeated account keeps the name from its
                  // last project.
                  accountOrm.setName(project.account.name);

                  projectOrm.setAccount(accountOrm);
                  projectAuthOrm.setProject(projectOrm);
                }
              });
            } finally {
              if (realm != null) {
                realm.close();
              }
            }
          } catch (RealmException e) {
            Log.e(TAG, e.toString());
            return;
          }

          // Account first, then project: selectProject gets the chosen account id as a string, and
          // its callback gets the chosen project code.
          selectAccount(accountId -> {
            selectProject(accountId.toString(), projectCode -> {
              try {
                Realm realm = Realm.getDefaultInstance();
                try {
                  RealmQuery<ProjectORM> query = realm.where(ProjectORM.class);
                  // The project is found again by code and its authorization through the linked
                  // project's code; with no authorization row the token becomes null.
                  query.equalTo("code", projectCode.toString());
                  ProjectORM projectOrm = query.findFirst();
                  if (projectOrm != null) {
                    RealmQuery<ProjectAuthorizationORM> query2 = realm.where(ProjectAuthorizationORM.class);
                    query2.equalTo("project.code", projectOrm.getCode());
                    ProjectAuthorizationORM projectAuthOrm = query2.findFirst();

                    String authToken = null;
                    if (projectAuthOrm != null) {
                      authToken = projectAuthOrm.getAuthorization();
                    }
                    // The token goes to both the SDK and preferences before completeLogin.
                    FarolSdk.getInstance().setAuthToken(authToken);
                    AppPreferences.getInstance(this).setProjectToken(authToken);

                    LoginNavigator.completeLogin(this, userLogin.getEmail(), userLogin.getId(), userLogin.getFirstName(),
                        userLogin.getLastName());
                  } else {
                    // Unknown project code: progress is hidden, a generic error shown and no token
                    // changes.
                    setProgressVisible(false);
                    Snackbar.make(rootView, R.string.ERROR, Snackbar.LENGTH_LONG).show();
                  }
                } finally {
                  if (realm != null) {
                    realm.close();
                  }
                }
              } catch (RealmException e) {
                Log.e(TAG, e.toString());
              }
            });
          });
        }, e -> {
          // Here 401 and 404 both mean wrong credentials, with a password reset action when that
          // feature exists; other HTTP codes give a generic error, and non-HTTP failures a
          // connection error.
          setProgressVisible(false);

          Log.e(TAG, e.toString());
          if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            if (status == 401 || status == 404) {
              Snackbar snackbar = Snackbar.make(rootView, R.string.INCORRECT_LOGIN, Snackbar.LENGTH_LONG);
              if (App.getFeature("forgotPassword") != null)
                snackbar.setAction(R.string.REDEFINE_PASSWORD, view -> callForgotPassword());
              snackbar.show();
            } else {
              Snackbar.make(rootView, R.string.ERROR, Snackbar.LENGTH_LONG).show();
            }
          } else {
            Snackbar.make(rootView, R.string.CONNECTION_ERROR, Snackbar.LENGTH_LONG).show();
          }
        });
  }

  /**
   * Hidden uses INVISIBLE, so the layout keeps its space.
   */
  protected void setProgressVisible(Boolean visible) {

    if (visible) {
      mLoginProgressLayout.setVisibility(View.VISIBLE);
    } else {
      mLoginProgressLayout.setVisibility(View.INVISIBLE);
    }
  }

  public void login(String email, String password) {

    // Only a source equal to "dashboard" selects the dashboard flow; a missing or other value
    // falls back to the default login.
    String source = App.getFeatureAttributeValue("login", "source");
    if (source != null && source.equals("dashboard")) {
      loginWithDashboard(email, password);
    } else {
      loginDefault(email, password);
    }
  }

  /**
   * Executes the default app login
   *
   * @param email    User Email
   * @param password User Password
   */
  public void loginDefault(String email, String password) {

    AuthManager.getInstance().loginApp(email, password)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(appLogin -> {

          Log.d(TAG, appLogin.toString());

          // No local store or selection here: the app login response goes straight to
          // completeLogin.
          LoginNavigator.completeLogin(this, appLogin.getEmail(), appLogin.getUserId(), appLogin.getFirstName(),
              appLogin.getLastName());
        }, e -> {
          setProgressVisible(false);

          Log.e(TAG, e.toString());
          if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            // Unlike the dashboard flow, only 404 counts as wrong credentials; 401 gets the
            // generic error.
            if (status == 404) {
              Snackbar snackbar = Snackbar.make(rootView, R.string.INCORRECT_LOGIN, Snackbar.LENGTH_LONG);
              if (App.getFeature("forgotPassword") != null)
                snackbar.setAction(R.string.REDEFINE_PASSWORD, view -> callForgotPassword());
              snackbar.show();
            } else {
              Snackbar.make(rootView, R.string.ERROR, Snackbar.LENGTH_LONG).show();
            }
          } else {
            Snackbar.make(rootView, R.string.CONNECTION_ERROR, Snackbar.LENGTH_LONG).show();
          }
        });
  }

  /**
   * Reads all stored accounts sorted by name; with more than one it asks through a choice dialog,
   * with exactly one it calls back at once with its id, and with none it only hides the progress.
   * Cancelling the dialog also hides the progress and ends the flow.
   */
  public void selectAccount(Lambda.Execute onAccountSelected) {
    Realm realm = Realm.getDefaultInstance();

    RealmResults<AccountORM> accountOrmList = realm.where(AccountORM.class)
        .findAll()
        .sort("name");

    PairList<String, String> accountList = new PairList<>();
    for (AccountORM account : accountOrmList) {
      accountList.add(new Pair(account.getId(), account.getName()));
    }

    if (accountOrmList.size() > 1) {
      Dialog dialog = ChoiceDialog.showChoiceDialog(this, getResources().getString(R.string.SELECT_AN_ACCOUNT),
          accountList, onAccountSelected);

      dialog.setOnCancelListener(dialogInterface -> {
        setProgressVisible(false);
      });

      dialog.show();
    } else {
      // With zero or one result, findFirst gives that single row or null.
      AccountORM account = accountOrmList.where().findFirst();
      if (account != null) {
        onAccountSelected.exec(account.getId());
      } else {
        setProgressVisible(false);
      }
    }
  }

  /**
   * Same choice pattern as selectAccount, over projects whose linked account id equals accountId,
   * sorted by name, passing a project code to the callback.
   */
  public void selectProject(String accountId, Lambda.Execute onProjectSelected) {
    Realm realm = Realm.getDefaultInstance();

    RealmQuery<ProjectORM> projectOrmQuery = realm.where(ProjectORM.class);
    projectOrmQuery.equalTo("account.id", accountId);
    RealmResults<ProjectORM> projectOrmList = projectOrmQuery.findAll()
        .sort("name");

    PairList<String, String> projectList = new PairList<>();
    for (ProjectORM project : projectOrmList) {
      projectList.add(new Pair(project.getCode(), project.getName()));
    }

    if (projectOrmList.size() > 1) {
      Dialog dialog = ChoiceDialog.showChoiceDialog(this, getResources().getString(R.string.SELECT_A_PROJECT),
          projectList, onProjectSelected);

      dialog.setOnCancelListener(dialogInterface -> {
        setProgressVisible(false);
      });

      dialog.show();
    } else {
      ProjectORM project = projectOrmList.where().findFirst();
      if (project != null) {
        onProjectSelected.exec(project.getCode());
      } else {
        setProgressVisible(false);
      }
    }
  }
}
