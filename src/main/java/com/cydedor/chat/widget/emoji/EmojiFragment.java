/*
 * Shows one page of emojis in a grid and reports a tapped item to its listener. onCreate makes the
 * adapter, and onViewCreated attaches it and fills it from the list stored under "key_data" in the
 * arguments. The listener is set from outside, by EmojiView.EmojiPageAdapter.getItem, and taps are
 * dropped while it is null.
 */
package com.cydedor.chat.widget.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.BaseFragment;

import java.util.ArrayList;

public class EmojiFragment extends BaseFragment {

  @Bind(R.id.emojiGridView) GridView mGridView;

  private EmojiAdapter adapter;

  OnEmojiSelectListener listener;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    adapter = new EmojiAdapter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.emoji_fragment, null);
  }

  @OnItemClick(R.id.emojiGridView)
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes the adapter's current items, so it matches the list passed to setItems
    // in onViewCreated.
    EmojiData item = adapter.getItem(position);
    if (null != listener) {
      listener.onEmojiSelected(item);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    mGridView.setAdapter(adapter);
    // Expects the page list under "key_data", as put there by EmojiView.EmojiPageAdapter.getItem.
    ArrayList<EmojiData> datas = (ArrayList<EmojiData>) arguments.getSerializable("key_data");
    adapter.setItems(datas);
  }
}
