package com.dorrivik.kotlin.api.service

import com.dorrivik.kotlin.api.resp.ApiPaginationRespInfo
import com.dorrivik.kotlin.api.resp.ApiRespInfo
import com.dorrivik.kotlin.api.resp.GoodsCopyRecordInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 商品数据抓取
 */
interface GoodsCopyApiService {

    /**
     * 添加商品抓取任务
     * url = "tuangou/api/service/shop/addCloneTask"
     */
    @POST("tuangou/api/service/shop/addCloneTask")
    suspend fun executeCopyTask(@Body body: RequestBody): ApiRespInfo<Any>

    /**
     * 商品抓取记录
     * url = "tuangou/api/service/shop/cloneTaskList"
     */
    @POST("tuangou/api/service/shop/cloneTaskList")
    suspend fun getCopyRecord(@Body body: RequestBody): ApiPaginationRespInfo<List<GoodsCopyRecordInfo>>
}
