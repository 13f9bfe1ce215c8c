/*
 * Shows one news item passed in the intent under "key_data". Its title goes into both the action
 * bar and a text view, and the screen also shows the formatted time, the size and the content.
 * Without that extra, the layout is shown with nothing filled in.
 */
package com.cydedor.chat.discover.news;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;

import java.util.Locale;

/**
 * <p/>
 * 新闻详情
 * <p/>
 */

public class NewsDetailActivity extends ActionBarActivity {

    @Bind(R.id.titleTxtId)
    TextView mTitleTxt;

    @Bind(R.id.timeTxtId)
    TextView mTimeTxt;

    @Bind(R.id.countTxtId)
    TextView mCountTxt;

    @Bind(R.id.contentTxtId)
    TextView mContentTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail_activity);
        Intent intent = getIntent();
        if (intent.hasExtra("key_data")) {
            BriefNewsData newsData = (BriefNewsData) intent.getSerializableExtra("key_data");
            this.setActionBarTitle(newsData.title);
            mTitleTxt.setText(newsData.title);
            mTimeTxt.setText(newsData.getFormattedTime());
            String countS = "";
            // Same size rule as the list rows: 1536 gives "1.5K" and 1023 gives "1023B".
            if (newsData.size >= 1024) {
                float f = newsData.size;
                countS = String.format(Locale.getDefault(), "%.1fK", f / 1024f);
            } else {
                countS = newsData.size + "B";
            }
            mCountTxt.setText(countS);
            mContentTxt.setText(newsData.content);
        }
    }
}
