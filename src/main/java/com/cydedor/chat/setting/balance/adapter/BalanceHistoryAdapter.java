/*
 * Grid adapter that shows one cell per YearMonth in the bill history, writing the year and a
 * two-digit month label into each cell and marking one cell as selected.
 */
package com.cydedor.chat.setting.balance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.utils.AppContext;

import java.text.DecimalFormat;

public final class BalanceHistoryAdapter extends BaseViewHolderAdapter<YearMonth> {

    @Override
    public final int getLayoutRes(int viewType) {
        return R.layout.bill_gridview_item;
    }

    @Override
    public final ItemViewHolder<YearMonth> createViewHolder(int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public final void bindViewHolder(View v, int position) {
        super.bindViewHolder(v, position);

        // The holder is taken from the view tag, so super.bindViewHolder must run first and the
        // tag must be this adapter's ViewHolder.
        ViewHolder vh = (ViewHolder) v.getTag();
        YearMonth ym = getItem(position);
        vh.mYearText.setText("" + ym.year);
        // The month is padded to two digits, e.g. 3 becomes "03" and 12 stays "12", and then
        // placed into the month_data string.
        vh.mMonthText.setText(AppContext.getFormattedString(R.string.month_data, vh.format.format(ym.month)));

        v.setActivated(position == selectedPosition);
    }

    class ViewHolder extends ItemViewHolder {

        @Bind(R.id.tv_history_year) TextView mYearText;
        @Bind(R.id.tv_history_month) TextView mMonthText;

        final DecimalFormat format = new DecimalFormat("#####00");

        ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Left empty because bindViewHolder fills in the cell.
         */
        @Override
        public final void bind(Object item) {
        }
    }

    /**
     * Starts at 0, so the first cell is highlighted until another position is chosen.
     */
    private int selectedPosition = 0;

    /**
     * Redraws every cell so the old selection loses its activated state.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
