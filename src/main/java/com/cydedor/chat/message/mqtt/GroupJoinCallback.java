/*
 * HTTP callback that handles a code-0 reply whose GroupAndMemberInfoData has a non-null groupInfo.
 * It saves the group through GroupManager when the manager's userId is among the members and the
 * group is not yet stored. It then stamps the held message with groupId and posts it on the
 * default EventBus. Any other reply, and every failure, posts nothing.
 */
package com.cydedor.chat.message.mqtt;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.event.MessageEvent;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.GroupAndMemberInfoData;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;

import de.greenrobot.event.EventBus;

final class GroupJoinCallback implements HttpCallBack {
  final int groupId;
  final MessageData message;
  final MessageManager manager;

  GroupJoinCallback(MessageManager manager, int groupId, MessageData message) {
    this.manager = manager;
    this.groupId = groupId;
    this.message = message;
  }

  @Override
  public final void onResponse(BaseResult result) {
    if(result.code == 0) {
      GroupAndMemberInfoData info;
      if((info = (GroupAndMemberInfoData)result.data) != null) {
        GroupInfoData groupInfo;
        if((groupInfo = info.groupInfo) != null) {
          boolean isMember = false;
          int userId = this.manager.userId;
          if(groupInfo != null) {
            ArrayList<UserBriefData> members;
            if(!ListUtils.isNullOrEmpty(members = groupInfo.getMembers())) {
              Iterator<UserBriefData> iterator = members.iterator();

              // Stops at the first member whose userId matches, and each miss resets the flag;
              // e.g. member ids [5, 9] with userId 9 give false, then true.
              while(iterator.hasNext()) {
                if(iterator.next().userId == userId) {
                  isMember = true;
                  break;
                }
                isMember = false;
              }
            }
          }

          if(isMember && GroupManager.getInstance().findGroup(this.groupId) == null) {
            GroupManager.getInstance().saveGroupInfo(info, false);
          }

          // serverId is set and the event posted whether or not the user turned out to be a
          // member.
          this.message.serverId = this.groupId;
          EventBus.getDefault().post(new MessageEvent(this.message));
        }
      }
    }

  }

  @Override
  public final void onFailure(Throwable e) {
  }
}
