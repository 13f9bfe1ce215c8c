package com.cydedor.chat.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.FriendEntry;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;

import org.apache.commons.lang.c;

/**
 * Binds one FriendEntry row and reads the selection state from the owning adapter.
 */
public class ContactAdapter$ViewHolder extends ItemViewHolder {

    final ContactAdapter owner;

    @Bind(R.id.avatar)
    ImageView mAvatar;
    @Bind(R.id.name)
    TextView mNameView;
    @Bind(R.id.pinyin)
    TextView mPinyinView;
    @Bind(R.id.checkId)
    TextView mCheckView;

    public ContactAdapter$ViewHolder(ContactAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
    }

    @Override
    public final void bind(Object object) {
        FriendEntry entry = (FriendEntry) object;
        FriendData friend = entry.friend;
        AvatarLoader.loadFriendAvatar(AppContext.getAppContext(), friend, mAvatar);

        // The shown name falls back from remarks to nickName to userName; each fallback is taken
        // when c.a holds for the current value.
        String name = friend.remarks;
        if (c.a(name))
            name = friend.nickName;
        if (c.a(name))
            name = friend.userName;
        mNameView.setText(name);

        String pinyin = entry.name;
        mPinyinView.setText(pinyin);
        // entry.name must be non-null, and the header shows only when it is non-empty. Visibility
        // is set in both branches because rows are reused.
        if (!pinyin.equals(""))
            mPinyinView.setVisibility(View.VISIBLE);
        else
            mPinyinView.setVisibility(View.GONE);

        if (owner.checkable) {
            mCheckView.setVisibility(View.VISIBLE);
            // Disabled wins over selected: a disabled id shows the gray box even if it is in
            // selected.
            if (owner.disabledIds != null && owner.disabledIds.contains(friend.userId)) {
                mCheckView.setBackgroundResource(R.drawable.checkbox_gray_on);
            } else if (owner.selected.containsKey(entry.friend.userId)) {
                mCheckView.setBackgroundResource(R.drawable.checkbox_on);
            } else {
                mCheckView.setBackgroundResource(R.drawable.checkbox_off);
            }
        }
        else
            mCheckView.setVisibility(View.GONE);
    }

}
