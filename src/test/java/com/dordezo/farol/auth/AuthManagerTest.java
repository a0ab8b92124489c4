/*
 * Checks AuthManager's two logins against a local BackendServer that is started once for the
 * class: the app login and the dashboard (user) login with the stored credentials, and the HTTP
 * status each returns for a wrong password. Before every test, FarolSdk is initialized with the
 * server's URL, so AuthManager's calls reach that server. Each call is made synchronous with
 * toBlocking().single(), which returns the one emitted value or throws the emitted HttpException
 * so that assertHttpStatus can catch it.
 */
package com.dordezo.farol.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dordezo.farol.FarolSdk;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Locale;

import backend.BackendServer;
import okhttp3.HttpUrl;
import retrofit2.adapter.rxjava.HttpException;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initializeSdk() {
        // Runs before every test so that the SDK always points at this class's server, whatever an
        // earlier test class set up; HttpUrl.parse turns server.url() into the base URL the SDK
        // takes.
        FarolSdk.getInstance().initializeWithUrl(RuntimeEnvironment.getApplication(), "token",
                Locale.US, false, HttpUrl.parse(server.url()));
    }

    @Test
    public void loginWithTheStoredPasswordReturnsTheUser() {
        AppLogin appLogin = AuthManager.getInstance().loginApp("ana@example.com", "ana-secret-1")
                .toBlocking().single();
        assertEquals("user-ana", appLogin.getUserId());
        assertEquals("Ana", appLogin.getFirstName());

        UserLogin userLogin = AuthManager.getInstance().loginUser("ana@example.com", "ana-secret-1")
                .toBlocking().single();
        assertEquals("user-ana", userLogin.getId());
        assertEquals("ana@example.com", userLogin.getEmail());
        // LoginActivity keeps the authorized projects of a dashboard login.
        AccessInfo accessInfo = userLogin.getProjectAuthorizationList().get(0);
        // The first authorized project pairs the token the backend issued for it with the
        // project's code.
        assertEquals("project-token-summit", accessInfo.authorization);
        assertEquals("summit", accessInfo.project.code);
    }

    @Test
    public void aWrongPasswordFailsWithTheStatusLoginActivityReadsAsIncorrect() {
        // LoginActivity shows INCORRECT_LOGIN for a 404 on app login and a 401 or 404 on
        // dashboard login.
        assertHttpStatus(404, () -> AuthManager.getInstance().loginApp("ana@example.com", "wrong")
                .toBlocking().single());
        // The same wrong password gets 401 from the dashboard login but 404 from the app login, so
        // each call is checked against its own code.
        assertHttpStatus(401, () -> AuthManager.getInstance().loginUser("ana@example.com", "wrong")
                .toBlocking().single());
    }

    /**
     * Fails the test when the call returns normally. fail throws AssertionError, which this catch
     * lets through, and any exception other than HttpException also ends the test as an error.
     */
    private static void assertHttpStatus(int status, Runnable call) {
        try {
            call.run();
            fail("the login succeeded");
        } catch (HttpException e) {
            assertEquals(status, e.code());
        }
    }
}
