/*
 * Two calls to the goods-copy service, each sending a JSON body built from the stored user id plus
 * the call's arguments. Each runs through doApiHttpRegularRequest bound to the given ViewModel and
 * returns that Job. Both transformers reduce the library callback to a Success holding only the
 * inner data, or to an Error with the code and message.
 */
package com.dorrivik.kotlin.api.repo

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.dorrivik.kotlin.api.core.ApiManager
import com.dorrivik.kotlin.api.resp.GoodsCopyRecordInfo
import com.dorrivik.kotlin.data.enums.DomainSource
import com.dorrivik.sqtg.utils.SharePrefUtil
import com.zenvotec.api.core.HttpStandardApiRequest
import com.zenvotec.api.resp.ApiCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object GoodsCopyApiRepo {

    @JvmStatic
    fun executeGoodsCopyTask(
        viewModel: ViewModel,
        cloneFlag: DomainSource,
        goodsIds: List<String>?,
        onResult: (ApiCallback<out Any?>) -> Unit,
    ): kotlinx.coroutines.Job {
        // goodsIds are joined into one string, so ["a","b"] becomes "a,b". A null list gives a
        // null value, which Gson's default settings leave out of the body.
        return HttpStandardApiRequest.doApiHttpRegularRequest(
            viewModel,
            remoteCall = {
                val json = Gson().toJson(
                    mapOf(
                        "sid" to SharePrefUtil.Impl.userId(),
                        "goodsIds" to goodsIds?.joinToString(","),
                        "cloneFlag" to cloneFlag.type
                    )
                )
                ApiManager.goodsCopyApi.executeCopyTask(
                    json.toRequestBody("application/json".toMediaType())
                )
            },
            transformer = { callback ->
                when (callback) {
                    is ApiCallback.Success -> {
                        // The code is fixed at 200 whatever the callback carried. dataResult?.data
                        // yields null when dataResult is null.
                        onResult(ApiCallback.Success(200, callback.message, callback.dataResult?.data))
                    }
                    else -> {
                        // Every outcome that is not a Success keeps only its code and message.
                        onResult(ApiCallback.Error(callback.code, callback.message))
                    }
                }
            })
    }

    @JvmStatic
    fun getGoodsCopyRecord(
        viewModel: ViewModel,
        page: Int?,
        pageSize: Int?,
        onResult: (ApiCallback<out List<GoodsCopyRecordInfo>?>) -> Unit,
    ): kotlinx.coroutines.Job {
        // A null page or pageSize is left out of the JSON by Gson's defaults rather than sent as
        // null.
        return HttpStandardApiRequest.doApiHttpRegularRequest(
            viewModel,
            remoteCall = {
                val json = Gson().toJson(
                    mapOf(
                        "sid" to SharePrefUtil.Impl.userId(),
                        "pageNo" to page,
                        "pageSize" to pageSize
                    )
                )
                ApiManager.goodsCopyApi.getCopyRecord(
                    json.toRequestBody("application/json".toMediaType())
                )
            },
            transformer = { callback ->
                when (callback) {
                    is ApiCallback.Success -> {
                        // As with the copy task, the code is forced to 200 and only the inner data
                        // is passed on.
                        onResult(ApiCallback.Success(200, callback.message, callback.dataResult?.data))
                    }
                    else -> {
                        onResult(ApiCallback.Error(callback.code, callback.message))
                    }
                }
            })
    }
}
