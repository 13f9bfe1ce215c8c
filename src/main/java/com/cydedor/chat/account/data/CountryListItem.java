package com.cydedor.chat.account.data;

/**
 * entity of all the Country list items
 */
public final class CountryListItem {
    // section letter of the country's name, "#" for non-letters, empty after a section's first item
    public String sectionLetter;
    // country shown by this item
    public CountryData country;
}
