/*
 * Retrofit declarations for friend operations: listing friends, reading one, deleting, adding with
 * a message, answering a request and setting a remark. Delete and add send the same friend and
 * group check codes as the check endpoint. They return a CheckData list of the same shape.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.contact.data.FriendData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ContactApi {

    /**
     * Only this call sets an explicit JSON content-type header.
     */
    @GET("Friend/GetFriendList/{userId}")
    @Headers("Content-Type: application/json;charset=utf-8")
    Call<BaseResult<List<FriendData>>> queryUserList(@Path("userId") int userId);


    @GET("Friend/GetFriendInfo/{userId}/{friendId}")
    Call<BaseResult<FriendData>> getFriendInfo(@Path("userId") int userId, @Path("friendId") int friendId);


    @DELETE("Friend/DeleteFriend/{userId}/{friendId}/{friendCheckCode}/{groupCheckCode}")
    Call<BaseResult<List<CheckData>>> deleteFriend(@Path("userId") int userId,
                                                   @Path("friendId") int friendId,
                                                   @Path("friendCheckCode") String friendCheckCode,
                                                   @Path("groupCheckCode") String groupCheckCode);

    /**
     * The request message travels as the body, while the ids and codes stay in the path.
     */
    @POST("Friend/AddFriend/{userId}/{friendId}/{friendCheckCode}/{groupCheckCode}")
    Call<BaseResult<List<CheckData>>> addFriend(@Path("userId") int userId,
                                                @Path("friendId") int friendId,
                                                @Body String requestMessage,
                                                @Path("friendCheckCode") String friendCheckCode,
                                                @Path("groupCheckCode") String groupCheckCode);

    /**
     * isPass is written into the path as true or false.
     */
    @POST("Friend/VerificateAddFriend/{userId}/{friendId}/{isPass}")
    Call<BaseResult<Void>> verificateAddFriend(@Path("userId") int userId, @Path("friendId") int friendId, @Path("isPass") boolean isPass);


    /**
     * The remark goes in the body, and the reply carries no data.
     */
    @POST("Friend/RemarkFriend/{userId}/{friendId}")
    Call<BaseResult<Void>> remarkFriend(@Path("userId") int userId, @Path("friendId") int friendId, @Body String remark);
}
