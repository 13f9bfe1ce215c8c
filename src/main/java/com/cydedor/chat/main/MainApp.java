/*
 * Application start-up. onCreate sets process-wide configuration: the app uid, URLs, input and
 * display helpers, preferences, the update manager, storage folders, the crash handler and the
 * file logger. It then calls initDbService and initChatService. Those two do their work only once
 * an account is logged in, and set their flags only then. A later call, such as the one in
 * MainActivity.onCreate, can therefore complete them after login, while repeat calls return at
 * once.
 */
package com.cydedor.chat.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.cydedor.common.log.Logger;
import com.cydedor.android.common.utils.FileLogger;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.NewFriendManager;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.db.DatabaseHelper;
import com.cydedor.chat.db.UserDbHelper;
import com.cydedor.chat.discover.aquatic.AquaticManager;
import com.cydedor.chat.discover.weather.WeatherRegionCache;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.message.ChatService;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.receiver.ScreenReceiver;
import com.cydedor.chat.setting.usage.UsageManager;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.Clock;
import com.cydedor.chat.utils.DisplayUtil;
import com.cydedor.chat.utils.KeyboardUtil;
import com.cydedor.update.AppUpdateManager;
import com.cydedor.update.UpdateConfig;

import java.io.File;

public class MainApp extends MultiDexApplication {

    /**
     * Set only after a logged-in user's database and managers are loaded.
     */
    public boolean isDbReady = false;
    public boolean isChatServiceStarted = false;
    /**
     * Registered for ACTION_USER_PRESENT by initChatService.
     */
    public BroadcastReceiver screenReceiver = new ScreenReceiver();

