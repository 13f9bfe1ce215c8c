/*
 * Shows CountryListItem rows in the country_code_list_item layout and implements SectionIndexer,
 * so a scroller can map section letters to positions. getSections works out the section titles and
 * fills the two maps that getPositionForSection and getSectionForPosition read, so it must run
 * before either lookup. Each ViewHolder shows a country's name and code, and shows the letter
 * header only when the item's sectionLetter is not empty.
 */
package com.cydedor.chat.account.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.account.data.CountryData;
import com.cydedor.chat.account.data.CountryListItem;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class CountryCodeAdapter extends BaseViewHolderAdapter<CountryListItem>
        implements SectionIndexer {

    /**
     * Maps a section index to the first position of that section; filled by getSections.
     */
    private SparseIntArray sectionPositions;
    /**
     * Maps a position to its section index; filled by getSections.
     */
    private SparseIntArray sectionIndexes;

    @Override
    public final int getLayoutRes(int viewType) {
        return R.layout.country_code_list_item;
    }

    @Override
    public final ItemViewHolder<CountryListItem> createViewHolder(
        int viewType, View itemView) {
        return new ViewHolder(this, itemView);
    }

    @Override
    public final int getPositionForSection(int section) {
        // Needs getSections to have run, since that is where this map is created. A section that
        // was never stored gives position 0, the SparseIntArray default.
        return sectionPositions.get(section);
    }

    @Override
    public final int getSectionForPosition(int position) {
        // Like getPositionForSection, needs getSections first; an unknown position gives section
        // 0.
        return sectionIndexes.get(position);
    }

    /**
     * Rebuilds both maps each time it is called. Position 0 always belongs to section 0, whose
     * title is the letter of item 0, or "" for an empty list. A new section starts at each item
     * whose letter is not "" and differs from the last section title.
     */
    @Override
    public final Object [] getSections() {
        sectionPositions = new SparseIntArray();
        sectionIndexes = new SparseIntArray();
        int count = getCount();

        List<String> sections = new ArrayList<String>();
        sections.add(count > 0 ? getItem(0).sectionLetter : "");
        sectionPositions.put(0, 0);
        sectionIndexes.put(0, 0);
        // Example with letters A, "", B, "#": the sections become A, B, # starting at positions 0,
        // 2 and 3, and position 1 maps to section 0.
        for (int i = 1; i < count; i++) {
            String letter = getItem(i).sectionLetter;
            if (!"".equals(letter) && sections.get(sections.size() - 1) != null &&
                !sections.get(sections.size() - 1).equals(letter)) {
                sections.add(letter);
                sectionPositions.put(sections.size() - 1, i);
            }

            sectionIndexes.put(i, sections.size() - 1);
        }
        return sections.toArray(new String[sections.size()]);
    }


    static class ViewHolder extends ItemViewHolder<CountryListItem> {
        @Bind(R.id.name)
        TextView mCountryNameTxt;
        @Bind(R.id.code)
        TextView mCodeTxt;
        @Bind(R.id.pinyin)
        TextView mPinyinView;
        final CountryCodeAdapter adapter;

        ViewHolder(CountryCodeAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public final void bind(CountryListItem listItem) {
            CountryData countryData = listItem.country;
            mCountryNameTxt.setText(countryData.countryName);
            mCodeTxt.setText(countryData.countryCode);
            String sectionLetter = listItem.sectionLetter;
            mPinyinView.setText(sectionLetter);

            // Rows in the middle of a section carry "", so their header view is set to GONE and
            // takes no space, instead of showing an empty header.
            if (!sectionLetter.equals("")) {
                mPinyinView.setVisibility(View.VISIBLE);
            } else {
                mPinyinView.setVisibility(View.GONE);
            }

        }

    }
}
