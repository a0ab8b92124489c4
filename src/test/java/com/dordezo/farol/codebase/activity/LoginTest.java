/*
 * Drives the sign-in screens under Robolectric against a back-end server that is started once for
 * the class, and checks which activity opens next and what AppPreferences holds afterwards.
 * signedOut runs both before and after every test, so each test starts signed out with ButterKnife
 * accepting clicks. A typical test builds an activity, fills its fields, idles the main looper
 * until a condition holds, clicks, and then idles again until the outcome shows. StartTest reuses
 * typeLogin and shows.
 */
package com.dordezo.farol.codebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.multi.activity.ResetPasswordActivity;
import com.dordezo.farol.support.AppPreferences;
import com.farol.bridges.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/** Signing in and out: the login, pre-login and reset-password screens against the back end. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * One back end shared by every test of the class; forgotPasswordOnTheLoginScreenRequestsAReset
     * reads its store to see what the app sent.
     */
    private static BackendServer server;
    /**
     * Fetched again in signedOut so that each test reads and clears the instance for its own
     * application.
     */
    private AppPreferences prefs;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Running after the test as well means a signed-in user or a blocked click cannot leak into
     * the next test or class.
     */
    @Before
    @After
    public void signedOut() throws Exception {
        // Sends android.util.Log output to the console so the app's logging shows up in the test
        // output.
        ShadowLog.stream = System.out;
        // ButterKnife takes one click per main-looper pass; a test that ended after a click left
        // its re-enabling behind with its looper.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, so the receiver is null; without this, the first performClick of a
        // test could be swallowed.
        clicks.set(null, true);
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Signs out, so that a MainActivity started by a test routes as it would on a fresh
        // install.
        prefs.clearUser();
    }

    /** Whether a view of the activity's window shows the text (snackbars included). */
    static boolean shows(Activity activity, int stringId) {
        // Resolves the string resource, then searches the whole window starting from its decor
        // view.
        return shows(activity.getWindow().getDecorView(), activity.getString(stringId));
    }

    /**
     * Depth-first search. A TextView whose text equals the string exactly counts only if isShown,
     * meaning it and all of its ancestors are visible. A hidden match returns false, and its
     * siblings are still searched.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static LoginActivity typeLogin(String email, String password) {
        // setup() runs create, start, resume and visible, so the fields and the button are laid
        // out before any text is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        Button button = login.findViewById(R.id.loginButton);
        // Enabled once the e-mail is valid, a password is typed and the network is up.
        MainLooper.idleUntil(button::isEnabled);
        // Returns without waiting for the result; each caller idles for its own end condition,
        // such as finishing, an error text or a sync.
        button.performClick();
        return login;
    }

    @Test
    public void emailAndPasswordSignIn() {
        LoginActivity login = typeLogin("ana@example.com", "ana-secret-1");
        // Waiting for the activity to finish means the server's reply has been handled before the
        // next activity and the preferences are read.
        MainLooper.idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.isLoggedIn());
        // The id and full name come from the back end's account for this e-mail, not from anything
        // the test typed.
        assertEquals("user-ana", prefs.getUserId());
        assertEquals("Ana Souza", prefs.getUserFullName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = typeLogin("ana@example.com", "wrong");
        // Waits for the refusal text, because the server's answer arrives asynchronously.
        MainLooper.idleUntil(() -> shows(login, R.string.INCORRECT_LOGIN));
        // The refusal also offers a password reset.
        assertTrue(shows(login, R.string.REDEFINE_PASSWORD));
        assertFalse(login.isFinishing());
        assertFalse(prefs.isLoggedIn());
    }

    @Test
    public void drawerLogoutSignsOut() {
        // Signs in through the preferences only, with no server call, so MainActivity opens its
        // drawer instead of routing to the login.
        prefs.setUser("ana@example.com", "user-ana", "Ana", "Souza");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The drawer's last top-level item holds the account submenu, and Logout is that submenu's
        // last entry.
        Menu account = menu.getItem(menu.size() - 1).getSubMenu();
        assertEquals("Logout", account.getItem(account.size() - 1).getTitle().toString());
        // Triggers the same handler that a tap on the item would.
        menu.performIdentifierAction(account.getItem(account.size() - 1).getItemId(), 0);
        assertFalse(prefs.isLoggedIn());
        assertTrue(main.isFinishing());
        // A new MainActivity is started; for a signed-out user that launch is the one StartTest
        // shows opening the login.
        assertEquals(MainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Takes the activity built here through its full lifecycle, so that it ends before the
        // next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void cancelledSocialSignInsStayOnPreLogin() {
        // Stores both social features in the app, so that PreLoginActivity shows both buttons.
        StartTest.addFeature("googleLogin", "googleLogin");
        StartTest.addFeature("facebookLogin", "facebookLogin");
        PreLoginActivity preLogin = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        for (int button : new int[]{R.id.googleLogin, R.id.facebookLogin}) {
            // Resets the toasts, so the assertion below reads only the toast raised by this
            // button.
            ShadowToast.reset();
            preLogin.findViewById(button).performClick();
            // The provider's sign-in screen comes back cancelled, as its stand-in does.
            Intent signIn = shadowOf(preLogin).getNextStartedActivityForResult().intent;
            shadowOf(preLogin).receiveResult(signIn, Activity.RESULT_CANCELED, null);
            // A cancelled provider result raises the login-error toast and hides the spinner
            // again.
            assertEquals(preLogin.getString(R.string.LOGIN_ERROR), ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, preLogin.findViewById(R.id.loading).getVisibility());
        }
        assertFalse(preLogin.isFinishing());
        assertFalse(prefs.isLoggedIn());

        // The plain login button still leads to the e-mail login.
        preLogin.findViewById(R.id.loginButton).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(preLogin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordOnTheLoginScreenRequestsAReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgotPasswordTextView).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the reset screen from the exact intent the login started, so it receives any
        // extras that the login put there.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        ((EditText) reset.findViewById(R.id.emailEditText)).setText("ana@example.com");
        Button button = reset.findViewById(R.id.resetPasswordButton);
        // The button is enabled only once the typed e-mail has been validated, which happens on
        // the looper.
        MainLooper.idleUntil(button::isEnabled);
        button.performClick();
        MainLooper.idleUntil(() -> shows(reset, R.string.RESET_PASSWORD_SENT));
        // Exactly one reset request is stored for the address; a repeated request would make the
        // count 2.
        assertEquals(1, server.store().find("password_resets", "email", "ana@example.com").size());
    }
}
