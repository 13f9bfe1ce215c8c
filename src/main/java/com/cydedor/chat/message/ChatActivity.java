/*
 * Runs one chat screen, for a single contact or a group, chosen from the launching intent's extras
 * in onCreate. Input switches between text, emoji, hold-to-speak and extra-panel modes by toggling
 * view visibility. Sends pass checkRechargeRequired and then a check listener, while static
 * helpers called from the separate listener classes build, save and send MessageData through
 * ConversationManager and MessageManager. The message list is rebuilt from conversation.messages
 * by refreshMessages on event-bus events, and unsent input is saved back as a status-4 draft in
 * onDestroy. Conversation, adapter and recorder are set up in onCreate before any handler can use
 * them.
 */
package com.cydedor.chat.message;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.base.ListDialogFragment.OnItemClickListener;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.event.IntEvent;
import com.cydedor.chat.event.FlagEvent;
import com.cydedor.chat.event.LoginEvent;
import com.cydedor.chat.event.NetworkEvent;
import com.cydedor.chat.event.ProgressEvent;
import com.cydedor.chat.event.RefreshEvent;
import com.cydedor.chat.event.ScrollEvent;
import com.cydedor.chat.event.TextEvent;
import com.cydedor.chat.favorite.FavoriteManager;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.message.adapter.ChatAdapter;
import com.cydedor.chat.message.adapter.ChatAdapter.OnRecvAvatarClickListener;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.TextMessage;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.message.mqtt.MessageTimestamp;
import com.cydedor.chat.setting.cachesize.CacheSizeOptions;
import com.cydedor.chat.setting.cachesize.SizeOption;
import com.cydedor.chat.setting.mypackage.MyPackageManager;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.DialogCancelClickListener;
import com.cydedor.chat.utils.ConfirmClickListener;
import com.cydedor.chat.utils.DialogUtil;
import com.cydedor.chat.utils.DisplayUtil;
import com.cydedor.chat.utils.EditTextUtil;
import com.cydedor.chat.utils.ImageCompressor;
import com.cydedor.chat.utils.KeyboardUtil;
import com.cydedor.chat.utils.ListUtils;
import com.cydedor.chat.utils.VoicePlayer;
import com.cydedor.chat.utils.VoiceRecorder;
import com.cydedor.chat.utils.expression.ExpressionCallback;
import com.cydedor.chat.utils.expression.ExpressionData;
import com.cydedor.chat.utils.expression.ExpressionManager;
import com.cydedor.chat.utils.expression.baidu.BaiduDirectoryFilter;
import com.cydedor.chat.utils.expression.baidu.BaiduEmoji;
import com.cydedor.chat.utils.expression.baidu.BaiduExpressionInfo;
import com.cydedor.chat.utils.expression.baidu.BaiduExpressionLoader;
import com.cydedor.chat.utils.expression.baidu.BaiduSubmit;
import com.cydedor.chat.widget.ResizeLayout;
import com.cydedor.chat.widget.emoji.EmojiData;
import com.cydedor.chat.widget.emoji.EmojiParser;
import com.cydedor.chat.widget.emoji.EmojiView;
import com.cydedor.chat.widget.emoji.EmojiPageChangeListener;
import com.cydedor.chat.widget.emoji.EmojiView.EmojiPageAdapter;
import com.cydedor.chat.widget.emoji.OnEmojiSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 聊天窗口
 */
public class ChatActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {
    /**
     * Shared by all instances: starts true, is cleared in onResume and set again in onPause, so it
     * reads false from a resume until the next pause.
     */
    public static boolean isPaused = true;
    static final CharSequence spaceText = Constants.separator;
    /**
     * String.valueOf gives the decimal digits, e.g. 42 becomes "42"; the leading "" does not
     * change the result.
     */
    public static String intToString(int value) {
        return "" + String.valueOf(value);
    }
    /**
     * Static, so a running test thread outlives the activity instance that started it; the start
     * and stop handlers test these for null.
     */
    private static TestSendThread testSendThread;
    private static TestVerifyThread testSendExtraThread;
    /**
     * Writes the bitmap as PNG, where the quality argument 100 has no effect because PNG is
     * lossless. Returns false and logs when opening or writing the file throws IOException.
     */
    private static boolean saveBitmapToFile(Bitmap bitmap, File f) {
        try
        {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Log.d("dev", "写入成功 " + f.getName() + " " + f.length());
            return true;
        }
        catch (IOException e) {
            Log.e("dev", "processBitmap", e);
            return false;
        }
    }
    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    private static boolean isVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /**
     * Null until found in onCreate or created by ensureConversation; code that reads it directly
     * must call ensureConversation or check for null first.
     */
    Conversation conversation;
    int contactId;
    /**
     * Also forced to true in onCreate when the loaded conversation is a group, whatever the intent
     * said.
     */
    boolean isGroup;
    int groupId;
    GroupInfoData groupInfo;

