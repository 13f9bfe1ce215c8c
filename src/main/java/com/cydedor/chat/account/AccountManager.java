/*
 * Holds the app's single in-memory account state: the current account id, the signed-in user's
 * record, the stored user records and their table, and the login flags. Network operations build
 * an AccountApi call through RetrofitClient. Each reply goes to a small callback class in this
 * package, which may update this object and then forwards the result to the caller's HttpCallBack.
 * userInfoDao and userInfoList are assigned from outside and must be set before login, isLogined
 * or the save methods run. A currentAccountId of -1 means no account: logout sets it and isLogined
 * tests for it.
 */
package com.cydedor.chat.account;

import android.util.Log;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.AccountApi;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.db.UserInfoTable;
import com.cydedor.chat.main.MainApp;
import com.cydedor.chat.setting.Language;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.PasswordEncoder;

import java.security.SecureRandom;
import java.util.List;

import retrofit2.Call;

public final class AccountManager {
    /**
     * Created lazily by getInstance on its first call; the constructor is private, so no other
     * instance can be made.
     */
    private static AccountManager instance;
    public UserInfoData currentUserInfo;
    public UserInfoTable userInfoDao;
    public List<UserInfoData> userInfoList;
    public boolean loginInProgress;
    /**
     * Set to the wall-clock milliseconds of the last successful login by LoginCallback.
     */
    long loginTime;
    public boolean loggedIn = false;
    /**
     * Read from AppSettings when the singleton is built, so a saved login survives a restart.
     * LoginCallback overwrites it with the server's id, and logout resets it to -1.
     */
    public int currentAccountId = AppSettings.getAccountId();

    private AccountManager() {
    }

