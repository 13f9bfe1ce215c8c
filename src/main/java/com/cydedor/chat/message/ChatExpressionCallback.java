package com.cydedor.chat.message;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.expression.ExpressionCallback;
import com.cydedor.chat.utils.expression.ExpressionData;

final class ChatExpressionCallback implements ExpressionCallback {
    final ChatActivity activity;

    ChatExpressionCallback(ChatActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    /**
     * The progress shown in onStart is hidden, and a null result does nothing else. The input is
     * cleared only when a path is present. The last argument is true for a path ending in ".gif".
     */
    public void onCompleted(ExpressionData data) {
        this.activity.hideProgress();
        if (data != null) {
            String path = data.mPath;
            if (!org.apache.commons.lang.StringUtils.isEmpty(path)) {
                this.activity.mSendMessageEdit.setText("");
                ChatActivity.requestSendImage(this.activity, path, path.endsWith(".gif"));
            }
        }
        return;
    }

    public void onStart() {
        this.activity.showProgress(this.activity.getString(R.string.data_querying), true);
        return;
    }
}
