/*
 * Wires a GroupInfoActivity to its layout through ButterKnife. bind looks up each view by id in
 * the source and casts it into the matching field of the target. It then attaches listener objects
 * that carry both this binder and the target, and unbind clears those fields again. Nine views are
 * kept in fields, eight more only receive click listeners, and the grid gets an item-click
 * listener. Every lookup is required, so bind only succeeds on a layout that contains all of these
 * ids.
 */
package com.cydedor.chat.group;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class GroupInfoActivity$$ViewBinder<T extends GroupInfoActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string when the id is absent. A layout
   * missing any of these ids stops binding at that view, and fields assigned before it stay set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The found View is kept in the local so the same instance can be cast into the field and then
    // given its listener without a second lookup.
    view = finder.findRequiredView(source, R.id.gridViewId, "field 'mGridView' and method 'onClickItem'");
    target.mGridView = finder.castView(view, R.id.gridViewId, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new GroupInfoItemClickListener(this,target));
    target.mAllUsersCountTxt = finder.castView(finder.findRequiredView(source, R.id.allUsersCountTxtId, "field 'mAllUsersCountTxt'"), R.id.allUsersCountTxtId, "field 'mAllUsersCountTxt'");
    target.mGroupNameTxt = finder.castView(finder.findRequiredView(source, R.id.groupNameTxtId, "field 'mGroupNameTxt'"), R.id.groupNameTxtId, "field 'mGroupNameTxt'");
    target.mGroupBullinTxt = finder.castView(finder.findRequiredView(source, R.id.groupBullinTxtId, "field 'mGroupBullinTxt'"), R.id.groupBullinTxtId, "field 'mGroupBullinTxt'");
    target.mNickNameTxt = finder.castView(finder.findRequiredView(source, R.id.recvNickNameTxtId, "field 'mNickNameTxt'"), R.id.recvNickNameTxtId, "field 'mNickNameTxt'");
    view = finder.findRequiredView(source, R.id.groupNoticeLayoutId, "field 'mNoticeLayout' and method 'onClickGroupNoticeLayout'");
    target.mNoticeLayout = finder.castView(view, R.id.groupNoticeLayoutId, "field 'mNoticeLayout'");
    // Setting a click listener makes the notice layout clickable. The setClickable(false) call in
    // GroupInfoActivity.refreshView only holds if it runs after this line.
    view.setOnClickListener(new GroupNoticeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.exitGroupBtnId, "field 'mExitGroupBtn' and method 'onClickExitGroupBtn'");
    target.mExitGroupBtn = finder.castView(view, R.id.exitGroupBtnId, "field 'mExitGroupBtn'");
    view.setOnClickListener(new ExitGroupClickListener(this, target));
    view = finder.findRequiredView(source, R.id.freeGroupBtnId, "field 'mFreeGroupBtn' and method 'onClickFreeGroup'");
    target.mFreeGroupBtn = finder.castView(view, R.id.freeGroupBtnId, "field 'mFreeGroupBtn'");
    view.setOnClickListener(new FreeGroupClickListener(this, target));
    target.mMemberShowNameSwh = finder.castView(finder.findRequiredView(source, R.id.memberNameSwitchId, "field 'mMemberShowNameSwh'"), R.id.memberNameSwitchId, "field 'mMemberShowNameSwh'");
    // From here on, views get only listeners. No field keeps them, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.allUsersCountLayoutId, "method 'onClickAllUsersCount'");
    view.setOnClickListener(new AllUsersCountClickListener(this, target));
    view = finder.findRequiredView(source, R.id.chatNameLayoutId, "method 'onClickChangeGroupName'");
    view.setOnClickListener(new ChangeGroupNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.chatQRLayoutId, "method 'onClickQRCode'");
    view.setOnClickListener(new QRCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.nickNameLayoutId, "method 'onClickNickNameLayout'");
    view.setOnClickListener(new NickNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.memberNickNameLayoutId, "method 'onMemberNickNameLayoutClick'");
    view.setOnClickListener(new MemberNickNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.searchChatRecordsLayoutId, "method 'onSearchChatRecordsClick'");
    view.setOnClickListener(new SearchChatRecordsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.chatFileLayoutId, "method 'onChatFileClick'");
    view.setOnClickListener(new ChatFileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.clearChatRecordsLayoutId, "method 'onClickClearChatRecords'");
    view.setOnClickListener(new ClearChatRecordsClickListener(this, target));
  }

  /**
   * Only the nine fields are set to null; listeners already attached to the views stay in place
   * and still reference the target.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mAllUsersCountTxt = null;
    target.mGroupNameTxt = null;
    target.mGroupBullinTxt = null;
    target.mNickNameTxt = null;
    target.mNoticeLayout = null;
    target.mExitGroupBtn = null;
    target.mFreeGroupBtn = null;
    target.mMemberShowNameSwh = null;
  }
}
