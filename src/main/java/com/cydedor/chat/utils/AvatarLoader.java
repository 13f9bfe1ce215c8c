/*
 * Loads avatars with Glide into plain ImageViews or AvatarImageViews. Each public entry point
 * compares the given user id with the current account id. The signed-in user gets the stored
 * avatar file when its path is set, and the thumbnail URL from the current user info otherwise;
 * anyone else gets the URL carried by the data object. An empty URL or a missing file falls back
 * to the default avatar drawable on an ImageView, or to reset() on an AvatarImageView. Every
 * request caches on disk, center-crops and skips animation, with a listener chosen by view type
 * and source.
 */
package com.cydedor.chat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.widget.AvatarImageView;
import org.apache.commons.lang3.StringUtils;

import java.io.File;

public final class AvatarLoader {
    /**
     * When avatar holds a path but the file is gone, loadAvatarFile shows the default avatar and
     * the thumbnail URL is not tried.
     */
    private static void loadSelfAvatar(Context context, ImageView imageView) {
        UserInfoData userInfo = AccountManager.getInstance().currentUserInfo;
        if (userInfo.avatar != null) {
            loadAvatarFile(context, new File(userInfo.avatar), imageView);
        } else {
            loadAvatar(context, imageView, userInfo.thumbnailAvatarUrl);
        }
    }

    public static void loadUserAvatar(Context context, UserInfoData userInfoData, AvatarImageView imageView) {
        // Because imageView is typed AvatarImageView, the AvatarImageView helpers are chosen, so
        // the progress indicator is hidden when the load ends.
        if (userInfoData.id == AccountManager.getInstance().currentAccountId) {
            loadSelfAvatar(context, imageView);
        } else {
            loadAvatar(context, imageView, userInfoData.thumbnailAvatarUrl);
        }
    }

    /**
     * Plain ImageView variant: a failed load shows the default avatar instead of hiding progress.
     */
    public static void loadUserAvatar(Context context, UserInfoData userInfoData, ImageView imageView) {
        if (userInfoData.id == AccountManager.getInstance().currentAccountId) {
            loadSelfAvatar(context, imageView);
        } else {
            loadAvatar(context, imageView, userInfoData.thumbnailAvatarUrl);
        }
    }

    /**
     * AvatarImageView twin of the method above: a missing file calls reset() rather than setting
     * the default drawable.
     */
    private static void loadSelfAvatar(Context context, AvatarImageView imageView) {
        UserInfoData userInfo = AccountManager.getInstance().currentUserInfo;
        if (userInfo.avatar != null) {
            loadAvatarFile(context, new File(userInfo.avatar), imageView);
        } else {
            loadAvatar(context, imageView, userInfo.thumbnailAvatarUrl);
        }
    }

    /**
     * ImageFileListener replaces the image with the default avatar if Glide fails to decode or
     * read the file.
     */
    private static void loadAvatarFile(Context context, File file, ImageView imageView) {
        if (file.exists()) {
            Glide.with(context)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().listener(new ImageFileListener(imageView)).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * Uses avatarUrl here, whereas the other entry points use thumbnailAvatarUrl.
     */
    public static void loadBriefAvatar(Context context, UserBriefData userBriefData, ImageView imageView) {
        if (userBriefData.userId == AccountManager.getInstance().currentAccountId) {
            loadSelfAvatar(context, imageView);
        } else {
            loadAvatar(context, imageView, userBriefData.avatarUrl);
        }
    }

    public static void loadFriendAvatar(Context context, FriendData friendData, ImageView imageView) {
        if (friendData.userId == AccountManager.getInstance().currentAccountId) {
            loadSelfAvatar(context, imageView);
        } else {
            loadAvatar(context, imageView, friendData.thumbnailAvatarUrl);
        }
    }

    /**
     * StringUtils.isNotEmpty is false for both null and "", so both give the default avatar.
     */
    private static void loadAvatar(Context context, ImageView imageView, String url) {
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().listener(new ImageUrlListener(imageView)).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * isOriginal true loads the full-size avatarUrl and false loads the thumbnail. The signed-in
     * user always takes the self path, whatever isOriginal says.
     */
    public static void loadFriendAvatar(Context context, FriendData friendData, AvatarImageView imageView, boolean isOriginal) {
        if (friendData.userId == AccountManager.getInstance().currentAccountId) {
            loadSelfAvatar(context, imageView);
        } else {
            loadAvatar(context, imageView, isOriginal ? friendData.avatarUrl : friendData.thumbnailAvatarUrl);
        }
    }

    /**
     * The image goes into the inner avatarView, while the listener hides the progress indicator on
     * the wrapper.
     */
    public static void loadAvatar(Context context, AvatarImageView aImageView, String url) {
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().listener(new AvatarUrlListener(aImageView)).into(aImageView.avatarView);
        } else {
            aImageView.reset();
        }
    }

    private static void loadAvatarFile(Context context, File file, AvatarImageView aImageView) {
        if (file.exists()) {
            Glide.with(context)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().listener(new AvatarFileListener(aImageView)).into(aImageView.avatarView);
        } else {
            aImageView.reset();
        }
    }

    /**
     * filePath must not be null, because new File(null) throws a NullPointerException.
     */
    public static void loadAvatar(Context context, String filePath, ImageView imageView) {
        File file = new File(filePath);
        loadAvatarFile(context, file, imageView);
    }

    public static void loadAvatar(Context context, String filePath, AvatarImageView aImageView) {
        File file = new File(filePath);
        loadAvatarFile(context, file, aImageView);
    }
}
