/*
 * Follows the launcher's hand-offs one screen at a time, taking each screen only as far as
 * onCreate and, while it is finishing, building the activity it started from the recorded intent.
 * The last screen is brought to visible and its view tree walked depth first. The server is
 * stopped in finally, so it is down even when a step throws.
 */
package com.dordezo.farol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordezo.farol.codebase.activity.MainActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import backend.BackendServer;

/**
 * Starts the app (README's start command: mvn -B -o test -Dtest=AppStart): the back end on its
 * port before the app, EventApplication made by Robolectric from the manifest, the launcher activity and the
 * screens its routing opens; then prints what the screen on top shows. Not a test: surefire's
 * own run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static BackendServer server;

    /** As on a device, the back end is up before the app's process starts. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @Test
    public void start() throws Exception {
        try {
            // Android creates the manifest's content providers at process start; Robolectric does not.
            Robolectric.setupContentProvider(FacebookInitProvider.class);
            // create() alone runs onCreate, which is enough to see whether the screen finished and
            // what it started.
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(MainActivity.class).create();
            // A screen that finishes in onCreate hands on to the one it started.
            while (screen.get().isFinishing()) {
                // The newest activity started by this screen; if it started none, next is null and
                // getComponent throws.
                Intent next = shadowOf(screen.get()).getNextStartedActivity();
                // Built from the intent itself, so the next screen gets its extras.
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .create();
            }
            // Only the last screen goes on to visible, which attaches its window so views can
            // report isShown.
            Activity shown = screen.start().postCreate(null).resume().visible().get();
            // A condition that is already true still idles the main looper once.
            MainLooper.idleUntil(() -> true);
            System.out.println("\n== " + shown.getClass().getSimpleName() + " ==");
            print(shown.getWindow().getDecorView());
            System.out.println();
        } finally {
            server.stop();
        }
    }

    /** The texts shown, an empty field by its hint in brackets. */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint; an empty field without a hint prints nothing.
            if (text.getText().length() > 0) {
                System.out.println(text.getText());
            } else if (text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
