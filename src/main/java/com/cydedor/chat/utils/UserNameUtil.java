/*
 * Picks a display nickname for a user from three sources, in a fixed priority order.
 */
package com.cydedor.chat.utils;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.group.data.UserBriefData;

public final class UserNameUtil {
    public static String getDisplayName(UserBriefData userBriefData) {
        // The order is the signed-in account's own nickname, then the cached user's nickname, then
        // the one carried in userBriefData. For the current account, currentUserInfo must be set.
        if (userBriefData.userId == AccountManager.getInstance().currentAccountId) {
            return AccountManager.getInstance().currentUserInfo.nickName;
        }

        UserInfoData user = UserCacheManager.getInstance().findUser(userBriefData.userId);
        if (user != null) {
            return user.nickName;
        }

        return userBriefData.nickName;
    }
}
