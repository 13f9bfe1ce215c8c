/*
 * Drives the balance, package-change, recharge and history screens against SettingRoutes' backend,
 * with login and credit set per test through StandIn and SettingRoutes. Helpers chain the user's
 * steps: changePackage picks a package and confirms it in the AffirmDlg, recharge picks a product
 * and starts a payment, and paid builds the SDK result that the recharge handler consumes. In the
 * paid-recharge test the payment is recorded with SettingRoutes before that result is handed to
 * the handler.
 */
package com.cydedor.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.AffirmDlg;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.PayResultParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import standin.Backend;
import standin.SettingRoutes;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Runs every task queued on the main looper, so posted dialogs and callbacks take effect
     * before the next lookup.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Looks at Flex, then picks Basic and confirms the change, as the user does. */
    static ChangePackageActivity changePackage() throws Exception {
        // The three packages load asynchronously, so the list is awaited before indexes are looked
        // up by name.
        ChangePackageActivity activity = Robolectric.buildActivity(ChangePackageActivity.class).setup().get();
        StandIn.await(() -> activity.packageItems.size() == 3);
        // The index is found by name rather than assumed, since the list order comes from the
        // backend. A missing name would run past the end of the list and throw.
        int flex = 0;
        while (!"Flex".equals(activity.packageItems.get(flex).name)) flex++;
        // Clicking Flex's grid item shows its detail, and its fee reads 30 in the
        // package_fee_detail text.
        activity.mGridView.performItemClick(null, flex, 0);
        TextView fee = activity.mContainer.findViewById(R.id.packageFeeTxt);
        assertEquals(activity.getString(R.string.package_fee_detail, 30f), fee.getText().toString());
        int basic = 0;
        while (!"Basic".equals(activity.packageItems.get(basic).name)) basic++;
        // Basic is selected through showPackageDetail, and processModifyPackage posts the confirm
        // dialog, which only appears under the tag processModifyPackage after idle().
        activity.showPackageDetail(basic);
        activity.processModifyPackage();
        idle();
        AffirmDlg dlg = (AffirmDlg) activity.getSupportFragmentManager().findFragmentByTag("processModifyPackage");
        // Pressing OK confirms the change. The outcome depends on the balance: with 100 credits it
        // ends in RESULT_OK, and with none a recharge offer appears.
        dlg.getView().findViewById(R.id.okBtnId).performClick();
        return activity;
    }

    @Test
    public void showsBillAndBalanceAndTheStoredHistory() throws Exception {
        Backend.User user = StandIn.login("+8613800000501");
        // The credit of 30 is what the balance text is expected to contain.
        SettingRoutes.credit(user.id, 30);
        MyBalanceActivity activity = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        StandIn.await(() -> activity.mBalance.getText().length() > 0);
        assertTrue(activity.mBalance.getText().toString().contains("30"));

        MyBalanceHistoryActivity history = Robolectric.buildActivity(MyBalanceHistoryActivity.class).setup().get();
        // Entry 5 of the history screen's years and months arrays is the month checked. Its
        // records are awaited in the local table, and the first one has type 1.
        int year = history.years[5], month = history.months[5];
        StandIn.await(() -> !AppContext.getDatabase().historyRecordTable.queryByUserYearMonth(user.id, year, month).isEmpty());
        assertEquals(1, AppContext.getDatabase().historyRecordTable.queryByUserYearMonth(user.id, year, month).get(0).type);
    }

    @Test
    public void changesThePackageAndShowsItsUsage() throws Exception {
        Backend.User user = StandIn.login("+8613800000502");
        // 100 credits cover Basic, so the change ends with RESULT_OK rather than the recharge
        // offer.
        SettingRoutes.credit(user.id, 100);
        ChangePackageActivity change = changePackage();
        StandIn.await(() -> shadowOf(change).getResultCode() == Activity.RESULT_OK);

        MyPackageActivity activity = Robolectric.buildActivity(MyPackageActivity.class).setup().get();
        StandIn.await(() -> activity.userPackage != null);
        assertEquals("Basic", activity.userPackage.packageProduct1Data.name);
        // Exactly one package row is shown, and it is for Basic.
        assertEquals(1, activity.myPackageLayout.getChildCount());
        assertTrue(activity.mCurPackage.getText().toString().contains("Basic"));

        // a second change waits as the new package
        ChangePackageActivity again = Robolectric.buildActivity(ChangePackageActivity.class,
                new Intent().putExtra("key_data", activity.userPackage)).setup().get();
        // The second change starts from the current package, passed as key_data, and its list is
        // awaited just like the first one.
        StandIn.await(() -> again.packageItems.size() == 3);
        int flex = 0;
        while (!"Flex".equals(again.packageItems.get(flex).name)) flex++;
        again.showPackageDetail(flex);
        again.processModifyPackage();
        idle();
        ((AffirmDlg) again.getSupportFragmentManager().findFragmentByTag("processModifyPackage"))
                .getView().findViewById(R.id.okBtnId).performClick();
        StandIn.await(() -> shadowOf(again).getResultCode() == Activity.RESULT_OK);
        // A fresh MyPackageActivity shows the new-package row, and its text ends with Flex as the
        // waiting package.
        MyPackageActivity pending = Robolectric.buildActivity(MyPackageActivity.class).setup().get();
        StandIn.await(() -> pending.mNewPckLayout.getVisibility() == View.VISIBLE);
        assertTrue(pending.mNewPckTxt.getText().toString().endsWith(" Flex"));
    }

    @Test
    public void aLowBalanceOffersTheRechargeScreen() throws Exception {
        // No credit here, so confirming the change offers a recharge in a dialog whose OK button
        // starts MyRechargeActivity.
        StandIn.login("+8613800000503");
        ChangePackageActivity change = changePackage();
        StandIn.await(() -> offer() != null);
        offer().findViewById(R.id.ok).performClick();
        assertEquals(MyRechargeActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first showing dialog that has an R.id.ok view, or null when none is showing yet.
     * The offer test waits on this.
     */
    static Dialog offer() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.ok) != null) return d;
        }
        return null;
    }

    static MyRechargeActivity recharge() throws Exception {
        MyRechargeActivity activity = Robolectric.buildActivity(MyRechargeActivity.class).setup().get();
        // Waits for the three recharge products, picks index 1 and starts the payment. The order
        // string then appears in pendingMessage.
        StandIn.await(() -> activity.products.size() == 3);
        activity.onClickItem(1);
        activity.onRechargeClick();
        return activity;
    }

    /** The SDK's result once the payer has paid the order, as it hands it to the app. */
    static Map<String, String> paid(int orderId) throws Exception {
        // Response code 10000 and resultStatus 9000, with out_trade_no carrying the order id, form
        // the success result. getOrderIdFromResponse reads that id back out of the result string.
        JSONObject response = new JSONObject().put("code", "10000").put("msg", "Success")
                .put("out_trade_no", String.valueOf(orderId));
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
        return result;
    }

    @Test
    public void anUnpaidRechargeEndsCancelled() throws Exception {
        StandIn.login("+8613800000504");
        MyRechargeActivity activity = recharge();
        // Without a recorded payment the recharge ends with the failed toast after at least two
        // toasts, and the button is enabled again.
        String failed = activity.getString(R.string.my_recharge) + activity.getString(R.string.failed);
        StandIn.await(() -> activity.pendingMessage != null);
        StandIn.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() >= 2);
        assertTrue(activity.mRechargeBtn.isEnabled());

        // Choosing pay option 1 and retrying shows the nonsupport_we_chat_pay toast.
        activity.mPaySelectView.selectedId = 1;
        activity.onRechargeClick();
        assertEquals(activity.getString(R.string.nonsupport_we_chat_pay), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidRechargeRaisesTheBalanceAndIsInTheHistory() throws Exception {
        Backend.User user = StandIn.login("+8613800000505");
        MyRechargeActivity activity = recharge();
        StandIn.await(() -> activity.pendingMessage != null);
        // the payer pays: the payment service records it and the SDK hands the app its result
        int order = PayResultParser.getOrderIdFromUrl(activity.pendingMessage);
        SettingRoutes.recordPayment(order);
        activity.handler.sendMessage(activity.handler.obtainMessage(1, paid(order)));
        String paid = activity.getString(R.string.recharge_zhifu) + activity.getString(R.string.succeed);
        StandIn.await(() -> paid.equals(ShadowToast.getTextOfLatestToast()));

        MyRechargeHistoryActivity history = Robolectric.buildActivity(MyRechargeHistoryActivity.class).setup().get();
        // The one payment gives one history row.
        StandIn.await(() -> history.recordAdapter.getCount() == 1);
        // a past month without records is stored as such and then read from the table
        history.onClickItem(4);
        StandIn.await(() -> history.mNoHistoryView.getVisibility() == View.VISIBLE);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 month the table uses. For
        // example, a current date in January gives month 12 of the year before.
        assertEquals(-1, AppContext.getDatabase().rechargeRecordTable.queryByUserMonth(user.id,
                last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1).get(0).rechargeChannel);
        // and read from the table the next time, with no query left showing
        history.onClickItem(4);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // After the paid recharge the balance text contains 100.
        StandIn.await(() -> balance.mBalance.getText().toString().contains("100"));
    }

    @Test
    public void theOrderIdComesFromTheOrderStringAndFromThePayResult() throws Exception {
        // With biz_content after app_id the id 7042 is parsed. With biz_content first the result
        // is 0, so getOrderIdFromUrl depends on the parameter order.
        String order = "app_id=1&biz_content=%7B%22out_trade_no%22%3A%227042%22%7D&charset=utf-8";
        assertEquals(7042, PayResultParser.getOrderIdFromUrl(order));
        assertEquals(0, PayResultParser.getOrderIdFromUrl("biz_content=%7B%22out_trade_no%22%3A%227042%22%7D&app_id=1"));
        String result = paid(7042).get("result");
        assertEquals(7042, PayResultParser.getOrderIdFromResponse(result));
        // An empty result string yields 0.
        assertEquals(0, PayResultParser.getOrderIdFromResponse(""));
    }
}
