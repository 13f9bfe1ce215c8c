/*
 * Adapter for device contacts given as ContactPinyinInfo. It reuses the contact_list_item row but
 * shows no checkbox and no selection. It indexes sections by each item's header. getSections must
 * run after each data change and before getSectionForPosition or getPositionForSection, which read
 * the tables it builds.
 */
package com.cydedor.chat.contact.adapter;


import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SectionIndexer;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.utils.ContactPinyinInfo;

import java.util.ArrayList;
import java.util.List;

public final class PhoneContactsListAdapter extends BaseViewHolderAdapter<ContactPinyinInfo> implements SectionIndexer{

    @Override
    public int getLayoutRes(int position) {
        return R.layout.contact_list_item;
    }

    @Override
    public ItemViewHolder<ContactPinyinInfo> createViewHolder(int position, View view) {
        return new PhoneContactsListAdapter.ViewHolder(this, view);
    }

    /**
     * Both tables stay null until getSections first runs.
     */
    private SparseIntArray sectionPositions;
    private SparseIntArray positionSections;
    @Override
    public int getSectionForPosition(int position){
        // Missing keys read as 0, so a position outside the table reports section 0.
        return positionSections.get(position);
    }

    @Override
    public int getPositionForSection(int section){
        return sectionPositions.get(section);
    }

    @Override
    public Object[] getSections(){
        // Same grouping as ContactAdapter but keyed on header: position 0 names the first section,
        // and a header of "" continues the last one. With headers A,B,"",C the sections start at
        // 0,1,3, and positions 0..3 map to 0,1,1,2.
        sectionPositions = new SparseIntArray();
        positionSections = new SparseIntArray();

        int count = getCount();
        List<String> names = new ArrayList<>();
        // An empty list yields a single section named "" at position 0.
        names.add(count > 0 ? getItem(0).header : "");
        sectionPositions.put(0, 0);
        positionSections.put(0, 0);
        for(int i = 1; i < count; i++){
            String letter = getItem(i).header;
            int section = names.size() - 1;
            if(!"".equals(letter) && names.get(section) != null && !names.get(section).equals(letter)) {
                //当前组已填写
                names.add(letter);
                sectionPositions.put(++section, i);
            }
            positionSections.put(i, section);
        }
        return names.toArray(new String[names.size()]);
    }

    /**
     * Row holder filled by its generated ViewBinder; mAvatar is bound but bind never sets it.
     */
    public static class ViewHolder extends ItemViewHolder {

        final PhoneContactsListAdapter owner;

        @Bind(R.id.avatar)
        ImageView mAvatar;
        @Bind(R.id.name)
        TextView mNameView;
        @Bind(R.id.pinyin)
        TextView mPinyinView;
        @Bind(R.id.checkId)
        TextView mCheckView;

        public ViewHolder(PhoneContactsListAdapter adapter, View itemView) {
            super(itemView);
            owner = adapter;
        }

        @Override
        public final void bind(Object object) {
            ContactPinyinInfo info = (ContactPinyinInfo) object;
            String name = info.contactInfo.name;
            mNameView.setText(name);

            // The checkbox is always hidden, since this list keeps no selection.
            mCheckView.setVisibility(View.GONE);

            String pinyin = info.header;
            mPinyinView.setText(pinyin);
            // The header view shows only for a non-empty header and is removed from the layout
            // otherwise.
            if (!pinyin.equals(""))
                mPinyinView.setVisibility(View.VISIBLE);
            else
                mPinyinView.setVisibility(View.GONE);
        }

    }
}
