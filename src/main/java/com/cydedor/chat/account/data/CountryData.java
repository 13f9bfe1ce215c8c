/*
 * Holds a country's dialing code and display name; it is Serializable so it can be passed as an
 * Intent extra.
 */
package com.cydedor.chat.account.data;

import java.io.Serializable;

public class CountryData implements Serializable {
    public String countryCode;
    public String countryName;
    public CountryData(String code, String name) {
        this.countryCode = code;
        this.countryName = name;
    }
}
