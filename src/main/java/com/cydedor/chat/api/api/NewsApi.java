/*
 * Retrofit service for news: one call lists brief news items by category id and beginTime, the
 * other fetches one item's content by its id.
 */
package com.cydedor.chat.api.api;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.discover.news.BriefNewsData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * 新闻服务
 *
 */
public interface NewsApi {

    // 根据新闻类别id，返回该类别新闻信息列表（时间）
    // Param: int category(新闻类别id), long beginTime(时间起始点)
    // Return: List<BriefNewsData>
    @GET("News/GetNewsList/{category}/{beginTime}")
    @Headers("Content-Type: application/json;charset=utf-8")
    Call<BaseResult<List<BriefNewsData>>> getNewsList(@Path("category") int category, @Path("beginTime") long beginTime);


    /**
     * The content arrives as a String in the Data field, so no further type is parsed from it.
     */
    @GET("News/GetNewsContentById/{newsId}")
    Call<BaseResult<String>> getNewsContent(@Path("newsId") int newsId);
}
