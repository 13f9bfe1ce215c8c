/*
 * A row for a friend request that inflates its layout and exposes the name, avatar, message and
 * add-button views for callers to fill. stateLabel maps a request state to its label text. Clicks
 * that reach the row are forwarded to clickListener with the row itself as the source view.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;
import com.cydedor.chat.utils.AppContext;

public class NewFriendItemView extends LinearLayout implements View.OnClickListener {
    public TextView nameView;
    public AvatarImageView avatarView;
    public TextView messageView;
    public Button addButton;
    /**
     * Receives clicks forwarded by onClick; while it is null, clicks are dropped.
     */
    public View.OnClickListener clickListener;

    public NewFriendItemView(Context context) {
        this(context, null);
    }

    public NewFriendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View content = LayoutInflater.from(context).inflate(R.layout.new_friend_item, this);
        nameView = (TextView) content.findViewById(R.id.name);
        avatarView = (AvatarImageView) content.findViewById(R.id.avatar);
        messageView = (TextView) content.findViewById(R.id.messageId);
        addButton = (Button) content.findViewById(R.id.addBtnId);
    }

    /**
     * Returns the string resource for each of the four listed states and an empty string for any
     * other value. Switching on a null state throws.
     */
    public static String stateLabel(NewFriendState state) {
        switch (state) {
            case STATE_ADD: {
                return AppContext.getString(R.string.add_new_friend);
            }
            case STATE_AGREE: {
                return AppContext.getString(R.string.agree_new_friend);
            }
            case STATE_ADDED: {
                return AppContext.getString(R.string.added_new_friend);
            }
            case STATE_VERIFY: {
                return AppContext.getString(R.string.wait_add_new_friend);
            }
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }
}
