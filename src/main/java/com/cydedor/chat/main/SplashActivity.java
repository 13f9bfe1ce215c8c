/*
 * Splash screen that fades its content in over 1.5 seconds and shows a network-type dialog whose
 * clicks go to SplashClickListener.
 */
package com.cydedor.chat.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.cydedor.chat.R;
import com.cydedor.chat.setting.nettype.ChooseNetTypeDlg;

public class SplashActivity extends FragmentActivity {

    /**
     * Runs SplashRunnable on a new background thread, so the UI thread is not blocked.
     */
    static void startLoading(SplashActivity activity) {
        new Thread(new SplashRunnable(activity)).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(this, R.layout.splash_activity, null);
        setContentView(contentView);
        AlphaAnimation aa = new AlphaAnimation(0.3F, 1.0F);
        aa.setDuration(1500L);
        contentView.startAnimation(aa);

        ChooseNetTypeDlg dlg = ChooseNetTypeDlg.newInstance(new SplashClickListener(this));
        // Not cancelable, so back presses and outside taps do not dismiss the dialog.
        dlg.setCancelable(false);
        dlg.show(this.getSupportFragmentManager(), "ChooseNetTypeDlg");
    }
}
