/*
 * Static helpers that build an explicit Intent for each screen, attach the extras that screen
 * reads under fixed string keys, and start it, either plainly from any Context or for a result
 * from an Activity. Several of them hard-code request codes (0, 2, 3 and 4), so the calling
 * Activity's onActivityResult must test for those same values. Besides navigation, the class also
 * handles image picking, the system crop request, and permission requests that hand off to
 * callback objects. Logout finishes every tracked activity before it opens login.
 */
package com.cydedor.chat.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.cydedor.chat.account.ui.ChooseCountryCodeActivity;
import com.cydedor.chat.account.ui.LoginActivity;
import com.cydedor.chat.base.BaseActivity;
import com.cydedor.chat.base.InputTextActivity;
import com.cydedor.chat.base.ShowQrActivity;
import com.cydedor.chat.contact.AddFriendsPreActivity;
import com.cydedor.chat.contact.ChooseContactsActivity;
import com.cydedor.chat.contact.UserDetailActivity;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.event.AvatarActivity;
import com.cydedor.chat.discover.ScanCaptureActivity;
import com.cydedor.chat.discover.aquatic.AquaticDetailActivity;
import com.cydedor.chat.discover.aquatic.FishData;
import com.cydedor.chat.discover.news.BriefNewsData;
import com.cydedor.chat.discover.news.NewsDetailActivity;
import com.cydedor.chat.main.ActivityStack;
import com.cydedor.chat.main.MainActivity;
import com.cydedor.chat.message.ChatActivity;
import com.cydedor.chat.message.ChatImageListActivity;
import com.cydedor.chat.message.SearchMessageActivity;
import com.cydedor.chat.message.ShowBigImageActivity;
import com.cydedor.chat.setting.MyRechargeActivity;
import com.cydedor.chat.setting.UserInfoActivity;
import com.cydedor.chat.setting.region.RegionActivity;

import java.io.File;
import java.util.ArrayList;

public final class ActivityLauncher {

