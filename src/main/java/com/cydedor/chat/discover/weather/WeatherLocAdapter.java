/*
 * Adapts the sorted region rows to a list with a fast-scroll section index: each row shows its
 * region name and, when its pinyin is not empty, a header letter. getSections builds the section
 * labels and both position maps in one pass, and the two lookup methods only read those maps.
 */
package com.cydedor.chat.discover.weather;


import android.widget.TextView;
import butterknife.Bind;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SectionIndexer;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class WeatherLocAdapter extends BaseViewHolderAdapter<WeatherLocItem> implements
        SectionIndexer {
    /**
     * Both maps are created by getSections, so it must run before either lookup; until then they
     * are null.
     */
    private SparseIntArray positionToSection;
    private SparseIntArray sectionToPosition;

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.weather_loc_list_item;
    }

    @Override
    public ItemViewHolder<WeatherLocItem> createViewHolder(int viewType, View view) {
        return new WeatherLocAdapter.ViewHolder(this, view);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // SparseIntArray.get returns 0 for an unknown key, so an out-of-range section maps to
        // position 0.
        return sectionToPosition.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return positionToSection.get(position);
    }

    /**
     * Item 0 always forms section 0, labelled with its pinyin ("" for an empty list). From
     * position 1, a new section starts whenever a pinyin that is not "" differs from the last
     * label. Example: "A", "B", "", "#" give sections "A", "B", "#".
     */
    @Override
    public Object[] getSections() {
        sectionToPosition = new SparseIntArray();
        positionToSection = new SparseIntArray();
        int count = getCount();
        List<String> sections = new ArrayList<String>();
        sections.add(count > 0 ? ((WeatherLocItem) getItem(0)).pinyin : "");
        sectionToPosition.put(0, 0);
        positionToSection.put(0, 0);
        // Example: pinyins A, "", B, "" give sectionToPosition 0→0, 1→2 and positionToSection 0→0,
        // 1→0, 2→1, 3→1; rows with "" join the section above.
        for (int i = 1; i < count; i++) {
            WeatherLocItem item = (WeatherLocItem) getItem(i);
            String pinyin = item.pinyin;
            int sectionIndex = sections.size() - 1;
            if (!"".equals(pinyin) && sections.get(sectionIndex) != null && !sections.get(sectionIndex).equals(pinyin)) {
                sections.add(pinyin);
                sectionIndex++;
                sectionToPosition.put(sectionIndex, i);
            }
            positionToSection.put(i, sectionIndex);
        }
        return sections.toArray(new String[sections.size()]);
    }

    public static class ViewHolder extends ItemViewHolder {
        final WeatherLocAdapter adapter;
        @Bind(R.id.loc)
        TextView mLocView;
        @Bind(R.id.pinyin)
        TextView mPinyinView;

        public ViewHolder(WeatherLocAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public final void bind(Object data) {
            WeatherLocItem data1 = (WeatherLocItem) data;
            mLocView.setText(data1.weatherData.seaArea);
            String pinyin = data1.pinyin;
            mPinyinView.setText(pinyin);
            // Only rows that start a group keep a letter, so the header appears once per initial.
            if (!pinyin.equals("")) {
                mPinyinView.setVisibility(View.VISIBLE);
            } else {
                mPinyinView.setVisibility(View.GONE);
            }
        }
    }
}
