/*
 * Watches the chat input box. Every change swaps the send and more buttons. In group chats, typing
 * "@" opens member selection, and deleting the separator after a mention removes the whole
 * mention. Any other inserted text goes to the current expression loader, whose result arrives in
 * the activity's expressionCallback.
 */
package com.cydedor.chat.message;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;

import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.utils.expression.ExpressionCallback;
import com.cydedor.chat.utils.expression.ExpressionManager;

final class ChatInputTextWatcher implements TextWatcher {
    final ChatActivity activity;

    ChatInputTextWatcher(ChatActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public void afterTextChanged(Editable editable) {
        return;
    }

    /**
     * Acts only in group chats and only on pure deletions, where after is 0 and count is above 0.
     * It runs before the text changes.
     */
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        if (this.activity.isGroup) {
            this.activity.logDebug("beforeTextChanged s=" + text + ",start=" + start + ",after=" + after + ",count=" + count);
            if (after == 0 && count > 0) {
                int end = count + start;
                CharSequence deleted = text.subSequence(start, end);
                this.activity.logDebug("\u5220\u9664: " + deleted);
                // The mention is treated as one unit only when the deleted text equals the
                // activity's separator. Any other deletion proceeds normally.
                if (deleted.toString().equals(ChatActivity.spaceText)) {
                    StringBuilder builder = new StringBuilder();
                    String content = text.toString();
                    char[] chars = content.toCharArray();
                    // 向前查找 @，连同整段 @ 提及一起删除
                    while(start >= 0) {
                        // Char code 64 is '@'. The scan starts on the deleted separator itself and
                        // walks left.
                        if (chars[start] == 64) {
                            break;
                        }
                        else {
                            start += -1;
                        }
                    }
                    // With no '@' before the deletion, start ends at -1 and only the separator
                    // itself is deleted.
                    if (start < 0) {
                        return;
                    }
                    // Keeps the text before the '@' and the text after the deleted range. Example:
                    // "hi @Tom" plus a separator at 7 gives start 7, count 1 and end 8; the scan
                    // stops at 3, and the new text is "hi ".
                    builder.append(content.substring(0, start));
                    builder.append(content.substring(end));
                    this.activity.logDebug("after delete " + builder.toString());
                    this.activity.mSendMessageEdit.setText(builder.toString());
                    Editable editable = this.activity.mSendMessageEdit.getText();
                    if ((editable instanceof Spannable)) {
                        // Puts the cursor back where the '@' was, which is 3 in the example above.
                        Selection.setSelection(((Spannable) editable), start);
                    }
                    return;
                }
            }
        }
        return;
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Text made only of whitespace counts as empty, so the more button shows instead of send.
        if (text.toString().trim().isEmpty()) {
            ChatActivity.showViews(new View[] {this.activity.mMoreBtn});
            ChatActivity.hideViews(this.activity.mSendBtn);
        }
        else {
            ChatActivity.showViews(new View[] {this.activity.mSendBtn});
            ChatActivity.hideViews(this.activity.mMoreBtn);
        }
        this.activity.logDebug("onTextChanged s=" + text + ",start=" + start + ",before=" + before + ",count=" + count);
        // Only pure insertions are examined. Replacements and deletions skip both the mention
        // handling and the lookup.
        if (before == 0 && count > 0) {
            CharSequence inserted = text.subSequence(start, (start + count));
            this.activity.logDebug("\u8f93\u5165: " + inserted);
            String input = inserted.toString();
            // A lone "@" in a single chat does nothing, because the lookup sits in the else
            // branch.
            if (input.equals("@")) {
                if (this.activity.isGroup) {
                    // Saves the position just after the '@', then opens member selection with the
                    // group's data and request code 7.
                    this.activity.cursorPosition = (start + 1);
                    Activity host = this.activity;
                    GroupInfoData groupInfo = this.activity.groupInfo;
                    Intent intent = new Intent(host, ChooseGroupMemberActivity.class);
                    intent.putExtra("key_data", groupInfo);
                    host.startActivityForResult(intent, 7);
                    return;
                }
            }
            else {
                // index 1, 2 and 3 select the Sogou, Baidu and QQ loaders. Any other value uses
                // nullLoader. All other inserted text is looked up.
                ExpressionManager manager = ExpressionManager.getInstance();
                ExpressionCallback callback = this.activity.expressionCallback;
                // 按当前类型选择表情来源
                (manager.index == 1 ? manager.sogouLoader
                        : manager.index == 2 ? manager.baiduLoader
                        : manager.index == 3 ? manager.otherLoader : manager.nullLoader)
                        .getExpression(input, callback);
            }
        }
        return;
    }
}
