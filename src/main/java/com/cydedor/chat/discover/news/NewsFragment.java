/*
 * Tab page that lists one NewsType's news from NewsManager's cache in a pull-to-refresh list. When
 * the page becomes visible and the cache is empty, it shows a progress indicator and requests the
 * list, with the reply going to FragmentLoadCallback. Tapping an item opens the detail screen at
 * once if its content is present. Otherwise it shows progress and requests the content, which
 * NewsContentCallback and NewsDetailCallback handle. The type is kept in both a field and the
 * arguments bundle.
 */
package com.cydedor.chat.discover.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cydedor.chat.R;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.NewsApi;
import com.cydedor.chat.base.BaseFragment;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.discover.news.NewsManager.NewsType;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.common.log.Logger;

import java.util.List;

/**
 * 新闻Fragment
 */
public class NewsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    PullToRefreshListView listView;

    NewsAdapter adapter;

    /**
     * Set directly by newInstance, and read back from the arguments in onCreate when the field is
     * null.
     */
    NewsType newsType;

    /**
     * Created along with the fragment and given this fragment.
     */
    CallBack<List<BriefNewsData>> newsCallback = new FragmentLoadCallback(this);

    private PullToRefreshBase.OnRefreshListener refreshListener = new NewsRefreshListener(this);

    private static final String ARG_NEWS_TYPE = "news_type";

    public static NewsFragment newInstance(NewsType type) {
        NewsFragment fr = new NewsFragment();
        fr.newsType = type;
        Bundle args = new Bundle();
        args.putSerializable(ARG_NEWS_TYPE, type);
        fr.setArguments(args);
        return fr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment the field starts null, so the type is read from
        // the saved arguments.
        if (newsType == null && getArguments() != null) {
            newsType = (NewsType) getArguments().getSerializable(ARG_NEWS_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_fragment, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions count the list's header views, so their number is subtracted to get the
        // adapter index. For example, with one header, position 3 maps to item 2.
        int headCount = ((ListView) this.listView.getRefreshableView()).getHeaderViewsCount();
        BriefNewsData newsData = adapter.getItem(position - headCount);
        //已有新闻内容时直接打开详情，否则先请求内容
        if (!org.apache.commons.lang.StringUtils.isEmpty(newsData.content)) {
            ActivityLauncher.startNewsDetail(this.getActivity(), newsData);
        } else {
            // The progress indicator stays up while the content request runs.
            showProgress(getString(R.string.loading));
            NewsManager manager = NewsManager.getInstance();
            NewsType type = this.newsType;
            int newsId = newsData.id;
            NewsDetailCallback detailCallback = new NewsDetailCallback(this, newsData);
            Logger.info("NewsManager", "requestNewsContent type=" + type.mTag + " type=" + type.mValue + " id=" + newsId);
            // NewsContentCallback gets the manager, type and id, and NewsDetailCallback gets the
            // item that was tapped.
            RetrofitClient.getInstance().create(NewsApi.class).getNewsContent(newsId).enqueue(new NewsContentCallback(manager, detailCallback, type, newsId));
        }
    }

    @Override
    public void onViewCreated(View contentView, Bundle bundle) {
        this.listView = (PullToRefreshListView) contentView.findViewById(R.id.listview);
        this.listView.setOnRefreshListener(this.refreshListener);
        this.adapter = new NewsAdapter();
        // Fills the adapter from the cache as it is now, which is empty until a list request has
        // stored items.
        List<BriefNewsData> news = NewsManager.getInstance().getNewsList(newsType);
        adapter.setItems(news);
        final ListView listView = (ListView) this.listView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A request is sent only when the cache for this type is empty, so revisiting a tab that
        // already has items sends no request from here.
        if (isVisibleToUser && NewsManager.getInstance().getNewsList(this.newsType).size() == 0) {
            showProgress(AppContext.getString(R.string.loading));
            NewsManager.getInstance().requestNewsList(newsType, newsCallback);
        }
    }
}
