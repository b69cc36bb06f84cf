package com.dorrivik.kotlin.api.service

import com.dorrivik.kotlin.api.resp.ApiPaginationRespInfo
import com.dorrivik.kotlin.api.resp.ApiRespInfo
import com.dorrivik.kotlin.api.resp.GoodsManageCountInfo
import com.dorrivik.kotlin.api.resp.ShopGoodsCategoryInfo
import com.dorrivik.kotlin.api.resp.ShopGoodsInfo
import com.dorrivik.kotlin.api.resp.ShopInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 店铺相关网络接口
 */
interface ShopApiService {

    /**
     * 获取商品管理数据统计
     * url = "/tuangou/api/service/shop/getGoodsCount"
     */
    @POST("/tuangou/api/service/shop/getGoodsCount")
    suspend fun getGoodsManageCount(@Body requestBody: RequestBody): ApiRespInfo<GoodsManageCountInfo>

    /**
     * 获取店铺列表
     */
    @POST
    suspend fun getShopList(
        @Url url: String,
        @Body requestBody: RequestBody
    ): ApiPaginationRespInfo<List<ShopInfo>>


    /**
     * 获取对应店铺的商品列表
     */
    @POST
    suspend fun getGoodsList(
        @Url url: String,
        @Body requestBody: RequestBody
    ): ApiPaginationRespInfo<List<ShopGoodsInfo>>

    /**
     * 获取商品分类
     */
    @POST
    suspend fun getGoodsCategoryList(
        @Url url: String,
        @Body requestBody: RequestBody
    ): ApiPaginationRespInfo<List<ShopGoodsCategoryInfo>>

    /**
     * 获取短信验证码
     */
    @POST("tuangou/api/service/shop/getAuthCode")
    suspend fun sendSmsCode(@Body requestBody: RequestBody): ApiRespInfo<Any>

    /**
     * 修改商家联系方式
     */
    @POST("tuangou/api/service/shop/updateShopMobile")
    suspend fun updateShopMobile(@Body requestBody: RequestBody): ApiRespInfo<Any>

    /**
     * 修改商品销量
     */
    @POST("tuangou/api/service/shop/updateGoodsFictitiousSales")
    suspend fun updateGoodsFictitiousSalePermission(@Body requestBody: RequestBody):ApiRespInfo<Any>

    /**
     * 修改商品限购
     */
    @POST("tuangou/api/service/shop/updateGoodsBuyLimit")
    suspend fun updateGoodsBuyLimit(@Body requestBody: RequestBody): ApiRespInfo<Any>

}
