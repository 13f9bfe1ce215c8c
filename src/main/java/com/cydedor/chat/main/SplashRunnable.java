/*
 * Holds the splash screen for about two seconds. It then opens the main screen for a logged-in
 * account or runs the logout path otherwise, and finishes SplashActivity in both cases.
 */
package com.cydedor.chat.main;

import android.content.Context;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.utils.ActivityLauncher;

final class SplashRunnable implements Runnable {

    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AccountManager.getInstance().isLogined()) {
            long startTime = System.currentTimeMillis();

            // startTime is taken just above, so sleptTime is about 0 and sleepTime about 2000 ms;
            // only when sleptTime reaches 2000 would the sleep be skipped.
            long sleptTime = System.currentTimeMillis() - startTime;
            long sleepTime = 2000 - sleptTime;

            if (sleepTime > 0) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            ActivityLauncher.startMain((Context) activity);
        } else {
            try {
                // An interrupt ends the wait early and is ignored.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }

            ActivityLauncher.logout((Context) activity);
        }

        activity.finish();
    }
}
