/*
 * Handles the server reply to a region change made from UserInfoActivity. On success it writes
 * changedUserInfo's location through the DAO, copies the selected ids into userInfo, and calls
 * loadUserInfo. A failed request shows the throwable's message, and an error code shows the error
 * string with ResponseStrings' text.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.region.RegionSelection;
import com.cydedor.chat.utils.ResponseStrings;

final class RegionUpdateCallback implements HttpCallBack
{
    final UserInfoActivity activity;
    final UserInfoData changedUserInfo;
    final UserInfoData userInfo;
    
    RegionUpdateCallback(final UserInfoActivity activity, final UserInfoData changedUserInfo, final UserInfoData userInfo) {
        this.activity = activity;
        this.changedUserInfo = changedUserInfo;
        this.userInfo = userInfo;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.showToast(t.getMessage());
    }
    
    @Override
    public final void onResponse(final BaseResult baseResult) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (baseResult.code == 0) {
            AccountManager.getInstance().userInfoDao.updateLocation(this.changedUserInfo);
            // The in-memory ids come from the static RegionSelection fields, not from
            // changedUserInfo, so any selection made before the reply arrives is what gets copied.
            this.userInfo.countryId = RegionSelection.countryId;
            this.userInfo.provinceId = RegionSelection.provinceId;
            this.userInfo.cityId = RegionSelection.cityId;
            // loadUserInfo runs last, after userInfo already carries all three new ids.
            this.activity.loadUserInfo();
        }
        else {
            this.activity.showToast(this.activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(baseResult.code));
        }
    }
}
