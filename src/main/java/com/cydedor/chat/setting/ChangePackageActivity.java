/*
 * Screen for switching the user's package: it lists package products in a grid, shows the details
 * of the tapped one below it, and asks for confirmation before a change. onCreate reads the
 * current UserPackageData from the intent, attaches an empty item list to the adapter and starts
 * fetching both product lists, whose callbacks hold this activity. A tapped position becomes the
 * adapter's selected item, which processModifyPackage later reads. item.count chooses between the
 * type 1 and type 2 product lists and detail views, and item.productId is matched against each
 * product's row id.
 */
package com.cydedor.chat.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.AffirmDlg;
import com.cydedor.chat.setting.PackageProduct.PackageProductManager;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct1Data;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct2Data;
import com.cydedor.chat.setting.mypackage.PackageItem;
import com.cydedor.chat.setting.mypackage.PackageItemAdapter;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.widget.PackageDetail1View;
import com.cydedor.chat.widget.PackageDetail2View;
import com.cydedor.chat.widget.PackageGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换套餐
 */
public class ChangePackageActivity extends ActionBarActivity {
  /**
   * Holds at most one detail view at a time.
   */
  @Bind(R.id.pckDetailLayout)
  LinearLayout mContainer;
  @Bind(R.id.gridView)
  PackageGridView mGridView;

  /**
   * Current package from the "key_data" extra; it stays null when the extra is absent, and then
   * any selection counts as a change.
   */
  UserPackageData userPackage;
  /**
   * Searched by row id when a grid item of type 1 or type 2 is shown.
   */
  List<PackageProduct1Data> product1List;
  List<PackageProduct2Data> product2List;

  /**
   * selectedItem on this adapter is the shared selection that processModifyPackage reads.
   */
  PackageItemAdapter itemAdapter;
  List<PackageItem> packageItems;

