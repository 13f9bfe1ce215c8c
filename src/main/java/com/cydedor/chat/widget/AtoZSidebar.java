/*
 * Draws a vertical index of the letters A to Z plus "#", and while it is touched it jumps an
 * attached ListView to the section whose title matches the letter under the finger. onDraw splits
 * the view height into equal rows and stores the row height. scrollToSection then uses that height
 * to turn a touch y into a letter index. attachList must be called first; until then touches only
 * change the background. The SectionIndexer is taken from the list's adapter on the first touch
 * and cached.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.DisplayUtil;

public class AtoZSidebar extends View {
    private float itemHeight;
    private Paint paint;
    private String[] letters;
    private TextView headerTextView;
    private ListView listView;
    private SectionIndexer sectionIndexer = null;
    private Context context;

    public AtoZSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        letters = new String[]{"A", "B", "C", "D", "E", "F",
                "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
                "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

        //画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#262626"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtil.dpToPx(10));
    }

    //绘制图形
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth() / 2;

        // Row height uses integer division of the height, e.g. 540 px / 27 rows = 20. It is set
        // only here, so touch mapping always uses the last drawn size.
        itemHeight = getHeight() / letters.length;

        //绘制字母
        for (int i = letters.length - 1; i >= 0; i--) {
            // The y passed is the text baseline at the bottom of row i, so letter 0 sits inside
            // the first row.
            canvas.drawText(letters[i], centerX, itemHeight * (i + 1), paint);
        }
    }

    private void scrollToSection(MotionEvent ev) {
        if (this.listView == null) return;
        // 计算在那个字母范围内
        int section = (int) (ev.getY() / itemHeight);
        if (section < 0) {
            section = 0;
        }
        // 定位ListView
        String sections = letters[section > this.letters.length - 1 ? this.letters.length - 1 : section];
        if (this.headerTextView != null) {
            this.headerTextView.setText(sections);
        }
        ListAdapter adapter = listView.getAdapter();
        // Resolved once and reused for later touches. An adapter wrapped for header views is
        // unwrapped and then cast without a check. Any other adapter must implement SectionIndexer
        // or this throws.
        if (sectionIndexer == null) {
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            } else if (!(adapter instanceof SectionIndexer)) {
                throw new RuntimeException(
                        "listview sets adpater does not implement SectionIndexer interface");
            }
            sectionIndexer = (SectionIndexer) adapter;
        }
        // getSections must return a String[]. It is searched from the end, so the last equal entry
        // wins. A letter with no section leaves the list where it is. The adapter's position is
        // moved past the list's header rows.
        String[] sectionsArr = (String[]) sectionIndexer.getSections();
        try {
            for (int i = sectionsArr.length - 1; i >= 0; i--) {
                if (sectionsArr[i].equals(sections)) {
                    listView.setSelection(sectionIndexer
                            .getPositionForSection(i) + listView.getHeaderViewsCount());
                    return;
                }
            }
        } catch (Exception ex) {
            Log.e("setHeaderTextAndscroll", ex.getMessage());
        }
    }

    public final void attachList(ListView listView, TextView textView) {
        this.listView = listView;
        this.headerTextView = textView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down shows the header label and the pressed background, and move keeps scrolling. Up or
        // cancel hides the label and clears the background. Each of these consumes the event, so
        // the view keeps receiving the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollToSection(event);
                if (headerTextView != null)
                    headerTextView.setVisibility(View.VISIBLE);
                setBackgroundResource(R.drawable.atoz_sidebar_bg_pressed);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollToSection(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (headerTextView != null)
                    headerTextView.setVisibility(View.INVISIBLE);
                setBackgroundColor(Color.TRANSPARENT);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
