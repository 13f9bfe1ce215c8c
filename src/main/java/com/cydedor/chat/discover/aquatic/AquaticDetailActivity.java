package com.cydedor.chat.discover.aquatic;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.j;
import lecho.lib.hellocharts.model.k;
import lecho.lib.hellocharts.model.m;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Line chart of one FishData's prices, switchable between the last 10 entries and the whole
 * history.
 */
public class AquaticDetailActivity extends ActionBarActivity implements RadioGroup.OnCheckedChangeListener {
    private FishData fishData;
    @Bind(R.id.chartViewId)
    LineChartView mChartView;
    @Bind(R.id.menuLayout)
    RadioGroup mRadioGroup;
    private AquaticDetailActivity.ShowType showType;

    public AquaticDetailActivity() {
        showType = AquaticDetailActivity.ShowType.LATEST;
    }

    /**
     * Labels use the same offset as the points in showChart, so each date sits under its price.
     * Change the window in both places together.
     */
    private static List<lecho.lib.hellocharts.model.c> buildDateAxisValues(final FishData fishData, final boolean showAll) {
        final SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        final List<lecho.lib.hellocharts.model.c> axisValues = new ArrayList<>();
        final List<PriceData> priceList = fishData.prices;
        int start = 0;
        // Unless the whole history is shown, only the last 10 entries get labels
        if (!showAll) {
            // For example, 25 entries give start 15, labelling entries 15 to 24 at x 0 to 9. With
            // 10 or fewer entries, start stays 0.
            if (priceList.size() > 10) {
                start = priceList.size() - 10;
            }
        }
        for (int i = start; i < priceList.size(); i++) {
            final long time = priceList.get(i).time;
            final lecho.lib.hellocharts.model.c axisValue = new lecho.lib.hellocharts.model.c(i - start);
            // Times are in seconds, hence the factor 1000. Labels read as year.month.day.
            axisValue.b = df.format(time * 1000).toCharArray();
            axisValues.add(axisValue);
        }
        return axisValues;
    }

    /**
     * Redraws from showType. An empty price list yields no points and no labels.
     */
    private void showChart(final FishData fishData) {
        final List<PriceData> priceList = fishData.prices;
        final boolean showAll = (this.showType == AquaticDetailActivity.ShowType.HISTORY);
        final List<m> values = new ArrayList<>();
        // History plots every entry from x 0. Latest keeps the last 10, shifted so that the first
        // one kept sits at x 0.
        if (showAll) {
            for (int i = 0; i < priceList.size(); i++) {
                final PriceData priceData = priceList.get(i);
                final float yValue = priceData.price;
                values.add(new m(i, yValue).a(String.valueOf(yValue)));
            }
        } else {
            int start = 0;
            if (priceList.size() > 10) {
                start = priceList.size() - 10;
            }
            for (int i2 = start; i2 < priceList.size(); i2++) {
                final PriceData priceData = priceList.get(i2);
                final float yValue = priceData.price;
                values.add(new m(i2 - start, yValue).a(String.valueOf(yValue)));
            }
        }
        final List<j> lines = new ArrayList<>();
        final j line = new j(values);
        line.a = -65536;
        if (line.b_3 == 0) {
            line.c = lecho.lib.hellocharts.g.b.a(-65536);
        }
        line.g = !showAll;
        line.i = !showAll;
        if (line.i) {
            line.j = false;
        }
        line.m = true;
        line.e = 1;
        lines.add(line);
        final k lineData = new k(lines);
        final lecho.lib.hellocharts.model.b axisX = new lecho.lib.hellocharts.model.b();
        axisX.h = lecho.lib.hellocharts.g.b.c;
        axisX.a(10);
        axisX.a = 10;
        axisX.f = true;
        axisX.m = true;
        // The labels are built with the same showAll, so they line up with the plotted values.
        axisX.c = buildDateAxisValues(fishData, showAll);
        axisX.e = false;
        lineData.a(axisX);
        final lecho.lib.hellocharts.model.b axisY = new lecho.lib.hellocharts.model.b();
        axisY.d = getString(R.string.price_unit);
        axisY.f = true;
        axisY.a(6);
        axisY.h = lecho.lib.hellocharts.g.b.g;
        lineData.b(axisY);
        this.mChartView.a(lineData);
        this.mChartView.a(ZoomType.HORIZONTAL);
        this.mChartView.setPadding(0, 0, 20, 0);
        this.mChartView.a(ContainerScrollType.HORIZONTAL);
        // Widen the viewport by a sixth of its right edge; the lower edge drops by the same amount, not below zero
        final Viewport v = new Viewport(this.mChartView.e());
        // For example, a right edge of 12 gives an offset of 2, so the edge becomes 14. A lower
        // edge of 5 becomes 3, and one of 1.5 clamps to 0.
        final float num1 = v.b / 6.0f;
        v.a = 0.0f;
        v.b += num1;
        v.d = !(v.d - num1 < 0.0f) ? (v.d - num1) : 0.0f;
        this.mChartView.a(v);
        this.mChartView.b(v);
    }

    @Override
    public void onCheckedChanged(final RadioGroup param, final int position) {
        // Reads the checked id from the group, not from the parameter. Any other id leaves the
        // chart unchanged.
        switch (param.getCheckedRadioButtonId()) {
            case R.id.latestBtnId: {
                this.showType = AquaticDetailActivity.ShowType.LATEST;
                this.showChart(this.fishData);
                break;
            }
            case R.id.hisBtnId: {
                this.showType = AquaticDetailActivity.ShowType.HISTORY;
                this.showChart(this.fishData);
                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.aquatic_detail_activity);
        // The screen needs a FishData under "key_data", and without one showChart fails.
        this.fishData = (FishData) this.getIntent().getSerializableExtra("key_data");
        // The first drawing uses LATEST, set in the constructor. The listener is added only
        // afterwards.
        this.showChart(this.fishData);
        // The title is the fish name and the market name, joined by "-".
        this.setActionBarTitle(AquaticManager.getInstance().getFishName(this.fishData.fishId) + "-" + AquaticManager.getInstance().getMarketName(this.fishData.marketId));
        this.mRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * HISTORY plots all prices. LATEST, the default, plots only the last 10.
     */
    enum ShowType {
        HISTORY,
        LATEST
    }
}
