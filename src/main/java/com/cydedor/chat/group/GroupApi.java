/*
 * Declares the group HTTP endpoints for Retrofit. Each method maps to a GET or POST path under
 * Group/, and each {name} placeholder is filled from the @Path argument with that name. POSTs that
 * carry a @Body send either a list of account ids or a single string as the request body. Each
 * method returns an unexecuted Call whose response is parsed into a BaseResult wrapping the
 * payload type, or Void when no payload comes back. Create, exit and dissolve also send two check
 * codes and get back a list of CheckData.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.group.data.GroupAndMemberInfoData;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.group.data.UserBriefData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Path arguments are matched by name, not by position, so dissolutionGroup can take groupId before
 * userId while exitGroup takes them the other way round. Only queryGroupList sets a Content-Type
 * header explicitly. The String bodies of the modify methods are encoded by whichever converter
 * the Retrofit instance uses. Nothing is sent until a caller executes or enqueues the returned
 * Call.
 */
public interface GroupApi {

    // 创建讨论组
    @POST("Group/CreateGroup/{userId}/{friendCheckCode}/{groupCheckCode}")
    Call<BaseResult<List<CheckData>>> createGroup(
            @Path("userId") int userId,
            @Path("friendCheckCode") String friendCheckCode,
            @Path("groupCheckCode") String groupCheckCode,
            @Body List<Integer> accountIds);

    // 退出讨论组
    @POST("Group/ExitGroup/{userId}/{groupId}/{friendCheckCode}/{groupCheckCode}")
    Call<BaseResult<List<CheckData>>> exitGroup(
            @Path("userId") int userId,
            @Path("groupId") int groupId,
            @Path("friendCheckCode") String friendCheckCode,
            @Path("groupCheckCode") String groupCheckCode);

    // 解散讨论组
    @POST("Group/DissolutionGroup/{groupId}/{userId}/{friendCheckCode}/{groupCheckCode}")
    Call<BaseResult<List<CheckData>>> dissolutionGroup(
            @Path("groupId") int groupId,
            @Path("userId") int userId,
            @Path("friendCheckCode") String friendCheckCode,
            @Path("groupCheckCode") String groupCheckCode);

    // add member
    @POST("Group/AddMember/{groupId}")
    Call<BaseResult<Void>> addMember(
            @Path("groupId") int groupId,
            @Body List<Integer> accountIds);

    // delete member
    @POST("Group/DeleteMember/{groupId}")
    Call<BaseResult<Void>> deleteMember(
            @Path("groupId") int groupId,
            @Body List<Integer> accountIds);

    // query group list
    @Headers("Content-Type: application/json;charset=utf-8")
    @GET("Group/GetGroupList/{userId}")
    Call<BaseResult<List<GroupInfoData>>> queryGroupList(
            @Path("userId") int userId);

    // 获取群成员信息
    @GET("Group/GetMemberList/{groupId}")
    Call<BaseResult<List<UserBriefData>>> getMemberList(
            @Path("groupId") int groupId);

    // modify group name
    @POST("Group/ModifyGroupName/{groupId}")
    Call<BaseResult<Void>> modifyGroupName(
            @Path("groupId") int groupId,
            @Body String groupName);

    // modify group bulletin
    @POST("Group/ModifyGroupBulletin/{groupId}")
    Call<BaseResult<Void>> modifyGroupBulletin(
            @Path("groupId") int groupId,
            @Body String groupBulletin);

    // modify group nick name
    @POST("Group/ModifyGroupNickName/{groupId}/{accountId}")
    Call<BaseResult<Void>> modifyGroupNickName(
            @Path("groupId") int groupId,
            @Path("accountId") int accountId,
            @Body String groupNickName);

    // query group info and members
    @GET("Group/GetGroupInfoAndMember/{groupId}")
    Call<BaseResult<GroupAndMemberInfoData>> getGroupInfoAndMember(
            @Path("groupId") int groupId);
}
