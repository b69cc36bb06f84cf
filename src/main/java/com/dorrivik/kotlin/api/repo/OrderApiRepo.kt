/*
 * Fetches per-state order counts for the stored user and turns the returned list into a map keyed
 * by OrderStateType. Unlike the goods repo, it uses HttpApiRequest.doHttpApiRequest, where
 * dataResult is the list itself rather than a wrapper.
 */
package com.dorrivik.kotlin.api.repo

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.dorrivik.kotlin.api.core.ApiManager
import com.dorrivik.kotlin.data.enums.OrderStateType
import com.dorrivik.sqtg.utils.SharePrefUtil
import com.zenvotec.api.core.HttpApiRequest
import com.zenvotec.api.resp.ApiCallback
import kotlinx.coroutines.Job
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

object OrderApiRepo {
    @JvmStatic
    fun getOrderCounterInfo(
        viewModel: ViewModel,
        orderType: Int? = null,
        onResult: (ApiCallback<MutableMap<OrderStateType, Int>?>) -> Unit
    ): Job {
        // A null or 0 orderType is sent as an empty string, and any other value as text, so 3
        // becomes "3".
        return HttpApiRequest.doHttpApiRequest(
            viewModel,
            remoteCall = {
                val json = Gson().toJson(
                    mapOf(
                        "sid" to SharePrefUtil.Impl.userId(),
                        "orderType" to if (orderType == null || orderType == 0) "" else orderType.toString()
                    )
                )
                ApiManager.orderApi.getOrderCounterInfo(
                    json.toRequestBody("application/json".toMediaTypeOrNull())
                )
            },
            transformer = { callback ->
                if (callback is ApiCallback.Success && callback.dataResult != null) {
                    val data = mutableMapOf<OrderStateType, Int>()
                    callback.dataResult!!.forEach {
                        // Each entry's orderState is converted to an OrderStateType. If two
                        // entries convert to the same type, the later count overwrites the earlier
                        // one.
                        data[OrderStateType.run{it.orderState.toOrderStateType()}] = it.count
                    }
                    // The server's code is passed through here, not replaced with 200.
                    onResult(ApiCallback.Success(callback.code, callback.message, data))
                } else {
                    // A Success whose dataResult is null also ends up here and is reported as an
                    // Error.
                    onResult(ApiCallback.Error(callback.code, callback.message))
                }
            }
        )
    }
}
