/*
 * Follows a cold start screen by screen, building each recorded intent into a new activity, since
 * Robolectric records started activities but does not launch them. The launcher's intent leads to
 * SplashActivity, where the first network type is picked, and whatever the app starts next must be
 * LoginActivity.
 */
package com.cydedor.chat.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The start command (see the README): does the host's part of a start. Robolectric has made the
 * application (MainApp); this starts the manifest's launcher activity, lets the user allow the
 * permissions and choose the internet in the splash's dialog, and prints the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherGoesThroughSplashToLogin() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // All runtime permissions are granted up front, so the launcher activity has the splash as
        // its next started activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(PermissionActivity.class, launch).setup().get();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        ListView types = ((DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("ChooseNetTypeDlg")).getDialog().findViewById(R.id.list_dialog_listview);
        // Position 0 picks the first network type; the splash then moves on asynchronously.
        types.performItemClick(types.getChildAt(0), 0, 0);

        AtomicReference<Intent> landed = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so the found one is kept in landed
        // for the steps below.
        StandIn.await(() -> {
            landed.set(shadowOf(app).getNextStartedActivity());
            return landed.get() != null;
        });
        Class<? extends Activity> type = Class.forName(landed.get().getComponent().getClassName()).asSubclass(Activity.class);
        // The landed activity is built so a failure in its setup fails the test, and its name is
        // printed.
        Activity screen = Robolectric.buildActivity(type, landed.get()).setup().get();
        System.out.println("landed on: " + screen.getClass().getSimpleName());
        assertEquals(LoginActivity.class.getName(), landed.get().getComponent().getClassName());
    }
}