    /**
     * The ListView inside mPullListView; positions passed to setSelection must include its header
     * rows.
     */
    ListView listView;
    @Bind(R.id.contentEdit)
    EditText mSendMessageEdit;
    /**
     * Tapping the input closes the more, emoji and more-content panels so only the keyboard
     * remains, and deselects the emoji icon to match.
     */
    @OnClick(R.id.contentEdit)
    public void onContentEditClick(View view) {
        hideViews(mMoreLayout, mEmojiLayout, mMoreContentLayout);
        mEmojiImg.setSelected(false);
    }
    @Bind(R.id.listview)
    PullToRefreshListView mPullListView;
    @Bind(R.id.moreBtn)
    Button mMoreBtn;
    /**
     * Until AppSettings marks an image quality as set, the button opens the quality list instead
     * of the panel. Afterwards it toggles the more-content panel, closing the emoji panel and the
     * keyboard when opening it.
     */
    @OnClick(R.id.moreBtn)
    public void onMoreBtnClick(View view) {
        if (AppSettings.isImageQualitySet()) {
            if (isVisible(mMoreContentLayout)) {
                hideViews(mMoreContentLayout);
            } else {
                hideViews(mEmojiLayout);
                showViews(mMoreLayout, mMoreContentLayout);
                KeyboardUtil.hideKeyboard(mSendMessageEdit);
            }

        } else {
            // Labels come from CacheSizeOptions in its order; the tapped item goes to
            // ChatSettingItemClickListener.
            List<String> sizeOptions = CacheSizeOptions.getInstance().getLabels();
            ListDialogFragment.newInstance(getString(R.string.set_image_quality), sizeOptions, new ChatSettingItemClickListener(ChatActivity.this))
                    .show(getSupportFragmentManager(), "SetImageQualityListDialogFragment");
        }

    }
    @Bind(R.id.sendBtn)
    Button mSendBtn;
    @OnClick(R.id.sendBtn)
    public void onSendBtnClick(View view) {
        // The raw text is passed on, empty or not; sendTextMessage and its check listener decide
        // what happens next.
        sendTextMessage(mSendMessageEdit.getText().toString());
    }
    @Bind(R.id.moreContentLayout)
    View mMoreContentLayout;
    // 表情图标控制
    @Bind(R.id.emojiLayout)
    View mEmojiLayout;
    @Bind(R.id.emojiImg)
    ImageView mEmojiImg;
    @OnClick(R.id.emojiImg)
    public void onEmojiImgClick(View view) {
        // Toggles the emoji panel. Opening it hides the more-content panel and the keyboard; the
        // icon's selected state follows the panel.
        if (isVisible(mEmojiLayout)) {
            hideViews(mEmojiLayout);
            mEmojiImg.setSelected(false);
        } else {
            hideViews(mMoreContentLayout);
            showViews(mMoreLayout, mEmojiLayout);
            mEmojiImg.setSelected(true);
            KeyboardUtil.hideKeyboard(mSendMessageEdit);
        }
    }
    @Bind(R.id.emojiView)
    EmojiView mEmojiView;
    // 录音控件
    @Bind(R.id.modeBtn)
    Button mModeBtn;
    /**
     * Switches to voice input: the text row, the mode button and both panels hide, and the
     * hold-to-speak area shows. When the box holds text, send gives way to more, so the row shows
     * more while the text is hidden.
     */
    @OnClick(R.id.modeBtn)
    public void onModeBtnClick(View view) {
        hideViews(mModeBtn, mContentLayout, mEmojiLayout, mMoreContentLayout);
        showViews(mModeKeyboardBtn, mPressSpeakLayout);
        if (EditTextUtil.isNotEmpty(mSendMessageEdit)) {
            hideViews(mSendBtn);
            showViews(mMoreBtn);
        }
        KeyboardUtil.hideKeyboard(mSendMessageEdit);
    }
    @Bind(R.id.modeKeyboardBtn)
    Button mModeKeyboardBtn;
    /**
     * Reverse of onModeBtnClick: restores the text row and, when the box holds text, shows send in
     * place of more; focus goes back to the input.
     */
    @OnClick(R.id.modeKeyboardBtn)
    public void onModeKeyboardBtnClick(View view) {
        hideViews(mModeKeyboardBtn, mPressSpeakLayout, mMoreContentLayout);
        showViews(mModeBtn, mContentLayout);
        if (EditTextUtil.isNotEmpty(mSendMessageEdit)) {
            hideViews(mMoreBtn);
            showViews(mSendBtn);
        }
        mSendMessageEdit.requestFocus();
    }
    @Bind(R.id.pressSpeakLayout)
    View mPressSpeakLayout;
    /**
     * Drives recording from one press: DOWN checks permissions and starts, MOVE updates the cancel
     * hint, UP stops and then sends or reports, and any other action hides the overlay and
     * cancels. Returning false from DOWN stops the rest of that gesture reaching this listener.
     */
    @OnTouch(R.id.pressSpeakLayout)
    public boolean onPressSpeakLayoutTouched(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Written first but reached only for actions no case names, such as ACTION_CANCEL; the
            // recorder is cancelled only when one exists.
            default: {
                mRecordContainer.setVisibility(View.INVISIBLE);
                if (null != this.voiceRecorder) {
                    this.voiceRecorder.cancel();
                }
                return false;
            }
            case MotionEvent.ACTION_DOWN: {
                // 设置需要申请的权限
                final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                RxPermissions rxPermissions = new RxPermissions(ChatActivity.this);
                // 循环检测权限，如果所有权限都有权限了就可以进行下一步操作了，如果没有权限，就申请所有权限
                boolean hasPerms = true;
                for(String perm:perms)
                {
                    if(rxPermissions.isGranted(perm)==false)
                    {
                        hasPerms = false;
                        break;
                    }
                }
                if (! hasPerms) {
                    // 权限申请
                    this.requestPermission(null, perms);
                    return false;
                }
                return this.wrapContentView(view);
            }
            case MotionEvent.ACTION_UP: {
                view.setPressed(false);
                mRecordContainer.setVisibility(View.INVISIBLE);
                // A negative y means the finger was lifted above the hold area, which cancels
                // instead of sending.
                if (motionEvent.getY() < 0.0f) {
                    this.voiceRecorder.cancel();
                    return true;
                }
                // Nothing to stop when recording never started.
                if (!this.voiceRecorder.recording) {
                    return true;
                }
                try {
                    // 停止录音并计算录音时长，-1 表示没有录到内容
                    VoiceRecorder recorder = this.voiceRecorder;
                    int seconds;
                    // Stops the recorder inline. The outcomes are seconds from the elapsed time
                    // when the file exists and is non-empty, -1 when the file is missing or empty
                    // (an empty file is deleted), and 0 when there is no MediaRecorder.
                    if (recorder.mediaRecorder != null) {
                        recorder.recording = false;
                        recorder.mediaRecorder.stop();
                        recorder.mediaRecorder.release();
                        recorder.mediaRecorder = null;
                        if (recorder.file != null && recorder.file.exists() && recorder.file.isFile()) {
                            if (recorder.file.length() != 0L) {
                                // The cast applies before the division, so elapsed milliseconds
                                // become int first: 3500 ms gives 3, while 800 ms gives 0 and
                                // counts as too short.
                                seconds = (int) (new Date().getTime() - recorder.startTime) / 1000;
                                Log.d("voice", "voice recording finished. seconds:" + seconds
                                        + " mFile length:" + recorder.file.length());
                            } else {
                                recorder.file.delete();
                                seconds = -1;
                            }
                        } else {
                            seconds = -1;
                        }
                    } else {
                        seconds = 0;
                    }
                    // Sends only when checkRechargeRequired allows it; the path and duration go to
                    // IndexedCheckListener, called as already confirmed.
                    if (seconds > 0) {
                        String filePath = this.voiceRecorder.getFilePath();
                        if (!this.checkRechargeRequired()) return true;
                        {
                            new IndexedCheckListener(ChatActivity.this, filePath, seconds).onChecked(true);
                            return true;
                        }
                    }
                    // -1 shows the no-permission toast; 0, from a missing recorder or a recording
                    // under one second, falls through to the too-short toast.
                    if (seconds == -1) {
                        Toast.makeText(this.getApplicationContext(), R.string.without_record_permission, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    Toast.makeText(this.getApplicationContext(), R.string.record_time_is_short, Toast.LENGTH_SHORT).show();
                    return true;
                }
                catch (Exception exception) {
                    // Any exception from stopping or sending ends in the send-failure toast, and
                    // the gesture is still consumed.
                    exception.printStackTrace();
                    Toast.makeText(this, R.string.send_failure_please_check_network, Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
            // Empty case that leaves the switch, so MOVE is handled by the code after it.
            case MotionEvent.ACTION_MOVE:
        }
        // The hint follows the finger: above the area it shows release-to-cancel on its
        // background; inside it shows move-up-to-cancel with a transparent background (color 0).
        if (motionEvent.getY() < 0.0f) {
            mRecordHintTxt.setText(R.string.release_to_cancel);
            mRecordHintTxt.setBackgroundResource(R.drawable.recording_text_hint_bg);
            return true;
        } else {
            mRecordHintTxt.setText(R.string.move_up_to_cancel);
            mRecordHintTxt.setBackgroundColor(0);
        }
        return true;
    }

    // 开始录音
    private boolean wrapContentView(View view) {
        try {
            view.setPressed(true);
            mRecordContainer.setVisibility(View.VISIBLE);
            mRecordHintTxt.setText(R.string.move_up_to_cancel);
            mRecordHintTxt.setBackgroundColor(0);
            VoiceRecorder recorder = this.voiceRecorder;
            String fileName = "" + contactId;
            getApplicationContext();
            recorder.start(fileName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            view.setPressed(false);
            if (this.voiceRecorder != null) {
                this.voiceRecorder.cancel();
            }
            mRecordContainer.setVisibility(View.INVISIBLE);
            Toast.makeText(this, R.string.recoded_failed, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    @Bind(R.id.resizeLayout)
    ResizeLayout mResizeLayout;

    /**
     * Fourteen frames, indexes 0 to 13, loaded in onCreate.
     */
    Drawable[] recordAnimDrawables;
    private TextWatcher textWatcher = new ChatInputTextWatcher(this);
    ExpressionCallback expressionCallback = new ChatExpressionCallback(this);
    /**
     * Offset in the input where request 7 of onActivityResult inserts the chosen member's
     * nickname.
     */
    int cursorPosition = 0;
    private OnEmojiSelectListener emojiSelectListener = new EmojiSelectListener(this);
    /**
     * Set by forwardMessage, then read and cleared by request 3 of onActivityResult once a contact
     * is picked.
     */
    MessageData pendingForwardMessage;
    private Handler handler = new RecordImageHandler(this);
    private View.OnLongClickListener longClickListener = new MessageLongClickListener(this);
    private ChatAdapter.OnRecvAvatarClickListener avatarClickListener = new RecvAvatarClickListener(this);
    private ChatAdapter chatAdapter;
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new ChatPullRefreshListener(this);
    private View.OnTouchListener touchListener = new ChatTouchListener(this);
    private MyClickableSpan.OnUrlClickListener urlClickListener = new UrlClickListener(this);
    private View.OnClickListener clickListener = new ChatFaceTagClickListener(this);
    private View.OnClickListener secondaryClickListener = new ChatStickerTagClickListener(this);
    /**
     * Fixed seed 1000, so each new activity gets the same sequence of values and so the same
     * answers from shouldSendText.
     */
    Random random = new Random(1000L);
    /**
     * Created in onCreate with handler; onPause cancels it if it is recording.
     */
    private VoiceRecorder voiceRecorder;
    private VoicePlayer voicePlayer;
    /**
     * The visible messages without drafts; set by refreshMessages and searched by requests 5 and 6
     * to find a message's row.
     */
    private List<MessageData> messageList;
    @Bind(R.id.contentLayout)
    View mContentLayout;
    @Bind(R.id.recordContainer)
    View mRecordContainer;
    @Bind(R.id.recordHint)
    TextView mRecordHintTxt;
    @Bind(R.id.recordImg)
    ImageView mRecordImg;
    @Bind(R.id.moreLayout)
    View mMoreLayout;


    String cameraPhotoPath = null;
    /**
     * Ten entries each, indexed by digit 0 to 9, as buildDigitText requires.
     */
    static String[] chineseDigits = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

    static String[] arabicDigits = {"0","1","2","3","4","5","6","7","8","9"};
    /**
     * Camera and storage are requested first; ChatCameraPermissionCallback continues once the
     * request is answered.
     */
    @OnClick(R.id.cameraBtn)
    public void onCameraBtnClick(View view) {
        // 设置需要申请的权限
        final  String[] perms = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermission(new ChatCameraPermissionCallback(this),perms);
    }
    /**
     * Picking from the gallery needs only storage; ChatGalleryPermissionCallback continues after
     * the request.
     */
    @OnClick(R.id.photoBtn)
    public void onPhotoBtnClick(View view) {
        // 设置需要申请的权限
        final  String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermission(new ChatGalleryPermissionCallback(this),perms);

    }
    @Bind(R.id.testSend100Msg)
    Button testSend100Msg;
    /**
     * Starts at most one thread of each kind: a static still set from an earlier start is left
     * running. The start button stays disabled until onTestStopSend100Msg.
     */
    @OnClick(R.id.testSend100Msg)
    public void onTestSend100MsgClick(View view) {
        if (testSendThread == null) {
            testSendThread = new TestSendThread(this, (byte) 0);
            testSendThread.start();
        }
        if (testSendExtraThread == null) {
            testSendExtraThread = new TestVerifyThread(this, (byte) 0);
            testSendExtraThread.start();
        }
        testSend100Msg.setEnabled(false);
    }
    @Bind(R.id.testStopSend100Msg)
    Button testStopSend100Msg;
    /**
     * Signals each thread through setRunning(false) and drops the static so a later start creates
     * fresh threads.
     */
    @OnClick(R.id.testStopSend100Msg)
    public void onTestStopSend100Msg(View view) {
        if (testSendThread != null) {
            testSendThread.setRunning(false);
            testSendThread = null;
        }
        if (testSendExtraThread!=null) {
            testSendExtraThread.setRunning(false);
            testSendExtraThread = null;
        }
        testSend100Msg.setEnabled(true);
    }

    // 按数字循环拼出指定长度的文本
    static String buildDigitText(int length, String[] digits) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(digits[i % 10]);
        }
        return builder.toString();
    }

    static void showTextMessageMenu(ChatActivity activity, MessageData message) {
        // Text messages get copy, forward, favorite and delete. ChatFullOptionDialogListener
        // receives the choice together with the message.
        List<String> items = new ArrayList<>();
        items.add(activity.getString(R.string.copy));
        items.add(activity.getString(R.string.forward));
        items.add(activity.getString(R.string.add_fravorite));
        items.add(activity.getString(R.string.delete));
        ListDialogFragment.newInstance(items, new ChatFullOptionDialogListener(activity, message))
                .show(activity.getSupportFragmentManager(), "ListDialogFragment");
    }

    /**
     * ensureConversation runs first because getTargetId needs a conversation. The audio message is
     * group or one-to-one by isGroup, saved into the conversation before MessageManager sends it
     * so it appears locally first.
     */
    static void sendVoiceMessage(ChatActivity activity, String filePath, int seconds) {
        activity.ensureConversation();
        int senderId = AccountManager.getInstance().currentAccountId;
        int targetId = activity.conversation.getTargetId();
        MessageData message;
        if (activity.isGroup) {
            message = MessageData.createGroupAudio(activity.groupId, senderId, filePath, seconds);
        } else {
            message = MessageData.createAudio(senderId, targetId, filePath, seconds);
        }
        activity.saveMessage(message);
        MessageManager.getInstance().sendMessage(message);
    }

    /**
     * Static entry so listener classes can reach the private checkAndSendImage.
     */
    static void requestSendImage(ChatActivity activity, String imagePath, boolean isGif) {
        activity.checkAndSendImage(imagePath, isGif);
    }

    /**
     * Local message writes go through here into the current conversation, which must already be
     * set.
     */
    private void saveMessage(MessageData message) {
        ConversationManager.getInstance().addMessage(conversation, message);
    }

    /**
     * Null means no choice and leaves settings untouched. Otherwise the size in bytes is stored
     * and the compressor limit becomes whole kilobytes: 204800 bytes gives maxSizeKb 200; then the
     * quality is marked as set.
     */
    static void applyImageQuality(SizeOption option) {
        if (option != null) {
            AppSettings.setImgQualitySize(option.size);
            ImageCompressor.maxSizeKb = (int) (AppSettings.getImgQualitySize() / 1024L);
            AppSettings.markImageQualitySet();
        }
    }

    /**
     * Original images get forward and delete; others also get favorite. Each list has its own
     * listener class matching its item count and order.
     */
    static void showImageMessageMenu(ChatActivity activity, MessageData message) {
        ImageMessage image = (ImageMessage) message.content;
        List<String> items = new ArrayList<>();
        ListDialogFragment.OnItemClickListener listener;
        if (image.original) {
            items.add(activity.getString(R.string.forward));
            items.add(activity.getString(R.string.delete));
            listener = new ChatTwoOptionDialogListener(activity, message);
        } else {
            items.add(activity.getString(R.string.forward));
            items.add(activity.getString(R.string.add_fravorite));
            items.add(activity.getString(R.string.delete));
            listener = new ChatThreeOptionDialogListener(activity, message);
        }
        ListDialogFragment.newInstance(items, listener).show(activity.getSupportFragmentManager(), "ListDialogFragment");
    }

    // 发送图片前显示预览和大小确认
    static void showImageConfirmDialog(ChatActivity activity, String imagePath, boolean isGif) {
        Bitmap bitmap;
        if (isGif) {
            bitmap = BitmapFactory.decodeFile(imagePath);
        } else {
            bitmap = ImageCompressor.scaleBitmap(imagePath, DisplayUtil.dpToPx(120));
        }
        if (bitmap != null) {
            // Whole KB, rounded down: 1536 bytes shows as 1. Files above ImageCompressor.maxSizeKb
            // get the size-limit wording; smaller ones show their own size.
            int sizeKb = (int) (new File(imagePath).length() / 1024L);
            String sizeText = String.format(activity.getString(R.string.picture_size), sizeKb);
            String message = sizeKb > ImageCompressor.maxSizeKb
                    ? sizeText + String.format(activity.getString(R.string.send_picture_size_equal),
                    ImageCompressor.maxSizeKb)
                    : sizeText + String.format(activity.getString(R.string.send_picture_size_small), sizeKb);
            String title = activity.getString(R.string.picture);
            SendMessageDialogListener confirmListener = new SendMessageDialogListener(activity, imagePath, isGif);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = View.inflate(activity, R.layout.img_confirm_dialog, null);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageId);
            TextView messageView = (TextView) view.findViewById(R.id.message);
            titleView.setText(title);
            imageView.setImageBitmap(bitmap);
            messageView.setText(message);
            AlertDialog dialog = builder.create();
            dialog.setView(view, 0, 0, 0, 0);
            // OK hands path and GIF flag, through SendMessageDialogListener, together with the
            // dialog; cancel gets only the dialog.
            view.findViewById(R.id.ok).setOnClickListener(new ConfirmClickListener(confirmListener, dialog));
            view.findViewById(R.id.cancel).setOnClickListener(new DialogCancelClickListener(dialog));
            dialog.show();
        }
    }

    /**
     * Stops at the recharge check; otherwise StringFlagCheckListener gets the image as already
     * confirmed. Requests 1 and 2 of onActivityResult both end here.
     */
    private void checkAndSendImage(String imagePath, boolean isGif) {
        if (!checkRechargeRequired()) {
            return;
        }
        new StringFlagCheckListener(this, imagePath, isGif).onChecked(true);
    }

    /**
     * Two-item menu whose choice goes to FavoriteMenuListener with the message.
     */
    static void showFavoriteMenu(ChatActivity activity, MessageData message) {
        List<String> items = new ArrayList<>();
        items.add(activity.getString(R.string.add_fravorite));
        items.add(activity.getString(R.string.delete));
        ListDialogFragment.newInstance(items, new FavoriteMenuListener(activity, message))
                .show(activity.getSupportFragmentManager(), "ListDialogFragment");
    }

    /**
     * Only type 0 messages are copied, as their TextMessage text; other types leave the clipboard
     * unchanged.
     */
    static void copyMessageText(ChatActivity activity, MessageData message) {
        if (message.messageType == 0) {
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("clip", ((TextMessage) message.content).text));
        }
    }

    // 文本和图片消息才可转发
    static void forwardMessage(ChatActivity activity, MessageData message) {
        // Types other than 0 and 2 do nothing. The message is kept and contact choice opened; the
        // result returns as request 3 of onActivityResult, which sends a copy.
        int messageType = message.messageType;
        if (messageType == 0 || messageType == 2) {
            activity.pendingForwardMessage = message;
            ActivityLauncher.startChooseContactsForward(activity);
        }
    }

    /**
     * The success toast shows before the insert; the message then goes to the favorites DAO and
     * the in-memory list so both hold it.
     */
    static void addToFavorites(ChatActivity activity, MessageData message) {
        activity.showToast(activity.getString(R.string.favorite_success));
        FavoriteManager favoriteManager = FavoriteManager.getInstance();
        favoriteManager.messageDao.insert(message);
        favoriteManager.messages.add(message);
    }

    static void deleteMessage(ChatActivity activity, MessageData message) {
        // Removes from the current conversation, which must already be set.
        ConversationManager.getInstance().removeMessage(activity.conversation, message);
    }

    // 使用移动网络时，打开网页或邮件链接前提示流量消耗
    static void openUrl(ChatActivity activity, String url) {
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY. With no activity able to view the URI, only
        // the no-app toast appears.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (activity.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
            // While Constants.isSatellite() is true, http, https and mailto links first ask for
            // confirmation through ChatStartIntentDialogListener; other schemes, or a false
            // result, start at once.
            if (Constants.isSatellite()) {
                if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("mailto:")) {
                    activity.startActivity(intent);
                    return;
                }
                DialogUtil.showConfirmDialog(activity, activity.getString(R.string.prompt),
                        activity.getString(R.string.open_url_cost_data_flow), new ChatStartIntentDialogListener(activity, intent)).show();
                return;
            }
            activity.startActivity(intent);
            return;
        }
        activity.showToast(activity.getString(R.string.no_avaliable_app));
    }

    /**
     * Returns false, after showing the please-recharge dialog, only when Constants.initialized is
     * false, isSatellite is true and AppSettings.getLimit() is 1; every other combination returns
     * true. Callers treat false as stop.
     */
    private boolean checkRechargeRequired() {
        if (!Constants.initialized) {
            if (!Constants.isSatellite()) {
                return true;
            }
            if (AppSettings.getLimit() == 1) {
                DialogUtil.showConfirmDialog(this, getString(R.string.prompt), getString(R.string.please_recharge),
                        new ConfirmDialogListener(this)).show();
                return false;
            }
        }
        return true;
    }

    static void appendMessage(ChatActivity activity, MessageData message) {
        // Same as saveMessage, open to the listener classes.
        activity.saveMessage(message);
    }

    static void hideSoftKeyboard(ChatActivity activity) {
        KeyboardUtil.hideKeyboard(activity.mSendMessageEdit);
    }

    /**
     * Clears the input first so the sent text is not later saved as a draft. An existing draft is
     * removed from the conversation before the message is built; then it is saved locally and
     * sent, as in sendVoiceMessage.
     */
    static void sendText(ChatActivity activity, String text) {
        activity.mSendMessageEdit.setText("");
        activity.ensureConversation();
        MessageData draft = activity.conversation.draft;
        if (draft != null) {
            ConversationManager.getInstance().removeMessage(activity.conversation, draft);
            activity.conversation.draft = null;
        }
        int senderId = AccountManager.getInstance().currentAccountId;
        int targetId = activity.conversation.getTargetId();
        MessageData message;
        if (activity.isGroup) {
            message = MessageData.createGroupText(activity.groupId, senderId, text);
        } else {
            message = MessageData.createText(senderId, targetId, text);
        }
        activity.saveMessage(message);
        MessageManager.getInstance().sendMessage(message);
    }

    // 统计发送、接收和发送失败的消息数量并显示在标题中
    static void verifyMessages(ChatActivity activity) {
        Log.d("ChatActivity", "verifyMsg: ");
        // Loads recent messages for contactId with argument 2000. Mentioned messages count as
        // received, the rest as sent, and sent ones whose status is not 2 also as errors.
        List<MessageData> list = ConversationManager.getInstance().messageDb.getRecentMessages(activity.contactId, 2000L);
        List<MessageData> sendSet = new ArrayList<>();
        List<MessageData> recvSet = new ArrayList<>();
        List<MessageData> errorSet = new ArrayList<>();
        for (MessageData message : list) {
            if (message.mentioned) {
                recvSet.add(message);
                continue;
            }
            sendSet.add(message);
            if (message.status != 2) {
                errorSet.add(message);
            }
        }
        Log.d("ChatActivity",
                "verifyMsg: sendSet=" + sendSet.size() + ",recvSet=" + recvSet.size() + ",errorSet=" + errorSet.size());
        Log.d("ChatActivity", "verifyMsg: errorMsg=" + errorSet);
        ConversationManager manager = ConversationManager.getInstance();
        Conversation conversation = activity.conversation;
        long count = manager.messageDb.countByUserId(conversation.singleId);
        // Title shape is name(total)sent/received/errors, e.g. Chat(120)80/40/3, where total comes
        // from countByUserId on the conversation's single id.
        String title = activity.getChatTitle() + "(" + count + ")" + sendSet.size() + "/" + recvSet.size() + "/" + errorSet.size();
        // The title is set through runOnUiThread, so this method can run off the main thread.
        activity.runOnUiThread(new SendTextRunnable(activity, title));
    }

    static boolean shouldSendText(ChatActivity activity) {
        // nextInt(10) gives 0 to 9, so values 0 to 7, eight of ten, return true.
        return activity.random.nextInt(10) < 8;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 查询当前套餐
            case 0: {
                // Request 0: shows a progress indicator and asks for the current account's
                // package; UserPackageCallback gets the reply.
                showProgress(getString(R.string.request_current_package), true);
                MyPackageManager.getInstance().getUserPackage(
                        AccountManager.getInstance().currentAccountId,
                        false,
                        new UserPackageCallback(this)
                );
            } break;

            // 拍照完成,发送照片
            case 1: {
                // Request 1: the camera result carries no path, so the photo is found by the name
                // kept in cameraPhotoPath under the avatar directory.
                String filePath = StoragePaths.getAvatarDir() + File.separator + cameraPhotoPath;
                checkAndSendImage(filePath, false);
            } break;

            // 本地相册选择图片
            case 2:{
                Uri uri = data.getData();
                String imagePath = null;
                if (uri != null) {
                    File file;
                    // content URIs are resolved through MediaStore's DATA column. A failed query
                    // is logged and leaves imagePath null, which ends at the file-not-exist toast,
                    // as does an unknown scheme.
                    if ("content".equalsIgnoreCase(uri.getScheme())) {
                        String[] filePathColumn = { MediaStore.Images.Media.DATA };
                        try {
                            Cursor cursor = getContentResolver().query(uri, filePathColumn, null,
                                    null, null);
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            if (cursor.moveToFirst()) {
                                imagePath = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        imagePath = uri.getPath();
                    }
                    file = imagePath != null ? new File(imagePath) : null;
                    if (file == null || !file.exists()) {
                        Toast.makeText(getApplicationContext(), R.string.file_not_exist,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // GIF is decided by the path ending in ".gif", compared case-sensitively.
                    checkAndSendImage(imagePath, imagePath.endsWith(".gif"));
                }
            } break;

            // 选择朋友,转发消息
            case 3: {
                // Request 3: only the first selected user gets the forward. The copy has the
                // current account as sender, shares the original content, and is added to that
                // user's conversation, created if needed, before sending.
                ArrayList<Integer> userIds = data.getIntegerArrayListExtra("key_selected_users");
                if (!ListUtils.isNullOrEmpty(userIds)) {
                    int userId = userIds.get(0);
                    if (pendingForwardMessage != null) {
                        int senderId = AccountManager.getInstance().currentAccountId;
                        MessageData m = new MessageData(senderId, userId, pendingForwardMessage.messageType);
                        m.mentioned = false;
                        m.hidden = true;
                        m.content = pendingForwardMessage.content;
                        Conversation targetConversation = ConversationManager.getInstance().getOrCreateUserConversation(userId);
                        ConversationManager.getInstance().addMessage(targetConversation, m);
                        MessageManager.getInstance().sendMessage(m);
                        pendingForwardMessage = null;
                    }
                }
            } break;

            case 4: {
                // Request 4: this screen finishes before the chosen user's chat opens; a user id
                // of 0, the default, only closes it.
                finish();
                int userId = data.getIntExtra("key_user_id", 0);
                if (userId > 0) {
                    ActivityLauncher.startChat(ChatActivity.this, userId);
                    de.greenrobot.event.EventBus.getDefault().post(new ScrollEvent());
                }
            } break;

            case 5:
            case 6: {
                // Requests 5 and 6 both jump to the message id in the result.
                long messageId = data.getLongExtra("key_message_id", 0L);
                // A message id of 0 or an empty list is ignored. The list's rows start after its
                // header rows (the pull-to-refresh header). If the message is not in messageList,
                // indexOf gives -1 and the list goes to its top.
                if ((messageId > 0) && !ListUtils.isNullOrEmpty(messageList)) {
                    MessageData msg = conversation.findMessage(messageId);
                    int index = messageList.indexOf(msg);
                    listView.setSelection(index + listView.getHeaderViewsCount());
                }
            } break;
            // @ 某用户
            case 7: {
                UserBriefData result = (UserBriefData) data.getSerializableExtra("key_data");
                if (result != null) {
                    // Request 7: inserts the nickname plus the separator at cursorPosition; a null
                    // result changes nothing.
                    String text = result.nickName + spaceText;
                    mSendMessageEdit.getText().insert(cursorPosition, text);
                }
            } break;

            default:
                return;
        }


    }


    /*
    生成图片消息
     */
    final MessageData createImageMessage(String prefix) {
        // Draws a bitmap from prefix with CaptchaGenerator, saves it as prefix.png in a fixed
        // directory created on demand, and builds an image message to the conversation's target,
        // so conversation must already be set.
        Bitmap photo = CaptchaGenerator.getInstance().createCaptcha(prefix);
        File testDir = new File("/sdcard/test/");
        if (!testDir.exists()) {
            testDir.mkdirs();
        }
        File file = new File(testDir, prefix + ".png");
        saveBitmapToFile(photo, file);
        MessageData message = MessageData.createImage(AccountManager.getInstance().currentAccountId,
                conversation.getTargetId(), file.getAbsolutePath(), false);
        return message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_activity);

        // The pull-to-refresh wrapper holds the real ListView; selection and header counts go
        // through listView.
        listView = mPullListView.getRefreshableView();
        listView.setSelector(R.drawable.transparent);
        mPullListView.setOnRefreshListener(refreshListener);
        // 加载聊天对象
        Intent intent = getIntent();
        // Three ways in: a conversation id, an explicit group flag, or a user id alone. A
        // conversation id must name an existing conversation, since its singleId is read at once.
        if (intent.hasExtra("key_conversation_id")) {
            long conversationId = intent.getLongExtra("key_conversation_id", 0L);
            conversation = ConversationManager.getInstance().findConversationById(conversationId);
            contactId = conversation.singleId;
        } else if (intent.hasExtra("key_is_group")) {
            isGroup = intent.getBooleanExtra("key_is_group", false);
            if (isGroup) {
                groupId = intent.getIntExtra("key_group_id", 0);
                conversation = ConversationManager.getInstance().findGroupConversation(groupId);
                groupInfo = GroupManager.getInstance().findGroup(groupId);
            } else {
                contactId = intent.getIntExtra("key_user_id", 0);
                conversation = ConversationManager.getInstance().findUserConversation(contactId);
            }
        } else {
            contactId = intent.getIntExtra("key_user_id", 0);
            conversation = ConversationManager.getInstance().findUserConversation(contactId);
        }
        // Whatever the extras said, a group conversation puts the screen in group mode.
        if (conversation != null && conversation.isGroup()) {
            isGroup = true;
            groupId = conversation.groupId;
            groupInfo = GroupManager.getInstance().findGroup(groupId);
        }
        /** 显示聊天 */
        logDebug("conversation show " + conversation + ", mContactId=" + contactId + ", mIsGroup=" + isGroup + ",mGroupId=" + groupId);
        setActionBarTitle(getChatTitle());

        /** 显示菜单 */
        actionBar.addImageAction(isGroup ? R.drawable.chat_group_info : R.drawable.chat_single_info)
                .listener = new ChatActionClickListener(this);

        // Recorder, player and adapter are built once the conversation is known, before any tap,
        // refresh or event can use them.
        voiceRecorder = new VoiceRecorder(handler);
        voicePlayer = new VoicePlayer();
        chatAdapter = new ChatAdapter(this, voicePlayer);
        listView.setAdapter(chatAdapter);
        chatAdapter.longClickListener = longClickListener;
        chatAdapter.recvAvatarClickListener = avatarClickListener;
        chatAdapter.urlClickListener = urlClickListener;

        mSendMessageEdit.setOnKeyListener(new ChatKeyListener(this));

        mSendMessageEdit.addTextChangedListener(textWatcher);

        /** 初始化表情控件显示 */
        EmojiView emojiView = mEmojiView;
        FragmentManager fm = getSupportFragmentManager();
        emojiView.listener = emojiSelectListener;
        emojiView.pageAdapter = new EmojiView.EmojiPageAdapter(emojiView, fm);
        // The emoji list is split into pages and one more entry is added to each of the first two,
        // so at least two pages are required.
        List<List<EmojiData>> pages = ListUtils.partition(EmojiParser.getAll());
        pages.get(0).add(new EmojiData(""));
        pages.get(1).add(new EmojiData(""));
        EmojiView.EmojiPageAdapter pageAdapter = emojiView.pageAdapter;
        pageAdapter.pages = pages;
        pageAdapter.notifyDataSetChanged();
        emojiView.mViewPager.setAdapter(emojiView.pageAdapter);
        emojiView.mViewPager.setOnPageChangeListener(new EmojiPageChangeListener(emojiView));
        emojiView.setPageCount(pages.size());
        /** 录音按钮动画 */
        recordAnimDrawables = new Drawable[14];
        recordAnimDrawables[0]= getResources().getDrawable(R.drawable.record_animate_01);
        recordAnimDrawables[1]= getResources().getDrawable(R.drawable.record_animate_02);
        recordAnimDrawables[2]= getResources().getDrawable(R.drawable.record_animate_03);
        recordAnimDrawables[3]= getResources().getDrawable(R.drawable.record_animate_04);
        recordAnimDrawables[4]= getResources().getDrawable(R.drawable.record_animate_05);
        recordAnimDrawables[5]= getResources().getDrawable(R.drawable.record_animate_06);
        recordAnimDrawables[6]= getResources().getDrawable(R.drawable.record_animate_07);
        recordAnimDrawables[7]= getResources().getDrawable(R.drawable.record_animate_08);
        recordAnimDrawables[8]= getResources().getDrawable(R.drawable.record_animate_09);
        recordAnimDrawables[9]= getResources().getDrawable(R.drawable.record_animate_10);
        recordAnimDrawables[10]= getResources().getDrawable(R.drawable.record_animate_11);
        recordAnimDrawables[11]= getResources().getDrawable(R.drawable.record_animate_12);
        recordAnimDrawables[12]= getResources().getDrawable(R.drawable.record_animate_13);
        recordAnimDrawables[13]= getResources().getDrawable(R.drawable.record_animate_14);

        // 初始状态隐藏键盘
        KeyboardUtil.hideKeyboard(mSendMessageEdit);

        // 设定当前聊天窗口
        ConversationManager.getInstance().setCurrentUserId(contactId);
        // Marks this chat as current in ConversationManager; onDestroy sets both ids back to -1 on
        // every path.
        ConversationManager.getInstance().setCurrentGroupId(groupId);
        // An existing conversation gives its row id and groupInfo to the adapter and is marked
        // read; a saved draft's text goes back into the input with the cursor at its end.
        if (conversation != null) {
            /** 窗口打开时更新群信息 */
            this.chatAdapter.setGroupInfo(conversation.getRowId(), groupInfo);
            ConversationManager.getInstance().markAllRead(conversation);

            MessageData draft = conversation.draft;
            if (draft != null) {
                TextMessage content = (TextMessage) draft.content;
                mSendMessageEdit.setText(content.text);
                EditTextUtil.moveCursorToEnd(mSendMessageEdit);
            }
        }

        listView.setOnTouchListener(touchListener);

        mResizeLayout.resizeListener = new ChatResizeListener(this);

        // The test send buttons start hidden.
        hideViews(testSend100Msg,testStopSend100Msg);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String content = mSendMessageEdit.getText().toString();
        MessageData draft;
        if (conversation == null) {
            if (org.apache.commons.lang.StringUtils.isEmpty(content)) {
                ConversationManager.getInstance().setCurrentUserId(-1);
                ConversationManager.getInstance().setCurrentGroupId(-1);
                return;
            }

            ensureConversation();
            // 保存草稿
            draft = isGroup ? MessageData.createGroupText(groupId, AccountManager.getInstance().currentAccountId, content)
                    : MessageData.createText(AccountManager.getInstance().currentAccountId, contactId, content);
            // Status 4 marks a draft: refreshMessages skips it and sendText removes it.
            draft.status = 4;
            saveMessage(draft);
            conversation.draft = draft;
            ConversationManager.getInstance().setCurrentUserId(-1);
            ConversationManager.getInstance().setCurrentGroupId(-1);

        } else {
            draft = conversation.draft;
            if (draft != null) {
                if (org.apache.commons.lang.StringUtils.isEmpty(content)) {
                    ConversationManager.getInstance().removeMessage(conversation, draft);
                    conversation.draft = null;
                    ConversationManager.getInstance().setCurrentUserId(-1);
                    ConversationManager.getInstance().setCurrentGroupId(-1);
                    return;
                }

                // The existing draft's text is replaced in place, so a conversation never holds
                // two drafts from this screen.
                TextMessage tm = (TextMessage) draft.content;
                tm.text = content;
                ConversationManager.getInstance().updateMessage(draft);
                ConversationManager.getInstance().setCurrentUserId(-1);
                ConversationManager.getInstance().setCurrentGroupId(-1);
                return;
            }

            if (org.apache.commons.lang.StringUtils.isEmpty(content)) {
                ConversationManager.getInstance().setCurrentUserId(-1);
                ConversationManager.getInstance().setCurrentGroupId(-1);
                return;
            }
            // 保存草稿
            draft = isGroup ? MessageData.createGroupText(groupId, AccountManager.getInstance().currentAccountId, content)
                    : MessageData.createText(AccountManager.getInstance().currentAccountId, conversation.getTargetId(), content);
            draft.status = 4;
            saveMessage(draft);
            conversation.draft = draft;
            ConversationManager.getInstance().setCurrentUserId(-1);
            ConversationManager.getInstance().setCurrentGroupId(-1);
        }
    }


    /**
     * Any MessageTimestamp event rebuilds the visible list.
     */
    public void onEventMainThread(MessageTimestamp ts) {
        refreshMessages();
    }

    /**
     * IntEvent carrying this contact's id, or ProgressEvent carrying this group's id, closes the
     * screen; LoginEvent refreshes the title; TextEvent is sent as a message; RefreshEvent
     * rebuilds the list; NetworkEvent shows the invalid-image toast; FlagEvent turns nickname
     * display on or off.
     */
    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        if (obj instanceof IntEvent) {
            int id = ((IntEvent) obj).code;
            if (id == contactId) {
                finish();
            }

        } else if (obj instanceof ProgressEvent) {
            int id = ((ProgressEvent) obj).code;
            if (id == groupId) {
                finish();
            }
        } else if (obj instanceof LoginEvent) {
            setActionBarTitle(getChatTitle());

        } else if (obj instanceof TextEvent) {
            String gm = ((TextEvent) obj).text;
            // The text gets @, the all-people label, two separators and a line break in front,
            // then passes the normal send checks.
            String text = "@" + getString(R.string.all_people) + spaceText + spaceText + "\n" + gm;
            sendTextMessage(text);

        } else if (obj instanceof RefreshEvent) {
            refreshMessages();

        } else if (obj instanceof NetworkEvent) {
            showToast(getString(R.string.invalid_image));
        } else if (obj instanceof FlagEvent) {
            boolean flag = ((FlagEvent) obj).flag;
            chatAdapter.nickNameEnabled = flag;
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tapping a list row hides the keyboard and all panels and deselects the emoji icon.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // 隐藏键盘
        KeyboardUtil.hideKeyboard(mSendMessageEdit);
        hideViews(mMoreLayout, mEmojiLayout, mMoreContentLayout);
        mEmojiImg.setSelected(false);
    }

    @Override
    protected void onPause() {
        // Stops playback and resets the adapter's playing state, cancels any recording and hides
        // its overlay. An exception there is ignored so isPaused is still set.
        super.onPause();
        if (voicePlayer.playing) {
            voicePlayer.stop();
            chatAdapter.stopPlayingAudio();
        }
        try{
            if (voiceRecorder.recording) {
                this.voiceRecorder.cancel();
                mRecordContainer.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ignored){
        }

        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 根据当前输入法加载对应的表情
        ExpressionManager manager = ExpressionManager.getInstance();
        manager.path = Settings.Secure.getString(getApplicationContext().getContentResolver(), "default_input_method");
        manager.index = 0;
        if (manager.path != null) {
            if (manager.path.startsWith("com.sohu.inputmethod.sogou")) {
                manager.index = 1;
                manager.sogouLoader.reload();
            } else if (manager.path.startsWith("com.baidu.input")) {
                manager.index = 2;
                BaiduExpressionLoader loader = manager.baiduLoader;
                Map<String, ExpressionData> expressions = loader.expressions;
                // Index 2 is filled here from a fixed emoji directory: each subdirectory the
                // filter accepts has an info.ini, and each emoji with a submit from
                // findSubmitWithoutValue maps that submit's value to dir/images/name.type, e.g.
                // name smile, type png gives dir/images/smile.png. A key already present is
                // overwritten, so the last directory listed wins.
                File emojiRoot = new File("/sdcard/baidu/ime/.emoji/");
                if (emojiRoot.exists() && emojiRoot.isDirectory() && emojiRoot.canRead()) {
                    File[] emojiDirs = emojiRoot.listFiles(new BaiduDirectoryFilter(loader));
                    if (emojiDirs != null) {
                        for (File emojiDir : emojiDirs) {
                            BaiduExpressionInfo info = loader.parseExpressionInfo(new File(emojiDir, "info.ini"));
                            if (info != null) {
                                List<BaiduEmoji> emojis = info.emojis;
                                if (emojis != null) {
                                    for (BaiduEmoji emoji : emojis) {
                                        BaiduSubmit code = BaiduExpressionLoader.findSubmitWithoutValue(emoji.submits);
                                        if (code != null) {
                                            String key = code.value;
                                            String imagePath = emojiDir.getAbsolutePath() + File.separator + "images"
                                                    + File.separator + emoji.name + "." + emoji.type;
                                            expressions.put(key, new ExpressionData(key, imagePath));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (manager.path.startsWith("com.tencent.qqpinyin")) {
                manager.index = 3;
                manager.otherLoader.reload();
            }
        }

        isPaused = false;
    }

    final void scrollToBottom() {
        // Counts header rows: 10 messages and one header give position 10, the last message; an
        // empty adapter gives the header count minus one.
        listView.setSelection(chatAdapter.getCount() - 1 + listView.getHeaderViewsCount());
    }

    /**
     * Group: null when the group is unknown, its name when non-empty, otherwise the generic group
     * title with the member count in brackets. Single chat: the friend's display name, or the
     * contact id as digits when no friend matches.
     */
    final String getChatTitle() {
        if (isGroup) {
            GroupInfoData gi = GroupManager.getInstance().findGroup(groupId);
            ArrayList<UserBriefData> list = GroupManager.getInstance().getMembersOfGroup(groupId);

            if (gi == null) {
                return null;
            }
            String title = gi.groupName;
            if (!org.apache.commons.lang.StringUtils.isEmpty(title)) {
                return title;
            }

            title = getString(R.string.group_chat_title);
            StringBuilder sb = new StringBuilder(title);
            sb.append("(").append(list.size()).append(")");
            return sb.toString();
        } else {
            FriendData fr = ContactManager.getInstance().findFriend(contactId);
            if (fr != null) {
                return fr.getDisplayName();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(contactId);
            return sb.toString();
        }
    }

    final void refreshMessages() {
        /** 群聊对话尚未创建时不自动创建 */
        if (isGroup && conversation == null) {
            conversation = ConversationManager.getInstance().findGroupConversation(groupId);
            if (conversation == null) {
                return;
            }
        }

        ensureConversation();

        List<MessageData> list = conversation.messages;
        List<MessageData> newList = new ArrayList<>(list.size());
        // Drafts are left out. pending is set on the first kept message and on any kept message
        // more than two whole minutes after the previous kept one: a 179999 ms gap gives 2 and no
        // flag, 180000 ms gives 3 and sets it. Flags already true are not cleared here.
        for (MessageData md : list) {
            // 4: 草稿
            if (md.status == 4) {
                continue;
            }
            if (newList.size() != 0) {
                MessageData lastMessageData = newList.get(newList.size() - 1);
                /** 发送间隔超过2分钟则显示时间 */
                long minutes = (md.time - lastMessageData.time) / (60 * 1000);
                if(minutes>2){
                    md.pending = true;
                }
            } else {
                md.pending = true;
            }
            newList.add(md);
        }

        // The adapter gets the filtered list and the view moves to its last row.
        messageList = newList;
        chatAdapter.setItems(messageList);
        scrollToBottom();
    }
    final void sendTextMessage(String content) {
        // Recharge check first; then StringCheckListener gets the text as already confirmed.
        if (!checkRechargeRequired()) {
            return;
        }
        ChatActivity.OnCheckListener listener = new StringCheckListener(ChatActivity.this, content);
        listener.onChecked(true);
    }

    /**
     * Gets or creates the group or user conversation only when none is set yet, and passes its row
     * id and groupInfo to the adapter as onCreate does for an existing one.
     */
    final void ensureConversation() {
        if (conversation == null) {
            conversation = isGroup ? ConversationManager.getInstance().getOrCreateGroupConversation(groupId) :
                    ConversationManager.getInstance().getOrCreateUserConversation(contactId);
            this.chatAdapter.setGroupInfo(conversation.getRowId(), groupInfo);
        }
    }

    /**
     * Callback for a check step; the code here calls onChecked(true) directly, so the confirmed
     * branch runs without a prompt.
     */
    public interface OnCheckListener {
        void onChecked(boolean confirmed);
    }
}
