/*
 * List adapter that inflates news_item for each row and fills it from a BriefNewsData. Each row
 * shows the title, the formatted time and the size, and the title color shows whether the item's
 * content is already loaded.
 */
package com.cydedor.chat.discover.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.utils.AppContext;

import java.util.Locale;

/**
 * 新闻列表适配器
 */
public final class NewsAdapter extends BaseViewHolderAdapter<BriefNewsData> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.news_item;
    }

    @Override
    public ItemViewHolder<BriefNewsData> createViewHolder(int viewType, View rootView) {
        return new ViewHolder(rootView);
    }

    //view holder
    class ViewHolder extends ItemViewHolder {
        @Bind(R.id.title)
        TextView mTitleView;

        @Bind(R.id.time)
        TextView mTimeView;

        @Bind(R.id.wordCountTxtId)
        TextView mWordCountView;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {
            // Every item in this adapter is a BriefNewsData, so the cast holds.
            BriefNewsData newsData = (BriefNewsData) data;
            mTitleView.setText(newsData.title);
            mTimeView.setText(newsData.getFormattedTime());
            String countS = "";
            // Sizes of 1024 and above are shown in K with one decimal place, and smaller sizes in
            // bytes. For example, 1536 gives "1.5K" and 1023 gives "1023B". The decimal separator
            // follows the default locale.
            if (newsData.size >= 1024) {
                float f = (float) newsData.size;
                countS = String.format(Locale.getDefault(), "%.1fK", f / 1024f);
            } else {
                countS = newsData.size + "B";
            }
            mWordCountView.setText(countS);
            //已读取内容的新闻标题显示为灰色
            mTitleView.setTextColor(!org.apache.commons.lang.StringUtils.isEmpty(newsData.content) ? AppContext.getColor(R.color.textGrayColor) : AppContext.getColor(R.color.textColor));
        }
    }
}
