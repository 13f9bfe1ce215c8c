package com.cydedor.chat.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.utils.ContactPinyinInfo;

public class PhoneContactsListAdapter$ViewHolder extends ItemViewHolder {

    final PhoneContactsListAdapter owner;

    @Bind(R.id.avatar)
    ImageView mAvatar;
    @Bind(R.id.name)
    TextView mNameView;
    @Bind(R.id.pinyin)
    TextView mPinyinView;
    @Bind(R.id.checkId)
    TextView mCheckView;

    public PhoneContactsListAdapter$ViewHolder(PhoneContactsListAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
    }

    @Override
    public final void bind(Object object) {
        ContactPinyinInfo info = (ContactPinyinInfo) object;
        String name = info.contactInfo.name;
        mNameView.setText(name);

        // Phone contacts are not checkable here, so the checkbox is always hidden.
        mCheckView.setVisibility(View.GONE);

        String pinyin = info.header;
        mPinyinView.setText(pinyin);
        // info.header must be non-null, and an empty header hides the view. Visibility is set both
        // ways because rows are recycled.
        if (!pinyin.equals(""))
            mPinyinView.setVisibility(View.VISIBLE);
        else
            mPinyinView.setVisibility(View.GONE);
    }

}
