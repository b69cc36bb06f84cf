/*
 * Wraps a paged response whose list comes from dataList; a result of "0" overwrites code with 200,
 * whatever code was received.
 */
package com.dorrivik.kotlin.api.resp

import com.google.gson.annotations.SerializedName
import com.zenvotec.api.resp.IBasicRespInfo

data class ApiPaginationRespInfo<T : List<*>>(
    @SerializedName("result") val result: String? = null,
    override var code: Int,
    @SerializedName("resultNote") override var message: String?,
    @SerializedName("dataList") override var data: T,
) : IBasicRespInfo<T> {
    
    init {
        if (result == "0") {
            code = 200
        }
    }
    
    /**
     * Also true for any code from 200 to 300, both ends included.
     */
    override fun isSuccessful(): Boolean {
        return result == "0" || code in 200..300
    }
}
