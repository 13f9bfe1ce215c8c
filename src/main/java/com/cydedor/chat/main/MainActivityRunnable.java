package com.cydedor.chat.main;

final class MainActivityRunnable implements Runnable {

    final MainActivity activity;

    MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.refreshUserData();
        // checkApkUpgrade: a quiet update check, which shows only a newer version's dialog
        com.cydedor.update.AppUpdateManager.getInstance().checkNewestVersion(activity, true);
    }
}
