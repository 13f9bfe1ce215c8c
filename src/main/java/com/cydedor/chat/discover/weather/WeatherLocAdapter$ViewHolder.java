package com.cydedor.chat.discover.weather;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.ItemViewHolder;

public class WeatherLocAdapter$ViewHolder extends ItemViewHolder {
    final WeatherLocAdapter adapter;
    @Bind(R.id.loc)
    TextView mLocView;
    @Bind(R.id.pinyin)
    TextView mPinyinView;

    public WeatherLocAdapter$ViewHolder(WeatherLocAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    /**
     * Both visibility states are set on every bind because rows are recycled. GONE means rows
     * without a header letter take no header space.
     */
    @Override
    public final void bindData(Object data) {
        WeatherLocItem data1 = (WeatherLocItem) data;
        mLocView.setText(data1.weatherData.name);
        String pinyin = data1.pinyin;
        mPinyinView.setText(pinyin);
        if (!pinyin.equals("")) {
            mPinyinView.setVisibility(View.VISIBLE);
        } else {
            mPinyinView.setVisibility(View.GONE);
        }
    }
}
