package com.cydedor.chat.main;

final class MainActivityRunnable implements Runnable {

    final MainActivity activity;

    MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.refreshUserData();
        // checkApkUpgrade: the update check, as the settings version row runs it
        com.cydedor.update.AppUpdateManager.getInstance().checkNewestVersion(activity, true);
    }
}
