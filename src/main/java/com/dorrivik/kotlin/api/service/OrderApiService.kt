package com.dorrivik.kotlin.api.service

import com.dorrivik.kotlin.api.resp.ApiRespInfo
import com.dorrivik.kotlin.api.resp.OrderCounterInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 订单接口
 */
interface OrderApiService {

    /**
     * 获取订单统计（总订单量分单个店铺、模式）
     * url: tuangou/api/service/shop/orderTotalCount4all
     */
    @POST("tuangou/api/service/shop/orderTotalCount4all")
    suspend fun getOrderCounterInfo(@Body requestBody: RequestBody): ApiRespInfo<List<OrderCounterInfo>>
}