    public static AccountManager getInstance() {

        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Maps the UI language to the code that the PIN request sends. DEFAULT and CHINESE both give
     * "zh_cn", THAILAND gives "th", and ENGLISH or any other value gives "en".
     */
    public static String getLanguageCode(Language language) {
        String languageCode = "";
        switch (language) {
            case DEFAULT:
            case CHINESE:
                languageCode = "zh_cn";
                break;
            case ENGLISH:
                languageCode = "en";
                break;
            case THAILAND:
                languageCode = "th";
                break;
            default:
                languageCode = "en";
        }
        return languageCode;
    }

    /**
     * Draws a SecureRandom int and draws again while it equals -1. The result can be any int
     * except -1, negative values included.
     */
    static int generateRandomCode() {
        SecureRandom r = new SecureRandom();
        int s;
        do {
            s = r.nextInt();
        } while (s == -1);
        return s;
    }

    /**
     * Passes type and data unchanged to the table's updateAvatar; neither value is checked here.
     */
    public final void updateUserInfoField(int type, String data) {
        userInfoDao.updateAvatar(type, data);
    }
    
    /**
     * Matches the account against stored records by the field that loginType selects: 1 is phone,
     * 2 is email, 0 is user name. A match reuses that record's localCode and becomes
     * currentUserInfo before the server replies; otherwise a new random code is sent.
     * LoginCallback receives whether a match was found and uses it to decide whether to fetch and
     * store the profile.
     */
    public final void login(int loginType, String account, String password, HttpCallBack callback) {
        loginInProgress = true;
        // Only the encoded password is sent, and LoginCallback keeps it for the local record.
        String p = PasswordEncoder.encode(password);
        boolean isExist = false;
        int code = generateRandomCode();
        for (UserInfoData userInfo : userInfoList) {
            String tmp = "";
            if (loginType == 1) {
                tmp = userInfo.getPhoneNum();
            } else if (loginType == 2) {
                tmp = userInfo.getEmail();
            } else if (loginType == 0) {
                tmp = userInfo.userName;
            }
            if (tmp != null && tmp.equals(account)) {
                isExist = true;
                code = userInfo.localCode;
                currentUserInfo = userInfo;
                break;
            }
        }
        Call<BaseResult<Integer>> ret = RetrofitClient.getInstance().create(AccountApi.class).login(loginType, account, p, code);
        Logger.debug("AccountManager", "login really, login type=" + loginType + ", account=" + account + ", code=" + code);
        Logger.debug("AccountManager", "finalIsExist " + isExist);
        ret.enqueue(new LoginCallback(this, callback, isExist, loginType, account, p, code));
    }

    public final void getUserInfo(int userId, boolean isForceNew, HttpCallBack callback) {

        Logger.debug("AccountManager", "getUserInfo userId=" + userId + "  是否强制获取新的 force=" + isForceNew);
        // The current account is answered at once with code 0 and the in-memory record, which may
        // be null if neither isLogined nor login has set it. Other ids go to UserCacheManager,
        // which calls back later.
        if (userId == currentAccountId) {
            Log.d("AccountManager", "getUserInfo: mCurAccountID=" + currentAccountId + ", mCurUserInfoData=" + currentUserInfo);
            BaseResult<UserInfoData> resp = new BaseResult<UserInfoData>();
            resp.code = 0;
            resp.data = currentUserInfo;
            callback.onResponse(resp);
        } else {
            // 直接调用 UserCacheManager 获取
            UserCacheManager.getInstance().getUserInfo(userId, isForceNew, callback);
        }
    }

    public final void updateConfigureInfo(int messageMute, boolean isSendPvt, boolean isAutoAccept, HttpCallBack callback) {
        AccountApi accountApi = RetrofitClient.getInstance().create(AccountApi.class);
        Call<BaseResult<Object>> ret = accountApi.updateConfigureInfo(messageMute, isSendPvt, isAutoAccept, false);
        ret.enqueue(new UpdateConfigureCallback(this, callback));
    }

    /**
     * Copies the values into the existing currentUserInfo object, so every holder of that
     * reference sees them, then writes the passed record to the table. currentUserInfo must be
     * non-null.
     */
    public final void saveUserInfo(UserInfoData userinfo) {
        currentUserInfo.copyFrom(userinfo);
        userInfoDao.updateUser(userinfo);
    }

    public final void updateUserInfo(UserInfoData userinfo, HttpCallBack callback) {
        AccountApi accountApi = RetrofitClient.getInstance().create(AccountApi.class);
        Call<BaseResult<Object>> ret = accountApi.updateUserInfo(userinfo);
        ret.enqueue(new UpdateUserInfoCallback(this, callback));
    }

    public final void getPin(String phoneNum, int bindPhoneNumber, HttpCallBack callback) {
        Logger.debug("AccountManager", "getPin phoneNum=" + phoneNum);
        AccountApi accountApi = RetrofitClient.getInstance().create(AccountApi.class);
        // The stored language mode is used as an index into Language.values(); a mode outside that
        // range throws ArrayIndexOutOfBoundsException.
        String language = getLanguageCode(Language.values()[AppSettings.getLanguageMode()]);
        Call<BaseResult<Object>> ret = accountApi.getPIN(language, phoneNum, bindPhoneNumber);
        ret.enqueue(new GetPinCallback(this, callback));
    }

    /**
     * 是否登陆, 如果登陆, 记录当前登陆用户信息
     */
    public final boolean isLogined() {
        Log.d("AccountManager", "isLogined: " + currentAccountId);
        // A match also makes that record currentUserInfo. A saved id with no stored record returns
        // false and leaves currentUserInfo unchanged.
        if (currentAccountId == -1) {
            return false;
        } else {
            for (UserInfoData userInfo : userInfoList) {
                if (userInfo.id == currentAccountId) {
                    currentUserInfo = userInfo;
                    Log.d("AccountManager", "isLogined: " + currentUserInfo);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 登出
     */
    public final void logout() {
        loginInProgress = false;
        currentAccountId = -1;
        AppSettings.setAccountId(currentAccountId);
        MainApp mainApp = (MainApp) AppContext.getAppContext().getApplicationContext();
        // The receiver is unregistered only when the service flag says it was registered, because
        // Android throws IllegalArgumentException for a receiver that is not registered.
        if (mainApp.isChatServiceStarted) {
            Logger.debug("MainApp", "unregisterReceiver " + mainApp.screenReceiver);
            mainApp.unregisterReceiver(mainApp.screenReceiver);
        }
        mainApp.isChatServiceStarted = false;
        mainApp.isDbReady = false;
    }
}
