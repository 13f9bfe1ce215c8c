/*
 * Shows the announcement layout and nothing else; it loads no data and keeps no state.
 */
package com.cydedor.chat.discover;

import android.app.Activity;
import android.os.Bundle;

import com.cydedor.chat.R;

public class AnnouncementActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_activity);
    }

}
