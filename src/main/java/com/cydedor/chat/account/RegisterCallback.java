/*
 * Handles the server's reply to a registration. On code 0 it builds the local account record from
 * the constructor values and the id returned in result.data, and gives it a new localCode. It adds
 * the record to both the user table and userInfoList, so a later login by any of its fields finds
 * it and treats the account as existing. Every non-null body is forwarded to the caller, whether
 * or not registration succeeded.
 */
package com.cydedor.chat.account;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.account.data.RegisterData;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import retrofit2.Response;
import retrofit2.Callback;

public final class RegisterCallback implements Callback<BaseResult<Integer>> {

    final AccountManager accountManager;
    final HttpCallBack callback;
    final String userName;
    final int accountType;
    final String account;
    /**
     * Already encoded by the caller and stored unchanged in the local record.
     */
    final String encodedPassword;
    final RegisterData extraData;
    final String avatarUrl;

    public RegisterCallback(AccountManager accountManager,
                            HttpCallBack callback,
                            String userName,
                            int accountType,
                            String account,
                            String encodedPassword,
                            RegisterData extraData,
                            String avatarUrl) {
        this.accountManager = accountManager;
        this.callback = callback;
        this.userName = userName;
        this.accountType = accountType;
        this.account = account;
        this.encodedPassword = encodedPassword;
        this.extraData = extraData;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Logger.debug("AccountManager", "register onFailure =" + throwable);
        callback.onFailure(throwable);
    }

    @Override
    public final void onResponse(Response<BaseResult<Integer>> response) {
        BaseResult<Integer> result = response.body();
        if (result == null) {
            callback.onFailure(new Throwable("result is null"));
            Logger.error("AccountManager", "register result = null");
        } else {
            if (result.code == 0) {
                // The fresh localCode saved here is the code login later sends for this account.
                int randomNumber = AccountManager.generateRandomCode();
                UserInfoData userInfo = new UserInfoData(result.data, userName, accountType, account, encodedPassword);
                // avatarUrl is used only when extraData.avatar is set; otherwise the record keeps
                // the avatar its constructor gave it. extraData must be non-null.
                if (extraData.avatar != null) {
                    userInfo.avatar = avatarUrl;
                }
                userInfo.localCode = randomNumber;
                // The record is added to the table and the list before reporting, so the caller's
                // onResponse already sees it.
                accountManager.userInfoDao.insertUser(userInfo);
                accountManager.userInfoList.add(userInfo);
            }
            callback.onResponse(result);
        }
    }

}
