/*
 * Tests the discover screens after opening user 1's database and preferences before each test. The
 * aquatic test loads prices for a region, lists a row's markets and charts one market's price
 * history. Another test checks the trend icon chosen for each row. A news test opens a category's
 * list and one story. The last test checks the discover tab's shortcut buttons. Asynchronous loads
 * are awaited on screen state, and the main looper is idled wherever a dialog, fragment or started
 * activity is posted.
 */
package com.cydedor.chat.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.db.DatabaseHelper;
import com.cydedor.chat.discover.aquatic.AquaticData;
import com.cydedor.chat.discover.aquatic.AquaticDetailActivity;
import com.cydedor.chat.discover.aquatic.AquaticManager;
import com.cydedor.chat.discover.aquatic.FishData;
import com.cydedor.chat.discover.news.NewsDetailActivity;
import com.cydedor.chat.discover.news.NewsFragment;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import lecho.lib.hellocharts.view.LineChartView;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Before
    public void openUserData() throws Exception {
        StandIn.start();
        AppContext.setDatabase(new DatabaseHelper(RuntimeEnvironment.application, 1));
        AppSettings.initUserPrefs(RuntimeEnvironment.application, 1);
        AquaticManager.getInstance().reloadCaches();
    }

    @Test
    public void pricesOfTheRegionThenAMarketsHistoryAsAChart() throws Exception {
        // The region is set before the activity starts, and the first row must belong to NORTH.
        AppSettings.setFishArea(AquaticManager.RegionType.NORTH.mValue);
        AquaticActivity activity = Robolectric.buildActivity(AquaticActivity.class).setup().get();
        // The wait also requires the first row's fish name to resolve, so the category names have
        // loaded as well as the prices.
        StandIn.await(() -> activity.data != null && !activity.data.isEmpty()
                && !AquaticManager.getInstance().getFishName(activity.data.get(0).aquaticCategoryId).isEmpty());
        GridView grid = (GridView) activity.refreshView.getRefreshableView();
        assertEquals(activity.data.size(), grid.getAdapter().getCount());
        AquaticData first = activity.data.get(0);
        assertEquals(AquaticManager.RegionType.NORTH.mValue, first.region);

        // a tap lists the markets; picking one fetches its price history and opens the chart
        grid.performItemClick(grid, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListDialogFragment markets = (ListDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ListDialogFragment");
        ListView list = markets.getView().findViewById(R.id.list_dialog_listview);
        assertEquals(first.marketList.size(), list.getAdapter().getCount());
        list.performItemClick(list, 0, 0);
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        FishData fish = (FishData) detail.getSerializableExtra("key_data");
        assertEquals(first.marketList.get(0).intValue(), fish.marketId);
        // The history has 30 prices, and the one at index 29 equals the grid row's price.
        assertEquals(30, fish.prices.size());
        assertEquals(first.price, fish.prices.get(29).price, 0.001);

        AquaticDetailActivity chart = Robolectric.buildActivity(AquaticDetailActivity.class, detail).setup().get();
        LineChartView view = chart.findViewById(R.id.chartViewId);
        // The chart opens with 10 points, and the history button switches it to all 30.
        assertEquals(10, view.getLineChartData().getLines().get(0).getValues().size());
        chart.findViewById(R.id.hisBtnId).performClick();
        assertEquals(30, view.getLineChartData().getLines().get(0).getValues().size());
    }

    @Test
    public void theTrendPicksTheIconUpUnchangedOrDown() throws Exception {
        AquaticActivity activity = Robolectric.buildActivity(AquaticActivity.class).setup().get();
        StandIn.await(() -> activity.data != null);
        // The array index is the trend value: 0 maps to equal, 1 to up, and both 2 and 3 to down.
        int[] icons = {R.drawable.equal, R.drawable.up, R.drawable.down, R.drawable.down};
        java.util.List<AquaticData> rows = new java.util.ArrayList<>();
        for (int trend = 0; trend < icons.length; trend++) {
            AquaticData d = new AquaticData();
            d.trend = trend;
            d.marketList = new java.util.ArrayList<>();
            rows.add(d);
        }
        // The fetched rows are replaced by these, and getView is called directly with a null
        // convertView, so each icon comes from a freshly built view.
        activity.adapter.setItems(rows);
        GridView grid = (GridView) activity.refreshView.getRefreshableView();
        for (int i = 0; i < icons.length; i++) {
            View item = activity.adapter.getView(i, null, grid);
            ImageView icon = item.findViewById(R.id.typeImgId);
            // getCreatedFromResId reports which drawable resource the icon was loaded from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void newsOfACategoryAndOneStoryOpened() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The list is looked up again on every poll because the visible NewsFragment or its view
        // may not exist yet. The count must exceed 1 because headers count too.
        StandIn.await(() -> visibleNewsList(activity) != null && visibleNewsList(activity).getAdapter() != null
                && visibleNewsList(activity).getAdapter().getCount() > 1);
        ListView list = visibleNewsList(activity);
        int header = list.getHeaderViewsCount();
        // The item count minus headers and footers is the number of stories, expected to be 5.
        assertEquals(5, list.getAdapter().getCount() - header - list.getFooterViewsCount());
        // Position header is the first story. The story screen is built from the started intent,
        // and its content must start with "Story ".
        list.performItemClick(list, header, 0);
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        NewsDetailActivity story = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertTrue(((android.widget.TextView) story.findViewById(R.id.contentTxtId)).getText().toString().startsWith("Story "));
    }

    /**
     * Returns the refreshable ListView of the NewsFragment that is user-visible and has a view, or
     * null when none qualifies yet.
     */
    private static ListView visibleNewsList(NewsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment && f.getUserVisibleHint() && f.getView() != null) {
                return (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView) f.getView().findViewById(R.id.listview)).getRefreshableView();
            }
        }
        return null;
    }

    @Test
    public void theDiscoverTabsButtonsOpenTheirScreens() throws Exception {
        // Camera permission is granted up front because the QR-code button opens
        // ScanCaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        com.cydedor.chat.base.ActionBarActivity host = Robolectric.buildActivity(com.cydedor.chat.base.ActionBarActivity.class).setup().get();
        DiscoverFragment tab = new DiscoverFragment();
        // commitNow attaches the tab synchronously, so its view exists before the clicks.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // buttons and screens are parallel arrays: each button must start the screen at the same
        // index.
        int[] buttons = {R.id.aquaticNews, R.id.discoverNews, R.id.discoverWeather, R.id.discoverQrcode};
        Class<?>[] screens = {AquaticActivity.class, NewsActivity.class, com.cydedor.chat.discover.weather.WeatherActivity.class,
                ScanCaptureActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tab.getView().findViewById(buttons[i]).performClick();
            // Idling lets the posted navigation run before the started intent is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        // The announcement button starts no screen and shows a coming-soon toast instead.
        tab.getView().findViewById(R.id.discoverAnnouncement).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.coming_soon), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
