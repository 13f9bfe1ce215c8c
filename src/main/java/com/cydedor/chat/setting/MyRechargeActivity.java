/*
 * Runs the recharge screen: onCreate shows a progress dialog, asks the server for the product
 * list, fills the recharge id with the current account and offers two pay options. Tapping the
 * grid moves the checked mark between products. The contact button picks a user whose id replaces
 * the recharge id, and the recharge button sends an order for the selected product. Server replies
 * come back through callback objects built around this activity or its handler; the static
 * cancelOrder and getOrderStatus helpers use the same request-and-callback pattern for an existing
 * pay order.
 */
package com.cydedor.chat.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.OrderApi;
import com.cydedor.chat.api.api.RechargeApi;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.setting.recharge.CancelOrderCallback;
import com.cydedor.chat.setting.recharge.CheckableProduct;
import com.cydedor.chat.setting.recharge.OrderManager;
import com.cydedor.chat.setting.recharge.OrderStatusCallback;
import com.cydedor.chat.setting.recharge.PinListCallback;
import com.cydedor.chat.setting.recharge.ProductListCallback;
import com.cydedor.chat.setting.recharge.RechargeManager;
import com.cydedor.chat.setting.recharge.RechargeMoneyAdapter;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.EditTextUtil;
import com.cydedor.chat.widget.PayOption;
import com.cydedor.chat.widget.PaySelectView;

import java.util.ArrayList;
import java.util.List;

public class MyRechargeActivity extends ActionBarActivity {
    @Bind(R.id.paySelectView)
    PaySelectView mPaySelectView;
    @Bind(R.id.btn_recharge)
    Button mRechargeBtn;
    @Bind(R.id.rechargeIdEdt)
    EditText mRechargeIdEdt;
    @Bind(R.id.gridViewId)
    GridView mRechargeMoneyGrid;
    RechargeMoneyAdapter productAdapter;
    List<CheckableProduct> products;
    /**
     * Index into products of the checked item; it starts at 0, onClickItem moves it and
     * onRechargeClick reads it.
     */
    int selectedIndex = 0;
    @SuppressLint({"HandlerLeak"})
    Handler handler = new MyRechargePayHandler(this);
    String pendingMessage = null;

    // Cancels the given pay order on the server for the user.
    static void cancelOrder(MyRechargeActivity activity, int userId, int payOrderId) {
        OrderManager orderManager = OrderManager.getInstance();
        CancelOrderCallBack cancelCallBack = new CancelOrderCallBack(activity);
        Logger.debug("OrderManage", "cancelOrder userId" + userId + ",payOrderId=" + payOrderId);
        // The request is sent with enqueue, so the method returns before the server answers, and
        // the result reaches the activity only through the callback chain.
        RetrofitClient.getInstance().create(OrderApi.class).cancelOrder(userId, payOrderId)
                .enqueue(new CancelOrderCallback(orderManager, cancelCallBack, userId, payOrderId));
    }

