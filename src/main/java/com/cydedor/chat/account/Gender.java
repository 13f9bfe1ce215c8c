/*
 * Turns a stored gender number into its localized label: 0 gives male, 1 gives female, and any
 * other value gives an empty string.
 */
package com.cydedor.chat.account;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.AppContext;

public final class Gender {
    public static String getGenderText(int gender) {
        switch (gender) {
            case 0:
                return AppContext.getString(R.string.male);
            case 1:
                return AppContext.getString(R.string.female);
            default:
                return "";
        }
    }
}