    /**
     * The account table is read on every call until isDbReady is set; per-user setup follows only
     * when a user is logged in.
     */
    public final void initDbService() {
        if (this.isDbReady) {
            return;
        }

        long start = System.currentTimeMillis();

        AccountManager accountManager = AccountManager.getInstance();
        accountManager.userInfoDao = new UserDbHelper(this).userInfoTable;
        accountManager.userInfoList = accountManager.userInfoDao.getAll();
        Log.d("AccountManager", "initUserTable: " + accountManager.userInfoList.size() + ": " + accountManager.userInfoList);
        if (AccountManager.getInstance().isLogined()) {
            this.isDbReady = true;
            int userId = AccountManager.getInstance().currentAccountId;
            Logger.info("MainApp", "initDBService userId=" + userId);

            // Opens the database for this user id. It must be set before the managers below read
            // tables from AppContext.getDatabase().
            AppContext.setDatabase(new DatabaseHelper(this.getApplicationContext(), userId));

            UserCacheManager userCacheManager = UserCacheManager.getInstance();
            userCacheManager.userDao = AppContext.getDatabase().cacheUsersTable;
            // The in-memory user cache is replaced with the table's rows rather than merged with
            // them.
            userCacheManager.users.clear();
            userCacheManager.users.addAll(userCacheManager.userDao.getAll());
            NewFriendManager.getInstance().loadRequests();

            ContactManager.getInstance().loadFriends();
            GroupManager.getInstance().loadFromDatabase();

            ConversationManager.getInstance().init();

            // Per-user preferences keyed by userId, set after the account-level ones set in
            // onCreate.
            AppSettings.initUserPrefs(this.getApplicationContext(), userId);

            Clock.init();
            UsageManager manager = UsageManager.getInstance();
            // If the clock is ready, usage tracking starts with the current formatted time.
            // Otherwise checkTask is posted to a new background thread to run after one second.
            if (Clock.isInitialized()) {
                manager.startTracking(Clock.getFormattedTime());
            } else {
                HandlerThread handlerThread = new HandlerThread("usage_init");
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                manager.checkHandler = handler;
                manager.checkHandler.postDelayed(manager.checkTask, 1000);
            }

            WeatherRegionCache.getInstance().init(this);

            AquaticManager.getInstance().reloadCaches();

            UserInfoData userInfo = AccountManager.getInstance().currentUserInfo;
            if (userInfo != null) {
                String phoneNum = userInfo.getPhoneNum();
                if (phoneNum.startsWith("+86")) {
                    phoneNum.startsWith("+8698765432");
                }
                // Runs only when currentUserInfo is loaded, and calls initUrls again after the
                // call in onCreate.
                Constants.markInitialized();
                Constants.initUrls();
            }
        }

        long end = System.currentTimeMillis();
        Logger.info("MainApp", "initDBService cost: " + (end - start) + "ms");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Starts ChatService and registers the screen receiver once, and only for a logged-in user.
     * isChatServiceStarted stays false otherwise, so a later call can retry.
     */
    public final void initChatService() {
        if (this.isChatServiceStarted) {
            return;
        }

        long start = System.currentTimeMillis();
        if (AccountManager.getInstance().isLogined()) {
            this.isChatServiceStarted = true;
            startService(new Intent(this, ChatService.class));

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);
            Logger.info("MainApp", "registerReceiver " + screenReceiver);
            registerReceiver(screenReceiver, filter);
        }

        long end = System.currentTimeMillis();
        Logger.info("MainApp", "initChatService cost: " + (end - start) + "ms");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = null;

        try {
            // If the package is not found, Constants.appUid keeps its previous value and
            // start-up continues.
            applicationInfo = packageManager.getApplicationInfo("com.cydedor.chat", PackageManager.GET_ACTIVITIES);
            Log.d("MainApp", "!!" + applicationInfo.uid);
            Constants.appUid = applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Sets up the URLs before any user is known; initDbService calls this again for a
        // logged-in user.
        Constants.initUrls();

        // Static helpers receive the input method manager and display metrics once for the whole
        // process.
        KeyboardUtil.inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        DisplayUtil.displayMetrics = this.getResources().getDisplayMetrics();

        AppContext.init(this);
        AppSettings.initAccountPrefs(this);

        AppUpdateManager updateManager = AppUpdateManager.getInstance();
        // Mode 0 is MODE_PRIVATE. The update folders are created before AppUpdateManager.init
        // runs.
        UpdateConfig.preferences = getSharedPreferences("Update", 0);
        UpdateConfig.rootDir = "/sdcard/northwind/";
        UpdateConfig.makeDir("/sdcard/northwind/");
        UpdateConfig.makeDir(UpdateConfig.getBaseDir());
        updateManager.smallIcon = R.drawable.ic_launcher;
        updateManager.context = this;
        AppUpdateManager.appVersion = 37;
        updateManager.fileProviderAuthority = "com.cydedor.chat.fileprovider";
        Log.d("AppUpdateManager", "init: soft_code=37, authority=" + "com.cydedor.chat.fileprovider");
        AppUpdateManager.init(this);

        // Create the app's storage folders
        StoragePaths.basePath = "/sdcard/northwind/HiChat/";
        // Creates the base folder first and then each subfolder, including the crash and log
        // folders that the handlers below write to.
        StoragePaths.ensureDir("/sdcard/northwind/HiChat/");
        StoragePaths.ensureDir(StoragePaths.getDataDir());
        StoragePaths.ensureDir(StoragePaths.getImageDir());
        StoragePaths.ensureDir(StoragePaths.getAudioDir());
        StoragePaths.ensureDir(StoragePaths.basePath + "download");
        StoragePaths.ensureDir(StoragePaths.getFileDir());
        StoragePaths.ensureDir(StoragePaths.getLogDir());
        StoragePaths.ensureDir(StoragePaths.getCrashDir());
        StoragePaths.ensureDir(StoragePaths.getTempDir());
        StoragePaths.ensureDir(StoragePaths.getAvatarDir());
        StoragePaths.ensureDir(StoragePaths.getAvatarCompressDir());

        // The crash folder was created above. The handler keeps the former default handler and is
        // then installed for every thread.
        String crashDir = StoragePaths.getCrashDir();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.context = getApplicationContext();
        crashHandler.crashLogDir = crashDir;
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        FileLogger storageManager = FileLogger.getInstance();
        String logDir = StoragePaths.getLogDir();
        storageManager.context = this;
        storageManager.logDir = logDir + File.separator;
        File storageDir = new File(storageManager.logDir);
        // mkdir creates only the last folder level; a failure is just logged, and start-up
        // continues.
        if (!storageDir.exists() && !storageDir.mkdir()) {
            Logger.log((Object) "创建存储路径失败");
        }

        // Logging is switched on or off by Constants.logEnabled.
        Logger.setEnabled(Constants.logEnabled);
        Logger.setTag("HiChat");
        Logger.info("MainApp", "onCreate");

        // Runs last, after the crash handler and logger are in place.
        this.initDbService();
        this.initChatService();
    }
}
