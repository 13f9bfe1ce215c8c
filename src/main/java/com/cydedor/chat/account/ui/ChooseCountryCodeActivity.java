/*
 * Shows a country picker. onCreate reads the country_name and country_code string arrays into
 * CountryData objects, buildIndexedList sorts them by section letter and gives them to the
 * adapter, and the sidebar is attached to the list and floating header. Tapping a row returns that
 * country to the caller as a RESULT_OK result, with its code prefixed by "+", and then the
 * activity finishes.
 */
package com.cydedor.chat.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.data.CountryData;
import com.cydedor.chat.account.data.CountryListItem;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.utils.PinyinUtil;
import com.cydedor.chat.widget.AtoZSidebar;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryCodeActivity extends ActionBarActivity {

    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.sidebar)
    AtoZSidebar mSliderBar;
    @Bind(R.id.floating_header)
    TextView mFloatingHeaderView;
    private String[] countryNames, countryCodes;

    CountryCodeAdapter adapter;


    List<CountryListItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_country_code_activity);
        setTitle(R.string.choose_country_code_title);
        adapter = new CountryCodeAdapter();
        mListView.setAdapter(adapter);
        mSliderBar.attachList(mListView, mFloatingHeaderView);

        countryNames = getResources().getStringArray(R.array.country_name);
        countryCodes = getResources().getStringArray(R.array.country_code);
        // The two arrays are matched by index, so country_code needs at least as many entries as
        // country_name.
        int count = countryNames.length;

        List<CountryData> dataList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            dataList.add(new CountryData(countryCodes[i], countryNames[i]));
        }
        buildIndexedList(dataList);

        actionBar.addImageAction(R.drawable.ic_search).listener = new ChooseCountryActionListener(this);

    }


    /**
     * Uses insertion sort on the section letter. Each lettered item goes before the first item
     * whose letter is equal or larger (ignoring case), or before the first "#" item. So the input
     * order is reversed within one letter: Albania then Algeria, both "A", end up as Algeria,
     * Albania.
     */
    private void buildIndexedList(List<CountryData> dataList) {
        items = new ArrayList<>(dataList.size());
        // Insert each country in order of its section letter; "#" goes last
        for (CountryData country : dataList) {
            CountryListItem item = new CountryListItem();
            String pinyin = PinyinUtil.getPinyinInitial(country.countryName.trim());
            // Only the first character of the initial is kept.
            if (pinyin.length() > 1) {
                pinyin = pinyin.substring(0, 1);
            }

            // Anything outside A to Z (ignoring case), including an empty initial, becomes "#". A
            // lowercase letter is kept as it is.
            if (pinyin.compareToIgnoreCase("A") < 0 || pinyin.compareToIgnoreCase("Z") > 0) {
                pinyin = "#";
            }
            item.sectionLetter = pinyin;
            item.country = country;
            if (pinyin.equals("#")) {
                items.add(items.size(), item);
                continue;
            }
            int i;
            for (i = 0; i < items.size(); i++) {
                String letter2 = items.get(i).sectionLetter;
                if (pinyin.compareToIgnoreCase(letter2) > 0 && letter2.compareTo("#") != 0) {
                } else {
                    break;
                }
            }
            items.add(i, item);
        }

        // Blanks sectionLetter on each item that repeats the letter before it, so only the first
        // row of a section keeps a header. For example, letters A, A, B become A, "", B.
        // lastSectLetter starts empty, so item 0 always keeps its letter.
        String lastSectLetter = "";
        for (CountryListItem spec : items) {
            if (!lastSectLetter.equals("") && lastSectLetter.equals(spec.sectionLetter)) {
                spec.sectionLetter = "";
            } else {
                lastSectLetter = spec.sectionLetter;
            }
        }
        // The adapter gets the list only after both passes, so its rows and section lookups see
        // the final letters.
        adapter.setItems(items);

    }


    @OnItemClick(R.id.listview)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CountryListItem item = adapter.getItem(position);

        Intent intent = new Intent();
        CountryData countryData = item.country;
        // A new CountryData is returned instead of the stored one, so adding "+" leaves the list
        // item unchanged. It uses the same "key_data" key that LoginActivity reads in
        // onActivityResult.
        intent.putExtra("key_data", new CountryData("+" + countryData.countryCode, countryData.countryName));
        setResult(RESULT_OK, intent);
        finish();
    }
}
