/*
 * Shows a tabbed ViewPager of news; newsTypes holds every NewsManager.NewsType in declaration
 * order.
 */
package com.cydedor.chat.discover;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.discover.news.NewsManager;
import com.cydedor.chat.discover.news.NewsManager.NewsType;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsActivity extends ActionBarActivity {

	List<NewsManager.NewsType> newsTypes = new ArrayList<NewsManager.NewsType>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_activity);
		setTitle(R.string.app_name);

		// Filled before NewsPagerAdapter is built with this activity, so the list is complete by
		// the time the adapter can read it.
		newsTypes.clear();
		Collections.addAll(newsTypes, NewsManager.NewsType.values());

		NewsPagerAdapter adapter = new NewsPagerAdapter(this,
				getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		// Linked after the pager has its adapter, because the indicator builds its tabs from that
		// adapter.
		indicator.setViewPager(pager);

	}

}