    /**
     * Single-select chooser in forward mode. The filter list extra is put explicitly as null, and
     * the result arrives under the fixed request code 3.
     */
    public static void startChooseContactsForward(Activity activity) {
        Intent intent = new Intent(activity, ChooseContactsActivity.class);
        intent.putIntegerArrayListExtra("key_filter_users", null);
        intent.putExtra("key_multi_select", false);
        intent.putExtra("key_forward", true);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Unlike the chooser helpers, this one lets the caller pick the request code. The conversation
     * id is put as a long, so the receiver must read it with getLongExtra.
     */
    public static void startSearchMessage(Activity activity, int requestCode, long conversationId) {
        Intent intent = new Intent(activity, SearchMessageActivity.class);
        intent.putExtra("key_conversation_id", conversationId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Title and initial text travel under key_title and key_data, and the result is delivered for
     * the request code the caller supplies.
     */
    public static void startInputText(Activity activity, int requestCode, String title, String data) {
        Intent intent = new Intent(activity, InputTextActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_data", data);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Differs from startUserDetail in three ways: key_is_add is fixed to false,
     * key_from_chat_activity is added as true, and the screen starts for a result.
     */
    public static void startUserDetailForResult(Activity activity, FriendData user, int requestCode) {
        Intent intent = new Intent(activity, UserDetailActivity.class);
        intent.putExtra("key_user", user);
        intent.putExtra("key_is_add", false);
        intent.putExtra("key_from_chat_activity", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Multi-select chooser with a custom title and no filter extra at all. The result uses request
     * code 0, the same as startChooseContacts, so the code alone does not tell the two apart.
     */
    public static void startChooseContactsMulti(Activity activity, String title) {
        Intent intent = new Intent(activity, ChooseContactsActivity.class);
        intent.putExtra("key_multi_select", true);
        intent.putExtra("key_choose_title", title);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * filters may be null and is stored as-is under key_filter_users. The result uses request code
     * 0.
     */
    public static void startChooseContacts(Activity activity, ArrayList<Integer> filters, boolean multiSelect) {
        Intent intent = new Intent(activity, ChooseContactsActivity.class);
        intent.putIntegerArrayListExtra("key_filter_users", filters);
        intent.putExtra("key_multi_select", multiSelect);
        activity.startActivityForResult(intent, 0);
    }

    public static void startMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * One-to-one chat sets only key_user_id and leaves key_is_group absent. startGroupChat opens
     * the same activity with the group extras instead.
     */
    public static void startChat(Context context, int userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("key_user_id", userId);
        context.startActivity(intent);
    }

    public static void startChatImageList(Context context, long conversationId) {
        Intent intent = new Intent(context, ChatImageListActivity.class);
        intent.putExtra("key_conversation_id", conversationId);
        context.startActivity(intent);
    }

    public static void startShowBigImage(Context context, long messageId, long conversationId, boolean isFirst) {
        Intent showBigImage = new Intent(context, ShowBigImageActivity.class);
        showBigImage.putExtra("key_message_id", messageId);
        showBigImage.putExtra("key_conversation_id", conversationId);
        showBigImage.putExtra("key_first", isFirst);
        context.startActivity(showBigImage);
    }

    public static void startAvatar(Context context, FriendData user) {
        Intent intent = new Intent(context, AvatarActivity.class);
        intent.putExtra("key_data", user);
        context.startActivity(intent);
    }

    /**
     * The friend flag is written under key_is_add, the same key that startUserDetailForResult
     * forces to false.
     */
    public static void startUserDetail(Context context, FriendData user, boolean friend) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("key_user", user);
        intent.putExtra("key_is_add", friend);
        context.startActivity(intent);
    }

    public static void startAquaticDetail(Context context, FishData data) {
        Intent intent = new Intent(context, AquaticDetailActivity.class);
        intent.putExtra("key_data", data);
        context.startActivity(intent);
    }

    public static void startNewsDetail(Context context, BriefNewsData data) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("key_data", data);
        context.startActivity(intent);
    }

    /**
     * The url string is sent under the generic key_data key, as are the payloads for the avatar,
     * aquatic and news screens.
     */
    public static void startRegion(Context context, String url) {
        Intent intent = new Intent(context, RegionActivity.class);
        intent.putExtra("key_data", url);
        context.startActivity(intent);
    }

    public static void startShowQr(Context context, String title, String data) {
        Intent intent = new Intent(context, ShowQrActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_data", data);
        context.startActivity(intent);
    }

    /**
     * Implicit intent to a crop handler. aspectX and aspectY of 1 force a square, and outputX and
     * outputY make it size by size pixels. return-data false together with output asks the handler
     * to write a PNG to outputUri rather than return bitmap data in the result intent.
     */
    public static void startCropImage(FragmentActivity activity, int requestCode, int size, Uri inputUri, Uri outputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", false);
        intent.putExtra("output", outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Both storage permissions are requested in one call. The input and output files go into an
     * ImageCropCallback, which is passed to BaseActivity.requestPermission along with the
     * permissions.
     */
    public static void requestStoragePermission(BaseActivity activity, File inputFile, File outputFile) {
        activity.requestPermission(new ImageCropCallback(activity, inputFile, outputFile), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Same pattern as requestStoragePermission, but for the camera, with the capture path handed
     * to a CameraCaptureCallback.
     */
    public static void requestCameraPermission(BaseActivity activity, String path) {
        activity.requestPermission(new CameraCaptureCallback(activity, path), Manifest.permission.CAMERA);
    }

    /**
     * Gallery pick limited to images on external storage. The result comes back under the fixed
     * request code 2.
     */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Finishes every activity ActivityStack holds before launching LoginActivity, so none of the
     * tracked screens remain behind login. context is still used to start login even if it was one
     * of the finished activities.
     */
    public static void logout(Context context) {
        for (Activity activity : ActivityStack.getInstance().activities) {
            activity.finish();
        }
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Shares ChatActivity with startChat. It sets key_is_group to true plus key_group_id, and
     * leaves key_user_id unset.
     */
    public static void startGroupChat(Context context, int groupId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("key_is_group", true);
        intent.putExtra("key_group_id", groupId);
        context.startActivity(intent);
    }

    /**
     * The result comes back under the fixed request code 4.
     */
    public static void startCountryCodePicker(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChooseCountryCodeActivity.class), 4);
    }

    public static void startScanCapture(Context context) {
        context.startActivity(new Intent(context, ScanCaptureActivity.class));
    }

    public static void startUserInfo(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    public static void startRecharge(Context context) {
        context.startActivity(new Intent(context, MyRechargeActivity.class));
    }

    public static void startAddFriends(Context context) {
        context.startActivity(new Intent(context, AddFriendsPreActivity.class));
    }

}
