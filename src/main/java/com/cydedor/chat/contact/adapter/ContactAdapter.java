/*
 * Adapter for the friend list that renders FriendEntry rows, keeps a selection of friends keyed by
 * user id, and acts as a SectionIndexer over each entry's name label. toggleSelection changes the
 * selection map, then notifyDataSetChanged redraws the rows. Each ViewHolder reads the adapter's
 * checkable, disabledIds and selected fields to pick its checkbox image. getSections builds the
 * two tables that getSectionForPosition and getPositionForSection read, so it must run after each
 * data change and before those lookups.
 */
package com.cydedor.chat.contact.adapter;


import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;
import org.apache.commons.lang.StringUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SectionIndexer;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.contact.data.FriendEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactAdapter extends BaseViewHolderAdapter<FriendEntry> implements SectionIndexer{

    @Override
    public int getLayoutRes(int position) {
        return R.layout.contact_list_item;
    }

    @Override
    public ItemViewHolder<FriendEntry> createViewHolder(int position, View view) {
        return new ContactAdapter.ViewHolder(this, view);
    }

    /**
     * When false, a new selection replaces any previous one instead of adding to it.
     */
    public boolean multiSelect;
    public boolean checkable;
    /**
     * Selected friends keyed by userId; rows look up their friend's id here when bound to choose
     * the checked image.
     */
    public Map<Integer, FriendEntry> selected = new HashMap<>();
    /**
     * User ids that toggleSelection refuses to change and that rows draw with the gray checked
     * box; null means none are disabled.
     */
    public List<Integer> disabledIds;

    /**
     * Example: in multi mode, tapping friend 7 twice adds key 7 and then removes it; in single
     * mode, tapping 7 then 9 leaves only 9 selected.
     */
    public void toggleSelection(int position) {
        FriendEntry friendEntry = getItem(position);
        if (disabledIds != null && disabledIds.contains(friendEntry.friend.userId))
            return;

        if (multiSelect) {
            if (selected.containsKey(friendEntry.friend.userId))
                selected.remove(friendEntry.friend.userId);
            else
                selected.put(friendEntry.friend.userId, friendEntry);
        } else {
            selected.clear();
            selected.put(friendEntry.friend.userId, friendEntry);
        }
        // Rebinds the visible rows so their checkbox images follow the new selection.
        notifyDataSetChanged();
    }

    /**
     * Both tables stay null until getSections first runs.
     */
    private SparseIntArray sectionPositions;
    private SparseIntArray positionSections;
    @Override
    public int getSectionForPosition(int position){
        // SparseIntArray.get returns 0 for a key it lacks, so a position not in the table reports
        // section 0.
        return positionSections.get(position);
    }

    @Override
    public int getPositionForSection(int section){
        return sectionPositions.get(section);
    }

    @Override
    public Object[] getSections(){
        // Position 0 forms section 0, named by its label ("" for an empty list). A new section
        // starts at each label that is not "" and differs from the last section's. With labels
        // A,"",B,"" the sections A,B start at 0,2, and positions 0..3 map to sections 0,0,1,1.
        sectionPositions = new SparseIntArray();
        positionSections = new SparseIntArray();

        int count = getCount();
        List<String> names = new ArrayList<>();
        // An empty list still yields one section, named "", starting at position 0.
        names.add(count > 0 ? getItem(0).name : "");
        sectionPositions.put(0, 0);
        positionSections.put(0, 0);
        for(int i = 1; i < count; i++){
            String letter = getItem(i).name;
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
     * Holds one row's views, filled by the generated ViewBinder, and reads selection state from
     * the adapter that created it.
     */
    public static class ViewHolder extends ItemViewHolder {

        final ContactAdapter owner;

        @Bind(R.id.avatar)
        ImageView mAvatar;
        @Bind(R.id.name)
        TextView mNameView;
        @Bind(R.id.pinyin)
        TextView mPinyinView;
        @Bind(R.id.checkId)
        TextView mCheckView;

        public ViewHolder(ContactAdapter adapter, View itemView) {
            super(itemView);
            owner = adapter;
        }

        @Override
        public final void bind(Object object) {
            FriendEntry entry = (FriendEntry) object;
            FriendData friend = entry.friend;
            AvatarLoader.loadFriendAvatar(AppContext.getAppContext(), friend, mAvatar);

            // The shown name falls back from remarks to nickName to userName; each fallback is taken
            // when StringUtils.isEmpty holds for the current value.
            String name = friend.remarks;
            if (StringUtils.isEmpty(name))
                name = friend.nickName;
            if (StringUtils.isEmpty(name))
                name = friend.userName;
            mNameView.setText(name);

            String pinyin = entry.name;
            mPinyinView.setText(pinyin);
            // The label view shows only when the entry's name is non-empty and is removed from the
            // layout otherwise.
            if (!pinyin.equals(""))
                mPinyinView.setVisibility(View.VISIBLE);
            else
                mPinyinView.setVisibility(View.GONE);

            // Disabled ids are checked first, so a disabled friend that is also in selected is
            // still drawn gray.
            if (owner.checkable) {
                mCheckView.setVisibility(View.VISIBLE);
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
}
