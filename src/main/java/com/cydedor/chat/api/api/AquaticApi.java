/*
 * Retrofit service for market or aquatic type lists and price lists. getAquaticTypeList posts a
 * list of ids with the query type in the path, while the two GET calls take region, market or
 * category ids plus a beginTime written into the URL as a long.
 */
package com.cydedor.chat.api.api;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.discover.aquatic.AquaticData;
import com.cydedor.chat.discover.aquatic.AquaticTypeData;
import com.cydedor.chat.discover.aquatic.PriceData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 水产服务
 *
 */
public interface AquaticApi {

    // 市场或水产分类列表
    // Return: List<AquaticTypeData>

    //  获取市场或水产列表-POST
    @POST("Aquatic/GetAquaticMarketOrTypeList/{queryType}")
    Call<BaseResult<List<AquaticTypeData>>> getAquaticTypeList(@Path("queryType") int queryType, @Body List<Integer> ids);

    // 获取水产报价列表
    // Param: int region(所属地区id), long beginTime(时间起始点)
    // Return: List<AquaticData>
    @GET("Aquatic/GetRegionAquaticList/{region}/{beginTime}")
    @Headers("Content-Type: application/json;charset=utf-8")
    Call<BaseResult<List<AquaticData>>> getAquaticList(@Path("region") int region, @Path("beginTime") long beginTime);


    /**
     * Returns a list of PriceData selected by market id, aquatic category and beginTime, all three
     * sent as path segments.
     */
    @GET("Aquatic/GetAquaticList/{marketId}/{aquaticCategory}/{beginTime}")
    Call<BaseResult<List<PriceData>>> getAquaticDataList(@Path("marketId") int marketId, @Path("aquaticCategory") int aquaticCategory,
                                                      @Path("beginTime") long beginTime);

}
