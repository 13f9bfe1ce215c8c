/*
 * Filters the activity's country items as the search text changes and hands the matches, with
 * their section letters, to the adapter. A country matches when its name contains the query,
 * ignoring case. Each match gets a letter from its pinyin initial, and then only the first item of
 * each run of equal letters keeps it. The letters are written onto the shared items themselves, so
 * they stay on the elements of items after the search.
 */
package com.cydedor.chat.account.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cydedor.chat.account.data.CountryListItem;
import com.cydedor.chat.utils.PinyinUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CountrySearchWatcher implements TextWatcher
{
    final ChooseCountryActionListener holder;

    CountrySearchWatcher( ChooseCountryActionListener cChooseCountryActionListener )
    {
        holder = cChooseCountryActionListener;
    }

    @Override
    public final void afterTextChanged( Editable editable )
    {
    }

    @Override
    public final void beforeTextChanged( CharSequence charsequence, int i, int j, int k )
    {
    }

    @Override
    public final void onTextChanged( CharSequence charsequence, int i, int j, int k )
    {
        CountryCodeAdapter adapter = holder.activity.adapter;
        ChooseCountryCodeActivity cChooseCountryCodeActivity = holder.activity;
        // Trimming and lower-casing the query, with the name lower-cased at the match, makes "
        // FRA " and "fra" give the same result.
        String query = charsequence.toString().trim().toLowerCase();
        List list = cChooseCountryCodeActivity.items;
        ArrayList arraylist = new ArrayList();
        Object obj = list.iterator();
        do
        {
            if( !( (Iterator)obj ).hasNext() )
            {
                break;
            }
            CountryListItem cCountryListItem = (CountryListItem)((Iterator)obj).next();
            // An empty query matches every item, because indexOf of an empty string returns 0.
            if( cCountryListItem.country.countryName.toLowerCase().indexOf( query ) >= 0 )
            {
                String s1 = PinyinUtil.getPinyinInitial( cCountryListItem.country.countryName.trim() );
                // Only the first character of the pinyin initial is kept, so a two-letter initial
                // such as "Zh" becomes "Z".
                if( s1.length() > 1 )
                {
                    s1 = s1.substring( 0, 1 );
                }
                String s;
                // Anything outside A to Z, ignoring case, is grouped under "#", and so is an empty
                // initial, which compares below "A". A lower-case letter such as "b" is kept as it
                // is.
                if( s1.compareToIgnoreCase( "A" ) < 0 || s1.compareToIgnoreCase( "Z" ) > 0 )
                {
                    s = "#";
                 } else
                 {
                     s = s1;
                 }
                 cCountryListItem.sectionLetter = s;
                 arraylist.add( cCountryListItem );
             }
        } while( true );
        // Only the first item of each letter group keeps its section letter
        charsequence = "";
        for( Iterator iterator = arraylist.iterator(); iterator.hasNext(); ) {
            CountryListItem countrylistitem = (CountryListItem)iterator.next();
            // The matches keep their order from items, so only adjacent runs merge: letters A, A,
            // B, A come out as A, "", B, A.
            if( !charsequence.equals( "" ) && charsequence.equals( countrylistitem.sectionLetter ) )
            {
                countrylistitem.sectionLetter = "";
            } else
            {
                charsequence = countrylistitem.sectionLetter;
            }
        }

        // The adapter gets a new list on each change, while items keeps its order.
        adapter.setItems( arraylist );
    }
}