  /**
   * Created on first use and reused for later selections of the same type.
   */
  private PackageDetail1View detail1View;
  private PackageDetail2View detail2View;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.change_my_package_activity);

    Intent data = getIntent();
    if (data != null) {
      userPackage = (UserPackageData) data.getSerializableExtra("key_data");
    }

    // The OK action is handled by ChangePackageActionListener, which holds this activity.
    actionBar.addTextActionFromRes(R.string.ok).listener = new ChangePackageActionListener(this);

    product1List = new ArrayList<>();
    product2List = new ArrayList<>();
    packageItems = new ArrayList<>();
    itemAdapter = new PackageItemAdapter();
    itemAdapter.setItems(packageItems);
    mGridView.setAdapter(itemAdapter);
    packageItems.clear();

    // Progress appears before either product fetch starts.
    showProgress(getString(R.string.data_querying), true);

    PackageProductManager.getInstance().fetchProduct1List(new PackageProduct1Callback(this));
    PackageProductManager.getInstance().fetchProduct2List(new PackageProduct2Callback(this));
    setTitle(R.string.change_my_package);
  }

  @OnItemClick(R.id.gridView)
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    showPackageDetail(position);
  }

  /**
   * 确认后更换所选套餐，与当前套餐相同时只提示
   */
  void processModifyPackage() {
    // Does nothing without a selection. An item equal to the current package (same type and
    // product id) only shows a toast; e.g. current type 1, product 12 against an item with count 1
    // and product 12 gives the toast, while product 13 opens the confirm dialog named after the
    // item.
    PackageItem item = itemAdapter.selectedItem;
    if (item != null) {
      if (userPackage != null && userPackage.packageType == item.count
          && userPackage.packageProductId == item.productId) {
        showToast(getString(R.string.cur_package_same));
        return;
      }
      AffirmDlg.newInstance(String.format(getString(R.string.affirm_change_package), item.name),
          new ConfirmPackageClickListener(this, item))
          .show(getSupportFragmentManager(), "processModifyPackage");
    }
  }

  /**
   * 显示套餐详情
   */
  void showPackageDetail(int position) {
    // The selection is stored and the grid redrawn before the lookup, so the highlight moves even
    // when no product matches, and the container then keeps its old content.
    PackageItem item = packageItems.get(position);
    itemAdapter.selectedItem = item;
    itemAdapter.notifyDataSetChanged();

    // count values other than 1 and 2 change only the selection.
    if (item.count == 1) {
      PackageProduct1Data data = null;
      int productId = item.productId;
      for (PackageProduct1Data d : product1List) {
        if (d.getRowId() == productId) {
          data = d;
          break;
        }
      }
      if (data != null) {
        if (detail1View == null) {
          detail1View = new PackageDetail1View(this);
        }
        detail1View.mPackageFeeTxt.setText(String.format(AppContext.getString(R.string.package_fee_detail),
            data.rent));
        detail1View.mSmsInfoTxt.setText(String.format(AppContext.getString(R.string.sms_info_fee),
            data.text));
        detail1View.mPicInfoTxt.setText(String.format(AppContext.getString(R.string.pic_info_fee),
            data.img));
        detail1View.mAudioInfoTxt.setText(String.format(AppContext.getString(R.string.audio_info_fee),
            data.audio));
        detail1View.mSmsStandardTxt.setText(String.format(AppContext.getString(R.string.sms_standard_fee),
            data.textRate));
        detail1View.mPicStandardTxt.setText(String.format(AppContext.getString(R.string.pic_standard_fee),
            data.imgRate));
        detail1View.mAudioStandardTxt.setText(String.format(AppContext.getString(R.string.audio_standard_fee),
            data.audioRate));
        detail1View.mSatFreeMinTxt.setText(String.format(AppContext.getString(R.string.free_minutes),
            data.call));
        detail1View.mSatFeeTxt.setText(String.format(AppContext.getString(R.string.sat_fee),
            data.callRate));
        // Clearing first detaches a reused view before it is added again, since a view can have
        // only one parent, and it keeps a single detail shown.
        mContainer.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        mContainer.addView(detail1View, params);
      }
    } else if (item.count == 2) {
      PackageProduct2Data data = findProduct(item.productId);
      if (data != null) {
        if (detail2View == null) {
          detail2View = new PackageDetail2View(this);
        }
        detail2View.mPackageFeeTxt.setText(String.format(AppContext.getString(R.string.package_fee_detail),
            data.rent));
        detail2View.mInPackageFreeTxt.setText(String.format(AppContext.getString(R.string.package_fee_detail),
            data.insideMoney));
        detail2View.mSmsInfoTxt.setText(String.format(AppContext.getString(R.string.sms_standard_fee),
            data.insideTextRate));
        detail2View.mPicInfoTxt.setText(String.format(AppContext.getString(R.string.pic_standard_fee),
            data.insideImgRate));
        detail2View.mAudioInfoTxt.setText(String.format(AppContext.getString(R.string.audio_standard_fee),
            data.insideAudioRate));
        detail2View.mSmsStandardTxt.setText(String.format(AppContext.getString(R.string.sms_standard_fee),
            data.textRate));
        detail2View.mPicStandardTxt.setText(String.format(AppContext.getString(R.string.pic_standard_fee),
            data.imgRate));
        detail2View.mAudioStandardTxt.setText(String.format(AppContext.getString(R.string.audio_standard_fee),
            data.audioRate));
        detail2View.mSatFreeMinTxt.setText(String.format(AppContext.getString(R.string.free_minutes),
            data.call));
        detail2View.mSatFeeTxt.setText(String.format(AppContext.getString(R.string.sat_fee),
            data.callRate));
        mContainer.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        mContainer.addView(detail2View, params);
      }
    }
  }

  /**
   * Linear scan that returns the first product whose row id matches, or null; e.g. row ids [3, 7]
   * with productId 7 return the second one.
   */
  private PackageProduct2Data findProduct(int productId) {
    for (PackageProduct2Data d : product2List) {
      if (d.getRowId() == productId) {
        return d;
      }
    }
    return null;
  }

}