    // Queries the server's status of the given pay order; the reply goes to
    // MyRechargeOrderStatusCallBack.
    static void getOrderStatus(MyRechargeActivity activity, int userId, int payOrderId) {
        OrderManager orderManager = OrderManager.getInstance();
        MyRechargeOrderStatusCallBack callBack =
                new MyRechargeOrderStatusCallBack((MyRechargePayHandler) activity.handler, userId, payOrderId);
        Logger.debug("OrderManage", "getOrderStatus userId" + userId + ",payOrderId=" + payOrderId);
        RetrofitClient.getInstance().create(OrderApi.class).getOrderStatus(userId, payOrderId)
                .enqueue(new OrderStatusCallback(orderManager, callBack, userId, payOrderId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            ArrayList<Integer> integerArrayListExtra = intent.getIntegerArrayListExtra("key_selected_users");
            // Only the first selected id is used: for a list such as [42, 7] the field becomes
            // "42". An empty list leaves the field as it was and shows a toast.
            if (integerArrayListExtra.size() > 0) {
                this.mRechargeIdEdt.setText(String.valueOf(integerArrayListExtra.get(0)));
                EditTextUtil.moveCursorToEnd(this.mRechargeIdEdt);
                return;
            }
            showToast(getString(R.string.not_choose_contact));
        }
    }

    @OnClick({R.id.contactSelectId})
    public void onClick() {
        ActivityLauncher.startChooseContacts((Activity) this, (ArrayList) null, false);
    }

    @OnItemClick({R.id.gridViewId})
    public void onClickItem(int i) {
        // The old mark is cleared before the new one is set, so only the tapped product stays
        // checked; when i equals selectedIndex, the same item is unchecked and then rechecked.
        products.get(selectedIndex).checked = false;
        products.get(i).checked = true;
        selectedIndex = i;
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_recharge_activity);
        setTitle(R.string.my_recharge);

        actionBar.addImageAction(R.drawable.icon_my_history).listener = new MyRechargeHistoryActionListener(this);
        // A transparent selector (color 0) hides the grid's default selection highlight.
        mRechargeMoneyGrid.setSelector(new ColorDrawable(0));
        products = new ArrayList<>();
        productAdapter = new RechargeMoneyAdapter();

        // Progress is shown before the product request is enqueued. Until the reply is handled,
        // products stays empty, and onRechargeClick refuses to order while it is empty.
        showProgress(getString(R.string.data_querying), true);
        RechargeManager rechargeManager = RechargeManager.getInstance();
        MyRechargeLoadCallBack loadCallBack = new MyRechargeLoadCallBack(this);
        Logger.debug("RechargeManager", "getRechargeProductList");
        RetrofitClient.getInstance().create(RechargeApi.class).getRechargeProductList()
                .enqueue(new PinListCallback(rechargeManager, loadCallBack));

        mRechargeMoneyGrid.setAdapter(productAdapter);
        // The recharge target defaults to the signed-in account; the user may type another id or
        // pick a contact.
        mRechargeIdEdt.setText(String.valueOf(AccountManager.getInstance().currentAccountId));
        EditTextUtil.moveCursorToEnd(mRechargeIdEdt);

        List<PayOption> payOptions = new ArrayList<>();
        // Option ids are the channel codes that onRechargeClick sends; it rejects id 1 with a
        // toast.
        payOptions.add(new PayOption(0, R.drawable.alipay, R.string.recharge_alipay));
        payOptions.add(new PayOption(1, R.drawable.wxpay, R.string.recharge_wxpay));

            PaySelectView ps = mPaySelectView;
            // selectedId and payOptions are set before renderOptions, so the view draws the list
            // with the first option chosen.
            ps.selectedId = 0;
            ps.payOptions = payOptions;
            ps.renderOptions();


    }

    @OnClick({R.id.btn_recharge})
    public void onRechargeClick() {



        int rechargedUserId;
        try {

            // Empty or non-numeric text, or a number beyond int range such as "99999999999",
            // throws here and ends with an error toast before any request is made.
            rechargedUserId = Integer.parseInt(mRechargeIdEdt.getText().toString());

        } catch (Exception e) {
            showToast(getString(R.string.error));
            return;
        }
        int channel = mPaySelectView.selectedId ;
        if ( channel==1  ) {
            showToast(getString(R.string.nonsupport_we_chat_pay));
        } else {
            if (products.isEmpty() ) {
                showToast(getString(R.string.not_choose_recharge_product));
            } else {
                // Disabled until AlipayOrderCallBack gets the server's reply.
                mRechargeBtn.setEnabled(false);
                CheckableProduct selectedProduct = products.get(selectedIndex);
                // The paying user is the signed-in account, while rechargedUserId comes from the
                // field and may be another user; both go to the server with the product id and the
                // chosen channel.
                int userId = AccountManager.getInstance().currentAccountId;
                int productId = selectedProduct.product.id;
                RechargeManager rechargeManager = RechargeManager.getInstance();
                AlipayOrderCallBack orderCallBack = new AlipayOrderCallBack(this);
                Logger.debug("RechargeManager",
                        "rechargeProductList userId" + userId + ",rechargedUserId=" + rechargedUserId
                        + ",rechargeProductId=" + productId + ",channel=" + channel);
                RetrofitClient.getInstance().create(RechargeApi.class).recharge(userId, rechargedUserId, productId, channel)
                        .enqueue(new ProductListCallback(rechargeManager, orderCallBack));
            }
        }
    }
}
